/*
 * Marks a LoadUI message as a notification; it declares no members of its own.
 */
package com.eviware.soapui.events.loadui;

public interface LoadUINotification extends LoadUIMessage {
}
