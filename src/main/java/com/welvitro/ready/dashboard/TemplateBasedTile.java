/*
 * Dashboard tile built from a template plus a stored tile config. The name comes from the config
 * when it has one and from the template otherwise, while the type, description and image come from
 * the template. The JavaFX node is built on the first request and reused after that, and setConfig
 * then refreshes only the name label in it.
 */
package com.welvitro.ready.dashboard;

import com.eviware.soapui.config.DashboardTileConfig;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class TemplateBasedTile implements DashboardTile {
	private final TemplateTile template;
	private DashboardTileConfig config;
	private DashboardTileListener listener;
	private Node component;

	public TemplateBasedTile(TemplateTile template, DashboardTileConfig config) {
		this.template = template;
		this.config = config;
	}

	@Override
	public String getName() {
		return config.getName() == null ? template.getName() : config.getName();
	}

	@Override
	public String getDescription() {
		return template.getType().getTileGroup().getItemType();
	}

	@Override
	public TemplateTile.DynamicTileType getTileType() {
		return template.getType();
	}

	@Override
	public void setConfig(DashboardTileConfig config) {
		this.config = config;
		updateDataFromConfig();
	}

	@Override
	public DashboardTileConfig getConfig() {
		return config;
	}

	@Override
	public Node getComponent() {
		if (component == null) {
			Label name = new Label(getName());
			name.setStyle("-fx-font-weight: bold");
			// Child order matters: updateDataFromConfig reads the name label at index 1, right
			// after the image view.
			VBox box = new VBox(6, new ImageView(getImage()), name, new Label(getDescription()));
			box.setAlignment(Pos.CENTER);
			box.setPrefSize(180, 120);
			box.setStyle("-fx-border-color: #c8c8c8; -fx-background-color: white; -fx-padding: 8");
			component = box;
		}
		return component;
	}

	@Override
	public Image getImage() {
		return JavaFXUtils.createFxIcon(template.getImagePath(), false);
	}

	@Override
	public void addDashboardTileListener(DashboardTileListener dashboardTileListener) {
		this.listener = dashboardTileListener;
	}

	@Override
	public DashboardTileListener getDashboardTileListener() {
		return listener;
	}

	@Override
	public void updateDataFromConfig() {
		// Before the first getComponent call there is no node yet, and the current name is read
		// when the node is built.
		if (component != null) {
			((Label) ((VBox) component).getChildren().get(1)).setText(getName());
		}
	}
}
