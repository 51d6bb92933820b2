/*
 * Holds the list of available dashboard updates and picks the single entry that matches a given
 * ReadyAPI version.
 */
package com.welvitro.ready.core;

import java.util.List;
import java.util.Optional;

public class DashboardUpdates {
    private List<DashboardUpdateInfo> availableUpdates;

    public Optional<DashboardUpdateInfo> getUpdateForVersion(String version) {
        // A never-set list yields empty; otherwise the earliest matching entry wins over later
        // duplicates, and a null version matches nothing.
        return availableUpdates == null
                ? Optional.empty()
                : availableUpdates.stream()
                .filter(update -> update.getReadyApiVersion().equals(version))
                .findFirst();
    }
}
