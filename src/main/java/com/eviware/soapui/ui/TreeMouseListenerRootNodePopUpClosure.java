package com.eviware.soapui.ui;

import com.eviware.soapui.model.tree.SoapUITreeNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class TreeMouseListenerRootNodePopUpClosure implements ActionListener {
    private final TreeMouseListener.RootNodePopUp popUp;
    private final NavigatorTree tree;
    private final SoapUITreeNode node;

    TreeMouseListenerRootNodePopUpClosure(TreeMouseListener.RootNodePopUp popUp, NavigatorTree tree, SoapUITreeNode node) {
        this.popUp = popUp;
        this.tree = tree;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        expand(new TreePath(node));
        tree.updateRightClickSelection(null);
        popUp.setVisible(false);
    }

    private void expand(TreePath path) {
        Object last = path.getLastPathComponent();
        if (tree.getModel().isLeaf(last)) {
            return;
        }
        tree.expandPath(path);
        for (int i = 0; i < tree.getModel().getChildCount(last); i++) {
            expand(path.pathByAddingChild(tree.getModel().getChild(last, i)));
        }
    }
}
