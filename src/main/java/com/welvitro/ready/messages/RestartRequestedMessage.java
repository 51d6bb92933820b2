package com.welvitro.ready.messages;

import com.welvitro.ready.core.event.ReadyApiMessage;

/**
 * Asks the program to restart itself, e.g. with the debugging agent for the Groovy debugger.
 */
public class RestartRequestedMessage implements ReadyApiMessage {
	private final String reason;
	private final String id;

	public RestartRequestedMessage(String reason, String id) {
		this.reason = reason;
		this.id = id;
	}

	public String getReason() {
		return reason;
	}

	/**
	 * What the restart is for ("groovy": with the JDWP agent for the script debugger).
	 */
	public String getId() {
		return id;
	}
}
