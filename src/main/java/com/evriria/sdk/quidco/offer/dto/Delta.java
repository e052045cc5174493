package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * New and edited offers, and with the activity entity the activity states, of a date range.
 */
public class Delta {

	@SerializedName("offers")
	private List<Offer> offers;
	@SerializedName("activity")
	private List<ActivityState> activity;

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	public List<ActivityState> getActivity() {
		return activity;
	}

	public void setActivity(List<ActivityState> activity) {
		this.activity = activity;
	}

	@Override
	public String toString() {
		return "Delta [offers=" + offers + ", activity=" + activity + "]";
	}

}
