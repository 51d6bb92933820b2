/*
 * Persists a Swing component's window bounds, split-pane divider locations and table column widths
 * in the application settings, each under a key made of an ID plus a fixed suffix. The constructor
 * attaches a listener that records the component's bounds on each resize or move and writes them
 * to settings when the component is hidden. getWindowBounds reads the stored rectangle once and
 * caches it. When the stored rectangle is empty or off screen, it falls back to default bounds, a
 * calculator, or the screen's maximum window bounds. The init methods restore a stored value at
 * once and register further hide listeners, and release detaches every listener this instance
 * added.
 */
package com.eviware.soapui.support;

import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.settings.Settings;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JSplitPane;
import javax.swing.table.TableColumn;

public class SizeSupport implements Releasable
{
	public final static String WINDOW_WIDTH_SETTING_POSTFIX = "@windowWidth";
	public final static String WINDOW_HEIGHT_SETTING_POSTFIX = "@windowHeight";
	public final static String WINDOW_XPOS_SETTING_POSTFIX = "@windowXpos";
	public final static String WINDOW_YPOS_SETTING_POSTFIX = "@windowYpos";
	public final static String DIVIDER_LOCATION_SETTING_POSTFIX = "@splitLocation";
	public final static String COLUMN_WIDTH_SETTING_POSTFIX = "@columnWidth";
	
	private final String windowID;
	private final Component component;
	private final Rectangle defaultBounds;
	private final Callable<Rectangle> boundsCalculator;
	private final ComponentListener listener;
	private final boolean savePosition;
	
	
	/**
	 * Last known bounds, shared by the listener and getWindowBounds; null until the first resize,
	 * move or bounds lookup.
	 */
	private Rectangle bounds;

	/**
	 * Hide listeners added by the init methods, kept so release can detach them.
	 */
	private final List<ComponentListener> splitListeners = new ArrayList<>();
	private final List<ComponentListener> columnListeners = new ArrayList<>();

	public SizeSupport(Component component, String settingsWindowID, boolean savePosition, Callable<Rectangle> boundsCalculator)
	{
		this(component, settingsWindowID, savePosition, null, boundsCalculator);
	}

	public SizeSupport(Component component, String settingsWindowID, boolean savePosition, Rectangle defaultBounds)
	{
		this(component, settingsWindowID, savePosition, defaultBounds, null);
	}

	/**
	 * The public constructors each pass null for one of the two fallbacks; if both were set,
	 * defaultBounds would win in getWindowBounds.
	 */
	private SizeSupport(Component component, String settingsWindowID,  boolean savePosition, Rectangle defaultBounds, Callable<Rectangle> boundsCalculator)
	{
		this.windowID = settingsWindowID;
		this.component = component;

		this.defaultBounds = defaultBounds;
		this.boundsCalculator = boundsCalculator;
		this.savePosition = savePosition;

		listener = new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e)
			{
				super.componentResized(e);

				bounds = component.getBounds();
			}

			@Override
			public void componentHidden(ComponentEvent e)
			{
				super.componentHidden(e);
				// Writes the cached bounds on hide; with savePosition false only the size is
				// stored, with the position passed as zero.
				SizeSupport.setWindowBounds(windowID, bounds, savePosition);
			}

