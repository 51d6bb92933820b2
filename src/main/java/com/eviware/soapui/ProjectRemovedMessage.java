package com.eviware.soapui;

import com.welvitro.ready.core.event.ReadyApiMessage;

/**
 * Posted on the event bus after a project was removed from the workspace.
 */
public class ProjectRemovedMessage implements ReadyApiMessage {
}
