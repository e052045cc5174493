/*
 * Gson wrapper for a list of offers under the offers key. getOffers gives null when the answer
 * lacks that key.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Offers {

	@SerializedName("offers")
	private List<Offer> offers;

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	@Override
	public String toString() {
		return "Offers [offers=" + offers + "]";
	}

}
