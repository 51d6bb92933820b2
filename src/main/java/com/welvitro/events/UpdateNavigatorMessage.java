/*
 * Message carrying a WsdlProject, possibly null, which is set once in the constructor and read
 * back through getProject.
 */
package com.welvitro.events;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.ready.core.event.ReadyApiMessage;

import javax.annotation.Nullable;

public class UpdateNavigatorMessage implements ReadyApiMessage {
    private WsdlProject project;

    /**
     * Null is accepted, and getProject then returns null.
     */
    public UpdateNavigatorMessage(@Nullable WsdlProject project) {
        this.project = project;
    }

    public WsdlProject getProject() {
        return project;
    }
}
