/*
 * Creates a workspace and project in a temporary directory, adds one load test before the tree
 * model exists and one after it, and checks both under the project's load-tests node. Each load
 * test is expected to have a single default scenario child. The project is then saved and reloaded
 * to check that the second load test keeps its name as the label of its stored project config,
 * along with its scenario. The core is installed first, before any workspace or project is
 * created.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import javax.swing.tree.TreePath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class LoadTestTreeNodeTest {
    @TempDir
    Path dir;

    @Test
    void loadTestsShowTheirDefaultScenarioAsChildrenAndKeepTheirLoadUIProject() throws Exception {
        ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
        WorkspaceImpl workspace = new WorkspaceImpl(dir.resolve("workspace.xml").toString(), null);
        WsdlProject project = workspace.createProject("Shop", dir.resolve("shop-soapui-project.xml").toFile());
        // Added before the tree model is built, so its node has to come from the model's initial
        // construction.
        project.addNewLoadUITest("Before", null);

        SoapUITreeModel treeModel = new SoapUITreeModel(workspace);
        // Added after the tree model exists, so its node can only appear through the model
        // reacting to the change; the child count of 2 covers both cases.
        project.addNewLoadUITest("After", null);
        SoapUITreeNode loadTests = treeModel.getTreeNode(project.getLoadTestsModelItem());
        assertEquals(2, loadTests.getChildCount());
        for (int i = 0; i < 2; i++) {
            SoapUITreeNode loadTest = loadTests.getChildNode(i);
            assertInstanceOf(LoadTestTreeNode.class, loadTest);
            assertEquals(1, loadTest.getChildCount());
            SoapUITreeNode scenario = loadTest.getChildNode(0);
            assertInstanceOf(LoadTestScenarioModelItem.class, scenario.getModelItem());
            assertEquals("Scenario 1", scenario.getModelItem().getName());
            TreePath path = treeModel.getPath(scenario);
            assertNotNull(path);
            // The path ends load-tests node, load test, scenario, so the load-tests node sits
            // third from the end.
            assertEquals(loadTests, path.getPathComponent(path.getPathCount() - 3));
        }

        project.save();
        // Index 1 is the "After" load test, read back from the saved project file.
        LoadTestModelItem reloaded = WsdlProject.load(workspace, project.getPath()).getLoadUITestAt(1);
        assertEquals("After", reloaded.getConfig().getLoaduiProject().getLabel());
        assertEquals("Scenario 1", reloaded.getChildren().get(0).getName());
    }
}
