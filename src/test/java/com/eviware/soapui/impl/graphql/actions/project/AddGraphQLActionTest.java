/*
 * Checks that adding a GraphQL service from a schema with a syntax error leaves the project with
 * no interface, neither in its list of interfaces nor in its config. The action's private form
 * dialog is replaced by reflection with a stub that returns the broken schema's URL and an
 * endpoint. The global dialogs are stubbed to collect error messages and refuse confirmations. The
 * form must be shown exactly twice during the run.
 */
package com.eviware.soapui.impl.graphql.actions.project;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.dialogs.XDialogs;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.XFormField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AddGraphQLActionTest {
    /**
     * Error messages passed to the stubbed dialogs, counted at the end.
     */
    private final List<String> errors = new ArrayList<>();

    @AfterEach
    void setDialogsBack() {
        UISupport.setDialogs(null);
    }

    @Test
    void schemaWithSyntaxErrorLeavesNoService() throws Exception {
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                errors.add(message);
            }

            public void showInfoMessage(String message, String title) {
            }

            public boolean confirm(String question, String title) {
                return false;
            }

            public String prompt(String question, String title, String value) {
                return null;
            }
        });
        WsdlProject project = new WsdlProject(null, null);
        String schema = getClass().getResource("/graphql/broken.graphql").toString();
        int[] shown = {0};
        AddGraphQLAction action = new AddGraphQLAction();
        // dialog is a private field of the action; it is set before perform() so the stub is in
        // place when the action shows its form.
        Field dialog = AddGraphQLAction.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(action, new XFormDialog() {
            public boolean show() {
                // True only on the first call and false after that; the count is checked below,
                // where exactly two calls are expected.
                return ++shown[0] == 1;
            }

            public String getValue(String name) {
                // The schema field gets the broken file's URL; every other field, the endpoint
                // among them, gets the endpoint string.
                return name.equals(AddGraphQLAction.Form.GRAPHQL_SCHEMA) ? schema : "http://localhost:4000/graphql";
            }

            public XFormField getFormField(String name) {
                return null;
            }

            public void setValue(String name, String value) {
            }

            public boolean getBooleanValue(String name) {
                return false;
            }

            public void setBooleanValue(String name, boolean value) {
            }

            public void setOptions(String name, Object[] options) {
            }
        });

        action.perform(project, null);

        // Both the interface list and the project config are checked, so a service that was only
        // partly added fails one of them.
        assertEquals(0, project.getInterfaceList().size());
        assertEquals(0, project.getConfig().sizeOfInterfaceArray());
        assertEquals(2, shown[0]);
        // No error message is expected in headless mode; otherwise exactly one.
        assertEquals(UISupport.isHeadless() ? 0 : 1, errors.size());
    }
}
