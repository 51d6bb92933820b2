/*
 * Defines a dashboard tile as a JavaFX component with an optional settings panel, period chooser,
 * images and stored config. Only getName, getDescription and getComponent must be implemented.
 * Every other method defaults to doing nothing or returning null or empty. Some defaults build on
 * others: getId reads getConfig, and canHandleHistoricData checks getPeriodChooser. The documented
 * lifecycle is to call initialize once, after creation and after the properties are set.
 */
package com.welvitro.ready.dashboard;

import com.eviware.soapui.config.DashboardTileConfig;

import java.util.Optional;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;

import org.apache.xmlbeans.XmlObject;

public interface DashboardTile {

	/**
	 * Returns null when no config is stored, which with the default getConfig is always the case.
	 */
	default public String getId() {
		DashboardTileConfig config = getConfig();
		return config == null ? null : config.getTileId();
	}

	public String getName();

	public String getDescription();

	default public TemplateTile.DynamicTileType getTileType() {
		return null;
	}

	/**
	 * The default discards the config, so an implementation must override this together with
	 * getConfig for getId to return anything.
	 */
	default public void setConfig(DashboardTileConfig config) {
	}

	default public DashboardTileConfig getConfig() {
		return null;
	}

	default public XmlObject getSettingsConfig() {
		return null;
	}

	/**
	 * Call once after creation is completed and the properties are set.
	 * 
	 * @throws Exception
	 */
	default public void initialize() throws Exception {
	}

	default public void onLoad(DashboardGui dashboard) throws Exception {
	}

	default public void onUnload() throws Exception {
	}

	public Node getComponent();

	/**
	 * 
	 * @return Optional.empty() if the panel is not available.
	 */
	default public Optional<Node> getSettingsContent() {
		// Delegates with a null source, so overriding only the one-argument form covers both
		// calls.
		return getSettingsContent(null);
	}

	default public Optional<Node> getSettingsContent(Object source) {
		return Optional.empty(); // default
	}

	/**
	 * 
	 * @return Optional.empty() if the panel is not available.
	 */
	default public Optional<Node> getPeriodChooser() {
		return Optional.empty();
	}

	default public Image getImage() {
		return null;
	}

	default public Optional<Image> getIcon() {
		return Optional.empty();
	}

	// listeners
	default public void addDashboardTileListener(DashboardTileListener dashboardTileListener) {
	}

	default public DashboardTileListener getDashboardTileListener() {
		return null;
	}

	default public void updateDataFromConfig() {
	}

	/**
	 * True only when a period chooser exists, so with the default getPeriodChooser this is false.
	 */
	default public boolean canHandleHistoricData() {
		return getPeriodChooser().isPresent();
	}

	default public Optional<HBox> getTileLeftToolBar() {
		return Optional.empty();
	}
}
