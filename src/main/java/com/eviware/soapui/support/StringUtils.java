/*
 * Static, null-tolerant string helpers; the private constructor blocks instances.
 */
package com.eviware.soapui.support;

public class StringUtils {
	private StringUtils() {
	}

	public static boolean isNullOrEmpty(String str) {
		// Whitespace-only text counts as empty, so "  " gives true.
		return str == null || str.trim().isEmpty();
	}

	public static boolean hasContent(String str) {
		return !isNullOrEmpty(str);
	}

	public static boolean sameString(String str1, String str2) {
		// Two nulls are equal; a null and a non-null are not.
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	public static boolean sameText(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
	}

	public static String nullIfEmpty(String str) {
		return isNullOrEmpty(str) ? null : str;
	}

	public static String capitalize(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		// Only the first character is upper-cased and the rest lower-cased, so "hELLO" becomes
		// "Hello".
		return Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase();
	}

	public static String truncate(String str, int length) {
		if (str == null || str.length() <= length) {
			return str;
		}
		// Keeps room for the ellipsis: truncate("abcdefgh", 6) gives "abc..."; with a length of 3
		// or less no ellipsis is added, and a negative length yields "".
		return length <= 3 ? str.substring(0, Math.max(length, 0)) : str.substring(0, length - 3) + "...";
	}
}
