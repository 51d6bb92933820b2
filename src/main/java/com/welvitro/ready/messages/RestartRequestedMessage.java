/*
 * Immutable event bus message that carries a reason text and an id for a restart request, both
 * stored as given, including null.
 */
package com.welvitro.ready.messages;

import com.welvitro.ready.core.event.ReadyApiMessage;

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

	public String getId() {
		return id;
	}
}
