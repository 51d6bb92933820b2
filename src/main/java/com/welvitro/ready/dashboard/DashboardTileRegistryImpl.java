/*
 * Keeps the dashboard tiles in the workspace's tile configuration. One template per tile type is
 * built at construction, and the tile objects are created lazily from the stored configs on the
 * first getStaticTiles call, after seeding an empty configuration with four default types.
 * createNewTile by type adds a config entry, builds the tile, appends it and posts a change
 * message. The repository-empty checks look only at open projects.
 */
package com.welvitro.ready.dashboard;

import com.eviware.soapui.config.DashboardTileConfig;
import com.eviware.soapui.config.DashboardTilesConfig;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class DashboardTileRegistryImpl implements DashboardTileRegistry {
	private static final MessageSupport messages = MessageSupport.getMessages(DashboardTileRegistryImpl.class);
	private static final List<TemplateTile.DynamicTileType> DEFAULT_TILES = Arrays.asList(
			TemplateTile.DynamicTileType.NEW_TEST, TemplateTile.DynamicTileType.TEST_SUITE_STATUS,
			TemplateTile.DynamicTileType.LOADUI_HISTORY_TILE, TemplateTile.DynamicTileType.SERVICEV);

	private final WorkspaceImpl workspace;
	private final List<TemplateTile> templates = new ArrayList<>();
	/**
	 * Null until getStaticTiles first runs; after that, later tiles are appended to this list by
	 * createNewTile.
	 */
	private List<DashboardTile> tiles;

	public DashboardTileRegistryImpl(WorkspaceImpl workspace) {
		this.workspace = workspace;
		for (TemplateTile.DynamicTileType type : TemplateTile.DynamicTileType.values()) {
			// Templates are added in enum order, which getTemplate relies on: the template for a
			// type sits at that type's ordinal. Types outside the common group get true as the
			// last argument.
			templates.add(new TemplateTile(messages.get("DashboardTileRegistryImpl.Tile." + type.name()), type,
					type.getTileGroup() != TemplateTile.DashboardTileGroup.COMMON_TILE));
		}
	}

	@Override
	public DashboardTile createNewTile(TemplateTile.DynamicTileType tileType) {
		// Tiles are loaded before the new config is added, so the new config is not also built by
		// the initial load, which would list the tile twice.
		List<DashboardTile> current = getStaticTiles();
		DashboardTile tile = createNewTile(addTileConfig(tileType));
		current.add(tile);
		EventBus.getEventBus().post(new DashboardTilesChangedMessage());
		return tile;
	}

	@Override
	public DashboardTile createNewTile(DashboardTileConfig config) {
		// valueOf throws IllegalArgumentException for an unknown type name and
		// NullPointerException for a missing one. getStaticTiles catches both and skips that tile.
		DashboardTile tile = new TemplateBasedTile(getTemplate(TemplateTile.DynamicTileType.valueOf(config.getTileType())),
				config);
		tile.addDashboardTileListener(new DashboardTileListenerImpl());
		// A tile that fails to initialize is still returned and kept; only the error is logged.
		try {
			tile.initialize();
		} catch (Exception e) {
			Logging.logError(e, "Failed to initialize dashboard tile " + tile.getName());
		}
		return tile;
	}

	@Override
	public List<DashboardTile> getStaticTiles() {
		if (tiles == null) {
			tiles = new ArrayList<>();
			DashboardTilesConfig tilesConfig = workspace.getDashboardTilesConfig();
			// Seeding happens only when no tile config exists at all. The seeded configs are then
			// built by the loop below like stored ones.
			if (tilesConfig.sizeOfDashboardTileArray() == 0) {
				getDefaultDynamicTiles().forEach(template -> addTileConfig(template.getType()));
			}
			for (DashboardTileConfig config : tilesConfig.getDashboardTileList()) {
				try {
					tiles.add(createNewTile(config));
				} catch (IllegalArgumentException | NullPointerException e) {
					Logging.log("Skipped dashboard tile of unknown type " + config.getTileType());
				}
			}
		}
		return tiles;
	}

	@Override
	public List<TemplateTile> getAvailableTiles() {
		return templates;
	}

	@Override
	public List<TemplateTile> getDefaultDynamicTiles() {
		List<TemplateTile> result = new ArrayList<>();
		DEFAULT_TILES.forEach(type -> result.add(getTemplate(type)));
		return result;
	}

	@Override
	public boolean isTestSuiteStatRepositoryEmpty() {
		return noProject(project -> project.getTestSuiteCount() > 0);
	}

	@Override
	public boolean isLoadUIRepositoryEmpty() {
		return noProject(project -> project.getLoadUITestCount() > 0);
	}

	@Override
	public boolean isSecurityScanRepositoryEmpty() {
		return noProject(project -> !project.getSecurityTests().isEmpty());
	}

	@Override
	public boolean isTestCaseStatRepositoryEmpty() {
		return noProject(project -> project.getTestSuiteList().stream().anyMatch(suite -> !suite.getTestCaseList().isEmpty()));
	}

	private boolean noProject(Predicate<WsdlProject> hasItems) {
		// Closed projects are ignored, so with no open project every check returns true.
		return workspace.getProjectList().stream().filter(WsdlProject::isOpen).noneMatch(hasItems);
	}

	private DashboardTileConfig addTileConfig(TemplateTile.DynamicTileType tileType) {
		DashboardTileConfig config = workspace.getDashboardTilesConfig().addNewDashboardTile();
		// Each tile gets a random UUID id and its template's localized name.
		config.setTileId(UUID.randomUUID().toString());
		config.setTileType(tileType.name());
		config.setName(getTemplate(tileType).getName());
		return config;
	}

	private TemplateTile getTemplate(TemplateTile.DynamicTileType type) {
		return templates.get(type.ordinal());
	}
}
