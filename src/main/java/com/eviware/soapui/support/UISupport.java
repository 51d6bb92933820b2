/*
 * Static helpers for the Swing user interface: cached icon loading, a shared dialog service tied
 * to the main frame, and messages and prompts that fall back to logging or null when headless. It
 * also selects model items through the event bus and builds common components. The main frame and
 * the dialogs are static state, and setMainFrame replaces the dialogs so later prompts use the new
 * frame.
 */
package com.eviware.soapui.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.components.JXToolBar;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.x.dialogs.XDialogs;
import com.eviware.x.impl.swing.SwingDialogs;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UISupport {
	/**
	 * Help location resolved under the application home directory; createLabelLink appends
	 * relative links to it.
	 */
	public static final String HELP_URL_BASE =
			com.welvitro.ready.core.ReadyApiPaths.relativeToReadyApiHomeDir("help").toUri().toString();

	/**
	 * Declared before the icon constants, because static initialisers run in textual order and
	 * those constants call createImageIcon, which needs this map.
	 */
	private static final Map<String, ImageIcon> iconCache = new HashMap<>();

	public static final ImageIcon LOGS_BUTTON_ICON_EXPAND = createImageIcon("/logs_expand.png");
	public static final ImageIcon LOGS_BUTTON_ICON_COLLAPSE = createImageIcon("/logs_collapse.png");
	public static final ImageIcon ICON_EXPANDED_DEFAULT = createImageIcon("/expanded.png");
	public static final ImageIcon ICON_EXPANDED_HOVERED = createImageIcon("/expanded_hovered.png");
	public static final ImageIcon ICON_COLLAPSED_DEFAULT = createImageIcon("/collapsed.png");
	public static final ImageIcon ICON_COLLAPSED_HOVERED = createImageIcon("/collapsed_hovered.png");

	private static XDialogs dialogs;
	private static Frame mainFrame;

	private UISupport() {
	}

	public static URL getImageUrlByPath(String path) {
		if (path == null) {
			return null;
		}
		// A leading slash makes the path absolute on the classpath instead of relative to this
		// class's package.
		return UISupport.class.getResource(path.startsWith("/") ? path : "/" + path);
	}

	/**
	 * Icons are cached per path, including a transparent 16 by 16 placeholder for a missing
	 * resource, so each path is resolved at most once. The method is synchronized because the map
	 * is a plain HashMap.
	 */
	public static synchronized ImageIcon createImageIcon(String path) {
		ImageIcon icon = iconCache.get(path);
		if (icon == null) {
			URL url = getImageUrlByPath(path);
			if (url != null) {
				icon = new ImageIcon(url);
			} else {
				icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
			}
			iconCache.put(path, icon);
		}
		return icon;
	}

	public static synchronized XDialogs getDialogs() {
		if (dialogs == null) {
			// Created on first use with whatever main frame is set at that moment, which may be
			// null.
			dialogs = new SwingDialogs(mainFrame);
		}
		return dialogs;
	}

	public static synchronized void setDialogs(XDialogs xDialogs) {
		dialogs = xDialogs;
	}

	public static Frame getMainFrame() {
		return mainFrame;
	}

	public static void setMainFrame(Frame frame) {
		mainFrame = frame;
		// The dialogs are rebuilt around the new frame.
		setDialogs(new SwingDialogs(frame));
	}

	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}

	public static boolean isMac() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
	}

	public static void showErrorMessage(String message) {
		if (isHeadless()) {
			Logging.getErrorLog().error(message);
		} else {
			getDialogs().showErrorMessage(message);
		}
	}

	public static void showErrorMessage(Throwable e) {
		Logging.logError(e);
		// Some exceptions carry no message, so toString supplies at least the exception type.
		showErrorMessage(e.getMessage() != null ? e.getMessage() : e.toString());
	}

	public static void showInfoMessage(String message, String title) {
		if (isHeadless()) {
			Logging.log(message);
		} else {
			getDialogs().showInfoMessage(message, title);
		}
	}

	public static boolean confirm(String question, String title) {
		// A headless run answers no without asking.
		return !isHeadless() && getDialogs().confirm(question, title);
	}

	public static String prompt(String question, String title, String value) {
		// A headless run gets null, which callers treat like a cancelled prompt.
		return isHeadless() ? null : getDialogs().prompt(question, title, value);
	}

	public static void select(ModelItem modelItem) {
		// Posted with the flag false; forceSelect posts the same message with true.
		EventBus.getEventBus().post(new ModelItemSelectionMessage(modelItem, false));
	}

	public static void forceSelect(ModelItem modelItem) {
		EventBus.getEventBus().post(new ModelItemSelectionMessage(modelItem, true));
	}

	public static DesktopPanel selectAndShow(ModelItem modelItem) {
		select(modelItem);
		return showDesktopPanel(modelItem);
	}

	public static DesktopPanel showDesktopPanel(ModelItem modelItem) {
		return ApplicationEnvironment.getDesktop().showDesktopPanel(modelItem);
	}

	public static void showDialog(JDialog dialog) {
		// Packing only a dialog that is not yet displayable keeps the size of one shown before.
		if (!dialog.isDisplayable()) {
			dialog.pack();
		}
		dialog.setLocationRelativeTo(mainFrame);
		dialog.setVisible(true);
	}

	public static void setHourglassCursor() {
		if (mainFrame != null) {
			mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public static void resetCursor() {
		if (mainFrame != null) {
			mainFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	public static void invokeAndWaitIfNotInEDT(Runnable runnable) {
		// On the event thread the runnable runs directly, since invokeAndWait must not be called
		// from that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the runnable may not have run.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			// Failures inside the runnable are logged, not rethrown to the caller.
			Logging.logError(e.getCause());
		}
	}

	public static Font getTextFieldFont() {
		return UIManager.getFont("TextField.font");
	}

	public static JButton createToolbarButton(Action action) {
		JButton button = new JButton(action);
		// Buttons with an icon show only the icon; the action's name is dropped as text.
		if (button.getIcon() != null) {
			button.setText(null);
		}
		button.setFocusable(false);
		return button;
	}

	public static JXToolBar createSmallToolbar() {
		JXToolBar toolbar = new JXToolBar();
		toolbar.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		return toolbar;
	}

	public static JSplitPane createHorizontalSplit(Component left, Component right) {
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
		splitPane.setContinuousLayout(true);
		splitPane.setBorder(null);
		return splitPane;
	}

	public static Component makeCloseButton(Runnable onClose) {
		JButton button = new JButton(createImageIcon("/close-6x6.png"));
		button.setToolTipText("Close");
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusable(false);
		button.addActionListener(e -> onClose.run());
		return button;
	}

	public static JLabel createLabelLink(String url, String text) {
		// A url with a scheme such as https: is used as is. Anything else is appended to the help
		// base with its trailing slash removed, so /a.html yields a single slash between the two
		// parts.
		String target = url.matches("^[a-zA-Z]+:.*") ? url : HELP_URL_BASE.replaceAll("/$", "") + url;
		JLabel label = new JLabel("<html><a href=\"" + target + "\">" + text + "</a></html>");
		label.setToolTipText(target);
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// Opening the browser can fail, for example where desktop browsing is
					// unsupported; the error is shown to the user instead of thrown.
					Desktop.getDesktop().browse(new URI(target));
				} catch (Exception ex) {
					showErrorMessage(ex);
				}
			}
		});
		return label;
	}

	public static JPanel createPanelWithLearnAboutLink(JComponent content, JLabel link) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(content, BorderLayout.CENTER);
		JPanel linkPanel = new JPanel(new BorderLayout());
		linkPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		linkPanel.add(link, BorderLayout.WEST);
		panel.add(linkPanel, BorderLayout.SOUTH);
		return panel;
	}
}
