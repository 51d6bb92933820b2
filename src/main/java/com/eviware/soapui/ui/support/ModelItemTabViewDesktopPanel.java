/*
 * Builds a desktop panel for a model item whose body is a card-layout view container, switched by
 * a strip of gradient label tabs in the header. Subclasses register views through addTabView from
 * their addTabs implementation, which buildHeaderPanel calls before building the tab strip.
 * Clicking a tab calls showView, which deactivates the other labels, activates the chosen one,
 * adds its component to the card container under the tab name if it is not already there, and
 * shows that card. A resize listener swaps the header between a one-row and a two-row MigLayout,
 * depending on whether the tabs and the toolbar fit side by side.
 */
package com.eviware.soapui.ui.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.monitor.ReadyApiMonitorPanel;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.ui.style.gradient.GradientLabel;
import com.welvitro.ready.util.ui.LazyInitializationComponent;
import com.welvitro.ready.util.ui.LazyInitializer;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public abstract class ModelItemTabViewDesktopPanel<T extends ModelItem> extends ModelItemHeaderDesktopPanel<T> {

	private static final int TAB_HEIGHT = 22;
	private CardLayout cardShower;
	private JPanel tabsPanel;
	/**
	 * Insertion order fixes the left-to-right order of the tabs in the strip; keys are view names,
	 * which are also the card names.
	 */
	private LinkedHashMap<String, GradientLabel> tabs = new LinkedHashMap<>();
	/**
	 * A view's component is added to the card container only when that view is first shown.
	 */
	private Map<String, LazyInitializationComponent> tabNameToComponentForDisplay = new HashMap<>();
	private LazyInitializer initializer = new LazyInitializer();
	/**
	 * Initial header layout from headerPanelLayout; kept while the tabs and the toolbar fit in one
	 * row.
	 */
	private final MigLayout oneRowToolbarLayout = new MigLayout("wrap 2", "8[grow, fill]8[]8",
		"0[]8[grow, fill]0");
	/**
	 * Single column used when the header is too narrow, so the rows stack vertically.
	 */
	private final MigLayout twoRowsToolbarLayout = new MigLayout("wrap", "8[grow, fill]8", "0[]8[grow]8[]0");

	public ModelItemTabViewDesktopPanel(T modelItem) {
		this(modelItem, modelItem);
	}

	public ModelItemTabViewDesktopPanel(T modelItem, ModelItem navigatorModelItem) {
		super(modelItem, navigatorModelItem);
	}

	@Override
	protected MigLayout headerPanelLayout() {
		return oneRowToolbarLayout;
	}

	@Override
	protected Component buildViewContainer() {
		// showView uses cardShower, so it relies on buildViewContainer having run first.
		cardShower = new CardLayout();
		JPanel viewContainer = new JPanel(cardShower);
		viewContainer.setBorder(createViewContainerBorder());
		return viewContainer;
	}

	@Override
	protected JPanel buildHeaderPanel() {
		final JPanel headerPanel = super.buildHeaderPanel();

		// Must run before buildTabsPanel, because the strip is built from the tabs map as it
		// stands at that moment.
		addTabs();

		tabsPanel = buildTabsPanel();
		headerPanel.add(tabsPanel, "cell 1 1");

		headerPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// Example: a tabs panel 300 wide and a toolbar 200 wide give one row only when the
				// header is wider than 500.
				if (shouldDisplayOneRow(headerPanel.getWidth())) {
					headerPanel.setLayout(oneRowToolbarLayout);
				} else {
					headerPanel.setLayout(twoRowsToolbarLayout);
				}

				// Revalidation is deferred to a later event-queue turn, so the layout swap is
				// applied after the current resize event.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						headerPanel.getParent().revalidate();
					}
				});

			}
		});

		return headerPanel;
	}

	protected JPanel buildSecondHeaderPanel() {
		ReadyApiMonitorPanel readyApiMonitorPanel = new ReadyApiMonitorPanel(ModuleType.SOAPUI_NG);
		readyApiMonitorPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				GlobalStyles.defaultBorderColor()));
		return readyApiMonitorPanel;
	}

	private boolean shouldDisplayOneRow(int width) {
		// A null toolbar adds nothing, so then only the tabs width counts.
		int minToolbarRowWidth = tabsPanel.getPreferredSize().width;
		Component toolbar = getToolbar();
		if (toolbar != null) {
			minToolbarRowWidth += toolbar.getPreferredSize().width;
		}
		if (width > minToolbarRowWidth) {
			return true;
		} else {
			return false;
		}
	}

	private JPanel buildTabsPanel() {
		JPanel tabsPanel = new JPanel(new MigLayout("", "0[]0[]0[]0", "0[fill]0"));
		tabsPanel.setBorder(GlobalStyles.defaultRoundedBorder());

		Iterator keyIterator = tabs.keySet().iterator();
		while (keyIterator.hasNext()) {
			tabsPanel.add(tabs.get(keyIterator.next()));
			// Spacers go only between tabs, so n tabs get n-1 spacers.
			if (keyIterator.hasNext()) {
				tabsPanel.add(buildSpacingPanel(), VERTICAL_SPACING_STYLE);
			}
		}

		// The growing second column takes the slack, so the strip keeps its preferred width and
		// stays left-aligned.
		JPanel tabsContainer = new JPanel(new MigLayout("", "0[]0[grow, fill]0", "0[]0"));
		tabsContainer.add(tabsPanel);
		return tabsContainer;
	}

	protected abstract void addTabs();

	private boolean isComponentInContainer(Component component, @Nonnull Container container) {
		// Checks only direct children and compares them with equals.
		return Arrays.stream(container.getComponents()).anyMatch(component::equals);
	}

	private void addTabComponentToViewContainer(String tabName) {
		LazyInitializationComponent lazyInitializationComponent = tabNameToComponentForDisplay.get(tabName);
		// An unknown name or a null component leaves the container unchanged, so cardShower then
		// finds no card with that name.
		if (lazyInitializationComponent == null) {
			return;
		}
		Component component = lazyInitializationComponent.get();
		if (component == null) {
			return;
		}
		Container viewContainer = (Container) getViewContainer();
		// Without this guard, every repeated showView would add the component again.
		if (!isComponentInContainer(component, viewContainer)) {
			viewContainer.add(component, tabName);
		}
	}

	protected void addTabView(String viewName, final Component component) {
		// Wraps an eager component so that eager and lazy views share one registration path.
		addTabView(viewName, new LazyInitializationComponent() {
			@Override
			protected Component initialize() {
				return component;
			}
		});
	}

	protected void addTabView(String viewName,
			LazyInitializationComponent component) {
		initializer.add(component);
		tabNameToComponentForDisplay.put(viewName, component);
		GradientLabel gradientTab = getGradientTab(viewName, GradientLabel.Rounded.NONE);
		if (tabs.isEmpty()) {
			gradientTab.setRounded(GradientLabel.Rounded.LEFT);
		} else {
			((GradientLabel) tabs.values().toArray()[tabs.size() - 1]).setRounded(GradientLabel.Rounded.NONE);
		}
		gradientTab.setRounded(GradientLabel.Rounded.RIGHT);
		tabs.put(viewName, gradientTab);
		// The first registered view is shown at once, so the first tab is active by default.
		if (tabs.size() == 1) {
			showView(viewName);
		}
	}

	protected void showView(String viewName) {
		if (viewName == null) {
			return;
		}
		// Every tab except the chosen one is deactivated; an unknown name deactivates them all and
		// then shows nothing.
		for (Map.Entry<String, GradientLabel> tab : tabs.entrySet()) {
			if (viewName.equals(tab.getKey())) {
				continue;
			}
			GradientLabel gradientLabel = tab.getValue();
			if (gradientLabel == null) {
				continue;
			}
			gradientLabel.deactivate();
			gradientLabel.transferFocus();
		}
		GradientLabel gradientLabel = tabs.get(viewName);
		if (gradientLabel != null) {
			// The hourglass cursor covers handleTabSelection and the creation of the view's
			// component.
			UISupport.setHourglassCursor();
			gradientLabel.activate();
			handleTabSelection(viewName);
			addTabComponentToViewContainer(viewName);
			cardShower.show((JComponent) getViewContainer(), viewName);
			UISupport.resetCursor();
		}
	}

	private GradientLabel getGradientTab(final String viewName,
			GradientLabel.Rounded rounded) {
		GradientLabel gradientTab = GlobalStyles.gradientTab(viewName, rounded);
		gradientTab.clearFocusListeners();
		gradientTab.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				showView(viewName);
			}
		});

		// The width follows the label's preferred width, while the height is fixed at TAB_HEIGHT.
		Dimension size = new Dimension((int) gradientTab.getPreferredSize().getWidth(), TAB_HEIGHT);
		gradientTab.setMaximumSize(size);
		gradientTab.setSize(size);
		gradientTab.setPreferredSize(size);

		// Only a tab created while the map is empty starts active, which matches the first view
		// being shown.
		if (tabs.isEmpty()) {
			gradientTab.activate();
		}
		return gradientTab;
	}

	protected void handleTabSelection(String viewName) {
		// Method called when tab is selected.
		// Meant to be overriden by extending classes
	}

	public LazyInitializer getInitializer() {
		return initializer;
	}

	/**
	 * Returns the field itself, so changes made through it affect the panel's tabs.
	 */
	public LinkedHashMap<String, GradientLabel> getTabs() {
		return tabs;
	}
}
