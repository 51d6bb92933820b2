/*
 * Message wrapping a Project reference. The final field is set once in the constructor, and
 * getProject returns that reference as is, with no checks or copies.
 */
package com.eviware.soapui.events.project;

import com.eviware.soapui.model.project.Project;
import com.welvitro.ready.core.event.ReadyApiMessage;

/**
 * Triggered after successful save of the project
 */
public class ProjectSavedMessage implements ReadyApiMessage {
    private final Project project;

    public ProjectSavedMessage(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }
}
