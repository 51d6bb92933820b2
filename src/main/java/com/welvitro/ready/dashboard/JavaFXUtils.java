/*
 * Static JavaFX helpers that load images by resource path into a shared cache, recolour images
 * pixel by pixel, shorten text to fit a pixel width, run work on the FX thread, and add
 * ScrollBars.css to scenes, dialog panes and embedded Swing panels. Image lookup tries the class
 * set through setDefaultLoaderClass first and then UISupport. Set that class before a path is
 * first loaded, because a cached image is returned without looking it up again.
 */
package com.welvitro.ready.dashboard;

import com.eviware.soapui.support.IconKey;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.Logging;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.control.DialogPane;
import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * class for javafx icons
 */

public class JavaFXUtils {

	/**
	 * Every key uses scale 1.0, so each path has one entry. Failed loads are not stored, so they
	 * are tried again on the next call.
	 */
	private static Map<IconKey, Image> fxIconCache = new HashMap<IconKey, Image>();
	/**
	 * The first class whose getResource is tried. When it is null, only UISupport finds images.
	 */
	private static Class<?> defaultLoaderClass;

	/**
	 * Loads an icon and caches it.
	 *
	 * @param path the icon path
	 * @return the loaded icon
	 */
	public static Image createFxIcon(String path) {
		return createFxIcon(path, true);
	}

	/**
	 * With background loading the image may still be loading on return, and its width and height
	 * read as 0 until it finishes. A cached image keeps the loading mode of the first call for its
	 * path.
	 */
	public static Image createFxIcon(String path, boolean backgroundLoading) {
		if (StringUtils.isNullOrEmpty(path)) {
			return null;
		}
		IconKey cacheKey = new IconKey(path, 1.0);
		if (fxIconCache.containsKey(cacheKey)) {
			return fxIconCache.get(cacheKey);
		}

		URL imgURL = getImageUrlByPath(path);

		if (imgURL != null) {
			try {
				Image iconImage = new Image(imgURL.toString(), backgroundLoading);
				fxIconCache.put(cacheKey, iconImage);
				return iconImage;
			} catch (Throwable e) {
				Logging.logError(e, "Failed to create icon: " + e);
				return null;
			}
		} else {
			System.err.println("Couldn't find icon file: " + path);
			return null;
		}
	}

	private static URL getImageUrlByPath(String path) {
		if (defaultLoaderClass != null) {
			URL urlLoadedFromClass = defaultLoaderClass.getResource(path);
			if (urlLoadedFromClass != null) {
				return urlLoadedFromClass;
			}
		}
		return UISupport.getImageUrlByPath(path);
	}

	/**
	 * Exact baseColor pixels become opaque white, and opaque white pixels become baseColor. Every
	 * other pixel gets Color.invert, which keeps its opacity. For example, with baseColor
	 * 0xFF000000, black turns white, and half-transparent red 0x80FF0000 turns half-transparent
	 * cyan.
	 */
	public static Image createInvertedMonochromeFxIcon(Image icon, int baseColor) {
		int imageWidth = (int) icon.getWidth();
		int imageHeight = (int) icon.getHeight();
		WritableImage invertedIcon = new WritableImage(imageWidth, imageHeight);
		PixelReader pixelReader = icon.getPixelReader();
		PixelWriter pixelWriter = invertedIcon.getPixelWriter();

		for (int x = 0; x < imageWidth; x++) {
			for (int y = 0; y < imageHeight; y++) {
				int argb = pixelReader.getArgb(x, y);
				if (argb == baseColor) {
					pixelWriter.setArgb(x, y, 0xFFFFFFFF);
				} else if (argb == 0xFFFFFFFF) {
					pixelWriter.setArgb(x, y, baseColor);
				} else {
					Color color = pixelReader.getColor(x, y);
					pixelWriter.setColor(x, y, color.invert());
				}
			}
		}
		return invertedIcon;
	}

	/**
	 * Only pixels whose full ARGB equals oldColor change, so edge pixels with a different alpha
	 * keep their old colour.
	 */
	public static Image changeFxIconColor(Image image, int oldColor, int newColor) {
		int imageWidth = (int) image.getWidth();
		int imageHeight = (int) image.getHeight();
		WritableImage changedImage = new WritableImage(imageWidth, imageHeight);
		PixelReader pixelReader = image.getPixelReader();
		PixelWriter pixelWriter = changedImage.getPixelWriter();
		for (int x = 0; x < imageWidth; x++) {
			for (int y = 0; y < imageHeight; y++) {
				int argb = pixelReader.getArgb(x, y);
				if (argb == oldColor) {
					pixelWriter.setArgb(x, y, newColor);
				} else {
					pixelWriter.setArgb(x, y, argb);
				}
			}
		}
		return changedImage;
	}

	public static void setDefaultLoaderClass(Class<?> defaultLoaderClass) {
		JavaFXUtils.defaultLoaderClass = defaultLoaderClass;
	}

	public static String truncateToLayoutBoundsWidth(String s, double maxWidth) {
		return truncateToLayoutBoundsWidth(s, maxWidth, null);
	}

	/**
	 * The search keeps min as a length known to fit and max as one known not to fit. For a
	 * 10-character string that fits up to 6, middle 5 fits (min 5), 7 does not (max 7), and 6 fits
	 * (min 6). The loop ends and truncate(s, 6) is returned.
	 */
	public static String truncateToLayoutBoundsWidth(String s, double maxWidth, Font font) {
		Text text = new Text(s);

		if (font != null) {
			text.setFont(font);
		}

		double width = text.getLayoutBounds().getWidth();
		if (width <= maxWidth) {
			return s;
		}
		int max = s.length();
		int min = 0;
		while (max - min > 1) {
			int middle = (max + min) / 2;
			text.setText(StringUtils.truncate(s, middle));
			width = text.getLayoutBounds().getWidth();
			if (width <= maxWidth) {
				min = middle;
			} else {
				max = middle;
			}
		}
		return StringUtils.truncate(s, min);
	}

	/**
	 * On the FX thread the work runs before this returns. Otherwise it is queued and may run after
	 * this returns.
	 */
	public static void ensureRunInFXThread(Runnable runnable) {
		if (Platform.isFxApplicationThread()) {
			runnable.run();
		} else {
			Platform.runLater(runnable);
		}
	}

	public static void setScrollBarsStyle(Scene newScene) {
		if (newScene != null) {
			// Each call adds the stylesheet again, so calling it twice on one scene lists it
			// twice.
			String css = JavaFXUtils.class.getResource("ScrollBars.css").toExternalForm();
			newScene.getStylesheets().add(css);
		}
	}

	public static void setScrollBarsStyle(DialogPane dialogPane) {
		if (dialogPane != null) {
			String css = JavaFXUtils.class.getResource("ScrollBars.css").toExternalForm();
			dialogPane.getStylesheets().add(css);
		}
	}

	public static JFXPanel createStyledContainer() {
		// Every scene later passed to setScene gets the scroll bar style. A null scene is passed
		// on and skipped.
		return new JFXPanel() {
			@Override
			public void setScene(Scene newScene) {
				super.setScene(newScene);
				setScrollBarsStyle(newScene);
			}
		};
	}
}
