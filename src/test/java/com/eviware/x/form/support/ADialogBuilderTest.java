package com.eviware.x.form.support;

import com.eviware.soapui.impl.graphql.actions.project.AddGraphQLAction;
import com.eviware.soapui.impl.graphql.actions.request.NewGraphQLRequestAction;
import com.eviware.x.form.XFormDialog;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ADialogBuilderTest {
    @Test
    void fieldNamedByMessageKeyIsFoundByItsTranslatedConstant() {
        XFormDialog dialog = ADialogBuilder.buildDialog(AddGraphQLAction.Form.class, null, null, null);

        assertEquals("GraphQL schema", AddGraphQLAction.Form.GRAPHQL_SCHEMA);
        assertNotNull(dialog.getFormField(AddGraphQLAction.Form.GRAPHQL_SCHEMA));
        dialog.setValue(AddGraphQLAction.Form.GRAPHQL_SCHEMA, " schema.graphqls ");
        dialog.setValue(AddGraphQLAction.Form.ENDPOINT, "http://localhost/graphql");
        assertEquals(" schema.graphqls ", dialog.getValue(AddGraphQLAction.Form.GRAPHQL_SCHEMA));
        assertEquals("http://localhost/graphql", dialog.getValue(AddGraphQLAction.Form.ENDPOINT));
    }

    @Test
    void unnamedFieldIsNamedByItsConstantValue() {
        XFormDialog dialog = ADialogBuilder.buildDialog(NewGraphQLRequestAction.Form.class);

        assertFalse(dialog.getBooleanValue(NewGraphQLRequestAction.Form.OPENSREQUEST));
        dialog.setBooleanValue(NewGraphQLRequestAction.Form.OPENSREQUEST, true);
        dialog.setValue(NewGraphQLRequestAction.Form.RESOURCENAME, "Request 1");
        assertTrue(dialog.getBooleanValue(NewGraphQLRequestAction.Form.OPENSREQUEST));
        assertEquals("Request 1", dialog.getValue(NewGraphQLRequestAction.Form.RESOURCENAME));
    }
}
