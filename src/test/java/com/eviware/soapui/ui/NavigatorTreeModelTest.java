/*
 * Exercises the navigator tree models over a workspace holding one project, Shop, with one test
 * suite and one REST interface. Setup installs a fresh core whose settings file is in the
 * temporary folder, then builds the workspace. One test checks that the search model's filter text
 * hides nodes that don't match but keeps their ancestors. The other checks that a project node's
 * popup lists the actions NavigatorActions registers.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.ui.actions.NavigatorActions;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class NavigatorTreeModelTest {
    /**
     * Accepts every item and never excludes a class, so both models show the full tree.
     */
    private static final NavigatorModelItemFilter ALL = new NavigatorModelItemFilter() {
        @Override
        public boolean accepts(ModelItem modelItem) {
            return true;
        }

        @Override
        public boolean canExclude(Class<? extends ModelItem> modelItemClass) {
            return false;
        }
    };

    @TempDir
    Path dir;
    private WorkspaceImpl workspace;
    private WsdlProject project;

    @BeforeEach
    void setUp() throws Exception {
        ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
        workspace = new WorkspaceImpl(dir.resolve("workspace.xml").toString(), null);
        project = workspace.createProject("Shop", dir.resolve("shop-soapui-project.xml").toFile());
        project.addNewTestSuite("Checkout suite");
        project.addNewInterface("Catalog API", "rest");
    }

    @Test
    void searchShowsOnlyMatchingNodesAndTheirParents() {
        SearchModelItemTreeModel model = new SearchModelItemTreeModel(workspace, ALL);
        Object projectNode = model.getChild(model.getRoot(), 0);
        // Four children, although only one suite and one interface were added: the model inserts
        // its own grouping nodes, and the suite turns up below under a node named Functional
        // tests.
        assertEquals(4, model.getChildCount(projectNode));

        // Matching ignores case: CHECK matches Checkout suite, so only the grouping node that
        // holds it stays under the project.
        model.setFilterText("CHECK");
        assertEquals(List.of("Functional tests"), childNames(model, projectNode));
        TreePath suitePath = model.getPath(project.getTestSuiteAt(0));
        // Four path elements: the workspace root, the project, the Functional tests node and the
        // suite.
        assertEquals(4, suitePath.getPathCount());
        // The interface matches nothing, so while the filter is set it has no path at all.
        assertNull(model.getPath(project.getInterfaceList().get(0)));

        model.clearFilterText();
        // Clearing the filter brings back all four children.
        assertEquals(4, model.getChildCount(projectNode));
    }

    @Test
    void projectContextMenuHoldsItsRegisteredActions() {
        SoapUIActionRegistry registry = new SoapUIActionRegistry();
        // A new registry, so the popup can hold only the actions NavigatorActions adds to it.
        NavigatorActions.register(registry);
        FilteredModelItemTreeModel model = new FilteredModelItemTreeModel(workspace, ALL);
        SoapUITreeNode projectNode = model.getTreeNode(project);

        JPopupMenu popup = projectNode.getPopup(new ActionListBuilder(registry));

        assertNotNull(popup);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < popup.getComponentCount(); i++) {
            if (popup.getComponent(i) instanceof JMenuItem) {
                items.add(((JMenuItem) popup.getComponent(i)).getText());
            }
        }
        // Only JMenuItem components are collected, so separators drop out and the list keeps the
        // menu's order.
        assertEquals(List.of("Save Project", "New API", "New Test Suite", "Add JMS Connection", "Remove Project"), items);
    }

    /**
     * Collects the toString of each child of parent, in index order, as the model sees it under
     * the current filter.
     */
    private static List<String> childNames(SearchModelItemTreeModel model, Object parent) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getChildCount(parent); i++) {
            names.add(model.getChild(parent, i).toString());
        }
        return names;
    }
}
