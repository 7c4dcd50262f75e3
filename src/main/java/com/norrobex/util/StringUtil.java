package com.norrobex.util;

public class StringUtil {
	public static String charsToString(char[] chars, int offset, int count) {
		return new String(chars, offset, count);
	}
}
