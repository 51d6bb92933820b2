/*
 * Starts the desktop application: it parses the command line, registers the action sets, creates
 * the workspace, then builds the main window on the Swing event thread and shows it. The window
 * has module tabs, with a navigator beside a tabbed desktop and an inspector area on the east edge
 * that showInspector fills and hideInspector empties. Selection, deletion, inspectable and
 * menu-refresh messages from the shared event bus reach the handlers here and are mostly forwarded
 * to the projects module GUI. close is shared by the window's close button and by
 * DebugAgentRestart.
 */
package com.welvitro.ready;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.ready.ClassicModuleGui;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.InspectorPanelWrapper;
import com.eviware.soapui.support.onboarding.OnBoarding;
import com.eviware.soapui.support.onboarding.ShowStartupTutorialMessage;
import com.eviware.soapui.ui.InspectorHost;
import com.eviware.soapui.ui.Navigator;
import com.eviware.soapui.ui.actions.NavigatorActions;
import com.eviware.soapui.ui.desktop.TabbedDesktop;
import com.eviware.x.impl.swing.SwingDialogs;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.Registries;
import com.welvitro.ready.core.event.ModelItemDeletionMessage;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;
import com.welvitro.ready.core.event.RefreshModuleMenuMessage;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.dashboard.DashboardTileRegistryImpl;
import com.welvitro.ready.dashboard.DashboardView;
import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.inspector.InspectorPanel;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import net.engio.mbassy.listener.Handler;

public class ReadyApiMain implements InspectorHost {
	static {
		// Runs when the class loads, so logging is set up before main parses arguments or anything
		// is logged.
		LogInitializer.initLogging();
	}

	private final JFrame frame;
	private final Navigator navigator;
	private final TabbedDesktop desktop;
	private final ClassicModuleGui projectsModule;
	private final JMenuBar menuBar;
	/**
	 * The menus added by the current module, kept so that the next refresh removes exactly these
	 * and leaves File and Help alone.
	 */
	private final List<JMenu> moduleMenus = new ArrayList<>();
	private final JPanel inspectorArea = new JPanel(new BorderLayout());
	private InspectorPanelWrapper inspector;
	/**
	 * The object behind the open inspector; null whenever no inspector is shown.
	 */
	private Object inspectedItem;
	/**
	 * The last selection from the event bus, which the menu refresh reads.
	 */
	private ModelItem selectedItem;
	private DebugAgentRestart debugAgentRestart;

