/*
 * Declares factory methods for the REST, WSDL and GraphQL request-picking dialogs. The overloads
 * accept a custom title and description. operationType is passed through to the GraphQL dialog's
 * filter.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;

public interface AddTestRequestDialogFactory {
    AddRestTestRequestDialog createRestDialog(WsdlProject project);
    AddRestTestRequestDialog createRestDialog(String title, String description, WsdlProject project);
    AddWsdlTestRequestDialog createWsdlDialog(WsdlProject project);
    AddGraphQLTestRequestDialog createGraphQLDialog(WsdlProject project, String operationType);
    AddGraphQLTestRequestDialog createGraphQLDialog(String title, String description, WsdlProject project, String operationType);
}
