/*
 * Data-free signal on which ReadyApiMain rebuilds its module menus.
 */
package com.welvitro.ready.core.event;

public class RefreshModuleMenuMessage implements ReadyApiMessage {
}