			@Override
			public void componentMoved(ComponentEvent e)
			{
				super.componentResized( e );

				bounds = component.getBounds();
			}

		};

		component.addComponentListener(listener);
	}

	public Rectangle getWindowBounds()
	{
		if( bounds == null )
		{
			bounds = getWindowBounds(windowID);

			// A stored rectangle with zero width or height, which is what an unsaved window
			// yields, or one not mostly on a screen is replaced.
			if (bounds.width == 0 || bounds.height==0 || !windowFullyVisibleOnScreen(bounds)) {
				if( defaultBounds != null )
					bounds = defaultBounds;
				else if( boundsCalculator != null ) {
					try {
						// A failing calculator is ignored and leaves bounds null, which sends
						// control to the maximum-window fallback below.
						bounds = boundsCalculator.call();
					} catch (Exception ignore) {
					}
				}

				// Reached only when the calculator threw or returned null; with neither fallback
				// set, the rejected stored rectangle is returned as is.
				if( bounds == null )
					bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			}
		}

		return bounds;
	}

	public Dimension getWindowSize()
	{
		Rectangle bounds = getWindowBounds();
		return new Dimension(bounds.width, bounds.height);
	}

	/**
	 * Drops the cache so the next lookup rereads settings and reapplies the fallbacks.
	 */
	public Rectangle updateBounds() {
		bounds = null;
		return getWindowBounds();
	}

	public void initDividerLocation(String splitID, JSplitPane split, int defaultPosition)
	{
		Settings settings = ApplicationEnvironment.getSettings();

		ComponentListener listener = new ComponentAdapter()
		{
			@Override
			public void componentHidden(ComponentEvent e)
			{
				super.componentHidden(e);
				// Saved when the owning component is hidden, not when the split pane itself is.
				settings.setLong(splitID+DIVIDER_LOCATION_SETTING_POSTFIX, split.getDividerLocation());
			}
		};

		component.addComponentListener(listener);
		splitListeners.add( listener );

		// The stored long is cast to int; defaultPosition applies when no value is stored.
		int dividerLocation = (int) settings.getLong(splitID + DIVIDER_LOCATION_SETTING_POSTFIX, defaultPosition);
		split.setDividerLocation( dividerLocation );
	}

	public void initColumnWidth(String columnID, TableColumn column, int defaultWidth)
	{
		Settings settings = ApplicationEnvironment.getSettings();

		ComponentListener listener = new ComponentAdapter()
		{
			@Override
			public void componentHidden(ComponentEvent e)
			{
				super.componentHidden(e);
				settings.setLong(columnID+COLUMN_WIDTH_SETTING_POSTFIX, column.getWidth());
			}
		};

		component.addComponentListener(listener);
		columnListeners.add( listener );

		int columnWidth = (int) settings.getLong(columnID + COLUMN_WIDTH_SETTING_POSTFIX, defaultWidth );
		// Restores into the preferred width, while the hide listener saves the actual width.
		column.setPreferredWidth( columnWidth );
	}

	@Override
	public void release()
	{
		component.removeComponentListener(listener);
		splitListeners.forEach( component::removeComponentListener );
		columnListeners.forEach( component::removeComponentListener );
	}

	private boolean windowFullyVisibleOnScreen(Rectangle windowBounds) {
		// Tests a shrunken inner rectangle, offset by 12 pixels and sized at 4/5 of the window.
		// For example, a window at (0,0,1000,800) passes if some screen contains (12,12,800,640),
		// so edges slightly off screen are tolerated.
		final Rectangle innerBounds = new Rectangle(windowBounds.x + 12, windowBounds.y + 12, windowBounds.width * 4/5, windowBounds.height * 4/5);
		for (GraphicsDevice graphicsDevice : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			if (graphicsDevice.getDefaultConfiguration().getBounds().contains(innerBounds)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get window position and size from properties
	 *
	 * @param windowId
	 * @return Rectangle representing window position and size
	 */
	public static Rectangle getWindowBounds( String windowId ) {
		Settings settings = ApplicationEnvironment.getSettings();

		// Missing keys read as 0, so a window that was never saved yields an empty rectangle.
		return new Rectangle(
				(int)settings.getLong(windowId + WINDOW_XPOS_SETTING_POSTFIX, 0),
				(int)settings.getLong(windowId + WINDOW_YPOS_SETTING_POSTFIX, 0),
				(int)settings.getLong(windowId + WINDOW_WIDTH_SETTING_POSTFIX, 0),
				(int)settings.getLong(windowId + WINDOW_HEIGHT_SETTING_POSTFIX, 0) );
	}

	/**
	 * Without isKeepPosition the position is passed as 0,0, which the five-argument overload does
	 * not write.
	 */
	public static void setWindowBounds( String windowId, Rectangle bounds, boolean isKeepPosition ) {
		if( isKeepPosition )
			setWindowBounds( windowId, bounds.x, bounds.y, bounds.width, bounds.height );
		else
			setWindowBounds( windowId, 0, 0, bounds.width, bounds.height );
	}

	public static void setWindowBounds(String windowId, int width, int height)
	{
		setWindowBounds( windowId, 0, 0, width, height );
	}

	public static void setWindowBounds( String windowId, int xPos, int yPos, int width, int height ) {
		Settings settings = ApplicationEnvironment.getSettings();
		settings.setLong( windowId + WINDOW_WIDTH_SETTING_POSTFIX, width );
		settings.setLong( windowId + WINDOW_HEIGHT_SETTING_POSTFIX, height );

		// Zero coordinates are not written, leaving any earlier stored position unchanged.
		if( xPos != 0 )
			settings.setLong( windowId + WINDOW_XPOS_SETTING_POSTFIX, xPos );
		if( yPos != 0 )
			settings.setLong( windowId + WINDOW_YPOS_SETTING_POSTFIX, yPos );
	}

}
