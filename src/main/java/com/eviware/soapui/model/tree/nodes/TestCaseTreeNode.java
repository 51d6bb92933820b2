/*
 * Tree node for a test case, parented under its test suite, with one child per existing test step
 * in list order; later step additions and removals arrive through TestSuiteTreeNode's listener.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.tree.SoapUITreeModel;

public class TestCaseTreeNode extends ListTreeNode<TestCase> {
    public TestCaseTreeNode(TestCase testCase, SoapUITreeModel treeModel) {
        super(testCase, testCase.getTestSuite(), treeModel);
        for (TestStep testStep : testCase.getTestStepList()) {
            addChild(new TestStepTreeNode(testStep, treeModel), ADD_NODE_AT_THE_END, false);
        }
    }
}
