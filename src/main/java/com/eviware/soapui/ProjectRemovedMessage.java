/*
 * Empty event-bus message that the workspace class posts after it removes a project.
 */
package com.eviware.soapui;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class ProjectRemovedMessage implements ReadyApiMessage {
}
