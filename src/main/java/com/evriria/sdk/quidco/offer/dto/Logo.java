/*
 * A merchant logo as Gson reads it: a URL and a pixel size. Against the test server the URL
 * carries the size as w and h query values, for example ?w=300&h=150.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class Logo {

	@SerializedName("url")
	private String url;
	@SerializedName("width")
	private int width;
	@SerializedName("height")
	private int height;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public String toString() {
		return "Logo [url=" + url + ", width=" + width + ", height=" + height + "]";
	}

}
