/*
 * Places every LoadUI message under the application's ReadyApiMessage type without adding any
 * members.
 */
package com.eviware.soapui.events.loadui;

import com.welvitro.ready.core.event.ReadyApiMessage;

public interface LoadUIMessage extends ReadyApiMessage {
}
