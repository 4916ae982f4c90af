/*
 * A serializable bean grouping a category, a summary text and two raw lists, items and replies. It
 * is the type DraftCache.saveDraft stores, so these four fields make up a saved draft.
 */
package com.mirito.liuxue.model;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class ListResult implements Serializable {
	
	private String category;
	private String summary;
	private List items;
	private List replies;
	
	public String getCategory() {
		return category;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	public List getItems() {
		return items;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setReplies(List replies) {
		this.replies = replies;
	}
	
	public List getReplies() {
		return replies;
	}
	
	public String getSummary() {
		return summary;
	}
}
