/*
 * Holds one video item in mutable fields: strings for the item's data, an IndexPicBean for its
 * picture, two ints for its aspect ratio, and two values that track programme position and play
 * state. Nothing here derives one field from another. Each setter stores its argument as given and
 * each getter returns it, so a caller that changes one related field, such as one part of the
 * ratio, must set the others itself.
 */
package com.zenbefen.android.factory.bean;

/**
 * A video content item: the detail shown by the video detail screen, and the
 * related items, programmes and episodes listed there. A bean with only css_type_title set is a
 * section title row in the detail list.
 */
public class VideoDetailBean {

	private String id;
	private String title;
	private String indexpic;
	private String video_url;
	/**
	 * The duration is stored as text, with no unit or format enforced here.
	 */
	private String duration;
	private String publish_time;
	private String column_id;
	private String column_name;
	/**
	 * comm_num and praise_count are counts kept as strings, so no arithmetic happens in this
	 * class.
	 */
	private String comm_num;
	private String praise_count;
	private String content_id;
	private String content_fromid;
	private String site_id;
	private String bundle_id;
	private String module_id;
	private String outlink;
	/**
	 * css_type_title is independent of the other fields, and setting it leaves them as they were.
	 */
	private String css_type_title;
	private String channel_stream;
	private String clarity;
	/**
	 * _extend_vtype and the two tag fields are plain strings passed through unchanged.
	 */
	private String _extend_vtype;
	private String _extend_tag_lt;
	private String _extend_tag_rb;
	/** Parts of the index picture. */
	private IndexPicBean indexpicBean;
	/** Width part of the video's aspect ratio, 0 if unknown. */
	private int ratio_width;
	/** Height part of the video's aspect ratio, 0 if unknown. */
	private int ratio_height;
	/** Position of the last watched programme in the programme list. */
	private int lastProgramePosition;
	/** True for the programme now playing. */
	private boolean currentPlay;

	/**
	 * Without equals or hashCode, beans compare by identity, so two beans with the same id are
	 * still different objects.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIndexpic() {
		return indexpic;
	}

	public void setIndexpic(String indexpic) {
		this.indexpic = indexpic;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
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

	public String getComm_num() {
		return comm_num;
	}

	public void setComm_num(String comm_num) {
		this.comm_num = comm_num;
	}

	public String getPraise_count() {
		return praise_count;
	}

	public void setPraise_count(String praise_count) {
		this.praise_count = praise_count;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent_fromid() {
		return content_fromid;
	}

	public void setContent_fromid(String content_fromid) {
		this.content_fromid = content_fromid;
	}

	public String getSite_id() {
		return site_id;
	}

	public void setSite_id(String site_id) {
		this.site_id = site_id;
	}

	public String getBundle_id() {
		return bundle_id;
	}

	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}

	public String getCss_type_title() {
		return css_type_title;
	}

	public void setCss_type_title(String css_type_title) {
		this.css_type_title = css_type_title;
	}

	public String getChannel_stream() {
		return channel_stream;
	}

	public void setChannel_stream(String channel_stream) {
		this.channel_stream = channel_stream;
	}

	public String getClarity() {
		return clarity;
	}

	public void setClarity(String clarity) {
		this.clarity = clarity;
	}

	public String get_extend_vtype() {
		return _extend_vtype;
	}

	public void set_extend_vtype(String _extend_vtype) {
		this._extend_vtype = _extend_vtype;
	}

	public String get_extend_tag_lt() {
		return _extend_tag_lt;
	}

	public void set_extend_tag_lt(String _extend_tag_lt) {
		this._extend_tag_lt = _extend_tag_lt;
	}

	public String get_extend_tag_rb() {
		return _extend_tag_rb;
	}

	public void set_extend_tag_rb(String _extend_tag_rb) {
		this._extend_tag_rb = _extend_tag_rb;
	}

	public IndexPicBean getIndexpicBean() {
		return indexpicBean;
	}

	/**
	 * Keeps the given IndexPicBean reference as it is; null is accepted and no copy is taken.
	 */
	public void setIndexpicBean(IndexPicBean indexpicBean) {
		this.indexpicBean = indexpicBean;
	}

	/**
	 * A 16:9 video holds ratio_width 16 and ratio_height 9, so a height worked out as width * 9 /
	 * 16 needs ratio_width above 0. Both parts default to 0, so check before dividing by either.
	 */
	public int getRatio_width() {
		return ratio_width;
	}

	/**
	 * Each ratio part is set on its own. Setting the width leaves the height as it was, which is 0
	 * if it was never set.
	 */
	public void setRatio_width(int ratio_width) {
		this.ratio_width = ratio_width;
	}

	public int getRatio_height() {
		return ratio_height;
	}

	public void setRatio_height(int ratio_height) {
		this.ratio_height = ratio_height;
	}

	public int getLastProgramePosition() {
		return lastProgramePosition;
	}

	/**
	 * Stores any int, including negative values or positions past the end of the list; no bounds
	 * are checked here.
	 */
	public void setLastProgramePosition(int lastProgramePosition) {
		this.lastProgramePosition = lastProgramePosition;
	}

	public boolean isCurrentPlay() {
		return currentPlay;
	}

	/**
	 * Each bean holds its own flag, so marking one programme as playing does not clear the flag on
	 * the others. The caller must reset those itself.
	 */
	public void setCurrentPlay(boolean currentPlay) {
		this.currentPlay = currentPlay;
	}
}
