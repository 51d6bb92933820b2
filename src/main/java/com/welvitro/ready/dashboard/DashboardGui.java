package com.welvitro.ready.dashboard;

/**
 * The dashboard view that shows the tiles.
 */
public interface DashboardGui {
}
