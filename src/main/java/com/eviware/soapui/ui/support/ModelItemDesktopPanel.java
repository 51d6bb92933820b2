/*
 * Base Swing panel that is its own DesktopPanel component, taking its title and icon from the
 * wrapped model item on each call. If a subclass also implements PropertyChangeListener, the
 * constructor registers it on the model item and release unregisters it. onClose calls release, so
 * closing through TabbedDesktop detaches that listener and is allowed unless a subclass overrides
 * onClose or release to return false.
 */
package com.eviware.soapui.ui.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.ui.desktop.DesktopPanel;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class ModelItemDesktopPanel<T extends ModelItem> extends JPanel implements DesktopPanel {
	private final T modelItem;

	public ModelItemDesktopPanel(T modelItem, ModelItem navigatorModelItem) {
		this.modelItem = modelItem;
		if (this instanceof java.beans.PropertyChangeListener) {
			modelItem.addPropertyChangeListener((java.beans.PropertyChangeListener) this);
		}
	}

	@Override
	public T getModelItem() {
		return modelItem;
	}

	@Override
	public JComponent getComponent() {
		return this;
	}

	@Override
	public String getTitle() {
		// Read fresh on every call, so when TITLE_PROPERTY is fired the tab header picks up the
		// item's current name.
		return modelItem.getName();
	}

	public Icon getIcon() {
		return modelItem.getIcon();
	}

	public boolean onClose(boolean canCancel) {
		return release();
	}

	/**
	 * Whether the panel shows the model item (or something in it), so it must close when the item goes.
	 */
	public boolean dependsOn(ModelItem modelItem) {
		// Compares by reference with the panel's own model item.
		return modelItem == this.modelItem;
	}

	protected boolean release() {
		if (this instanceof java.beans.PropertyChangeListener) {
			modelItem.removePropertyChangeListener((java.beans.PropertyChangeListener) this);
		}
		return true;
	}

	/**
	 * Exposes the protected firePropertyChange; firing DesktopPanel.TITLE_PROPERTY through it
	 * refreshes the TabbedDesktop tab label.
	 */
	protected void notifyPropertyChange(String propertyName, Object oldValue, Object newValue) {
		firePropertyChange(propertyName, oldValue, newValue);
	}
}
