/*
 * A serializable bean for one message, filled field by field through its setters. Three getters
 * derive their values instead of returning a field. getDescription decodes encodedDescription, and
 * getPictures and getTags split their stored strings on %% through splitToList.
 */
package com.mirito.liuxue.model;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.api2.BitmapSaver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("serial")
public class Message implements Serializable {
	
	private String userName;
	private String messageId;
	private String likeId;
	private String title;
	private String topic;
	private String content;
	private String description;
	/**
	 * Source for getDescription. The description field has no setter and changes only when
	 * getDescription decodes this value.
	 */
	private String encodedDescription;
	/**
	 * Stored as one %%-separated string. getPictures splits it again on each call, returning a new
	 * list each time.
	 */
	private String pictures;
	private String createTime;
	private String origin;
	private String nickname;
	private int gender;
	private int type;
	private int readCount;
	private int favoriteCount;
	private int replyCount;
	private int likeCount;
	private String city;
	private String category;
	private String avatar;
	private String thumbnail;
	private double latitude;
	private double longitude;
	/**
	 * Kept in the same %%-separated form as pictures and split by getTags.
	 */
	private String tags;
	private String school;
	private String major;
	private int status;
	private String country;
	private String region;
	private String district;
	
	public String getTitle() {
		return title;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getEncodedDescription() {
		return encodedDescription;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}
	public int getFavoriteCount() {
		return favoriteCount;
	}
	public void setEncodedDescription(String encodedDescription) {
		this.encodedDescription = encodedDescription;
	}
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	public String getUserName() {
		return userName;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getReplyCount() {
		return replyCount;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getContent() {
		return content;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setLikeId(String likeId) {
		this.likeId = likeId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getCity() {
		return city;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * Decodes on every call, so a later setEncodedDescription takes effect at once. If
	 * BitmapSaver.decode throws, the error is logged and the previous description is returned,
	 * which is null on a fresh object.
	 */
	public String getDescription() {
		try {
			description = BitmapSaver.decode(encodedDescription);
		} catch (Exception ex) {
			Logger.error("", "", ex);
		}
		return description;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public List getPictures() {
		return splitToList(pictures);
	}
	public void setPictures(String pictures) {
		this.pictures = pictures;
	}
	public List getTags() {
		return splitToList(tags);
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getNickname() {
		return nickname;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public int getGender() {
		return gender;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCountry() {
		return country;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getRegion() {
		return region;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	/**
	 * Returns null for null or empty input and a one-element ArrayList when there is no %%.
	 * Otherwise it returns a fixed-size list from Arrays.asList, whose add and remove throw
	 * UnsupportedOperationException.
	 */
	public List splitToList(String values) {
		List result = null;
		if (StringUtils.isNotEmpty(values)) {
			result = new ArrayList();
			if (values.contains("%%")) {
				// String.split drops trailing empty strings but keeps leading ones. a.jpg%%b.jpg
				// gives two items, a.jpg%% gives one, and %%b.jpg gives an empty string followed
				// by b.jpg.
				String[] tmp = values.split("%%");
				result = Arrays.asList(tmp);
			} else {
				result.add(values);
			}
		}
		return result; 
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setRegion(String region) {
		this.region = region;
	}
}
