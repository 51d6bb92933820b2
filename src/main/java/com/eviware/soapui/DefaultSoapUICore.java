/*
 * Holds the application settings as an XML settings document read from one file, and creates the
 * action, listener and factory registries lazily on first request. The file path comes from a
 * system property or falls back to a file in the user's home folder. A missing or unreadable file
 * gives an empty document, so a Settings object exists after construction. saveSettings writes the
 * document back to the same file, and importSettings copies values from another file into the live
 * settings. A mock engine can be set and read, but nothing here creates one.
 */
package com.eviware.soapui;

import com.eviware.soapui.config.SettingConfig;
import com.eviware.soapui.config.SoapuiSettingsDocumentConfig;
import com.eviware.soapui.impl.wsdl.support.XmlBeansSettingsImpl;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.testsuite.ProjectRunListener;
import com.eviware.soapui.model.testsuite.TestRunListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;
import com.eviware.soapui.monitor.MockEngine;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.factory.SoapUIFactoryRegistry;
import com.eviware.soapui.support.listener.SoapUIListenerRegistry;
import com.welvitro.ready.monitor.ReadyApiMonitor;

import java.io.File;
import java.io.IOException;

import jiconfont.icons.FontAwesome;
import jiconfont.swing.IconFontSwing;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultSoapUICore implements SoapUICore {
    public static final String SETTINGS_FILE_PROPERTY = "soapui.settings";
    public static final String DEFAULT_SETTINGS_FILE = "soapui-settings.xml";
    private static final Logger log = LoggerFactory.getLogger(DefaultSoapUICore.class);

    /**
     * The file is both read in the constructor and written by saveSettings, and it stays fixed for
     * the life of the instance.
     */
    private final File settingsFile;
    /**
     * The settings object wraps this document's root settings element, and saveSettings writes
     * this same document.
     */
    private SoapuiSettingsDocumentConfig settingsDocument;
    private Settings settings;
    private SoapUIActionRegistry actionRegistry;
    private SoapUIListenerRegistry listenerRegistry;
    private SoapUIFactoryRegistry factoryRegistry;
    private MockEngine mockEngine;

    static {
        IconFontSwing.register(FontAwesome.getIconFont());
    }

    public static DefaultSoapUICore createDefault() {
        String path = System.getProperty(SETTINGS_FILE_PROPERTY);
        // An unset property and an empty one both fall back to the home folder; with home
        // "/home/u" the path becomes "/home/u/soapui-settings.xml".
        if (path == null || path.isEmpty()) {
            path = System.getProperty("user.home") + File.separatorChar + DEFAULT_SETTINGS_FILE;
        }
        return new DefaultSoapUICore(new File(path));
    }

    public DefaultSoapUICore(File settingsFile) {
        this.settingsFile = settingsFile;
        settingsDocument = null;
        // A parse or read failure is only logged; the document stays null, and the next block
        // replaces it with an empty one, so a bad file does not stop startup.
        if (settingsFile.exists()) {
            try {
                settingsDocument = SoapuiSettingsDocumentConfig.Factory.parse(settingsFile);
            } catch (XmlException | IOException e) {
                log.error("Failed to read settings from [" + settingsFile + "], using defaults", e);
            }
        }
        if (settingsDocument == null) {
            settingsDocument = SoapuiSettingsDocumentConfig.Factory.newInstance();
            // A new document has no root settings element until one is added, and the settings
            // object below wraps that element.
            settingsDocument.addNewSoapuiSettings();
        }
        settings = new XmlBeansSettingsImpl(settingsDocument.getSoapuiSettings(), null);
    }

    public Settings getSettings() {
        return settings;
    }

    public String saveSettings() throws Exception {
        File dir = settingsFile.getAbsoluteFile().getParentFile();
        // Missing parent folders are created first; dir is null when the path has no parent, and a
        // failed mkdirs throws an IOException.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder [" + dir + "] for the settings file");
        }
        settingsDocument.save(settingsFile, new XmlOptions().setSavePrettyPrint());
        log.info("Saved settings to [" + settingsFile.getAbsolutePath() + "]");
        return settingsFile.getAbsolutePath();
    }

    public Settings importSettings(File file) throws Exception {
        SoapuiSettingsDocumentConfig imported = SoapuiSettingsDocumentConfig.Factory.parse(file);
        // Each imported setting overwrites the live value with the same id, as a string; ids
        // absent from the file keep their values. A file without a root settings element changes
        // nothing, and parse errors reach the caller.
        if (imported.getSoapuiSettings() != null) {
            for (SettingConfig setting : imported.getSoapuiSettings().getSettingList()) {
                settings.setString(setting.getId(), setting.getStringValue());
            }
        }
        return settings;
    }

    /**
     * Synchronized so that concurrent first calls end up sharing a single registry.
     */
    public synchronized SoapUIActionRegistry getActionRegistry() {
        if (actionRegistry == null) {
            actionRegistry = new SoapUIActionRegistry();
        }
        return actionRegistry;
    }

    public synchronized SoapUIListenerRegistry getListenerRegistry() {
        if (listenerRegistry == null) {
            // Listeners are added only in this first-creation branch, so later calls return the
            // same registry without registering the monitor again.
            listenerRegistry = new SoapUIListenerRegistry();
            // the resource monitor watches every run
            listenerRegistry.addListener(TestRunListener.class, ReadyApiMonitor.getInstance());
            listenerRegistry.addListener(TestSuiteRunListener.class, ReadyApiMonitor.getInstance());
            listenerRegistry.addListener(ProjectRunListener.class, ReadyApiMonitor.getInstance());
        }
        return listenerRegistry;
    }

    public synchronized SoapUIFactoryRegistry getFactoryRegistry() {
        if (factoryRegistry == null) {
            factoryRegistry = new SoapUIFactoryRegistry();
        }
        return factoryRegistry;
    }

    /**
     * Null until setMockEngine is called; this class never creates an engine.
     */
    public MockEngine getMockEngine() {
        return mockEngine;
    }

    public void setMockEngine(MockEngine mockEngine) {
        this.mockEngine = mockEngine;
    }
}
