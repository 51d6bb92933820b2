/*
 * Empty message type that carries no data; only its class identifies it.
 */
package com.eviware.soapui.support.onboarding;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class ShowStartupTutorialMessage implements ReadyApiMessage {

}
