/*
 * Imports a GraphQL schema into a project as a new service from a form that asks for a schema
 * location and an endpoint. perform builds the form dialog once, clears both fields on later
 * calls, and keeps reshowing it until an import succeeds or the user cancels. The schema location
 * is expanded against the project and, when it names an existing file, turned into a file URL
 * before the importer runs. On any import failure the service the importer may already have added
 * is removed, so a retry starts from a clean project.
 */
package com.eviware.soapui.impl.graphql.actions.project;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.support.GraphQLImporter;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.support.ADialogBuilder;
import com.eviware.x.form.support.AField;
import com.eviware.x.form.support.AForm;

import java.io.File;

import javax.swing.JDialog;

public class AddGraphQLAction extends AbstractSoapUIAction<WsdlProject> {
    public static final MessageSupport messages = MessageSupport
            .getMessages(AddGraphQLAction.class);
    /**
     * Built on the first perform and kept for later calls, which only reset its two fields.
     */
    private XFormDialog dialog;
    /**
     * Only read when the dialog is first built, so calling setOwner after that does not change the
     * existing dialog's parent.
     */
    private JDialog owner;

    public AddGraphQLAction() {
        super(messages.get("AddGraphQLAction.title"), messages.get("AddGraphQLAction.description"));
    }

    public void perform(WsdlProject project, Object param) {
        if (dialog == null) {
            dialog = ADialogBuilder.buildDialog(Form.class, null, null, owner);
        } else {
            dialog.setValue(Form.GRAPHQL_SCHEMA, "");
            dialog.setValue(Form.ENDPOINT, "");
        }
        // show() returning false ends the loop; each continue reshows the dialog with the user's
        // entries, and only a successful import reaches the break.
        while (dialog.show()) {
            // A fresh importer per attempt, so getService in the catch blocks refers to this
            // attempt only.
            GraphQLImporter importer = new GraphQLImporter(project);
            try {
                String url = dialog.getValue(Form.GRAPHQL_SCHEMA).trim();
                // A blank schema field reopens the dialog without trying an import.
                if (!StringUtils.hasContent(url)) {
                    continue;
                }

                String expUrl = PathUtils.expandPath(url, project);
                // If the expanded text names an existing file it is passed on as a file: URL;
                // anything else, such as a web address, goes to the importer as expanded.
                if (new File(expUrl).exists())
                    expUrl = new File(expUrl).toURI().toURL().toString();

                String endpoint = dialog.getValue(Form.ENDPOINT).trim();

                importer.importGraphQL(expUrl, endpoint);
            } catch (InvalidDefinitionException e) {
                e.show();
                removeService(project, importer.getService());
                continue;
            } catch (Exception e) {
                UISupport.showErrorMessage(e);
                removeService(project, importer.getService());
                continue;
            }

            break;
        }
    }

    /**
     * Null when the import failed before any service was created, in which case nothing is
     * removed.
     */
    private void removeService(WsdlProject project, GraphQLService service) {
        if (service != null) {
            project.removeInterface(service);
        }
    }

    public void setOwner(JDialog owner) {
        this.owner = owner;
    }

    /**
     * The field constants are the label texts the dialog uses as keys in getValue and setValue.
     */
    @AForm(
            name = "AddGraphQLAction.Form.Title",
            description = "AddGraphQLAction.Form.Description"
    )
    public interface Form {
        @AField(
                name = "AddGraphQLAction.Form.GraphQLSchemaName.Label",
                description = "AddGraphQLAction.Form.GraphQLSchemaName.Description",
                type = AField.AFieldType.FILE
        )
        public final static String GRAPHQL_SCHEMA = messages.get("AddGraphQLAction.Form.GraphQLSchemaName.Label");

        @AField(
                name = "AddGraphQLAction.Form.GraphQLEndpoint.Label",
                description = "AddGraphQLAction.Form.GraphQLEndpoint.Description",
                type = AField.AFieldType.STRING
        )
        public final static String ENDPOINT = messages.get("AddGraphQLAction.Form.GraphQLEndpoint.Label");
    }

}
