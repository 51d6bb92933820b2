/*
 * Read-only record that pairs a ReadyAPI version with a dashboard tiles version and a file name,
 * exposed through getters only.
 */
package com.welvitro.ready.core;

public class DashboardUpdateInfo {
    private String readyApiVersion;
    private String dashboardTilesVersion;
    private String fileName;

    public String getDashboardTilesVersion() {
        return dashboardTilesVersion;
    }

    public String getReadyApiVersion() {
        return readyApiVersion;
    }

    public String getFileName() {
        return fileName;
    }
}
