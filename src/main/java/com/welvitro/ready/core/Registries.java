/*
 * Static shortcuts to the action, listener and factory registries of the SoapUI core held by
 * ApplicationEnvironment.
 */
package com.welvitro.ready.core;

import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.factory.SoapUIFactoryRegistry;
import com.eviware.soapui.support.listener.SoapUIListenerRegistry;

public class Registries {
    /**
     * Each call asks ApplicationEnvironment for the core again rather than caching it, so the
     * result follows whichever core is current.
     */
    public static SoapUIActionRegistry getActionRegistry() {
        return ApplicationEnvironment.getSoapUICore().getActionRegistry();
    }

    public static SoapUIListenerRegistry getListenerRegistry() {
        return ApplicationEnvironment.getSoapUICore().getListenerRegistry();
    }

    public static SoapUIFactoryRegistry getFactoryRegistry() {
        return ApplicationEnvironment.getSoapUICore().getFactoryRegistry();
    }
}
