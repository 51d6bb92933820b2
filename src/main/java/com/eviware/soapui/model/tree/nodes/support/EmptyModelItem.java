/*
 * Minimal model item that carries only a label and an icon; the label serves as name, description
 * and string form, and the item has no parent or project.
 */
package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.support.AbstractModelItem;

import javax.swing.ImageIcon;

public class EmptyModelItem extends AbstractModelItem {
	private final String label;
	private final ImageIcon icon;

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
		// Derived from the identity hash, so it follows the object rather than the label, though
		// identity hashes are not guaranteed unique.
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
		// As getParent returns null here, this yields null unless a subclass supplies a parent.
		return getParent() == null ? null : getParent().getSettings();
	}

	@Override
	public ModelItem getParent() {
		return null;
	}

	public Project getProject() {
		return null;
	}

	@Override
	public String toString() {
		return label;
	}
}
