/*
 * Checked exception for a failed script, with a localized message looked up by key, filling in the
 * script text and, when given, the model item name.
 */
package com.eviware.soapui.support.scripting;

import com.eviware.soapui.support.MessageSupport;

@SuppressWarnings("serial")
public class ScriptException extends Exception {
	private static final MessageSupport messages = MessageSupport.getMessages(ScriptException.class);

	public ScriptException(String modelItemName, String scriptString, Throwable cause) {
		super(messages.get("ScriptException.LongMessage", scriptString, modelItemName), cause);
	}

	public ScriptException(String scriptString, Throwable cause) {
		super(messages.get("ScriptException.ShortMessage", scriptString), cause);
	}
}
