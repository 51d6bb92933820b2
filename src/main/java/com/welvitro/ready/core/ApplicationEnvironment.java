/*
 * Holds process-wide application state in static fields: the SoapUI core and its settings, the
 * current workspace, desktop, navigators, test monitor, browser engine and an auto-save timer.
 * processCommandLineArgs records a workspace path and project passwords, and createWorkspace
 * passes them to the workspace factory. The core must exist before createWorkspace or
 * agentWorkspace runs, because both read its settings directly; getSettings and getSoapUICore
 * instead create a default core on demand. setWorkspace and createWorkspace both initialise the
 * test monitor with the new workspace, and initAutoSaveTimer schedules a task on the shared timer
 * that saves that workspace periodically.
 */
package com.welvitro.ready.core;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.SoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.TestPropertyHolder;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansionUtils;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceFactory;
import com.eviware.soapui.monitor.MockEngine;
import com.eviware.soapui.monitor.TestMonitor;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.types.StringToStringMap;
import com.eviware.soapui.ui.Navigator;
import com.eviware.soapui.ui.desktop.NullDesktop;
import com.eviware.soapui.ui.desktop.SoapUIDesktop;
import com.eviware.x.impl.swing.SwingDialogs;
import com.welvitro.ready.core.module.ModuleType;
import com.teamdev.jxbrowser.engine.Engine;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;

import javax.annotation.Nonnull;

