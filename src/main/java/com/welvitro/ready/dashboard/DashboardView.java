/*
 * Shows the tiles from a dashboard registry in a JavaFX flow pane inside a JFXPanel that Swing
 * code can embed. The constructor builds the scroll pane and the scene on the FX thread and then
 * loads the tiles the registry holds at that point. After that, each tiles-changed message on the
 * event bus runs the same load again on the FX thread.
 */
package com.welvitro.ready.dashboard;

import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Logging;

import java.util.ArrayList;
import java.util.List;

import javafx.embed.swing.JFXPanel;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.FlowPane;

import net.engio.mbassy.listener.Handler;

public class DashboardView implements DashboardGui {
	private final DashboardTileRegistry registry;
	private final JFXPanel panel = JavaFXUtils.createStyledContainer();
	private final FlowPane tilePane = new FlowPane(12, 12);
	/**
	 * Tiles already loaded. showTiles skips these, so a rerun adds only tiles not yet shown, and a
	 * tile whose load threw is tried again on the next run.
	 */
	private final List<DashboardTile> shownTiles = new ArrayList<>();

	public DashboardView(DashboardTileRegistry registry) {
		this.registry = registry;
		tilePane.setPadding(new Insets(12));
		JavaFXUtils.ensureRunInFXThread(() -> {
			ScrollPane scrollPane = new ScrollPane(tilePane);
			scrollPane.setFitToWidth(true);
			panel.setScene(new Scene(scrollPane));
			showTiles();
		});
		EventBus.getEventBus().register(this);
	}

	public JFXPanel getComponent() {
		return panel;
	}

	@Handler
	public void onTilesChanged(DashboardTilesChangedMessage message) {
		JavaFXUtils.ensureRunInFXThread(this::showTiles);
	}

	private void showTiles() {
		for (DashboardTile tile : registry.getStaticTiles()) {
			if (!shownTiles.contains(tile)) {
				try {
					tile.onLoad(this);
					tilePane.getChildren().add(tile.getComponent());
					shownTiles.add(tile);
				} catch (Exception e) {
					Logging.logError(e, "Failed to show dashboard tile " + tile.getName());
				}
			}
		}
	}
}
