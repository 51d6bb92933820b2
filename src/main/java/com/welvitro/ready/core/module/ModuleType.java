/*
 * Lists the application's modules. toString gives the display name used as a tab title, and getId
 * gives the key compared with the configured default module; for example, DASHBOARD has the id
 * "dashboard".
 */
package com.welvitro.ready.core.module;

public enum ModuleType {
    DASHBOARD("Dashboard", "dashboard"),
    PROJECTS("Projects", "projects"),
    SOAPUI_NG("Functional Tests", "soapui-ng"),
    SECURE("Security Tests", "secure"),
    LOADUI_NG("Load Tests", "loadui-ng"),
    SERVICE_V("Virtual Services", "service-v");

    private final String name;
    private final String id;

    ModuleType(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
