/*
 * Callback through which a tile passes itself to have its config updated.
 */
package com.welvitro.ready.dashboard;

public interface DashboardTileListener {
	public void updateTileConfig(DashboardTile tile);
}
