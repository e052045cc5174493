/*
 * Holds the single uber flag from a merchant's use_button object, which is false when the key is
 * absent.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class UseButton {

	@SerializedName("uber")
	private boolean uber;

	public boolean isUber() {
		return uber;
	}

	public void setUber(boolean uber) {
		this.uber = uber;
	}

	@Override
	public String toString() {
		return "UseButton [uber=" + uber + "]";
	}

}
