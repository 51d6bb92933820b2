/*
 * Contract for the application core: settings with save and import, shared action, listener and
 * factory registries, and a settable mock engine. The default core class implements it with a
 * file-backed settings document.
 */
package com.eviware.soapui;

import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.monitor.MockEngine;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.factory.SoapUIFactoryRegistry;
import com.eviware.soapui.support.listener.SoapUIListenerRegistry;

import java.io.File;

public interface SoapUICore {
    Settings getSettings();

    String saveSettings() throws Exception;

    Settings importSettings(File file) throws Exception;

    SoapUIActionRegistry getActionRegistry();

    SoapUIListenerRegistry getListenerRegistry();

    SoapUIFactoryRegistry getFactoryRegistry();

    MockEngine getMockEngine();

    void setMockEngine(MockEngine mockEngine);
}
