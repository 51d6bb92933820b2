/*
 * Dialog for picking a WSDL target within one project, built on AddTestRequestDialog with
 * localized title and description and a navigator tree filter. The filter, bound to the given
 * project, admits interfaces that have at least one operation, plus any operation or request; the
 * dialog reports level 1 as the appropriate level to the base class.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.ApisNavigatorTree;

public class AddWsdlTestRequestDialog extends AddTestRequestDialog {
    public static final MessageSupport messages = MessageSupport.getMessages(AddWsdlTestRequestDialog.class);
    private static final int LEVEL_OF_WSDL_OPERATION = 1;

    public AddWsdlTestRequestDialog(WsdlProject project) {
        super(messages.get("AddWsdlTestRequestDialog.Title"), messages.get("AddWsdlTestRequestDialog.Description"),
                null, project, new WsdlModelItemFilter(project));
    }

    @Override
    protected int getLevelOfAppropriateModelItem() {
        return LEVEL_OF_WSDL_OPERATION;
    }

    private static class WsdlModelItemFilter extends ApisNavigatorTree.ProjectModelFilter {
        WsdlModelItemFilter(WsdlProject project) {
            setSelectedProject(project);
        }

        @Override
        protected boolean checkModelItem(ModelItem modelItem) {
            // An interface is shown only when its operation list is not empty.
            if (modelItem instanceof WsdlInterface) {
                return !((WsdlInterface) modelItem).getOperationList().isEmpty();
            }
            // Operations and requests pass; every other model item type is filtered out.
            return modelItem instanceof WsdlOperation || modelItem instanceof WsdlRequest;
        }
    }
}
