/*
 * Tree node for a test suite with one child per test case, kept in sync by a suite listener that
 * is registered in the constructor and removed in release. The same listener also handles test
 * step events by finding the owning test case node through the tree model and adding or removing
 * the step child there, so test case nodes need no listener of their own.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.TestSuiteListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;

public class TestSuiteTreeNode extends ListTreeNode<TestSuite> {
    private final InternalTestSuiteListener testSuiteListener = new InternalTestSuiteListener();

    public TestSuiteTreeNode(TestSuite testSuite, ModelItem parent, SoapUITreeModel treeModel) {
        super(testSuite, parent, treeModel);
        for (TestCase testCase : testSuite.getTestCaseList()) {
            addChild(new TestCaseTreeNode(testCase, treeModel), ADD_NODE_AT_THE_END, false);
        }
        testSuite.addTestSuiteListener(testSuiteListener);
    }

    @Override
    public void release() {
        // Remove the listener before the base release so suite events stop reaching this node.
        getModelItem().removeTestSuiteListener(testSuiteListener);
        super.release();
    }

    private class InternalTestSuiteListener extends TestSuiteListenerAdapter {
        @Override
        public void testCaseAdded(TestCase testCase) {
            // The new case goes at its index in the suite's list, so tree order follows suite
            // order.
            addChild(new TestCaseTreeNode(testCase, getTreeModel()), getModelItem().getTestCaseList().indexOf(testCase), true);
        }

        @Override
        public void testCaseRemoved(TestCase testCase) {
            removeChild(testCase);
        }

        @Override
        public void testStepAdded(TestStep testStep, int index) {
            // If the tree model has no node for the step's case, or the node is of another type,
            // the event is ignored; otherwise the event's index is used as the insert position.
            SoapUITreeNode testCaseNode = getTreeModel().getTreeNode(testStep.getTestCase());
            if (testCaseNode instanceof TestCaseTreeNode) {
                ((TestCaseTreeNode) testCaseNode).addChild(new TestStepTreeNode(testStep, getTreeModel()), index, true);
            }
        }

        @Override
        public void testStepRemoved(TestStep testStep, int index) {
            SoapUITreeNode testCaseNode = getTreeModel().getTreeNode(testStep.getTestCase());
            if (testCaseNode instanceof TestCaseTreeNode) {
                ((TestCaseTreeNode) testCaseNode).removeChild(testStep);
            }
        }
    }
}
