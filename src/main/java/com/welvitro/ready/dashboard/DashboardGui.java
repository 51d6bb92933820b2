/*
 * Interface with no members, so any class can implement it as a plain marker type.
 */
package com.welvitro.ready.dashboard;

public interface DashboardGui {
}
