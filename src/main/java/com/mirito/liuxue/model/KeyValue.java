/*
 * A serializable pair of strings with no setters. The no-argument constructor leaves both fields
 * null for good.
 */
package com.mirito.liuxue.model;

import java.io.Serializable;

public class KeyValue implements Serializable {
	
	private String key;
	private String value;
	
	public KeyValue() {}
	
	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
