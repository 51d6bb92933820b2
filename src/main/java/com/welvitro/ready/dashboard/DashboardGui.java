package com.welvitro.ready.dashboard;

import java.util.List;

/**
 * The dashboard view that shows the tiles.
 */
public interface DashboardGui {
	List<DashboardTile> getTiles();
}
