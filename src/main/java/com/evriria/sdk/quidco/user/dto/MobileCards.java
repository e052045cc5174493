/*
 * Gson-mapped holder for the cards array of a response, exposed as a list of MobileCard.
 */
package com.evriria.sdk.quidco.user.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MobileCards {

	/**
	 * Starts as an empty list, so a fresh instance returns an empty list; setCards can replace it
	 * with null.
	 */
	@SerializedName("cards")
	private List<MobileCard> mobileCards = new ArrayList<MobileCard>();

	public List<MobileCard> getCards() {

		return mobileCards;
	}

	public void setCards(final List<MobileCard> cards) {

		this.mobileCards = cards;
	}

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		builder.append("MobileCards [cards=").append(mobileCards).append("]");
		return builder.toString();
	}
}
