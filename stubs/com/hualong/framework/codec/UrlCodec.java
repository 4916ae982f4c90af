// Replaces the com.hualong.framework library for this project: URL encoding.
package com.hualong.framework.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlCodec {

	private UrlCodec() {
	}

	/** The text URL-encoded as UTF-8; "" for null. */
	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
