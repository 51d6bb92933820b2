/*
 * Creates the REST, WSDL and GraphQL add-test-request dialogs by calling their constructors
 * directly, so each call returns a new dialog.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;

public class DefaultAddTestRequestDialogFactory implements AddTestRequestDialogFactory {
    @Override
    public AddRestTestRequestDialog createRestDialog(WsdlProject project) {
        return new AddRestTestRequestDialog(project);
    }

    @Override
    public AddRestTestRequestDialog createRestDialog(String title, String description, WsdlProject project) {
        return new AddRestTestRequestDialog(title, description, project);
    }

    @Override
    public AddWsdlTestRequestDialog createWsdlDialog(WsdlProject project) {
        return new AddWsdlTestRequestDialog(project);
    }

    @Override
    public AddGraphQLTestRequestDialog createGraphQLDialog(WsdlProject project, String operationType) {
        return new AddGraphQLTestRequestDialog(project, operationType);
    }

    @Override
    public AddGraphQLTestRequestDialog createGraphQLDialog(String title, String description, WsdlProject project,
                                                           String operationType) {
        return new AddGraphQLTestRequestDialog(title, description, project, operationType);
    }
}
