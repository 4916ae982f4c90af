/*
 * A serializable profile bean for a teacher. Every field is filled through its setter, and the
 * introduction is kept encoded until getIntro decodes it.
 */
package com.mirito.liuxue.model;

import com.hualong.framework.log.Logger;
import com.mirito.liuxue.api2.BitmapSaver;

import java.io.Serializable;

public class Teacher implements Serializable {
	private String name;
	private String photo;
	private String field;
	private String college;
	private String title;
	private String email;
	private int level;
	private String avatar;
	private String office;
	private String intro;
	/**
	 * Written by setEncodedIntro and read only by getIntro.
	 */
	private String encodedIntro;
	private int studentCount;
	public String getName() {
		return name;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getCollege() {
		return college;
	}
	public void setCollege(String college) {
		this.college = college;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getOffice() {
		return office;
	}
	public void setOffice(String office) {
		this.office = office;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getEmail() {
		return email;
	}
	public void setEncodedIntro(String encodedIntro) {
		this.encodedIntro = encodedIntro;
	}
	public String getIntro() {
		// Decodes once and caches the result. After intro holds a value, later setEncodedIntro
		// calls no longer change what this returns.
		try {
			if (intro == null) {
				// If decode returns null, it is tried again on the next call. If it throws, the
				// error is logged and intro stays null, so null is returned.
				intro = BitmapSaver.decode(encodedIntro);
			}
		} catch (Exception ex) {
			Logger.error("", "", ex);
		}
		return intro;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public int getLevel() {
		return level;
	}
}
