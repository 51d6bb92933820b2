/*
 * Builds JavaFX dialog panes and places dialogs relative to the Swing main frame. One pane sets
 * its button bar order to the macOS or the Windows layout depending on the platform, and the other
 * returns null from createButtonBar so it has no bar. Both panes get JavaFXUtils scroll bar
 * styling.
 */
package com.eviware.soapui.support;

import com.welvitro.ready.dashboard.JavaFXUtils;

import java.awt.Rectangle;

import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.stage.Screen;

public class UIFXSupport {

	public static DialogPane getDialogPaneWithPlatformButtonOrder() {
		final DialogPane dialogPane = new DialogPane() {

			@Override
			protected Node createButtonBar() {
				ButtonBar buttonBar = (ButtonBar) super.createButtonBar();
				final String buttonOrder = UISupport.isMac() ?
						ButtonBar.BUTTON_ORDER_MAC_OS :
						ButtonBar.BUTTON_ORDER_WINDOWS;
				buttonBar.setButtonOrder(buttonOrder);
				return buttonBar;
			}
		};
		JavaFXUtils.setScrollBarsStyle(dialogPane);
		return dialogPane;
	}

	public static DialogPane getDialogPaneWithoutButtonBar() {
		final DialogPane dialogPane = new DialogPane() {

			@Override
			protected Node createButtonBar() {
				return null;
			}
		};
		JavaFXUtils.setScrollBarsStyle(dialogPane);
		return dialogPane;
	}

	public static void centerFxDialog(Dialog dialog) {
		Rectangle mainFrameBounds = UISupport.getMainFrame().getBounds();

		// Uses the screen that holds the main frame's centre point, and if no screen holds it the
		// dialog is not moved.
		Screen.getScreensForRectangle(mainFrameBounds.getCenterX(), mainFrameBounds.getCenterY(), 0, 0)
				.stream().findFirst().ifPresent(screen -> {
			Rectangle2D screenBounds = screen.getVisualBounds();
			// Uses the dialog's current size, so the dialog must already be sized. For example, a
			// screen 1920 wide starting at 0 and a dialog 400 wide give x = 760.
			dialog.setX(screenBounds.getMinX() + (screenBounds.getWidth() - dialog.getWidth()) / 2);
			dialog.setY(screenBounds.getMinY() + (screenBounds.getHeight() - dialog.getHeight()) / 2);
		});

	}
}
