/*
 * Tree cell renderer that draws each node with its model item's icon on a transparent background
 * and, when enabled, a row of hover action buttons at the right edge of the hovered row. Mouse
 * listeners installed on the tree track which row and which button slot the pointer is over,
 * repainting the tree when either changes. During rendering the cell's action provider and hover
 * flag are stored in fields so getPreferredSize can reserve room for the buttons and paint can
 * draw them. One renderer instance serves every cell, so those fields hold only the cell most
 * recently prepared.
 */
package com.eviware.soapui.model.tree;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.NavigatorActionDescription;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.ui.NavigatorTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class SoapUITreeNodeRenderer extends DefaultTreeCellRenderer {
	/**
	 * Width in pixels of each hover button slot, used alike for sizing, hit testing and painting.
	 */
	private static final int ACTION_WIDTH = 20;

	public static class TreeStyle {
		public static final Color BACKGROUND_COLOR = Color.WHITE;
		public static final Color CHILD_LINE_COLOR = Color.decode("#C9CED6");
		public static final Color BORDER_COLOR = Color.decode("#9AA3B0");
	}

	public static class TreeNodeStyle {
		public static final Color HOVER_BACKGROUND_COLOR = Color.decode("#EEF1F5");
		public static final Color SELECTED_BACKGROUND_COLOR = Color.decode("#C7DFF7");
		public static final Color INACTIVE_SELECTED_BACKGROUND_COLOR = Color.decode("#DDE3EA");
	}

	private final NavigatorTree tree;
	private final boolean hasHoverButtons;
	/**
	 * -1 means no row is hovered.
	 */
	private int hoverRow = -1;
	/**
	 * Slot of the hovered button, counted from the leftmost button of the row, or -1.
	 */
	private int actionIndex = -1;
	private NavigatorActionProvider currentProvider;
	private boolean currentHovered;

	public SoapUITreeNodeRenderer(NavigatorTree tree, boolean hasHoverButtons) {
		this.tree = tree;
		this.hasHoverButtons = hasHoverButtons;
		// Fully transparent backgrounds together with setOpaque(false) mean this renderer paints
		// no cell background of its own, selected or not.
		setBackgroundNonSelectionColor(new Color(0, 0, 0, 0));
		setBackgroundSelectionColor(new Color(0, 0, 0, 0));
		setBorderSelectionColor(null);
		setTextSelectionColor(Color.BLACK);
		setTextNonSelectionColor(Color.BLACK);
		setOpaque(false);
		MouseAdapter hoverTracker = new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				updateHover(e.getX(), e.getY());
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				updateHover(e.getX(), e.getY());
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// Negative coordinates clear the hover state.
				updateHover(-1, -1);
			}
		};
		tree.addMouseMotionListener(hoverTracker);
		tree.addMouseListener(hoverTracker);
	}

	public int getHoverRow() {
		return hoverRow;
	}

	public int getActionIndex() {
		return actionIndex;
	}

	private void updateHover(int x, int y) {
		int row = -1;
		int action = -1;
		// A negative y, as sent on mouse exit, skips the lookup and leaves row and action at -1.
		if (y >= 0) {
			int closest = tree.getClosestRowForLocation(x, y);
			Rectangle bounds = closest < 0 ? null : tree.getRowBounds(closest);
			// getClosestRowForLocation returns a row even for points below the last one, so the y
			// range check keeps empty space from counting as a hover.
			if (bounds != null && y >= bounds.y && y < bounds.y + bounds.height) {
				row = closest;
				action = findAction(row, bounds, x);
			}
		}
		// Repaints only when the hovered row or button changes, not on every mouse move.
		if (row != hoverRow || action != actionIndex) {
			hoverRow = row;
			actionIndex = action;
			tree.repaint();
		}
	}

	private int findAction(int row, Rectangle bounds, int x) {
		NavigatorActionProvider provider = getActionProvider(tree.getPathForRow(row));
		if (provider == null) {
			return -1;
		}
		int count = provider.getNodeHoverActionCount();
		// Buttons occupy the right end of the row bounds. Example: bounds x 10, width 200, 3
		// buttons: start is 150, so x 175 gives (175-150)/20 = 1, the middle button.
		int start = bounds.x + bounds.width - count * ACTION_WIDTH;
		if (x < start || x >= bounds.x + bounds.width) {
			return -1;
		}
		return (x - start) / ACTION_WIDTH;
	}

	private NavigatorActionProvider getActionProvider(TreePath path) {
		// Only nodes implementing NavigatorActionProvider get buttons, and only when the renderer
		// was built with hasHoverButtons.
		if (!hasHoverButtons || path == null || !(path.getLastPathComponent() instanceof NavigatorActionProvider)) {
			return null;
		}
		return (NavigatorActionProvider) path.getLastPathComponent();
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// Passes false for hasFocus so no focus border is drawn.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, false);
		if (value instanceof SoapUITreeNode) {
			ModelItem modelItem = ((SoapUITreeNode) value).getModelItem();
			// The model item's icon replaces the default leaf or folder icon only when it has one.
			if (modelItem != null && modelItem.getIcon() != null) {
				setIcon(modelItem.getIcon());
			}
		}
		currentProvider = hasHoverButtons && value instanceof NavigatorActionProvider ? (NavigatorActionProvider) value : null;
		// The hover state is not applied while the tree is disabled.
		currentHovered = row == hoverRow && tree.isEnabled();
		return this;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (currentProvider != null && size != null) {
			// Adds half a slot as a gap plus one slot per button; 3 buttons add 10 + 60 = 70
			// pixels.
			size = new Dimension(size.width + ACTION_WIDTH / 2 + currentProvider.getNodeHoverActionCount() * ACTION_WIDTH,
					size.height);
		}
		return size;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (currentProvider != null && currentHovered) {
			int count = currentProvider.getNodeHoverActionCount();
			for (int i = 0; i < count; i++) {
				NavigatorActionDescription description = currentProvider.getNodeHoverActionDescription(i);
				Icon icon = description == null ? null : description.getIcon();
				// Slots are laid out from the component's right edge: with 3 buttons, index 0
				// starts 60 pixels from the right.
				int x = getWidth() - (count - i) * ACTION_WIDTH;
				if (icon != null) {
					icon.paintIcon(this, g, x + (ACTION_WIDTH - icon.getIconWidth()) / 2, (getHeight() - icon.getIconHeight()) / 2);
				} else {
					// Without an icon a plus shape is drawn, dark gray for the hovered slot, 11
					// pixels across and 2 thick, centred in the slot.
					g.setColor(i == actionIndex ? Color.DARK_GRAY : TreeStyle.BORDER_COLOR);
					int cx = x + ACTION_WIDTH / 2;
					int cy = getHeight() / 2;
					g.fillRect(cx - 5, cy - 1, 11, 2);
					g.fillRect(cx - 1, cy - 5, 2, 11);
				}
			}
		}
	}
}
