package com.zenbefen.android.factory.bean;

/**
 * A configured module: its sign, name, style (fragment class stem)
 * and is_open ("1" bottom module, "2" extra module, other values hidden).
 */
public class ModuleBean {

	private String sign;
	private String name;
	private String style;
	private String is_open;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}
}
