/*
 * Holds one cashback rate entry from JSON, mapped by Gson through the @SerializedName keys, with
 * an integer amount, a symbol and a separate display string. Rates gathers these entries in its
 * online list.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class Rate {

	@SerializedName("rate_id")
	private int rateId;
	/**
	 * amount is an int, so a fractional JSON number such as 2.5 cannot be read into it and fails
	 * the parse instead of rounding. displayRate carries the text form.
	 */
	@SerializedName("amount")
	private int amount;
	@SerializedName("symbol")
	private String symbol;
	@SerializedName("title")
	private String title;
	@SerializedName("display_rate")
	private String displayRate;
	/**
	 * ordinal is kept as given, and nothing here sorts rates by it.
	 */
	@SerializedName("ordinal")
	private int ordinal;
	@SerializedName("commission_id")
	private int commissionId;

	public int getRateId() {
		return rateId;
	}

	public void setRateId(int rateId) {
		this.rateId = rateId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDisplayRate() {
		return displayRate;
	}

	public void setDisplayRate(String displayRate) {
		this.displayRate = displayRate;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getCommissionId() {
		return commissionId;
	}

	public void setCommissionId(int commissionId) {
		this.commissionId = commissionId;
	}

	@Override
	public String toString() {
		return "Rate [rateId=" + rateId + ", amount=" + amount + ", symbol=" + symbol + ", title=" + title
				+ ", displayRate=" + displayRate + ", ordinal=" + ordinal + ", commissionId=" + commissionId + "]";
	}

}
