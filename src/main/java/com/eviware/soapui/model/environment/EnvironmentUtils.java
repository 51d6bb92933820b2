package com.eviware.soapui.model.environment;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;

/**
 * Environments of a project. Projects of this program keep no environments besides the default one (their config
 * has no environment list), so none is ever selected and the auth profiles of the default environment apply.
 */
public final class EnvironmentUtils {
    private EnvironmentUtils() {
    }

    public static boolean isEnvironmentSelected(ModelItem modelItem) {
        return false;
    }

    /**
     * The service of the selected environment that configures the item's interface; none while no environment is
     * selected, so the item's own settings apply.
     */
    public static Service getActiveEnvironmentService(ModelItem modelItem) {
        return null;
    }

    public static String getEnvironmentSpecAuthProfile(Interface<?> iface) {
        throw new IllegalStateException("No environment is selected for [" + iface.getName() + "]");
    }

    public static void setEnvironmentSpecAuthProfile(Interface<?> iface, String authProfile) {
        throw new IllegalStateException("No environment is selected for [" + iface.getName() + "]");
    }

    public static void setDefaultEndpointAuthProfile(Interface<?> iface, String authProfile) {
    }
}
