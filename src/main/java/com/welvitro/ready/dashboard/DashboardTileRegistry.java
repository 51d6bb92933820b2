/*
 * Creates tiles from a dynamic type or a stored config. It lists static tiles, available templates
 * and default dynamic templates, and reports whether each backing repository is empty.
 */
package com.welvitro.ready.dashboard;

import com.eviware.soapui.config.DashboardTileConfig;

import java.util.List;
import java.util.stream.Collectors;

public interface DashboardTileRegistry {
	public DashboardTile createNewTile(TemplateTile.DynamicTileType tileType);

	public DashboardTile createNewTile(DashboardTileConfig config);

	public List<DashboardTile> getStaticTiles();

	public List<TemplateTile> getAvailableTiles();

	public List<TemplateTile> getDefaultDynamicTiles();

	/**
	 * Keeps templates whose type maps to the given group. For example, SOAPUI_TILE yields
	 * templates of type TEST_SUITE_STATUS, TEST_CASE_TREND and TEST_CASE_STATUS_TILE.
	 */
	default public List<TemplateTile> getAvailableTilesForGroup(TemplateTile.DashboardTileGroup group) {
		return getAvailableTiles().stream().filter(tileTemplate -> tileTemplate.getType().getTileGroup().equals(group))
				.collect(Collectors.toList());
	}

	public boolean isTestSuiteStatRepositoryEmpty();

	public boolean isLoadUIRepositoryEmpty();

	public boolean isSecurityScanRepositoryEmpty();

	public boolean isTestCaseStatRepositoryEmpty();
}
