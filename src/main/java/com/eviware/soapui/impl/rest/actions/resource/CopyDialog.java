/*
 * Copies each selected REST resource either under a chosen target resource or directly into a
 * chosen target service, depending on the node type picked in the destination panel. The
 * destination panel is built with the id of every source resource registered on it. The settings
 * panel decides between a full clone and a shallow copy that recreates only the path and the
 * parameters. okClick relies on both panels having been built first, because it reads
 * destinationHelper and settingsPanel without null checks. After all copies it records one
 * analytics action and hides the dialog.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.actions.resource.multi.MultiCopyMoveRestInterfaceSettingsPanel;
import com.eviware.soapui.impl.rest.actions.resource.multi.MultiRestDestinationPanel;
import com.eviware.soapui.impl.rest.support.RestParamProperty;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.SoapUITools;
import com.eviware.soapui.support.UISupport;

import java.awt.Frame;
import java.util.List;

import javax.swing.JPanel;

public class CopyDialog extends BaseResourceDialog {
    private static final MessageSupport messages = MessageSupport.getMessages(CopyDialog.class);
    private MultiCopyMoveRestInterfaceSettingsPanel settingsPanel;

    public CopyDialog(List<RestResource> sourceResources) {
        // Uses the main application frame as parent and a localized caption.
        this(UISupport.getMainFrame(), messages.get("caption"), sourceResources);
    }

    public CopyDialog(Frame parent, String caption, List<RestResource> sourceResources) {
        super(parent, caption, sourceResources);
    }

    @Override
    protected JPanel buildDestinationContent() {
        // A new helper is made on each call, so the source ids below are registered on the same
        // helper that okClick later reads.
        destinationHelper = new MultiRestDestinationPanel(false, true);
        for (RestResource resource : sourceResources) {
            destinationHelper.addSourceResourceId(resource.getId());
        }

        return destinationHelper.createHelperDestinationPanel(getSelectedItemsList());
    }

    @Override
    protected JPanel buildSettingPanel() {
        // Created once and reused, so repeated builds return the same settings and okClick sees
        // the user's choice.
        if (settingsPanel == null) {
            settingsPanel = new MultiCopyMoveRestInterfaceSettingsPanel(true);
        }
        return settingsPanel.getSettingsPanel();
    }

    @Override
    protected void okClick() {
        // The workspace comes from the first source resource, so the list must not be empty here.
        WorkspaceImpl workspace = sourceResources.get(0).getProject().getWorkspace();
        // When name generation for the target nodes returns false, the method returns early,
        // nothing is copied and the dialog stays open.
        if (!destinationHelper.generateNewNodeNames(MultiRestDestinationPanel.GENERATE_NAME_LEVEL.REST_RESOURCE_LEVEL, workspace,
                messages.get("caption"))) {
            return;
        }

        boolean doNotUseDeepCopy = settingsPanel.isDoNotUseDeepCopyValue();
        boolean cloneToService = destinationHelper.getSelectedResourceType() == MultiRestDestinationPanel.REST_RESOURCE_SPECIAL_NODE_TYPE.TARGET_SERVICE;

        // Only one of these two targets is resolved and the other stays null; every branch below
        // checks cloneToService first, so the null one is never used.
        RestResource destinationResource = cloneToService ? null : destinationHelper.getRealTargetResource(workspace);
        AbstractRestService destinationService = cloneToService ? destinationHelper.getRealTargetService(workspace) : null;
        for (RestResource curResource : sourceResources) {
            // The copy name is derived from the source name; only the shallow branches pass it
            // through ModelItemNamer to add a number suffix when a sibling already has that name.
            String newName = SoapUITools.generateNameForCopyObject(curResource.getName());
            if (!cloneToService) {
                if (!doNotUseDeepCopy) {
                    destinationResource.cloneResource(curResource, newName);
                } else {
                    String uniqueName = ModelItemNamer.createName(newName, destinationResource.getChildResourceList(), ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
                    // Shallow copy: a new child with the source's path, then each parameter's
                    // name, value, style and type copied one at a time.
                    RestResource newResource = destinationResource.addNewChildResource(uniqueName, curResource.getPath());
                    int propertyCount = curResource.getPropertyCount();
                    for (int i = 0; i < propertyCount; i++) {
                        RestParamProperty curParam = curResource.getPropertyAt(i);
                        RestParamProperty newParam = newResource.addProperty(curParam.getName());
                        newParam.setValue(curParam.getValue());
                        newParam.setStyle(curParam.getStyle());
                        newParam.setType(curParam.getType());
                    }
                }
            } else {
                if (!doNotUseDeepCopy) {
                    destinationService.cloneResource(curResource, newName);
                } else {
                    String uniqueName = ModelItemNamer.createName(newName, destinationService.getResourceList(), ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
                    // Same shallow copy as above, but the new resource is added at the top level
                    // of the target service.
                    RestResource newResource = destinationService.addNewResource(uniqueName, curResource.getPath());
                    int propertyCount = curResource.getPropertyCount();
                    for (int i = 0; i < propertyCount; i++) {
                        RestParamProperty curParam = curResource.getPropertyAt(i);
                        RestParamProperty newParam = newResource.addProperty(curParam.getName());
                        newParam.setValue(curParam.getValue());
                        newParam.setStyle(curParam.getStyle());
                        newParam.setType(curParam.getType());
                    }
                }
            }
        }

        // Tracked once per confirmation, not once per resource, and only after the whole copy loop
        // has finished.
        Analytics.trackAction(ReadyApiActions.MULTI_REST_RESOURCE_COPY);
        this.setVisible(false);
    }

    @Override
    protected String getHelpUrl() {
        return "/projects/organize/rest.html";
    }

    /**
     * Feeds the destination panel and returns the same list that is being copied.
     */
    protected List getSelectedItemsList() {
        return sourceResources;
    }
}
