// Replaces the com.hualong.framework library for this project: string checks.
package com.hualong.framework.util;

public class StringUtils {

	private StringUtils() {
	}

	/** True for null and for "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean notEmpty(String s) {
		return isNotEmpty(s);
	}

	/** The text without leading and trailing blanks; "" for null. */
	public static String clean(String s) {
		return s == null ? "" : s.trim();
	}
}