import org.apache.commons.cli.CommandLine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationEnvironment {
    public static final String DEFAULT_DESKTOP = "Default";
    public static final String ERROR_PAGE_CAN_NOT_LOAD = "/web-error-pages/9A522B36-8D93-4649-88C5-4C8A225A7939-can-not-download-page.html";
    public static final String DEFAULT_WORKSPACE_FILE = "default-soapui-workspace.xml";
    public static final String PROPERTY_CHANGE_REST_METHOD_ACTION_NAME = "restMethod";
    /**
     * Not final, so it can be reassigned at runtime. It is built once at class load as a file URL
     * to starter-page.html, resolved under the home directory by ReadyApiPaths.
     */
    public static String STARTER_PAGE_ERROR_URL = "file://" + ReadyApiPaths.absolutePath(ReadyApiPaths.relativeToReadyApiHomeDir("starter-page.html"));
    public static final String SOAPUI_VERSION = "6.0.0";
    public static final String CURRENT_SOAPUI_WORKSPACE = "com.eviware.soapui.SoapUI@workspace";
    public static final String BROWSER_DISABLED_SYSTEM_PROPERTY = "soapui.browser.disabled";

    private static final String LOADUI_AGENT_WORKSPACE_FILE = "agent-locadui-workspace.xml";


    private static final String CURRENT_LOADUI_WORKSPACE = "LoadUIAgent@workspace";

    private static final String RUNNING_AS_SERVICE_SYSTEM_PROPERTY = "running.as.service";
    private static final Logger log = LoggerFactory.getLogger(ApplicationEnvironment.class);
    private static final MessageSupport messages = MessageSupport.getMessages(ApplicationEnvironment.class);

    static {
        // Runs at class load. If the JavaFX classes are absent, the NoClassDefFoundError is caught
        // and the browser-disabled system property is set to true, which isBrowserDisabled later
        // reads.
        try {
            Platform.setImplicitExit(false); // Prevent platform from exit applications when last Stage is closed.
        } catch (NoClassDefFoundError e) {
            log.warn("Could not find jfxrt.jar. Internal browser will be disabled.");
            System.setProperty(BROWSER_DISABLED_SYSTEM_PROPERTY, Boolean.TRUE.toString());
        }
    }

    /**
     * Boolean.valueOf is true only for the text "true" in any case, so an absent or other value
     * gives false.
     */
    public static boolean isRunningAsService() {
        return Boolean.valueOf(System.getProperty(RUNNING_AS_SERVICE_SYSTEM_PROPERTY));
    }

    public static Workspace getWorkspace() {
        return workspace;
    }

    /**
     * Falls back to a NullDesktop, so callers get a non-null desktop even before setDesktop is
     * called. After setDesktop(null), the next call creates a fresh one.
     */
    public static SoapUIDesktop getDesktop() {
        if (desktop == null) {
            desktop = new NullDesktop();
        }
        return desktop;
    }

    public static void setDesktop(SoapUIDesktop desktop) {
        ApplicationEnvironment.desktop = desktop;
    }

    public static Navigator getNavigator() {
        return navigator;
    }

    /**
     * Replaces the current navigator and also registers it by root name. Registration keeps the
     * first navigator seen for each name.
     */
    public static void setNavigator(Navigator navigator) {
        ApplicationEnvironment.navigator = navigator;
        setNavigatorToMap(navigator);
    }

    public static Engine getJxBrowserEngine() {
        return jxBrowserEngine;
    }

    public static void setJxBrowserEngine(Engine jxBrowserEngine) {
        ApplicationEnvironment.jxBrowserEngine = jxBrowserEngine;
    }

    /**
     * Ignores null navigators and null root names. An existing entry is never replaced: if two
     * navigators share the root name "Projects", only the first is returned by
     * getNavigatorByRootName.
     */
    public static void setNavigatorToMap(Navigator navigator) {
        if (navigator != null && navigator.getRootNodeName() != null) {
            String name = navigator.getRootNodeName();
            if (!navigatorsByRootName.containsKey(name)) {
                navigatorsByRootName.put(name, navigator);
            }
        }
    }

    /**
     * Returns null for any name that was never registered.
     */
    public static Navigator getNavigatorByRootName(String rootName) {
        if (navigatorsByRootName.containsKey(rootName)) {
            return navigatorsByRootName.get(rootName);
        }

        return null;
    }


    /**
     * Passing null clears the workspace without touching the test monitor.
     */
    public static void setWorkspace(Workspace workspace) {
        ApplicationEnvironment.workspace = workspace;
        if (workspace != null) {
            getTestMonitor().init(workspace);
        }
    }

    /**
     * With a -w path, that path is opened and remembered in settings. Otherwise the remembered
     * path is used, or user.home plus default-soapui-workspace.xml. A failure on the -w path
     * propagates to the caller.
     */
    public static Workspace createWorkspace() throws SoapUIException {
        if (workspaceName != null) {
            workspace = WorkspaceFactory.getInstance().openWorkspace(workspaceName, projectOptions);

            soapUICore.getSettings().setString(CURRENT_SOAPUI_WORKSPACE, workspaceName);
        } else {
            String workspaceFile = soapUICore.getSettings().getString(CURRENT_SOAPUI_WORKSPACE, System.getProperty("user.home")
                    + File.separatorChar + DEFAULT_WORKSPACE_FILE);

            // On failure the user is asked whether to start over. Declining returns null and
            // leaves the workspace field unassigned by this call. Accepting moves the file aside
            // to a .bak name, replacing any older backup, and opens the same path again.
            try {
                workspace = WorkspaceFactory.getInstance().openWorkspace(workspaceFile, projectOptions);
            } catch (Exception e) {
                // Installs Swing dialogs so the confirmation below is shown through Swing.
                UISupport.setDialogs(new SwingDialogs(null));

                if (!UISupport.confirm("Failed to open workspace: [" + e.toString() + "], create new one instead?",
                        "Error")) {
                    return null;
                } else {
                    File backupWorkspaceFile = new File(workspaceFile + ".bak");
                    if (backupWorkspaceFile.exists()) {
                        backupWorkspaceFile.delete();
                    }
                    new File(workspaceFile).renameTo(backupWorkspaceFile);

                    workspace = WorkspaceFactory.getInstance().openWorkspace(workspaceFile, projectOptions);
                }
            }
        }
        if (workspace != null) {
            getTestMonitor().init(workspace);
        }

        return workspace;
    }

    /**
     * Each -p value is split at its first colon only, so "Orders:se:cret" stores project "Orders"
     * with password "se:cret". Both branches return true.
     */
    public static boolean processCommandLineArgs(CommandLine cmd) {
        if (cmd.hasOption('w')) {
            workspaceName = cmd.getOptionValue('w');
        }

        if (cmd.hasOption('p')) {
            for (String projectNamePassword : cmd.getOptionValues('p')) {
                String[] nameAndPassword = projectNamePassword.split(":", 2);
                projectOptions.put(nameAndPassword[0], nameAndPassword[1]);
            }
        } else {
            return true;
        }


        return true;
    }

    public static SoapUICore getSoapUICore() {
        if (soapUICore == null) {
            initDefaultCore();
        }
        return soapUICore;
    }

    /**
     * Unlike getSoapUICore, this never creates a core.
     */
    public static boolean soapUICoreInitialized() {
        if (soapUICore != null) {
            return true;
        }

        return false;
    }

    /**
     * Deletes the file stored under the agent workspace key (or user.home plus the agent file
     * name) before opening it, so nothing from an earlier run is read. It replaces the shared
     * workspace field but, unlike createWorkspace, does not initialise the test monitor.
     */
    public static Workspace agentWorkspace() throws SoapUIException {
        String workspaceFile = soapUICore.getSettings().getString(CURRENT_LOADUI_WORKSPACE, System.getProperty("user.home")
                + File.separatorChar + LOADUI_AGENT_WORKSPACE_FILE);
        new File(workspaceFile).delete();
        workspace = WorkspaceFactory.getInstance().openWorkspace(workspaceFile, projectOptions);
        return workspace;
    }

    public static void setSoapUICore(SoapUICore soapUICore) {
        setSoapUICore(soapUICore, false);
    }

    /**
     * Also records in RuntimeEnvironment whether the process runs from the command line; the
     * one-argument overload passes false.
     */
    public static void setSoapUICore(SoapUICore soapUICore, boolean isCommandLine) {
        ApplicationEnvironment.soapUICore = soapUICore;
        RuntimeEnvironment.setCommandLine(isCommandLine);
    }

    /**
     * Returns null when no core exists, rather than creating one just to save it.
     */
    public static String saveSettings() throws Exception {
        return soapUICore == null ? null : getSoapUICore().saveSettings();
    }

    /**
     * Does nothing if a core exists, so a core given to setSoapUICore is never overwritten.
     */
    public static void initDefaultCore() {
        if (soapUICore == null) {
            soapUICore = DefaultSoapUICore.createDefault();
        }
    }

    public static boolean isBrowserDisabled() {
        return Boolean.valueOf(System.getProperty(BROWSER_DISABLED_SYSTEM_PROPERTY));
    }

    public static Settings getSettings() {
        return getSoapUICore().getSettings();
    }

    /**
     * Skipped without error when no core exists yet.
     */
    public static void importPreferences(File file) throws Exception {
        if (soapUICore != null) {
            soapUICore.importSettings(file);
        }
    }

    /**
     * The interval is in minutes, and the default 0 means off. Any existing task is cancelled
     * first, so repeated calls never stack tasks. With an interval of 5, the first run comes after
     * 300000 ms and repeats every 300000 ms.
     */
    public static void initAutoSaveTimer() {
        Settings settings = ApplicationEnvironment.getSettings();

        autoSaveInterval = settings.getLong(UISettings.AUTO_SAVE_INTERVAL, 0);

        if (autoSaveTimerTask != null) {
            if (autoSaveInterval == 0) {
                Logging.log(messages.get("ApplicationEnvironment.AutoSave.CancelTimer"));
            }

            autoSaveTimerTask.cancel();
            autoSaveTimerTask = null;
        }

        if (autoSaveInterval > 0) {
            autoSaveTimerTask = new ApplicationEnvironment.AutoSaveTimerTask();
            Logging.log(messages.get("ApplicationEnvironment.AutoSave.SchedulingTimer", autoSaveInterval));
            applicationTimer.schedule(autoSaveTimerTask, autoSaveInterval * MINUTES, autoSaveInterval * MINUTES);
        }
    }

    public static Timer getApplicationTimer() {
        return applicationTimer;
    }

    /**
     * Created lazily with whatever workspace is current, which may be null.
     */
    public static TestMonitor getTestMonitor() {
        if (testMonitor == null) {
            testMonitor = new TestMonitor(getWorkspace());
        }

        return testMonitor;
    }

    public static void setTestMonitor(TestMonitor monitor) {
        testMonitor = monitor;
    }

    public static TestPropertyHolder getGlobalProperties() {
        return PropertyExpansionUtils.getGlobalProperties();
    }

    public static boolean isSelectingMostRecentlyUsedDesktopPanelOnClose() {
        return getSettings().getBoolean(UISettings.MRU_PANEL_SELECTOR, true);
    }

    public static void setMockEngine(MockEngine mockEngine) {
        getSoapUICore().setMockEngine(mockEngine);
    }

    public static MockEngine getMockEngine() {
        return getSoapUICore().getMockEngine();
    }

    /**
     * Returns the dashboard module when its starter-page setting is on; the setting defaults to
     * off, which gives the SoapUI NG module.
     */
    @Nonnull
    public static String getDefaultModuleId() {
        if (getSettings().getBoolean(UISettings.SHOW_DASHBOARD_STARTER_PAGE_ON_LAUNCH, false)) {
            return ModuleType.DASHBOARD.getId();
        } else {
            return ModuleType.SOAPUI_NG.getId();
        }
    }

    /**
     * Keyed by navigator root node name; the first navigator registered for a name wins.
     */
    private static Map<String, Navigator> navigatorsByRootName = new HashMap<>();

    private static Navigator navigator;
    private static SoapUIDesktop desktop;
    private static Workspace workspace;
    private static String workspaceName;
    /**
     * Maps project name to password; filled by processCommandLineArgs and passed to every
     * workspace open.
     */
    private static StringToStringMap projectOptions = new StringToStringMap();
    private static SoapUICore soapUICore;
    /**
     * A single Timer created at class load and exposed through getApplicationTimer. The
     * no-argument constructor runs its tasks on a non-daemon thread.
     */
    private static Timer applicationTimer = new Timer();
    private static AutoSaveTimerTask autoSaveTimerTask;
    private static TestMonitor testMonitor;
    private static Engine jxBrowserEngine;


    private static class AutoSaveTimerTask extends TimerTask {
        @Override
        public void run() {
            // Saves on the first run or once at least one interval has passed since the last save,
            // with 500 ms of slack for timer drift. With a 5-minute interval and the last save at
            // time 0, a tick at 299700 ms gives 299700 + 500 = 300200, which is at least 300000,
            // so it saves.
            if (lastAutoSavePrompt == 0 || System.currentTimeMillis() - (lastAutoSavePrompt - TIME_ERROR) >= autoSaveInterval * MINUTES) {
                Logging.log(messages.get("ApplicationEnvironment.AutoSave.SavingWorkspace"));
                // The timestamp below is updated even when no workspace is set.
                WorkspaceImpl workspaceImplementation = (WorkspaceImpl) ApplicationEnvironment.getWorkspace();

                if (workspaceImplementation != null) {
                    workspaceImplementation.save(false, true);
                }
                lastAutoSavePrompt = System.currentTimeMillis();
            }
        }
    }

    /**
     * Epoch milliseconds of the last auto-save run, or 0 before the first.
     */
    private static long lastAutoSavePrompt = 0;
    /**
     * In minutes; set by initAutoSaveTimer.
     */
    private static long autoSaveInterval;

    private final static long MINUTES = 60 * 1000;
    private final static long TIME_ERROR = 500;
}