	private ReadyApiMain(Workspace workspace) {
		frame = new JFrame("Ready! API " + ApplicationEnvironment.SOAPUI_VERSION + " - " + workspace.getName());
		UISupport.setMainFrame(frame);
		UISupport.setDialogs(new SwingDialogs(frame));

		projectsModule = new ClassicModuleGui(EventBus.getEventBus(), this);
		navigator = new Navigator(workspace, projectsModule);
		ApplicationEnvironment.setNavigator(navigator);
		desktop = new TabbedDesktop();
		ApplicationEnvironment.setDesktop(desktop);

		JPanel desktopArea = new JPanel(new BorderLayout());
		desktopArea.add(desktop.getComponent());
		desktopArea.add(inspectorArea, BorderLayout.EAST);
		// Hidden until showEmptyInspector makes it visible.
		inspectorArea.setVisible(false);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, navigator, desktopArea);
		splitPane.setDividerLocation(320);
		frame.getContentPane().add(createModuleTabs(workspace, splitPane));
		menuBar = createMenuBar();
		frame.setJMenuBar(menuBar);
		// Closing is left to the listener below. If close() refuses because the desktop did not
		// close all its panels, the window stays open; otherwise the process exits with status 0.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (close()) {
					System.exit(0);
				}
			}
		});
		frame.setSize(1100, 720);
		frame.setLocationRelativeTo(null);
		// Subscribes last, after every field the handlers use has been assigned.
		EventBus.getEventBus().register(this);
	}

	@Handler
	public void onModelItemSelected(ModelItemSelectionMessage message) {
		// The item is stored before forwarding, so a later menu refresh builds menus for this
		// selection.
		selectedItem = message.getItemSelected();
		projectsModule.handleModelItemSelected(message);
	}

	@Handler
	public void onRefreshModuleMenu(RefreshModuleMenuMessage message) {
		// The selection is copied now, because the menus are rebuilt later on the event thread and
		// selectedItem may change in the meantime.
		ModelItem item = selectedItem;
		SwingUtilities.invokeLater(() -> {
			moduleMenus.forEach(menuBar::remove);
			moduleMenus.clear();
			List<JMenu> menus = projectsModule.getMainMenuItems(item, desktop);
			// A null menu list leaves only File and Help.
			if (menus != null) {
				moduleMenus.addAll(menus);
			}
			// Each module menu goes in just before the last menu, so Help stays rightmost. With
			// File, Help and module menus A and B, inserting at index 1 and then index 2 gives
			// File, A, B, Help.
			moduleMenus.forEach(menu -> menuBar.add(menu, menuBar.getMenuCount() - 1));
			menuBar.revalidate();
			menuBar.repaint();
		});
	}

	@Handler
	public void onModelItemDeleted(ModelItemDeletionMessage message) {
		projectsModule.handleModelItemDeleted(message);
	}

	@Handler
	public void onInspectableSelected(InspectableSelectedMessage message) {
		projectsModule.handleInspectableSelected(message);
	}

	@Override
	public void showInspector(InspectorPanel inspectorPanel) {
		// The panel's label serves as the inspector id.
		showInspector(inspectorPanel.getLabel(), inspectorPanel.getSource(), inspectorPanel);
	}

	@Override
	public void showInspector(String id, Object inspectedComponent, InspectorPanel defaultInspector) {
		// Only one inspector is open at a time, so the previous one is released and removed first.
		hideInspector();
		// The wrapper's close callback hides this inspector through the same hideInspector path.
		inspector = new InspectorPanelWrapper(defaultInspector, this::hideInspector);
		inspectedItem = inspectedComponent;
		inspectorArea.add(inspector);
		showEmptyInspector();
	}

	@Override
	public void showEmptyInspector() {
		inspectorArea.setVisible(true);
		inspectorArea.revalidate();
	}

	@Override
	public void hideInspector() {
		// With no inspector open, this only clears the inspected item and hides the area.
		if (inspector != null) {
			inspector.release();
			inspectorArea.remove(inspector);
			inspector = null;
		}
		inspectedItem = null;
		inspectorArea.setVisible(false);
	}

	@Override
	public Object getInspectedItem() {
		return inspectedItem;
	}

	private static JTabbedPane createModuleTabs(Workspace workspace, JComponent projects) {
		JTabbedPane modules = new JTabbedPane();
		// The dashboard tab appears only for a WorkspaceImpl, because its tile registry takes that
		// class.
		if (workspace instanceof WorkspaceImpl) {
			DashboardView dashboard = new DashboardView(new DashboardTileRegistryImpl((WorkspaceImpl) workspace));
			modules.addTab(ModuleType.DASHBOARD.toString(), dashboard.getComponent());
		}
		modules.addTab(ModuleType.PROJECTS.toString(), projects);
		// Projects is selected unless the default module id is "dashboard". When no dashboard tab
		// was added, projects is the only tab anyway.
		if (!ModuleType.DASHBOARD.getId().equals(ApplicationEnvironment.getDefaultModuleId())) {
			modules.setSelectedComponent(projects);
		}
		return modules;
	}

	private static JMenuBar createMenuBar() {
		MessageSupport messages = MessageSupport.getMessages(ReadyApiMain.class);
		JMenu file = new JMenu(messages.get("ReadyApiMain.Menu.File"));
		JMenuItem preferences = new JMenuItem(messages.get("ReadyApiMain.Menu.Preferences"));
		preferences.addActionListener(e -> new PreferencesDialog().show());
		file.add(preferences);
		JMenu help = new JMenu(messages.get("ReadyApiMain.Menu.Help"));
		JMenuItem tutorial = new JMenuItem(messages.get("ReadyApiMain.Menu.Tutorial"));
		tutorial.addActionListener(e -> EventBus.getEventBus().post(new ShowStartupTutorialMessage()));
		help.add(tutorial);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(file);
		menuBar.add(help);
		return menuBar;
	}

	public static Options createOptions() {
		Options options = new Options();
		// Parse errors for these options reach main's ParseException branch, which prints the
		// usage and exits with status 2.
		options.addOption("w", true, "The workspace file to open");
		options.addOption("p", true, "Password of a project, as projectName:password (repeatable)");
		return options;
	}

	public static ReadyApiMain start(String[] args) throws Exception {
		CommandLine cmd = new DefaultParser().parse(createOptions(), args);
		ApplicationEnvironment.processCommandLineArgs(cmd);
		ApplicationEnvironment.initDefaultCore();
		NavigatorActions.register(Registries.getActionRegistry());
		OnBoarding.listenForStart();
		com.welvitro.ready.functional.FunctionalActions.register(Registries.getActionRegistry());
		com.eviware.soapui.impl.rest.actions.RestActions.register(Registries.getActionRegistry());
		com.eviware.soapui.impl.wsdl.actions.WsdlActions.register(Registries.getActionRegistry());
		com.welvitro.servicev.ServiceVActions.register(Registries.getActionRegistry());
		com.eviware.soapui.impl.graphql.actions.GraphQLActions.register(Registries.getActionRegistry());
		com.eviware.soapui.impl.rpc.actions.XmlRpcActions.register(Registries.getActionRegistry());
		// Load-test actions are registered after every other action set, as LoadUIActions
		// requires.
		com.welvitro.loadui.impl.LoadUIActions.register(Registries.getActionRegistry());
		Workspace workspace = ApplicationEnvironment.createWorkspace();
		// No workspace ends startup, and main then exits with status 1.
		if (workspace == null) {
			return null;
		}
		ApplicationEnvironment.initAutoSaveTimer();
		ReadyApiMain[] main = new ReadyApiMain[1];
		// start waits until the window is built on the event thread. The one-element array carries
		// the instance out of the lambda.
		SwingUtilities.invokeAndWait(() -> main[0] = new ReadyApiMain(workspace));
		startJavaFX();
		return main[0];
	}

	private static void startJavaFX() {
		try {
			Platform.startup(() -> {
			});
		} catch (IllegalStateException alreadyStarted) {
			// started before
		} catch (RuntimeException | Error e) {
			// Any other JavaFX startup failure is only logged, and the application runs on without
			// it; an IllegalStateException above means it had already started.
			Logging.log("JavaFX is not available: " + e);
		}
	}

	public void show() {
		SwingUtilities.invokeLater(() -> frame.setVisible(true));
		// The tutorial is posted only until the shown-flag setting is true. It is queued after the
		// frame is made visible, so it runs once the window is up.
		if (!ApplicationEnvironment.getSettings().getBoolean(OnBoarding.TUTORIAL_SHOWN_SETTING, false)) {
			SwingUtilities.invokeLater(() -> EventBus.getEventBus().post(new ShowStartupTutorialMessage()));
		}
	}

	public boolean close() {
		// When the desktop does not close all panels, nothing is saved and the window stays open.
		if (!desktop.closeAll()) {
			return false;
		}
		try {
			ApplicationEnvironment.saveSettings();
		} catch (Exception e) {
			// A settings save failure is logged but does not stop the shutdown.
			Logging.logError(e, "Failed to save the settings");
		}
		Workspace workspace = ApplicationEnvironment.getWorkspace();
		if (workspace instanceof WorkspaceImpl) {
			((WorkspaceImpl) workspace).save(false, true);
		}
		frame.dispose();
		// true tells the caller that everything is saved and disposed, and that it may exit the
		// process.
		return true;
	}

	public Navigator getNavigator() {
		return navigator;
	}

	public static void main(String[] args) {
		try {
			ReadyApiMain main = start(args);
			if (main == null) {
				System.exit(1);
			}
			// The restart handler is created only after start returns, because it needs the
			// finished instance.
			main.debugAgentRestart = new DebugAgentRestart(main);
			EventBus.getEventBus().register(main.debugAgentRestart);
			main.show();
		} catch (ParseException e) {
			// Prints the parser's message and the option usage.
			System.err.println(e.getMessage());
			new HelpFormatter().printHelp("ready-api", createOptions());
			System.exit(2);
		} catch (Exception e) {
			Logging.logError(e, "Failed to start");
			System.exit(1);
		}
	}
}
