/*
 * One comment's fields as plain Strings with getters and setters; values pass through unchanged,
 * and unset ones stay null.
 */
package com.zenbefen.android.factory.bean;

/**
 * One comment of a content item, as listed under a video detail.
 */
public class CommentBean {

	private String id;
	private String content_id;
	private String user_name;
	private String avatar;
	private String content;
	/**
	 * Kept as text with no format checked.
	 */
	private String create_time;
	/**
	 * A String rather than a number, so code that counts or compares praises must parse it and
	 * handle null or non-numeric text itself.
	 */
	private String praise_num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(String praise_num) {
		this.praise_num = praise_num;
	}
}
