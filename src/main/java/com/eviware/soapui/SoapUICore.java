package com.eviware.soapui;

import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.monitor.MockEngine;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.factory.SoapUIFactoryRegistry;
import com.eviware.soapui.support.listener.SoapUIListenerRegistry;

import java.io.File;

/**
 * The application core: settings and the registries of actions, listeners and factories.
 */
public interface SoapUICore {
    Settings getSettings();

    /**
     * @return the path of the file written
     */
    String saveSettings() throws Exception;

    /**
     * Reads the settings of the given settings file into the current ones.
     */
    Settings importSettings(File file) throws Exception;

    SoapUIActionRegistry getActionRegistry();

    SoapUIListenerRegistry getListenerRegistry();

    SoapUIFactoryRegistry getFactoryRegistry();

    MockEngine getMockEngine();

    void setMockEngine(MockEngine mockEngine);
}
