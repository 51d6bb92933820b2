/*
 * Abstract Swing desktop panel for one model item. It stacks a header, a one-pixel divider, an
 * optional second header and a main view in a single MigLayout column. Subclasses supply the
 * toolbar and the view container, and the header shows an editor-type label next to the item
 * title, styled by getEditorType. buildDesktopPanelUI assembles the parts and must be called after
 * construction. As a PropertyChangeListener, the panel passes name and icon changes on as title
 * and icon notifications.
 */
package com.eviware.soapui.ui.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.settings.WorkspaceUISettings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.soapui.ui.readydialog.support.EditorType;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.annotation.Nullable;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

public abstract class ModelItemHeaderDesktopPanel<T extends ModelItem> extends
		ModelItemDesktopPanel<T> implements PropertyChangeListener {

	/**
	 * Rows in order: header, divider, second header and a growing view; the help-link variant adds
	 * one more row at the bottom.
	 */
	protected static final String DEFAULT_ROW_CONSTRAINT = "8[]8[]0[]0[grow, fill]8";
	protected static final String HELPLINK_ROW_CONSTRAINT = "8[]8[]0[]0[grow, fill]8[]8";
	protected static final String VERTICAL_SPACING_STYLE = "w 1!";

	public static final Color TEST_STEP_TOOLBAR_BACKGROUND_COLOR = Color
			.decode("#F5F6F8");
	public static final Color LABEL_COLOR = Color.decode("#7B899E");

	private static final MessageSupport messages = MessageSupport
			.getMessages(ModelItemHeaderDesktopPanel.class);

	protected JLabel editorTypeLabel;
	protected JLabel headerLabel;
	private JPanel headerPanel;
	private Component toolbar;
	private JPanel secondHeaderPanel;
	private Component viewContainer;
	private Component topToolbar;

	public ModelItemHeaderDesktopPanel(T modelItem) {
		this(modelItem, modelItem);
	}

	public ModelItemHeaderDesktopPanel(T modelItem, ModelItem navigatorModelItem) {
		super(modelItem, navigatorModelItem);
		// desktopPanelLayout can be overridden; this call runs before any subclass field
		// initializers, so an override must not rely on its own fields.
		setLayout(desktopPanelLayout());
		setBackground(GlobalStyles.defaultPanelBackgroundColor());
		String workspaceType = ApplicationEnvironment.getSettings().getString(
				WorkspaceUISettings.WORKSPACE_TYPE, "Single panel");
		// When the workspace type setting is missing, it falls back to "Single panel", so the left
		// border is drawn in that case too.
		if (workspaceType.equals("Single panel")) {
			setBorder(createLeftMatteBorder());
		}
	}

	protected MigLayout desktopPanelLayout() {
		return new MigLayout("wrap, hidemode 1", "0[grow, fill]0",
				DEFAULT_ROW_CONSTRAINT);
	}

	protected MigLayout headerPanelLayout() {
		return new MigLayout("wrap", "8[grow, fill]8", "0[]8[grow]0");
	}

	protected Border createViewContainerBorder() {
		return BorderFactory.createEmptyBorder(0, 8, 0, 8);
	}

	protected Border createLeftMatteBorder() {
		return BorderFactory.createMatteBorder(0, 1, 0, 0,
				GlobalStyles.defaultBorderColor());
	}

	/**
	 * buildHeaderPanel reads topToolbar and toolbar, so both must be assigned before it runs, or
	 * they are silently left out of the header.
	 */
	protected void buildDesktopPanelUI() {
		topToolbar = buildHeaderToolbar();
		viewContainer = buildViewContainer();
		viewContainer.setName("viewContainer");
		toolbar = buildToolbar();
		headerPanel = buildHeaderPanel();
		secondHeaderPanel = buildSecondHeaderPanel();

		this.add(headerPanel, "tag headerPanel");
		// This sits between the header and the second header as a divider painted in the border
		// color.
		add(buildSpacingPanel());
		this.add(secondHeaderPanel);
		// The view keeps a minimum size of 100 by 50 pixels and takes the growing last row.
		this.add(viewContainer, "tag viewContainer, w 100::, h 50::");
	}

	protected JPanel buildHeaderPanel() {
		JPanel headerPanel = new JPanel(headerPanelLayout());
		headerPanel.setName("headerPanel");

		if (getEditorType() == EditorType.TestStep) {
			headerPanel.setBackground(TEST_STEP_TOOLBAR_BACKGROUND_COLOR);
		}

		if (topToolbar != null) {
			// The editor-type and title toolbar spans the first row, and the subclass toolbar goes
			// below it at its preferred height.
			headerPanel.add(topToolbar, "cell 0 0, spanx");
		}
		if (toolbar != null) {
			toolbar.setName("editorToolbar");
			headerPanel.add(toolbar, "cell 0 1, left, h pref!");
		}
		return headerPanel;
	}

	protected JPanel buildSecondHeaderPanel() {
		// Empty panel by default
		return new JPanel();
	}

	protected JPanel buildSpacingPanel() {
		JPanel panel = new JPanel(new MigLayout("h 1!"));
		panel.setBackground(GlobalStyles.defaultBorderColor());
		return panel;
	}

	protected abstract Component buildToolbar();

	protected JPanel buildHeaderToolbar() {
		JPanel headerToolbar = new JPanel(getHeaderToolbarStyle());
		// Each branch sets editorTypeLabel; other types get an empty label, so the title always
		// takes the second column.
		switch (getEditorType()) {
		case ApiRequest:
			editorTypeLabel = new JLabel(messages.get("api.request"));
			editorTypeLabel.setFont(GlobalStyles.titleFont());
			editorTypeLabel.setForeground(Color.decode("#006D84"));
			break;
		case TestStep:
			editorTypeLabel = new JLabel(messages.get("test.step"));
			editorTypeLabel.setFont(GlobalStyles.titleFont());
			editorTypeLabel.setForeground(Color.decode("#6E7782"));
			headerToolbar.setBackground(TEST_STEP_TOOLBAR_BACKGROUND_COLOR);
			// For test steps the whole panel is recolored as well, not only the header toolbar.
			setBackground(TEST_STEP_TOOLBAR_BACKGROUND_COLOR);
			break;
		default:
			editorTypeLabel = new JLabel();
		}
		headerToolbar.add(editorTypeLabel);

		headerLabel = new JLabel(getTitle());
		headerLabel.setFont(GlobalStyles.titleFont());
		// A minimum width of 0 lets a long title shrink instead of widening the header.
		headerToolbar.add(headerLabel, "wmin 0");

		return headerToolbar;
	}

	/**
	 * Unspecified and the fallback case both get four columns with a push before the third;
	 * ApiRequest gets three.
	 */
	protected MigLayout getHeaderToolbarStyle() {
		if (getEditorType() == EditorType.Unspecified) {
			return new MigLayout("", "0[]0[]push[]8[]0", "0[grow,fill]0");
		}
		else if (getEditorType() == EditorType.ApiRequest) {
			return new MigLayout("", "0[]8[]push[]0", "0[grow,fill]0");
		}
		return new MigLayout("", "0[]8[]push[]8[]0", "0[grow,fill]0");
	}

	protected EditorType getEditorType() {
		return EditorType.Unspecified;
	}

	protected abstract Component buildViewContainer();

	protected Component getViewContainer() {
		return viewContainer;
	}

	protected Component getToolbar() {
		return toolbar;
	}

	@Nullable
	public Action getRunAction() {
		return null;
	}

	@Nullable
	public Action getCancelAction() {
		return null;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// headerLabel is created only in buildHeaderToolbar, so a name change needs
		// buildDesktopPanelUI to have run first. The old value is sent as null.
		if (evt.getPropertyName().equals(ModelItem.NAME_PROPERTY)) {
			notifyPropertyChange(DesktopPanel.TITLE_PROPERTY, null, getTitle());
			headerLabel.setText(getTitle());
		}
		if (evt.getPropertyName().equals(ModelItem.ICON_PROPERTY)) {
			notifyPropertyChange(DesktopPanel.ICON_PROPERTY, null, getIcon());
		}
	}
}
