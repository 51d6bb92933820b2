/*
 * Base for tree nodes directly under a project: it stores the project, returns it as both owner
 * and parent, and forms the id by appending the subclass suffix to the project id.
 */
package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.welvitro.ready.core.module.ModuleType;

import javax.swing.ImageIcon;

public abstract class ProjectTopModelItem extends EmptyModelItem {

	private final WsdlProject project;

	public ProjectTopModelItem(String label, ImageIcon imageIcon, WsdlProject project) {
		super(label, imageIcon);

		this.project = project;
	}

	protected abstract String getUniqueName();

	@Override
	public String getId() {
		// Plain concatenation with no separator, so two subclasses sharing a suffix would get the
		// same id.
		return project.getId() + getUniqueName();
	}

	@Override
	public WsdlProject getProject() {
		return project;
	}

	@Override
	public ModelItem getParent() {
		return project;
	}

	public abstract ModuleType getLegacyModuleType();
}
