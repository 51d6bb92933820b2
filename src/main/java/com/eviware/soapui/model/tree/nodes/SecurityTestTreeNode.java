/*
 * Tree node for a security test; it adds nothing to the shared model item node behaviour beyond
 * fixing the item type and passing the given parent on.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.security.SecurityTest;

public class SecurityTestTreeNode extends AbstractModelItemTreeNode<SecurityTest> {
    public SecurityTestTreeNode(SecurityTest securityTest, ModelItem parent, SoapUITreeModel treeModel) {
        super(securityTest, parent, treeModel);
    }
}
