/*
 * Marks a LoadUI message as a command; it declares no members of its own.
 */
package com.eviware.soapui.events.loadui;

public interface LoadUICommand extends LoadUIMessage {
}
