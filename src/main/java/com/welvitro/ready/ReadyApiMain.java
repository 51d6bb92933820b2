package com.welvitro.ready;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.onboarding.OnBoarding;
import com.eviware.soapui.support.onboarding.ShowStartupTutorialMessage;
import com.eviware.soapui.ui.Navigator;
import com.eviware.soapui.ui.actions.NavigatorActions;
import com.eviware.soapui.ui.desktop.TabbedDesktop;
import com.eviware.x.impl.swing.SwingDialogs;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.Registries;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.dashboard.DashboardTileRegistryImpl;
import com.welvitro.ready.dashboard.DashboardView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javafx.application.Platform;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Starts the desktop application: options {@code -w workspace-file} and {@code -p project:password} (repeatable).
 * The window holds the workspace navigator on the left and the desktop on the right; closing it saves the
 * settings and the workspace and exits.
 */
public class ReadyApiMain {
	static {
		LogInitializer.initLogging();
	}

	private final JFrame frame;
	private final Navigator navigator;
	private final TabbedDesktop desktop;

	private ReadyApiMain(Workspace workspace) {
		frame = new JFrame("Ready! API " + ApplicationEnvironment.SOAPUI_VERSION + " - " + workspace.getName());
		UISupport.setMainFrame(frame);
		UISupport.setDialogs(new SwingDialogs(frame));

		ActionListBuilder actionListBuilder = new ActionListBuilder(Registries.getActionRegistry());
		navigator = new Navigator(workspace, modelItem -> actionListBuilder);
		ApplicationEnvironment.setNavigator(navigator);
		desktop = new TabbedDesktop();
		ApplicationEnvironment.setDesktop(desktop);

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, navigator, desktop.getComponent());
		splitPane.setDividerLocation(320);
		frame.getContentPane().add(createModuleTabs(workspace, splitPane));
		frame.setJMenuBar(createMenuBar());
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
	}

	/**
	 * The modules of the window: the Dashboard (the workspace's tiles) and the projects; the one of
	 * {@link ApplicationEnvironment#getDefaultModuleId()} is shown first.
	 */
	private static JTabbedPane createModuleTabs(Workspace workspace, JComponent projects) {
		JTabbedPane modules = new JTabbedPane();
		if (workspace instanceof WorkspaceImpl) {
			DashboardView dashboard = new DashboardView(new DashboardTileRegistryImpl((WorkspaceImpl) workspace));
			modules.addTab(ModuleType.DASHBOARD.toString(), dashboard.getComponent());
		}
		modules.addTab(ModuleType.PROJECTS.toString(), projects);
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
		options.addOption("w", true, "The workspace file to open");
		options.addOption("p", true, "Password of a project, as projectName:password (repeatable)");
		return options;
	}

	/**
	 * Sets up logging, the command line, core and settings, the workspace and the window (not yet shown).
	 */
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
		com.welvitro.loadui.impl.LoadUIActions.register(Registries.getActionRegistry());
		Workspace workspace = ApplicationEnvironment.createWorkspace();
		if (workspace == null) {
			return null;
		}
		ApplicationEnvironment.initAutoSaveTimer();
		ReadyApiMain[] main = new ReadyApiMain[1];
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
			Logging.log("JavaFX is not available: " + e);
		}
	}

	/**
	 * Shows the window; on the first start the onboarding tutorial follows.
	 */
	public void show() {
		SwingUtilities.invokeLater(() -> frame.setVisible(true));
		if (!ApplicationEnvironment.getSettings().getBoolean(OnBoarding.TUTORIAL_SHOWN_SETTING, false)) {
			SwingUtilities.invokeLater(() -> EventBus.getEventBus().post(new ShowStartupTutorialMessage()));
		}
	}

	/**
	 * Closes the desktop panels, saves the settings and the workspace; false when a panel refused to close.
	 */
	public boolean close() {
		if (!desktop.closeAll()) {
			return false;
		}
		try {
			ApplicationEnvironment.saveSettings();
		} catch (Exception e) {
			Logging.logError(e, "Failed to save the settings");
		}
		Workspace workspace = ApplicationEnvironment.getWorkspace();
		if (workspace instanceof WorkspaceImpl) {
			((WorkspaceImpl) workspace).save(false, true);
		}
		frame.dispose();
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
			EventBus.getEventBus().register(new DebugAgentRestart(main));
			main.show();
		} catch (ParseException e) {
			System.err.println(e.getMessage());
			new HelpFormatter().printHelp("ready-api", createOptions());
			System.exit(2);
		} catch (Exception e) {
			Logging.logError(e, "Failed to start");
			System.exit(1);
		}
	}
}
