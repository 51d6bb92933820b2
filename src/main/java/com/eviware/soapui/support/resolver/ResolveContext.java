/*
 * Collects, for one model item, file paths still needing resolution, each with its owning item,
 * description, title, file filter and extension; isEmpty reports whether any were added. Entries
 * keep call order and duplicates are kept.
 */
package com.eviware.soapui.support.resolver;

import com.eviware.soapui.model.ModelItem;

import java.util.ArrayList;
import java.util.List;

public class ResolveContext<T extends ModelItem> {
	private final T modelItem;
	private final List<PathToResolve> pathsToResolve = new ArrayList<>();

	public ResolveContext(T modelItem) {
		this.modelItem = modelItem;
	}

	public T getModelItem() {
		return modelItem;
	}

	public void addPathToResolve(ModelItem owner, String description, String path, String title, String filter,
			String extension) {
		pathsToResolve.add(new PathToResolve(owner, description, path, title, filter, extension));
	}

	public boolean isEmpty() {
		return pathsToResolve.isEmpty();
	}

	/**
	 * Read-only fields of one entry; the constructor is package-private, so outside code gets
	 * entries through addPathToResolve.
	 */
	public static class PathToResolve {
		public final ModelItem owner;
		public final String description;
		public final String path;
		public final String title;
		public final String filter;
		public final String extension;

		PathToResolve(ModelItem owner, String description, String path, String title, String filter, String extension) {
			this.owner = owner;
			this.description = description;
			this.path = path;
			this.title = title;
			this.filter = filter;
			this.extension = extension;
		}
	}
}
