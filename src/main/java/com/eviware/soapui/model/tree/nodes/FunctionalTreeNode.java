/*
 * Shows a project's functional-testing area as a tree node whose children are one node per test
 * suite, in the project's order, followed by a single security-tests node in the last slot. The
 * constructor subscribes a project listener and one shared test-suite listener, builds the suite
 * nodes and registers them and the security node with the tree model. The project listener keeps
 * the suite list in step as suites are added, removed or moved, while the suite listener passes
 * security-test changes on to the security node. release undoes these subscriptions and releases
 * every child.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.support.ProjectListenerAdapter;
import com.eviware.soapui.model.support.TestSuiteListenerAdapter;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.nodes.support.FunctionalModelItem;
import com.eviware.soapui.security.SecurityTest;
import com.eviware.soapui.support.action.NavigatorActionDescription;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.tree.nodes.action.OpenFlyoutMenuNavigatorAction;
import com.welvitro.soapui.ui.components.popupmenu.PopupMenu;
import com.welvitro.soapui.ui.components.popupmenu.PopupMenuFactory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class FunctionalTreeNode extends AbstractModelItemTreeNode<FunctionalModelItem> implements NavigatorActionProvider {

    public static final String FUNCTIONAL_TREE_NODE_ACTIONS_GROUP_NAME = "FunctionalModelItemActions";

    private final ProjectTreeNode projectTreeNode;
    /**
     * Position in this list is the child index, so it must match the project's test-suite order;
     * the security node is kept outside it.
     */
    private List<SoapUITreeNode> testSuiteNodes = new ArrayList<>();
    private SecurityTestsTreeNode securityTestsTreeNode;
    private FunctionalTreeNodeProjectListener projectListener;
    private FunctionalTreeNodeTestSuiteListener testSuiteListener;

    FunctionalTreeNode(ProjectTreeNode projectTreeNode) {
        super(projectTreeNode.getProject().getFunctionalModelItem(), projectTreeNode.getProject(), projectTreeNode.getTreeModel());

        this.projectTreeNode = projectTreeNode;

        projectListener = new FunctionalTreeNodeProjectListener();
        testSuiteListener = new FunctionalTreeNodeTestSuiteListener();

        WsdlProject project = projectTreeNode.getProject();
        project.addProjectListener(projectListener);

        SoapUITreeModel treeModel = getTreeModel();

        // The same testSuiteListener instance is attached to every suite, which lets release
        // detach it with one reference per suite.
        for (int i = 0; i < project.getTestSuiteCount(); i++) {
            WsdlTestSuite testSuite = project.getTestSuiteAt(i);
            testSuite.addTestSuiteListener(testSuiteListener);
            testSuiteNodes.add(new TestSuiteTreeNode(testSuite, getModelItem(), treeModel));
        }
        treeModel.mapModelItems(testSuiteNodes);

        // Created after the suite nodes; it is always reported as the last child, after all
        // suites.
        securityTestsTreeNode = new SecurityTestsTreeNode(this);
        treeModel.mapModelItem(securityTestsTreeNode);
    }

    public WsdlProject getProject() {
        return projectTreeNode.getProject();
    }

    private void securityTestAdded(SecurityTest securityTest) {
        securityTestsTreeNode.securityTestInserted(securityTest);
    }

    private void securityTestRemoved(SecurityTest securityTest) {
        securityTestsTreeNode.securityTestRemoved(securityTest);
    }

    private class FunctionalTreeNodeProjectListener extends ProjectListenerAdapter {

        private static final String ERROR_REMOVING_UNKNOWN_TEST_SUITE = "Removing unknown TestSuite";

        @Override
        public void testSuiteAdded(TestSuite testSuite) {
            SoapUITreeModel treeModel = getTreeModel();
            TestSuiteTreeNode testSuiteNode = new TestSuiteTreeNode(testSuite, getModelItem(), treeModel);
            Project suiteProject = testSuite.getProject();
            // The node is inserted at the suite's position in the project, so with suites A, B, C
            // and a new suite at index 1 the list becomes A, new, B, C.
            int indexOfTestSuite = suiteProject.getIndexOfTestSuite(testSuite);
            testSuiteNodes.add(indexOfTestSuite, testSuiteNode);
            testSuite.addTestSuiteListener(testSuiteListener);
            // The insertion is announced only after the node is in the list, so the index the tree
            // model reads for it is already correct.
            treeModel.notifyNodeInserted(testSuiteNode);
        }

        @Override
        public void testSuiteRemoved(TestSuite testSuite) {
            SoapUITreeModel treeModel = getTreeModel();
            // The node is found through the tree model's mapping rather than by scanning this
            // list.
            SoapUITreeNode treeNode = treeModel.getTreeNode(testSuite);
            // A suite with no mapped node is ignored, but a mapped node that is not one of this
            // node's children is treated as an error.
            if (testSuiteNodes.contains(treeNode)) {
                treeModel.notifyNodeRemoved(treeNode);
                testSuiteNodes.remove(treeNode);
                testSuite.removeTestSuiteListener(testSuiteListener);
            } else if (treeNode != null) {
                throw new RuntimeException(ERROR_REMOVING_UNKNOWN_TEST_SUITE);
            }
        }

        @Override
        public void testSuiteMoved(TestSuite testSuite, int index, int offset) {
            // A move is handled as a removal followed by an insertion, so the new position comes
            // from the project's index at the moment testSuiteAdded runs.
            testSuiteRemoved(testSuite);
            testSuiteAdded(testSuite);
        }
    }

    private class FunctionalTreeNodeTestSuiteListener extends TestSuiteListenerAdapter {

        @Override
        public void securityTestAdded(SecurityTest securityTest) {
            FunctionalTreeNode.this.securityTestAdded(securityTest);
        }

        @Override
        public void securityTestRemoved(SecurityTest securityTest) {
            FunctionalTreeNode.this.securityTestRemoved(securityTest);
        }

    }

    @Override
    public int getChildCount() {
        // The extra one is the security-tests node, so three suites give four children.
        return testSuiteNodes.size() + 1;
    }

    @Override
    public int getIndexOfChild(Object child) {
        int index = testSuiteNodes.indexOf(child);
        if (index >= 0) {
            return index;
        }
        // With three suites the security node is reported at index 3, directly after the last
        // suite.
        if (child == securityTestsTreeNode) {
            return testSuiteNodes.size();
        }
        return -1;
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        // Any index at or beyond the number of suites returns the security node.
        if (index < testSuiteNodes.size()) {
            return testSuiteNodes.get(index);
        } else {
            return securityTestsTreeNode;
        }
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        return projectTreeNode;
    }

    @Override
    public void release() {
        WsdlProject project = projectTreeNode.getProject();
        // Listeners are removed from the suites the project holds now, the same set the project
        // listener has kept in sync with testSuiteNodes.
        project.removeProjectListener(projectListener);

        for (int i = 0; i < project.getTestSuiteCount(); i++) {
            WsdlTestSuite testSuite = project.getTestSuiteAt(i);
            testSuite.removeTestSuiteListener(testSuiteListener);
        }

        for (SoapUITreeNode treeNode : testSuiteNodes) {
            treeNode.release();
        }

        // Children are released before the superclass so this node's own cleanup runs last.
        if (securityTestsTreeNode != null) {
            securityTestsTreeNode.release();
        }

        super.release();
    }

    @Override
    public ActionList getActions() {
        return ActionListBuilder.buildActions(FUNCTIONAL_TREE_NODE_ACTIONS_GROUP_NAME, projectTreeNode.getProject(), true);
    }

    @Override
    public int getNodeHoverActionCount() {
        return 1;
    }

    @Nullable
    @Override
    public NavigatorActionDescription getNodeHoverActionDescription(int actionIdx) {
        // Index 0 is the only hover action, matching getNodeHoverActionCount.
        if (actionIdx == 0) {
            return new OpenFlyoutMenuNavigatorAction();
        }
        return null;
    }

    @Override
    public boolean performHoverAction(int actionIdx, int x, int y) {
        if (actionIdx == 0) {
            // If a popup is already open no second one is created, and every path returns true.
            if (isPopupMenuOpened()) {
                return true;
            }
            PopupMenu popupMenu = PopupMenuFactory.createFunctionalFlyoutMenu(getModelItem(), x, y);
            showPopupMenu(popupMenu);
        }
        return true;
    }
}
