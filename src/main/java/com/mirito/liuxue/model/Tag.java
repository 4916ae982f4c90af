/*
 * A serializable bean pairing a numeric tag id with its name. tagId stays 0 until it is set.
 */
package com.mirito.liuxue.model;

import java.io.Serializable;

public class Tag implements Serializable {
	
	private int tagId;
	private String tagName;
	
	public int getTagId() {
		return tagId;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	public void setTagId(int tagId) {
		this.tagId = tagId;
	}
	public String getTagName() {
		return tagName;
	}
}
