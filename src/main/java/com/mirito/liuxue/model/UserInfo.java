/*
 * A serializable profile bean that LiuxueApi.getUserInfo receives from XmlParser.parseDetail, with
 * plain getters and setters and no derived values.
 */
package com.mirito.liuxue.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private String userName;
	private String userId;
	/**
	 * False until setVerified is called, and read through isVerified rather than a get-prefixed
	 * getter.
	 */
	private boolean verified;
	private String signature;
	/**
	 * This and the counts below are ints that default to 0, so a count that is never set reads as
	 * 0.
	 */
	private int age;
	private int messageCount;
	private int replyCount;
	/**
	 * Read back through getAvatar exactly as it was set, with no decoding.
	 */
	private String avatar;
	private int followCount;
	private int fanCount;
	public String getUserId() {
		return userId;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVerified(boolean verified) {
		this.verified = verified;
	}
	public String getUserName() {
		return userName;
	}
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getSignature() {
		return signature;
	}
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public int getAge() {
		return age;
	}
	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getAvatar() {
		return avatar;
	}
	
	public void setFanCount(int fanCount) {
		this.fanCount = fanCount;
	}
	public int getMessageCount() {
		return messageCount;
	}
	public int getReplyCount() {
		return replyCount;
	}
	public int getFollowCount() {
		return followCount;
	}
	public int getFanCount() {
		return fanCount;
	}
	public boolean isVerified() {
		return verified;
	}
}
