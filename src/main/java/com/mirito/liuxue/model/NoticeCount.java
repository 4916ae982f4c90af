/*
 * Holds four notice counts as raw text. Only the reply and like counts are read back, and they are
 * converted to int on demand.
 */
package com.mirito.liuxue.model;

import com.hualong.framework.util.StringUtils;

import java.io.Serializable;

public class NoticeCount implements Serializable {
	
	private String replyCountText;
	private String likeCountText;
	private String messageCountText;
	private String fanCountText;

	public void setFanCountText(String fanCountText) {
		this.fanCountText = fanCountText;
	}

	/**
	 * Null or empty text counts as 0. Any other text goes to Integer.parseInt, so "3" gives 3 and
	 * non-numeric text throws NumberFormatException.
	 */
	public int getReplyCount() {
		return StringUtils.isNotEmpty(replyCountText) ? Integer.parseInt(replyCountText) : 0;
	}

	public void setReplyCountText(String replyCount) {
		this.replyCountText = replyCount;
	}

	public int getLikeCount() {
		return StringUtils.isNotEmpty(likeCountText) ? Integer.parseInt(likeCountText) : 0;
	}

	public void setLikeCountText(String likeCount) {
		this.likeCountText = likeCount;
	}

	public void setMessageCountText(String messageCountText) {
		this.messageCountText = messageCountText;
	}
	
}
