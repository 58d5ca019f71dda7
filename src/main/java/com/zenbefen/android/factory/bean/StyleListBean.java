/*
 * Holds one news-list entry as a mutable set of strings, plus a picture bean and picture and child
 * lists, with no logic of its own. Every setter stores its argument as given, and every getter
 * returns the stored value. The same class serves single items and grouped rows: subStyeListBeans
 * holds further StyleListBean objects, so a row can nest rows. Nothing checks which fields belong
 * to which kind of row; cssid and the other fields are only stored here.
 */
package com.zenbefen.android.factory.bean;

import java.util.ArrayList;

/**
 * A row (or an item inside a row) of the news list: the content item read from the
 * column JSON, or a column header (column_name, innerurl, is_ouput), or a group whose items are
 * in subStyeListBeans; cssid picks the row style.
 */
public class StyleListBean {

	/**
	 * All fields start as null and stay null unless set, so any of them may be missing when a row
	 * is read.
	 */
	private String id;
	/**
	 * cssid is kept as a string and is not parsed or checked here, so any value is accepted.
	 */
	private String cssid;
	private String site_id;
	private String title;
	private String subTitle;
	private String brief;
	private String module_id;
	private String content_id;
	private String content_url;
	private String content_fromid;
	private String outlink;
	private String publish_time;
	private String source;
	private String column_id;
	private String column_name;
	private String column_index_pic;
	private String extend_name;
	private String innerurl;
	/**
	 * is_ouput is a string flag stored as given, and no check limits it to particular values.
	 */
	private String is_ouput;
	private String bundle_id;
	private String author;
	private String avatar;
	/**
	 * The comment and click counts are text, so a non-numeric or empty value is stored unchanged;
	 * nothing in this class converts them to numbers.
	 */
	private String comment_num;
	private String click_num;
	private String keywords;
	private String create_user;
	private String is_have_content_video;
	/**
	 * praise_count and praise_num are two separate fields, and setting one does not touch the
	 * other.
	 */
	private String praise_count;
	private String praise_num;
	private String is_top;
	/**
	 * The tag fields tag, tagColor, tag_lt and tag_rb are independent strings, and nothing here
	 * ties a colour to a tag.
	 */
	private String tag;
	private String tagColor;
	private String tag_lt;
	private String tag_rb;
	private String imgUrl;
	private String video;
	private String linkurl;
	/** Parts of the index picture. */
	private IndexPicBean indexpicBean;
	/** Pictures of index_pics. */
	private ArrayList<IndexPicBean> indexPicsBean;
	/** Pictures of childs_data. */
	private ArrayList<IndexPicBean> childDataBeans;
	/** Items of a grouped row. */
	private ArrayList<StyleListBean> subStyeListBeans;

	/**
	 * The class defines no equals or hashCode, so two beans with the same id still compare as
	 * different objects in list lookups.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCssid() {
		return cssid;
	}

	public void setCssid(String cssid) {
		this.cssid = cssid;
	}

	public String getSite_id() {
		return site_id;
	}

	public void setSite_id(String site_id) {
		this.site_id = site_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public String getContent_fromid() {
		return content_fromid;
	}

	public void setContent_fromid(String content_fromid) {
		this.content_fromid = content_fromid;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public String getColumn_index_pic() {
		return column_index_pic;
	}

	public void setColumn_index_pic(String column_index_pic) {
		this.column_index_pic = column_index_pic;
	}

	public String getExtend_name() {
		return extend_name;
	}

	public void setExtend_name(String extend_name) {
		this.extend_name = extend_name;
	}

	public String getInnerurl() {
		return innerurl;
	}

	public void setInnerurl(String innerurl) {
		this.innerurl = innerurl;
	}

	public String getIs_ouput() {
		return is_ouput;
	}

	public void setIs_ouput(String is_ouput) {
		this.is_ouput = is_ouput;
	}

	public String getBundle_id() {
		return bundle_id;
	}

	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getClick_num() {
		return click_num;
	}

	public void setClick_num(String click_num) {
		this.click_num = click_num;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getIs_have_content_video() {
		return is_have_content_video;
	}

	public void setIs_have_content_video(String is_have_content_video) {
		this.is_have_content_video = is_have_content_video;
	}

	public String getPraise_count() {
		return praise_count;
	}

	public void setPraise_count(String praise_count) {
		this.praise_count = praise_count;
	}

	public String getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(String praise_num) {
		this.praise_num = praise_num;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTagColor(String tagColor) {
		this.tagColor = tagColor;
	}

	public String getTag_lt() {
		return tag_lt;
	}

	public void setTag_lt(String tag_lt) {
		this.tag_lt = tag_lt;
	}

	public String getTag_rb() {
		return tag_rb;
	}

	public void setTag_rb(String tag_rb) {
		this.tag_rb = tag_rb;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public IndexPicBean getIndexpicBean() {
		return indexpicBean;
	}

	/**
	 * Keeps the given IndexPicBean reference as it is; no copy is taken, and null is accepted.
	 */
	public void setIndexpicBean(IndexPicBean indexpicBean) {
		this.indexpicBean = indexpicBean;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show through this bean;
	 * passing null clears it.
	 */
	public void setIndexPicsBean(ArrayList<IndexPicBean> indexPicsBean) {
		this.indexPicsBean = indexPicsBean;
	}

	public void setChildDataBeans(ArrayList<IndexPicBean> childDataBeans) {
		this.childDataBeans = childDataBeans;
	}

	/**
	 * Returns the same list object that was stored, or null if none was set. Changes made through
	 * it are therefore seen by every holder of this bean.
	 */
	public ArrayList<StyleListBean> getSubStyeListBeans() {
		return subStyeListBeans;
	}

	/**
	 * Stores the caller's list rather than a copy, so adding to or removing from that list later
	 * changes this row's children too.
	 */
	public void setSubStyeListBeans(ArrayList<StyleListBean> subStyeListBeans) {
		this.subStyeListBeans = subStyeListBeans;
	}
}
