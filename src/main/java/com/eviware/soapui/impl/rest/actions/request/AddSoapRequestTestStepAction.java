/*
 * Swing action that opens a dialog for adding a SOAP request test step to the given model item,
 * labelled with the name, description and icon of a WSDL test request step factory.
 */
package com.eviware.soapui.impl.rest.actions.request;

import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestRequestStepFactory;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.welvitro.soapui.ui.dialogs.AddSoapRequestTestStepDialog;

import java.awt.event.ActionEvent;

import javax.annotation.Nullable;
import javax.swing.AbstractAction;

public class AddSoapRequestTestStepAction extends AbstractAction {
    private final ModelItem modelItem;

    public AddSoapRequestTestStepAction(ModelItem modelItem, WsdlTestRequestStepFactory wsdlTestRequestStepFactory) {
        this.modelItem = modelItem;
        init(wsdlTestRequestStepFactory);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new dialog is built on every invocation, bound to the model item captured at
        // construction.
        AddSoapRequestTestStepDialog dialog = new AddSoapRequestTestStepDialog(modelItem);
        UISupport.showDialog(dialog);

    }

    /**
     * A null factory is replaced by a freshly constructed default one before the action values are
     * set.
     */
    private void init(@Nullable WsdlTestRequestStepFactory wsdlTestRequestStepFactory) {
        if (wsdlTestRequestStepFactory == null) {
            wsdlTestRequestStepFactory = new WsdlTestRequestStepFactory();
        }
        putValue(NAME, wsdlTestRequestStepFactory.getTestStepName());
        putValue(SHORT_DESCRIPTION, wsdlTestRequestStepFactory.getTestStepDescription());
        putValue(SMALL_ICON, UISupport.createImageIcon(wsdlTestRequestStepFactory.getTestStepIconPath()));
    }
}
