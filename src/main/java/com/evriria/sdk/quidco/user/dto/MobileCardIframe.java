/*
 * Holds the URL of the card registration page, which the iframe-URL call returns when only the
 * URL, not an HTML page, is wanted.
 */
package com.evriria.sdk.quidco.user.dto;

import com.google.gson.annotations.SerializedName;

public class MobileCardIframe {

	@SerializedName("iframe_url")
	private String iframeUrl;

	public String getIframeUrl() {

		return iframeUrl;
	}

	public void setIframeUrl(final String iframeUrl) {

		this.iframeUrl = iframeUrl;
	}

	@Override
	public String toString() {

		return "MobileCardIframe [iframeUrl=" + iframeUrl + "]";
	}
}
