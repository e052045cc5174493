/*
 * A hot offer as the mobile hot-offer answer carries it: id, title and a nested Merchant that Gson
 * fills from the merchant member. The example prints the title with the merchant's name, and the
 * tests reach the merchant's rates, deals and nearby stores through getMerchant.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Mobile hot offer, with its merchant.
 */
public class HotOffer {

	@SerializedName("hot_offer_id")
	private int hotOfferId;
	@SerializedName("title")
	private String title;
	@SerializedName("merchant")
	private Merchant merchant;

	public int getHotOfferId() {
		return hotOfferId;
	}

	public void setHotOfferId(int hotOfferId) {
		this.hotOfferId = hotOfferId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Merchant getMerchant() {
		return merchant;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	@Override
	public String toString() {
		return "HotOffer [hotOfferId=" + hotOfferId + ", title=" + title + ", merchant=" + merchant + "]";
	}

}
