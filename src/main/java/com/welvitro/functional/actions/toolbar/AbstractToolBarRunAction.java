/*
 * Toolbar action that toggles a run or stop of the selected model item, choosing the control by
 * the kind of desktop panel shown for it. Whether an item is running is asked of the application's
 * test monitor by the id of its non-virtual item, and functional items are checked through their
 * project. The two message handlers react to test start and stop notifications and recompute the
 * enabled state and start or stop label. They rely on the inherited selectedModelItem field.
 * Subclasses supply the labels and may override the analytics, runnable and step hooks.
 */
package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.tree.nodes.support.FunctionalModelItem;
import com.eviware.soapui.monitor.TestMonitor;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.soapui.ui.support.ModelItemHeaderDesktopPanel;
import com.welvitro.functional.actions.toolbar.notification.TestModelItemStartedMessage;
import com.welvitro.functional.actions.toolbar.notification.TestModelItemStoppedMessage;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;
import com.welvitro.ready.ui.panel.RunnableDesktopPanel;
import com.welvitro.ready.ui.toolbar.ToolbarStateProvider;

import javax.swing.Action;

import net.engio.mbassy.listener.Handler;

@ReadyApiEventHandler
public abstract class AbstractToolBarRunAction<T extends ModelItem> extends AbstractToolBarAction<T> {

    public AbstractToolBarRunAction(String name, String description, Class<T> targetType) {
        super(name, description, targetType);
    }

    protected void performAction(ModelItem selectedModelItem, Object param) {
        if (selectedModelItem == null) {
            return;
        }

        // The panel is shown first, so a single click both brings the item's panel forward and
        // starts or stops it.
        DesktopPanel dp = UISupport.showDesktopPanel(selectedModelItem);
        // functional items are run through their project
        ModelItem runnableModelItem = selectedModelItem;
        if (selectedModelItem instanceof FunctionalModelItem) {
            runnableModelItem = ((FunctionalModelItem) selectedModelItem).getProject();
        }
        // Runnable panels are toggled directly: a running item is cancelled, otherwise it is
        // started through runModelItem(false).
        if (dp instanceof RunnableDesktopPanel) {
            if (isRunning(runnableModelItem)) {
                trackStopActionAnalytics(selectedModelItem);
                ((RunnableDesktopPanel) dp).cancel();
            } else {
                trackRunActionAnalytics(selectedModelItem);
                ((RunnableDesktopPanel) dp).runModelItem(false);
            }
        } else if (dp instanceof ModelItemHeaderDesktopPanel && isRunnableTestStep(runnableModelItem)) {
            if (isRunning(runnableModelItem)) {
                trackStopActionAnalytics(selectedModelItem);
                Action cancelAction = ((ModelItemHeaderDesktopPanel) dp).getCancelAction();
                if (cancelAction != null) {
                    cancelAction.actionPerformed(null);
                }
            } else {
                trackRunActionAnalytics(selectedModelItem);
                Action runAction = ((ModelItemHeaderDesktopPanel) dp).getRunAction();
                if (runAction != null) {
                    runAction.actionPerformed(null);
                }
            }
        }

    }

    public void perform(T modelItem, Object param) {
        performAction(modelItem, param);
    }

    /**
     * Hook called before a run is started, given the item as selected rather than its project; it
     * does nothing here.
     */
    protected void trackRunActionAnalytics(ModelItem selectedModelItem) {
    }

    protected void trackStopActionAnalytics(ModelItem selectedModelItem) {
    }

    /**
     * Hook that lets subclasses keep header panels from being run; by default every item
     * qualifies.
     */
    protected boolean isRunnableTestStep(ModelItem selectedModelItem) {
        return true;
    }

    protected boolean isRunning(ModelItem selectedModelItem) {
        TestMonitor testMonitor = ApplicationEnvironment.getTestMonitor();
        // Virtual items are mapped to their real item first, because the monitor tracks running
        // items by the real item's id.
        return testMonitor.hasRunningTestModelItem(ModelSupport.getNonVirtualModelItem(selectedModelItem).getId());
    }

    /**
     * An item that provides toolbar state decides for itself; otherwise any non-null selection
     * enables the action.
     */
    @Override
    public boolean shouldBeEnabledFor(ModelItem selectedModelItem) {
        if (selectedModelItem instanceof ToolbarStateProvider) {
            return ((ToolbarStateProvider) selectedModelItem).isRunActionEnabled();
        }

        if (selectedModelItem != null) {
            return true;
        }

        return false;
    }

    /**
     * Defaults to true, so only a ToolbarStateProvider can turn stop off.
     */
    protected boolean isStopActionAvailable(ModelItem selectedModelItem) {
        if (selectedModelItem instanceof ToolbarStateProvider) {
            return ((ToolbarStateProvider) selectedModelItem).isStopActionAvailable();
        }

        return true;
    }

    /**
     * When stop is not available and any test is running anywhere, the action is disabled
     * outright, even if the selected item itself is idle. While running, the action stays enabled
     * only if it can stop; when idle it shows the start label and needs both shouldBeEnabledFor
     * and isRunnable.
     */
    private void updateSelectedModelItem(boolean running) {
        boolean isStopActionAvailable = isStopActionAvailable(selectedModelItem);
        TestMonitor testMonitor = ApplicationEnvironment.getTestMonitor();
        if (!isStopActionAvailable && testMonitor.hasRunningTests()) {
            this.setEnabled(false);
            return;
        }
        if (running) {
            this.setEnabled(shouldBeEnabledFor(selectedModelItem) && isStopActionAvailable);
            if (isStopActionAvailable) {
                setStopLabel();
            }
        } else {
            setStartLabel();
            this.setEnabled(shouldBeEnabledFor(selectedModelItem) && isRunnable(selectedModelItem));
        }
    }

    protected void updateSelectedModelItem() {
        updateSelectedModelItem(isRunning(selectedModelItem));
    }

    protected boolean isRunnable(ModelItem selectedModelItem) {
        return true;
    }

    /**
     * Only a start of the selected item, matched by its real id against the message, changes this
     * action's state.
     */
    @Handler
    public void onTestModelItemStarted(TestModelItemStartedMessage message) {
        ModelItem realModelItem = ModelSupport.getNonVirtualModelItem(selectedModelItem);
        if (realModelItem.getId().equals(message.getModuleItemId())) {
            updateSelectedModelItem(true);
        }
    }

    @Handler
    public void onTestModelItemStopped(TestModelItemStoppedMessage message) {
        boolean shouldBeUpdated = false;
        TestMonitor testMonitor = ApplicationEnvironment.getTestMonitor();
        // When the last test stops, the action is refreshed whatever item stopped, which lifts the
        // global lockout applied while other tests were running.
        if (!testMonitor.hasRunningTests()) {
            shouldBeUpdated = true;
        } else {
            ModelItem realModelItem = ModelSupport.getNonVirtualModelItem(selectedModelItem);
            shouldBeUpdated = realModelItem.getId().equals(message.getModuleItemId());
        }
        if (shouldBeUpdated) {
            updateSelectedModelItem(false);
        }
    }

    /**
     * Called only while the selected item runs and stop is available.
     */
    protected abstract void setStopLabel();

    protected abstract void setStartLabel();
}
