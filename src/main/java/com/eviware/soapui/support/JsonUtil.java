/*
 * Guesses JSON from a leading brace or bracket after trimming; nothing is parsed.
 */
package com.eviware.soapui.support;

public class JsonUtil {

	public static boolean seemsToBeJson(String content) {
		if (content == null) {
			return false;
		}
		String text = content.trim();
		return text.startsWith("{") || text.startsWith("[");
	}
}
