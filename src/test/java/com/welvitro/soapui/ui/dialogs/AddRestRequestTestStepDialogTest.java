/*
 * Checks the dialog that adds REST request steps. Opened from one test case, it creates one step
 * per item selected in its API tree, in the test case chosen in its functional tree. Each step
 * carries only the assertions left checked. The test builds a project with a REST service, one
 * resource, two methods (only one with a request) and two test cases, then drives the dialog on
 * the event thread. It expects the first case to stay empty and the second to gain two steps, each
 * holding only a status-code assertion of "200".
 */
package com.welvitro.soapui.ui.dialogs;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequestStep;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.security.assertion.ValidHttpStatusCodesAssertion;
import com.eviware.soapui.ui.SearchableNavigatorTree;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

class AddRestRequestTestStepDialogTest {
    @TempDir
    Path dir;

    @Test
    void createAddsOneStepPerSelectedRequestWithTheCheckedAssertionsToTheChosenTestCase() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The core and workspace are set globally before the project and dialog are built.
        ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
        WorkspaceImpl workspace = new WorkspaceImpl(dir.resolve("workspace.xml").toString(), null);
        ApplicationEnvironment.setWorkspace(workspace);
        WsdlProject project = workspace.createProject("Shop", dir.resolve("shop-soapui-project.xml").toFile());
        RestService service = (RestService) project.addNewInterface("Orders API", "rest");
        RestResource resource = service.addNewResource("Orders", "/orders");
        RestMethod list = resource.addNewMethod("List");
        RestRequest listRequest = list.addNewRequest("All orders");
        // Create has no request of its own, yet selecting the method still yields a step: the test
        // expects two steps from listRequest and create.
        RestMethod create = resource.addNewMethod("Create");
        WsdlTestSuite suite = project.addNewTestSuite("Suite");
        WsdlTestCase first = suite.addNewTestCase("First");
        WsdlTestCase second = suite.addNewTestCase("Second");

        // invokeAndWait builds and drives the Swing dialog on the event thread and blocks until it
        // finishes, so the assertions below see the created steps.
        SwingUtilities.invokeAndWait(() -> {
            AddRestRequestTestStepDialog dialog = new AddRestRequestTestStepDialog(first);
            select(findTree(dialog.getApisTreePanel()), listRequest, create);
            // The dialog was opened for first, but second is chosen here, so the steps must land
            // in second.
            select(findTree(dialog.getFunctionalTree()), second);
            // Unchecks the checkbox of the assertion at index 1; the only assertion left on each
            // step is the status-code check.
            AddRequestTestStepBaseDialog.AssertionHolder sla = dialog.getAssertions().get(1);
            ((JCheckBox) sla.getPanel().getComponent(0)).setSelected(false);
            // Calling actionPerformed with null runs the dialog's create action directly, without
            // any button press.
            dialog.actionPerformed(null);
        });

        assertEquals(0, first.getTestStepCount());
        assertEquals(2, second.getTestStepCount());
        for (int i = 0; i < 2; i++) {
            RestTestRequestStep step = (RestTestRequestStep) second.getTestStepAt(i);
            assertEquals(1, step.getAssertionCount());
            assertEquals("200", ((ValidHttpStatusCodesAssertion) step.getAssertionAt(0)).getCodes());
        }
    }

    /**
     * Builds a TreePath for each item from the tree's model and sets them all in one call, so the
     * items are selected together rather than one replacing the other.
     */
    private static void select(SearchableNavigatorTree tree, ModelItem... items) {
        TreePath[] paths = new TreePath[items.length];
        for (int i = 0; i < items.length; i++) {
            paths[i] = tree.getModel().getPath(items[i]);
        }
        tree.setSelectionPaths(paths);
    }

    /**
     * Depth-first search of the component hierarchy that returns the first SearchableNavigatorTree
     * found, or null if there is none.
     */
    private static SearchableNavigatorTree findTree(Component component) {
        if (component instanceof SearchableNavigatorTree) {
            return (SearchableNavigatorTree) component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                SearchableNavigatorTree tree = findTree(child);
                if (tree != null) {
                    return tree;
                }
            }
        }
        return null;
    }
}
