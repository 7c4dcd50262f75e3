package com.norrobex.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Reads one value from a text of "key=value" lines, such as the channel.txt asset.
 */
public class KeyValueParser {
	/** The key's value, trimmed; "" when the text is null or has no such key. */
	public static String getValue(String text, String key) {
		if (text == null) {
			return "";
		}
		Properties properties = new Properties();
		try {
			properties.load(new StringReader(text));
		} catch (IOException e) {
			return "";
		}
		return properties.getProperty(key, "").trim();
	}
}
