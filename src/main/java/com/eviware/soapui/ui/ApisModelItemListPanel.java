/*
 * Shows a list of model items under a small toolbar with an add and a delete button, each driven
 * by an action the caller supplies. Callers fill the list through the model returned by
 * getListModel, and the panel itself never adds or removes items. Selecting an entry enables
 * delete, and clearing the selection disables it. A double left click or Enter opens the selected
 * item through UISupport. A subclass built with the no-argument constructor can plug in its
 * actions later through the action setters.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

public class ApisModelItemListPanel<T extends ModelItem> extends JPanel {

	/**
	 * MigLayout constraint that fixes each toolbar button at exactly 22 by 22 pixels; the trailing
	 * ! makes minimum, preferred and maximum size equal.
	 */
	private static final String TOOLBAR_BUTTON_CONSTRAINT = "w 22!, h 22!";

	private RoundedButton newItemButton;
	private RoundedButton deleteItemButton;

	private JList modelItemList;
	private DefaultListModel<T> listModel;

	private AbstractAction newItemAction;
	private AbstractAction deleteItemAction;

	private ImageIcon addIcon = UISupport.createImageIcon("/add.png");
	private ImageIcon deleteIcon = UISupport.createImageIcon("/delete.png");

	public ApisModelItemListPanel(AbstractAction newItemAction, AbstractAction deleteItemAction) {
		super(GlobalStyles.growFillLayout());
		this.newItemAction = newItemAction;
		this.deleteItemAction = deleteItemAction;
		// Replaces the layout passed to super with a single column that has no side insets. Its
		// first row is a fixed 24 px toolbar with 4 px gaps around it, and the list row below
		// takes all remaining height.
		setLayout(new MigLayout("wrap 1", "0[grow, fill]0", "4[24!]4[grow, fill]0"));

		add(buildToolBar());
		add(buildModelItemList());
	}

	/**
	 * Leaves both actions null, so the buttons start without an action; a subclass using it
	 * supplies them through setNewItemAction and setDeleteItemAction.
	 */
	protected ApisModelItemListPanel() {
		this(null, null);
	}

	private JPanel buildToolBar() {
		JPanel toolBarPanel = new JPanel(new MigLayout("", "4[]8[]8[grow, fill]", "0[]0"));

		newItemButton = new RoundedButton(newItemAction);
		newItemButton.setName("newItemButton");
		newItemButton.setIcon(addIcon);

		deleteItemButton = new RoundedButton(deleteItemAction);
		deleteItemButton.setName("deleteItemButton");
		deleteItemButton.setIcon(deleteIcon);
		// Starts disabled because the list begins empty with nothing selected; only the selection
		// listener below turns it on.
		deleteItemButton.setEnabled(false);

		toolBarPanel.add(newItemButton, TOOLBAR_BUTTON_CONSTRAINT);
		toolBarPanel.add(deleteItemButton, TOOLBAR_BUTTON_CONSTRAINT);
		return toolBarPanel;
	}

	private CommonJScrollPane buildModelItemList() {
		modelItemList = new JList();
		modelItemList.setCellRenderer(new ModelItemListCellRenderer());
		modelItemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		modelItemList.setSelectionForeground(Color.BLACK);
		modelItemList.setSelectionBackground(GlobalStyles.getDefaultSelectedColor());
		// Keeps the delete button in step with the selection: it is enabled exactly while some
		// item is selected.
		modelItemList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (modelItemList.getSelectedValue() == null) {
					deleteItemButton.setEnabled(false);
				} else {
					deleteItemButton.setEnabled(true);
				}
			}
		});
		modelItemList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a left-button double click opens the item; single clicks just change the
				// selection.
				if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
					selectAndShowModelItem();
				}
			}
		});
		modelItemList.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					selectAndShowModelItem();
				}
			}
		});

		// Items shown come only from what callers put into this model through getListModel.
		listModel = new DefaultListModel<>();

		modelItemList.setModel(listModel);

		CommonJScrollPane scrollPane = new CommonJScrollPane(modelItemList);
		scrollPane.setBorder(createItemListBorder());
		return scrollPane;
	}

	protected Border createItemListBorder() {
		return BorderFactory.createLineBorder(GlobalStyles.defaultBorderColor());
	}

	protected void setNewItemAction(AbstractAction newItemAction) {
		this.newItemAction = newItemAction;
		// setAction reconfigures the button from the new action, including its enabled state and
		// icon. So the current enabled state is captured first, and both it and the icon are
		// restored afterwards.
		boolean enabled = newItemButton.isEnabled();
		newItemButton.setAction(this.newItemAction);
		newItemButton.setIcon(addIcon);
		newItemButton.setEnabled(enabled);
	}

	protected void setDeleteItemAction(AbstractAction deleteItemAction) {
		this.deleteItemAction = deleteItemAction;
		// Same reasoning as setNewItemAction: a delete button that is disabled because nothing is
		// selected stays disabled even when the new action reports itself enabled.
		boolean enabled = deleteItemButton.isEnabled();
		deleteItemButton.setAction(this.deleteItemAction);
		deleteItemButton.setIcon(deleteIcon);
		deleteItemButton.setEnabled(enabled);
	}

	/**
	 * Replacing the renderer drops ModelItemListCellRenderer, so the new one must handle the
	 * values held in listModel itself.
	 */
	protected void setCellRenderer(ListCellRenderer cellRenderer) {
		modelItemList.setCellRenderer(cellRenderer);
	}

	private void selectAndShowModelItem() {
		UISupport.selectAndShow(getSelectedItem());
	}

	public DefaultListModel<T> getListModel() {
		return listModel;
	}

	public T getSelectedItem() {
		// Returns null when nothing is selected. The cast holds because the list's only model is
		// listModel, whose elements are T.
		return (T) modelItemList.getSelectedValue();
	}

	public void setSelectedItem(T item) {
		// Scrolls the item into view when it is found. Passing null clears the selection, which in
		// turn disables the delete button.
		modelItemList.setSelectedValue(item, true);
	}

	public class ModelItemListCellRenderer extends DefaultListCellRenderer {
		protected ModelItemListCellRenderer() {

		}

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// Every value must be a ModelItem or this cast throws; the item's name and icon
			// replace the default toString text.
			ModelItem modelItem = (ModelItem) value;
			label.setText(modelItem.getName());
			label.setIcon(modelItem.getIcon());
			// Pads each row by 4 px at top and bottom and 8 px at left and right.
			label.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
			return label;
		}
	}
}
