/*
 * Backs a workspace item configuration that adds an ordered list of project child elements and an
 * optional loadui-version attribute to the model-item data inherited from ModelItemConfigImpl.
 * Every accessor locks the document's monitor, confirms the object is still attached, and then
 * works on the XMLBeans store by QName. getProjectList gives a live list view whose get, set, add,
 * remove and size calls go through the indexed project methods, so the list and the XML never
 * drift apart.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ProjectReferenceConfig;
import com.eviware.loadui.config.WorkspaceItemConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class WorkspaceItemConfigImpl extends ModelItemConfigImpl implements WorkspaceItemConfig {
	private static final long serialVersionUID = 1L;

	public WorkspaceItemConfigImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Project references live in the loadui config namespace; the version attribute is unqualified
	 * because its QName uses the empty namespace.
	 */
	private static final QName PROJECT$0 = new QName("http://eviware.com/loadui/config", "project");
	private static final QName LOADUIVERSION$2 = new QName("", "loadui-version");

	public List<ProjectReferenceConfig> getProjectList() {
		// Each call reads the store afresh, so the view's size and indexes follow edits made
		// through other methods immediately.
		final class ProjectList extends AbstractList<ProjectReferenceConfig> {
			public ProjectReferenceConfig get(int i) {
				return getProjectArray(i);
			}

			public ProjectReferenceConfig set(int i, ProjectReferenceConfig o) {
				final ProjectReferenceConfig old = getProjectArray(i);
				setProjectArray(i, o);
				return old;
			}

			public void add(int i, ProjectReferenceConfig o) {
				// Adds a new empty project element at i and copies o's content into it, so the
				// list ends up holding the new element, not o.
				insertNewProject(i).set(o);
			}

			public ProjectReferenceConfig remove(int i) {
				// Fetched before removal, since afterwards index i would refer to the next
				// project.
				final ProjectReferenceConfig old = getProjectArray(i);
				removeProject(i);
				return old;
			}

			public int size() {
				return sizeOfProjectArray();
			}
		}

		synchronized (monitor()) {
			check_orphaned();
			// The lock guards only the attachment check; later calls on the returned list lock on
			// their own.
			return new ProjectList();
		}
	}

	@Deprecated
	public ProjectReferenceConfig[] getProjectArray() {
		synchronized (monitor()) {
			check_orphaned();
			final List<ProjectReferenceConfig> targetList = new ArrayList<>();
			// Copies the current project children, in document order, into an array that later
			// edits do not affect.
			get_store().find_all_element_users(PROJECT$0, targetList);
			return targetList.toArray(new ProjectReferenceConfig[targetList.size()]);
		}
	}

	public ProjectReferenceConfig getProjectArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			ProjectReferenceConfig target = null;
			target = (ProjectReferenceConfig) get_store().find_element_user(PROJECT$0, i);
			// A missing element at i means the index is past the end; with 3 projects, i = 3
			// throws IndexOutOfBoundsException.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfProjectArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(PROJECT$0);
		}
	}

	public void setProjectArray(ProjectReferenceConfig[] projectArray) {
		// Replaces every existing project element with the given array's entries.
		check_orphaned();
		arraySetterHelper(projectArray, PROJECT$0);
	}

	public void setProjectArray(int i, ProjectReferenceConfig project) {
		// Copies project's content over the element already at index i.
		generatedSetterHelperImpl(project, PROJECT$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
	}

	public ProjectReferenceConfig insertNewProject(int i) {
		synchronized (monitor()) {
			check_orphaned();
			ProjectReferenceConfig target = null;
			// Returns the newly inserted empty element so the caller can populate it.
			target = (ProjectReferenceConfig) get_store().insert_element_user(PROJECT$0, i);
			return target;
		}
	}

	public ProjectReferenceConfig addNewProject() {
		synchronized (monitor()) {
			check_orphaned();
			ProjectReferenceConfig target = null;
			// Appends an empty project element after the last one.
			target = (ProjectReferenceConfig) get_store().add_element_user(PROJECT$0);
			return target;
		}
	}

	public void removeProject(int i) {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(PROJECT$0, i);
		}
	}

	public String getLoaduiVersion() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(LOADUIVERSION$2);
			// Null means the attribute is absent, which differs from an empty version string.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetLoaduiVersion() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Gives the typed attribute node, or null when it is not set.
			target = (XmlString) get_store().find_attribute_user(LOADUIVERSION$2);
			return target;
		}
	}

	public boolean isSetLoaduiVersion() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(LOADUIVERSION$2) != null;
		}
	}

	public void setLoaduiVersion(String loaduiVersion) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(LOADUIVERSION$2);
			// Adds the attribute when missing, so the first set and later sets both succeed.
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(LOADUIVERSION$2);
			}
			target.setStringValue(loaduiVersion);
		}
	}

	public void xsetLoaduiVersion(XmlString loaduiVersion) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(LOADUIVERSION$2);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(LOADUIVERSION$2);
			}
			target.set(loaduiVersion);
		}
	}

	public void unsetLoaduiVersion() {
		synchronized (monitor()) {
			check_orphaned();
			// Afterwards isSetLoaduiVersion is false and getLoaduiVersion returns null.
			get_store().remove_attribute(LOADUIVERSION$2);
		}
	}
}
