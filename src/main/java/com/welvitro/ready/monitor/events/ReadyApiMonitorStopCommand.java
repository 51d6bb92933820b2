/*
 * Empty ReadyApiMessage with no fields; its type alone carries the meaning.
 */
package com.welvitro.ready.monitor.events;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class ReadyApiMonitorStopCommand implements ReadyApiMessage {
}
