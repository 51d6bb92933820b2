/*
 * Base for content providers that react to event-bus messages about selected, deleted and
 * inspectable model items. The constructor registers the instance on the bus and release
 * unregisters it, so a provider keeps receiving messages until it is released. Every handler
 * filters items through isModelItemSupported, which rejects null and otherwise defers to accepts.
 * Whether the inspector may change depends on the workspace layout setting or a force flag.
 * Selecting an item other than the one being inspected hides the current inspector.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.settings.WorkspaceUISettings;
import com.eviware.soapui.ui.ContentProvider;
import com.eviware.soapui.ui.InspectorHost;
import com.welvitro.ready.actions.transactionlog.LogItemSelectedMessage;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.event.ModelItemDeletionMessage;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;
import com.welvitro.ready.core.event.RefreshModuleMenuMessage;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.inspector.InspectorPanel;

import javax.annotation.OverridingMethodsMustInvokeSuper;

public abstract class BaseContentProvider implements ContentProvider, Releasable {
    private final ReadyApiEventBus eventBus;
    private final InspectorHost inspectorHost;

    public BaseContentProvider(ReadyApiEventBus eventBus, InspectorHost inspectorHost) {
        this.eventBus = eventBus;
        this.inspectorHost = inspectorHost;
        // Registration happens before subclass constructors run, so this instance is already on
        // the bus while their fields are still unset; only release removes it.
        this.eventBus.register(this);
    }

    protected boolean isDesktopSingle() {
        // The setting falls back to "Single panel" when unset, and the comparison ignores case, so
        // "single PANEL" also counts as single mode.
        final String desktopType = ApplicationEnvironment.getSettings().getString(
                WorkspaceUISettings.WORKSPACE_TYPE, "Single panel");
        return "Single panel".equalsIgnoreCase(desktopType);
    }


    protected boolean isRequest(ModelItem modelItem) {
        return modelItem instanceof Request;
    }

    protected void updateMainMenu() {
        // The menu refresh is requested through the bus rather than done directly;
        // handleModelItemSelected calls this for each supported selection.
        eventBus.post(new RefreshModuleMenuMessage());
    }


    protected ReadyApiEventBus getEventBus() {
        return eventBus;
    }


    protected InspectorHost getInspectorHost() {
        return inspectorHost;
    }


    /**
     * checks if requested component can display Inspector view
     *
     * @param isForceSelected used by external objects to force main panel with Inspector
     * @return true if Inspector panel can be updated and false otherwise
     */
    protected boolean shouldUpdateInspector(boolean isForceSelected) {
        // In multi-panel layouts the inspector changes only when the message forces selection; in
        // single-panel mode it always may.
        if (isDesktopSingle() || isForceSelected) {
            return true;
        }
        return false;
    }

    /**
     * checks if current inspector should be updated with new message provided. has side effect of
     * hiding inspector area if another model element becomes selected and forced showing inspector. Removes
     * this side effect only when previous inspector model item and selected are same
     *
     * @return returns true if Inspector should be updated and false otherwise
     */
    protected boolean performInspectorChecks(ModelItemSelectionMessage message) {

        final ModelItem selectedModelItem = message.getItemSelected();

        if (!isModelItemSupported(selectedModelItem)) {
            return false;
        }

        if (!shouldUpdateInspector(message.shouldForceSelect())) {
            return false;
        }

        final InspectorHost inspectorHost = getInspectorHost();
        final Object inspectedItem = inspectorHost.getInspectedItem();
        // This compares identity, not equals, and a null inspected item counts as different. If
        // nothing was inspected, the inspector is still hidden.
        boolean isSameModelItemSelected =
                ((inspectedItem != null) && (inspectedItem == selectedModelItem));

        // The method returns true even after hiding. For example, with A inspected, selecting B
        // hides the inspector and returns true, while selecting A again leaves it shown.
        if (!isSameModelItemSelected) {
            inspectorHost.hideInspector();
        }

        return true;
    }

    @Override
    public boolean isModelItemSupported(ModelItem modelItem) {
        // Guarding null here means accepts never receives null.
        if (modelItem == null) {
            return false;
        }
        return this.accepts(modelItem);
    }

    @Override
    @OverridingMethodsMustInvokeSuper
    public boolean handleModelItemSelected(ModelItemSelectionMessage message) {
        // Overrides must call super so the menu refresh still runs. The result tells callers
        // whether this provider supports the selected item.
        ModelItem selectedModelItem = message.getItemSelected();
        boolean isModelItemSupported = isModelItemSupported(selectedModelItem);

        if (isModelItemSupported) {
            updateMainMenu();
        }

        return isModelItemSupported;
    }


    /**
     * Empty default, so a subclass overrides it only if deletions affect it.
     */
    @Override
    public void handleModelItemDeleted(ModelItemDeletionMessage message) {
    }

    @Override
    public void handleLogItemSelected(LogItemSelectedMessage message) {
        // Log item selections take the same path as inspectable selections, and the boolean result
        // is dropped.
        handleInspectableSelected(message);
    }

    @Override
    public boolean handleInspectableSelected(InspectableSelectedMessage message) {
        final InspectorHost inspectorHost = getInspectorHost();
        Object inspectorPanelSource = null;
        final InspectorPanel inspectorPanel = message.getInspectable();

        // A null panel leaves the source null, and the instanceof test below then fails, so the
        // method returns false.
        if (inspectorPanel != null) {
            inspectorPanelSource = inspectorPanel.getSource();
        }

        if (!(inspectorPanelSource instanceof ModelItem)) {
            return false;
        }

        final ModelItem inspectorModelItem = (ModelItem) inspectorPanelSource;

        if (!isModelItemSupported(inspectorModelItem)) {
            return false;
        }

        // The inspector is shown under the panel's own label, with the model item recorded as the
        // inspected item.
        inspectorHost.showInspector(inspectorPanel.getLabel(), inspectorModelItem, inspectorPanel);

        return true;
    }

    @Override
    public void release() {
        // After this call the provider gets no more bus messages. Call it when discarding the
        // provider.
        eventBus.unregister(this);
    }

}
