/*
 * Marker type for the run context of a project run; it adds nothing to TestRunContext.
 */
package com.eviware.soapui.model.testsuite;

public interface ProjectRunContext extends TestRunContext {
}
