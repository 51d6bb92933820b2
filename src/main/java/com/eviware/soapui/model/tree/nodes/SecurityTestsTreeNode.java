/*
 * Navigator tree node that groups every security test in a project under the functional node,
 * flattening test suites and test cases into one child list. The constructor builds a
 * SecurityTestTreeNode for each existing security test and registers them with the tree model.
 * securityTestInserted and securityTestRemoved keep that list and the model's notifications in
 * step, and release tears the children down. The node also supplies context-menu actions and one
 * hover quick-add action that runs the new-security-test action for the project.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.nodes.support.SecurityTestsModelItem;
import com.eviware.soapui.security.SecurityTest;
import com.eviware.soapui.support.action.NavigatorActionDescription;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.tree.nodes.action.QuickAddNavigatorAction;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.event.TreeModelEvent;

public class SecurityTestsTreeNode extends AbstractModelItemTreeNode<SecurityTestsModelItem> implements NavigatorActionProvider {

	public static final String SECURITY_TESTS_TREE_NODE_ACTIONS = "SecurityTestsModelItemActions";
	private final FunctionalTreeNode functionalTreeNode;
	private List<SecurityTestTreeNode> securityTestNodes = new ArrayList<>();

	protected SecurityTestsTreeNode(FunctionalTreeNode functionalTreeNode) {
		// The model parent is the project's functional model item, while getParentTreeNode returns
		// the functional tree node itself.
		super(functionalTreeNode.getProject().getSecurityTestsModelItem(), functionalTreeNode.getProject().getFunctionalModelItem(), functionalTreeNode.getTreeModel());
		this.functionalTreeNode = functionalTreeNode;

		// Children start in suite, then test case, then security test order; securityTestInserted
		// later appends at the end, whatever test case owns the test.
		for (TestSuite testSuite : functionalTreeNode.getProject().getTestSuiteList()) {
			for (TestCase testCase : testSuite.getTestCaseList()) {
				for (SecurityTest securityTest : testCase.getSecurityTestList()) {
					securityTestNodes.add(new SecurityTestTreeNode(securityTest, getModelItem(), getTreeModel()));
				}
			}
		}

		getTreeModel().mapModelItems(securityTestNodes);
	}

	@Override
	public int getChildCount() {
		return securityTestNodes.size();
	}

	@Override
	public int getIndexOfChild(Object child) {
		return securityTestNodes.indexOf(child);
	}

	@Override
	public SoapUITreeNode getChildNode(int index) {
		return securityTestNodes.get(index);
	}

	@Override
	public SoapUITreeNode getParentTreeNode() {
		return functionalTreeNode;
	}

	public void securityTestInserted(SecurityTest securityTest) {
		SoapUITreeModel treeModel = getTreeModel();
		SecurityTestTreeNode securityTestTreeNode = new SecurityTestTreeNode(securityTest, getModelItem(), treeModel);
		securityTestNodes.add(securityTestTreeNode);
		// When the first child arrives, a change is fired on the functional node's path before the
		// insert event; securityTestRemoved does the same when the last child leaves.
		if (securityTestNodes.size() == 1) {
			treeModel.notifyNodesChanged(new TreeModelEvent(this, treeModel.getPath(functionalTreeNode)));
		}
		treeModel.notifyNodeInserted(securityTestTreeNode);
		treeModel.notifyNodeChanged(this);
	}

	public void securityTestRemoved(SecurityTest securityTest) {
		SoapUITreeModel treeModel = getTreeModel();
		SoapUITreeNode treeNode = treeModel.getTreeNode(securityTest);
		// If the model has a node that is not in this list, the method throws; if the model has no
		// node (null), it does nothing.
		if (securityTestNodes.contains(treeNode)) {
			// The removal is notified before the list removal, while getIndexOfChild can still
			// find the node.
			treeModel.notifyNodeRemoved(treeNode);
			securityTestNodes.remove(treeNode);
			if (securityTestNodes.isEmpty()) {
				treeModel.notifyNodesChanged(new TreeModelEvent(this, treeModel.getPath(functionalTreeNode)));
			}
		} else if (treeNode != null) {
			throw new RuntimeException("Removing an unknown security test.");
		}
	}

	@Override
	public void release() {
		// Releases each child, then empties the list; no removal events are sent to the model
		// here.
		for (SecurityTestTreeNode securityTestNode : securityTestNodes) {
			securityTestNode.release();
		}
		securityTestNodes.clear();
	}

	@Override
	public ActionList getActions() {
		return ActionListBuilder.buildActions(SECURITY_TESTS_TREE_NODE_ACTIONS, functionalTreeNode.getProject(), true);
	}

	@Override
	public int getNodeHoverActionCount() {
		return 1;
	}

	@Override
	@Nullable
	public NavigatorActionDescription getNodeHoverActionDescription(int actionIdx) {
		// Only index 0 has an action, matching a hover action count of 1.
		if (actionIdx == 0) {
			return new QuickAddNavigatorAction();
		}
		return null;
	}

	@Override
	public boolean performHoverAction(int actionIdx, int x, int y) {
		if (actionIdx == 0) {
			Registries.getActionRegistry().getAction("ProjectOverviewNewSecurityTestAction")
					.perform(functionalTreeNode.getProject(), null);
		}
		// Returns true for every index, including ones that perform nothing.
		return true;
	}
}
