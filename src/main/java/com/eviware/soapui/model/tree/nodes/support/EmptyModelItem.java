package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.settings.Settings;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * A model item that only has a label and an icon, used for grouping nodes in the navigator.
 */
public class EmptyModelItem implements ModelItem {
	private final String label;
	private final ImageIcon icon;
	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	public EmptyModelItem(String label, ImageIcon icon) {
		this.label = label;
		this.icon = icon;
	}

	@Override
	public String getName() {
		return label;
	}

	@Override
	public String getId() {
		return String.valueOf(System.identityHashCode(this));
	}

	@Override
	public ImageIcon getIcon() {
		return icon;
	}

	@Override
	public String getDescription() {
		return label;
	}

	@Override
	public Settings getSettings() {
		return getParent() == null ? null : getParent().getSettings();
	}

	@Override
	public List<? extends ModelItem> getChildren() {
		return Collections.emptyList();
	}

	@Override
	public ModelItem getParent() {
		return null;
	}

	public Project getProject() {
		return null;
	}

	@Override
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	@Override
	public String toString() {
		return label;
	}
}
