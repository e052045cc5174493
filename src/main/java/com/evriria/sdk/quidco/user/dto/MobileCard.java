/*
 * A payment card in the mobile card list: card id, type and last four digits. All three are boxed
 * or strings, so a missing key reads as null rather than 0. The example prints the type and the
 * last four digits.
 */
package com.evriria.sdk.quidco.user.dto;

import com.google.gson.annotations.SerializedName;

public class MobileCard {

	@SerializedName("card_id")
	private Integer cardId;

	@SerializedName("card_type")
	private String  cardType;

	@SerializedName("last_four")
	private String  lastFour;

	public Integer getCardId() {

		return cardId;
	}

	public void setCardId(final Integer cardId) {

		this.cardId = cardId;
	}

	public String getCardType() {

		return cardType;
	}

	public void setCardType(final String cardType) {

		this.cardType = cardType;
	}

	public String getLastFour() {

		return lastFour;
	}

	public void setLastFour(final String lastFour) {

		this.lastFour = lastFour;
	}

	@Override
	public String toString() {

		return "MobileCard [cardId=" + cardId + ", cardType=" + cardType + ", lastFour=" + lastFour + "]";
	}
}
