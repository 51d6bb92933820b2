/*
 * Static JTree helpers: hit-testing the expand and collapse control of a row, and expanding or
 * collapsing a whole subtree.
 */
package com.eviware.soapui.support.swing;

import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class TreeUtils {
	private TreeUtils() {
	}

	public static boolean isLocationInExpandControl(JTree tree, MouseEvent e) {
		TreePath path = tree.getClosestPathForLocation(e.getX(), e.getY());
		Rectangle bounds = path == null ? null : tree.getPathBounds(path);
		// False when the click is not vertically inside the closest row, or that row is a leaf,
		// which has no control.
		if (bounds == null || e.getY() < bounds.y || e.getY() >= bounds.y + bounds.height
				|| tree.getModel().isLeaf(path.getLastPathComponent())) {
			return false;
		}
		// The control lies in a band just left of the row; with BasicTreeUI its width is the left
		// plus right child indent, otherwise the whole indent. Example: bounds x 40 with indents 7
		// and 11 gives the band from x 22 to 39.
		int controlWidth = bounds.x;
		if (tree.getUI() instanceof BasicTreeUI) {
			BasicTreeUI ui = (BasicTreeUI) tree.getUI();
			controlWidth = ui.getLeftChildIndent() + ui.getRightChildIndent();
		}
		return e.getX() < bounds.x && e.getX() >= bounds.x - controlWidth;
	}

	public static void expandAll(JTree tree, TreePath parent, boolean expand) {
		TreeModel model = tree.getModel();
		Object node = parent.getLastPathComponent();
		// Children are visited before their parent, so the subtree is handled depth-first, deepest
		// paths first.
		for (int i = 0; i < model.getChildCount(node); i++) {
			expandAll(tree, parent.pathByAddingChild(model.getChild(node, i)), expand);
		}
		if (expand) {
			tree.expandPath(parent);
		} else {
			tree.collapsePath(parent);
		}
	}
}
