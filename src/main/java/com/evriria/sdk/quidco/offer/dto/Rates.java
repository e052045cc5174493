/*
 * Wraps only the online rate list of a merchant's rates object, so Gson skips any other key inside
 * that object.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rates {

	@SerializedName("online")
	private List<Rate> online;

	public List<Rate> getOnline() {
		return online;
	}

	public void setOnline(List<Rate> online) {
		this.online = online;
	}

	@Override
	public String toString() {
		return "Rates [online=" + online + "]";
	}

}
