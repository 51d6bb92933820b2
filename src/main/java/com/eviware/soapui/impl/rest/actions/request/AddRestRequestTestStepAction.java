/*
 * Swing action that opens a dialog for adding a REST request test step to the given model item,
 * with its menu label, tooltip and icon taken from a REST request step factory when the action is
 * built.
 */
package com.eviware.soapui.impl.rest.actions.request;

import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.welvitro.soapui.ui.dialogs.AddRestRequestTestStepDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AddRestRequestTestStepAction extends AbstractAction {
    private ModelItem modelItem;

    public AddRestRequestTestStepAction(ModelItem modelItem, RestRequestStepFactory restRequestStepFactory) {
        this.modelItem = modelItem;
        init(restRequestStepFactory);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AddRestRequestTestStepDialog dialog = new AddRestRequestTestStepDialog(modelItem);
        UISupport.showDialog(dialog);
    }

    /**
     * Falls back to a new default factory when none is passed, so the action always gets a name,
     * short description and icon.
     */
    private void init(RestRequestStepFactory restRequestStepFactory) {
        if (restRequestStepFactory == null) {
            restRequestStepFactory = new RestRequestStepFactory();
        }
        putValue(NAME, restRequestStepFactory.getTestStepName());
        putValue(SHORT_DESCRIPTION, restRequestStepFactory.getTestStepDescription());
        putValue(SMALL_ICON, UISupport.createImageIcon(restRequestStepFactory.getTestStepIconPath()));
    }
}
