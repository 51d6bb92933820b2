/*
 * Describes a tile that can be offered for creation: a display name, a dynamic tile type, an image
 * path and a flag for using the dashboard database. Each dynamic type maps to exactly one group.
 * Each group holds a module name taken from ModuleType and an item label looked up through this
 * class's MessageSupport. The registry's group filter compares these groups to pick templates.
 */
package com.welvitro.ready.dashboard;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.core.module.ModuleType;

public class TemplateTile {

	public enum DynamicTileType {
		NEW_TEST(DashboardTileGroup.COMMON_TILE),
		PIE_CHART(DashboardTileGroup.COMMON_TILE),
		SERVICEV(DashboardTileGroup.SERVICEV_TILE),
		TEST_SUITE_STATUS(DashboardTileGroup.SOAPUI_TILE),
		TEST_CASE_TREND(DashboardTileGroup.SOAPUI_TILE),
		SECURE_TILE(DashboardTileGroup.SECURE_TILE),
		LOADUI_HISTORY_TILE(DashboardTileGroup.LOADUI_TILE),
		TEST_CASE_STATUS_TILE(DashboardTileGroup.SOAPUI_TILE);

		private DashboardTileGroup tileGroup;

		DynamicTileType(DashboardTileGroup tileGroup) {
			this.tileGroup = tileGroup;
		}

		public DashboardTileGroup getTileGroup() {
			return tileGroup;
		}
	}

	public enum DashboardTileGroup {
		/**
		 * Common tiles carry empty strings for both the module name and the item label.
		 */
		COMMON_TILE("", ""),
		/**
		 * Reading messages here first triggers TemplateTile's static initialization, which sets
		 * messages without touching this enum, so these lookups see a loaded MessageSupport.
		 */
		SOAPUI_TILE(ModuleType.SOAPUI_NG.toString(), messages.get("TemplateTile.DashboardTileGroup.SoapItemName")),
		LOADUI_TILE(ModuleType.LOADUI_NG.toString(), messages.get("TemplateTile.DashboardTileGroup.LoadItemName")),
		/**
		 * Secure tiles share the SOAPUI_NG module name with SOAPUI_TILE but have their own label.
		 */
		SECURE_TILE(ModuleType.SOAPUI_NG.toString(), messages.get("TemplateTile.DashboardTileGroup.SecureItemName")),
		SERVICEV_TILE(ModuleType.SERVICE_V.toString(),
				messages.get("TemplateTile.DashboardTileGroup.ServiceVItemName"));

		private String moduleName;
		private final String itemType;

		DashboardTileGroup(String moduleName, String itemType) {
			this.moduleName = moduleName;
			this.itemType = itemType;
		}

		public String getModuleName() {
			return moduleName;
		}

		public String getItemType() {
			return itemType;
		}
	}

	public static final MessageSupport messages = MessageSupport.getMessages(TemplateTile.class);

	private static String defaultImagePath = "/default_tile_image.png";

	private String name;
	private DynamicTileType type;
	private String imagePath;
	private boolean isUseDashboardDb;

	/**
	 * Both shorter constructors supply the default image path, and this one also leaves the
	 * dashboard-database flag false.
	 */
	public TemplateTile(String name, DynamicTileType type) {
		this(name, type, defaultImagePath, false);
	}

	public TemplateTile(String name, DynamicTileType type, boolean isUseDashboardDb) {
		this(name, type, defaultImagePath, isUseDashboardDb);
	}

	public TemplateTile(String name, DynamicTileType type, String imagePath, boolean isUseDashboardDb) {
		this.name = name;
		this.type = type;
		this.imagePath = imagePath;
		this.isUseDashboardDb = isUseDashboardDb;
	}

	public String getName() {
		return name;
	}

	public DynamicTileType getType() {
		return type;
	}

	public String getImagePath() {
		return imagePath;
	}

	public boolean isUseDashboardDb() {
		return isUseDashboardDb;
	}
}
