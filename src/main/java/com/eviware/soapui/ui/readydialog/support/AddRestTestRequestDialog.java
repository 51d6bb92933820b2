/*
 * Builds a dialog for picking a REST method or request from a project, by handing the base dialog
 * a filter that decides which project items pass. Methods and requests pass when their service
 * matches an optional target service. Services pass only when at least one of their resources has
 * a method. Resources pass when they have methods and belong to the target. An optional create-new
 * action adds a button below the tree, but only if it is set before buildContent runs.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.ApisNavigatorTree;
import com.welvitro.ready.util.RoundedButton;

import java.awt.Component;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class AddRestTestRequestDialog extends AddTestRequestDialog {
    public static final MessageSupport messages = MessageSupport.getMessages(AddRestTestRequestDialog.class);
    private static final int LEVEL_OF_REST_METHOD = 2;
    /**
     * Stays null unless setCreateNewAction is called. While null, buildContent returns the base
     * tree unchanged.
     */
    private AbstractAction createNewAction;

    public AddRestTestRequestDialog(WsdlProject project) {
        this(messages.get("AddRestTestRequestDialog.Title"), messages.get("AddRestTestRequestDialog.Description"),
                project);
    }

    public AddRestTestRequestDialog(String title, String description, WsdlProject project) {
        super(title, description, null, project, new RestModelItemFilter(project));
    }

    public void setCreateNewAction(AbstractAction createNewAction) {
        this.createNewAction = createNewAction;
    }

    @Override
    protected Component buildContent() {
        Component tree = super.buildContent();
        if (createNewAction == null) {
            return tree;
        }
        // In this one-column wrap layout the tree sits above the button. "0[grow, fill]0" removes
        // the side gaps and stretches the tree to full width, and "0[]5" puts a 5-pixel gap below
        // each row.
        JPanel panel = new JPanel(new MigLayout("wrap", "0[grow, fill]0", "0[]5"));
        panel.add(tree);
        final RoundedButton actionButton = new RoundedButton(createNewAction);
        // "grow 0" keeps the button at its natural size instead of stretching it like the tree.
        panel.add(actionButton, "grow 0, pad 0 5");
        return panel;
    }

    @Override
    protected int getLevelOfAppropriateModelItem() {
        return LEVEL_OF_REST_METHOD;
    }

    public void filterRestInterfaces(AbstractRestService restService) {
        // The cast holds because the constructors always install a RestModelItemFilter. Passing
        // null clears the restriction.
        RestModelItemFilter modelItemFilter = (RestModelItemFilter) getModelItemFilter();
        modelItemFilter.filterRestInterfaces(restService);
    }

    private static class RestModelItemFilter extends ApisNavigatorTree.ProjectModelFilter {
        private AbstractRestService targetInterface;

        public RestModelItemFilter(WsdlProject project) {
            setSelectedProject(project);
        }

        @Override
        protected boolean checkModelItem(ModelItem modelItem) {
            if (modelItem instanceof RestMethod) {
                // Methods and requests are not checked for content; only the service they belong
                // to matters.
                return checkRestService(((RestMethod) modelItem).getInterface());
            } else if (modelItem instanceof RestRequest) {
                return checkRestService(((RestRequest) modelItem).getRestMethod().getInterface());
            } else if (modelItem instanceof AbstractRestService) {
                AbstractRestService restService = (AbstractRestService) modelItem;
                if (!checkRestService(restService)) {
                    return false;
                }
                // The loop returns on the first resource from getResourceList that has a method. A
                // service with no resources, or only method-less ones, does not pass.
                if (restService.getResourceCount() > 0) {
                    for (RestResource resource : restService.getResourceList()) {
                        if (checkResource(resource)) {
                            return true;
                        }
                    }
                }
                return false;
            } else if (modelItem instanceof RestResource) {
                RestResource restResource = (RestResource) modelItem;
                if (checkResource(restResource) && checkRestService(restResource.getInterface())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * Passes any resource with at least one method, whatever its service. Callers add the
         * service check themselves.
         */
        private boolean checkResource(RestResource resource) {
            if (resource.getRestMethodCount() > 0) {
                return true;
            }
            return false;
        }

        private boolean checkRestService(AbstractRestService restService) {
            // A null target means no service restriction. Otherwise services are compared by id.
            if (targetInterface == null) {
                return true;
            }
            return restService.getId().equals(targetInterface.getId());
        }

        public void filterRestInterfaces(AbstractRestService restService) {
            targetInterface = restService;
        }

    }

}
