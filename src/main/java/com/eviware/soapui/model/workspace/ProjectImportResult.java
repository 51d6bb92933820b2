/*
 * Carries the outcome of a project import: the resulting project, whether it already existed, and
 * whether it came from the same project file. All three values are fixed at construction.
 */
package com.eviware.soapui.model.workspace;

import com.eviware.soapui.model.project.Project;

public class ProjectImportResult {
    private final boolean sameProjectFile;

	private final Project project;
	private final boolean alreadyExisted;

	/**
	 * The two-argument form sets sameProjectFile to false.
	 */
	public ProjectImportResult(Project project, boolean alreadyExisted) {
		this(project, alreadyExisted, false);
	}

	public ProjectImportResult( Project project, boolean alreadyExisted, boolean sameProjectFile ) {
	        this.project = project;
	        this.alreadyExisted = alreadyExisted;
	        this.sameProjectFile = sameProjectFile;
	}

	public Project getProject() {
		return project;
	}

	public boolean isAlreadyExisted() {
		return alreadyExisted;
	}

	 public boolean isSameProjectFile() {
         return sameProjectFile;
     }
}
