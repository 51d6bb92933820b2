/*
 * Tree node for a test step whose parent item is always the step's own test case rather than a
 * passed-in value.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;

public class TestStepTreeNode extends AbstractModelItemTreeNode<TestStep> {
    public TestStepTreeNode(TestStep testStep, SoapUITreeModel treeModel) {
        super(testStep, testStep.getTestCase(), treeModel);
    }
}
