/*
 * Listener whose update callback does nothing, usable wherever one is required.
 */
package com.welvitro.ready.dashboard;

public class DashboardTileListenerImpl implements DashboardTileListener {

	@Override
	public void updateTileConfig(DashboardTile tile) {
	}

}
