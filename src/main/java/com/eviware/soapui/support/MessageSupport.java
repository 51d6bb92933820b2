/*
 * Looks up user-visible texts in one properties bundle, loaded lazily from the classpath and
 * shared by all instances. A text is found by its key, then by the class's simple name plus the
 * key, and otherwise the key itself is returned.
 */
package com.eviware.soapui.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

public class MessageSupport {
	public static final String BUNDLE = "/com/eviware/soapui/messages.properties";

	private static Properties bundle;

	private final Class<?> clazz;

	public MessageSupport(Class<?> clazz) {
		this.clazz = clazz;
	}

	public static MessageSupport getMessages(Class<?> clazz) {
		return new MessageSupport(clazz);
	}

	public static String get(Class<?> clazz, String key) {
		return new MessageSupport(clazz).get(key);
	}

	public String get(String key) {
		Properties texts = getBundle();
		String text = texts.getProperty(key);
		if (text == null && clazz != null) {
			text = texts.getProperty(clazz.getSimpleName() + "." + key);
		}
		return text != null ? text : key;
	}

	public String get(String key, Object... args) {
		String text = get(key);
		// MessageFormat runs only when arguments are given, so texts looked up without arguments
		// keep any quotes or braces as written.
		return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
	}

	private static synchronized Properties getBundle() {
		// Loaded only once; a missing resource or a read failure leaves the bundle empty or
		// partial, and loading is not retried.
		if (bundle == null) {
			bundle = new Properties();
			try (InputStream in = MessageSupport.class.getResourceAsStream(BUNDLE)) {
				if (in != null) {
					bundle.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				// texts fall back to their keys
			}
		}
		return bundle;
	}
}
