/*
 * Leaf tree node for a mock service, parented under the project's mock services model item so the
 * model resolves its parent through that item.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;

public class MockServiceTreeNode extends AbstractModelItemTreeNode<GenericMockService> {
    public MockServiceTreeNode(GenericMockService mockService, SoapUITreeModel treeModel) {
        super(mockService, mockService.getProject().getMockServicesModelItem(), treeModel);
    }
}
