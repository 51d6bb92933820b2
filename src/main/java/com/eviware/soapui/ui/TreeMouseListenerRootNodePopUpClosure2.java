/*
 * Popup action for a root node. For each child of the node it passes the child's path to
 * TreeUtils.expandAll with false, then clears the right-click selection and hides the popup.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.support.swing.TreeUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class TreeMouseListenerRootNodePopUpClosure2 implements ActionListener {
    private final TreeMouseListener.RootNodePopUp popUp;
    private final NavigatorTree tree;
    private final SoapUITreeNode node;

    TreeMouseListenerRootNodePopUpClosure2(TreeMouseListener.RootNodePopUp popUp, NavigatorTree tree, SoapUITreeNode node) {
        this.popUp = popUp;
        this.tree = tree;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Child paths are built on a path that holds only the node, so the node itself is never
        // passed to expandAll.
        TreePath root = new TreePath(node);
        for (int i = 0; i < tree.getModel().getChildCount(node); i++) {
            TreeUtils.expandAll(tree, root.pathByAddingChild(tree.getModel().getChild(node, i)), false);
        }
        tree.updateRightClickSelection(null);
        popUp.setVisible(false);
    }
}
