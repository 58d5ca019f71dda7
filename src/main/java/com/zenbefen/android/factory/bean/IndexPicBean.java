package com.zenbefen.android.factory.bean;

/**
 * An index picture: the parts of its address (host + dir + filepath + filename)
 * or, for list pictures, the joined {@code url}.
 */
public class IndexPicBean {

	private String host;
	private String dir;
	private String filepath;
	private String filename;
	private String url;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
