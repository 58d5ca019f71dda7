/*
 * Holds a user profile as five strings. The object can be serialized whole, since every field is a
 * String.
 */
package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile; passed on to the profile editing screen.
 */
public class UserBean implements Serializable {

	/**
	 * A fixed version id lets a stored or passed object still load after compatible field changes.
	 * Change it only when older serialized forms must stop loading.
	 */
	private static final long serialVersionUID = 1L;

	private String type;
	private String nick_name;
	private String avatar;
	private String brief;
	private String mobile;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
