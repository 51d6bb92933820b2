/*
 * Checks that tiles created through the registry are stored in the workspace. A fresh registry
 * holds as many static tiles as default dynamic tiles, and a new tile is appended after them. Once
 * the workspace is saved and loaded into a second registry, the tile comes back with the same id,
 * type and name.
 */
package com.welvitro.ready.dashboard;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DashboardTileRegistryImplTest {
	@TempDir
	Path dir;

	@Test
	void addedTilesAreKeptInTheWorkspaceAcrossASaveAndReload() throws Exception {
		// The core is set with a settings file in the temp directory before any workspace is
		// created.
		ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
		String path = dir.resolve("workspace.xml").toString();
		WorkspaceImpl workspace = new WorkspaceImpl(path, null);
		DashboardTileRegistryImpl registry = new DashboardTileRegistryImpl(workspace);
		int defaults = registry.getDefaultDynamicTiles().size();
		assertEquals(defaults, registry.getStaticTiles().size());
		DashboardTile added = registry.createNewTile(TemplateTile.DynamicTileType.SECURE_TILE);
		workspace.save(true, false);

		List<DashboardTile> tiles = new DashboardTileRegistryImpl(new WorkspaceImpl(path, null)).getStaticTiles();
		assertEquals(defaults + 1, tiles.size());
		// The added tile follows the defaults, so its index equals the default count; with 3
		// defaults, for example, it sits at index 3.
		DashboardTile reloaded = tiles.get(defaults);
		assertEquals(added.getId(), reloaded.getId());
		assertEquals(TemplateTile.DynamicTileType.SECURE_TILE, reloaded.getTileType());
		assertEquals("Security scans", reloaded.getName());
		// The SECURE_TILE group offers exactly one tile type, SECURE_TILE.
		assertEquals(List.of(TemplateTile.DynamicTileType.SECURE_TILE), registry.getAvailableTilesForGroup(
				TemplateTile.DashboardTileGroup.SECURE_TILE).stream().map(TemplateTile::getType).collect(Collectors.toList()));
	}
}
