/*
 * A TestRunner that runs a project and exposes that project.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.project.Project;

public interface ProjectRunner extends TestRunner {
    Project getProject();
}
