/*
 * Holds one offer record read from JSON by Gson, with each field taking the value of the key named
 * in its @SerializedName. The offer refers to its merchant only by merchantId, merchantName and
 * merchantUrl rather than by holding a Merchant, so any join between offers and merchants is left
 * to the caller. Dates and the cashback rate stay as the raw strings from the JSON, with no
 * parsing or validation here. Accessors read and write fields directly, and toString lists every
 * field in declaration order.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class Offer {

	/**
	 * offerId, merchantId, categoryId, ordinalNumber and commissionId are primitive ints, so a
	 * missing key gives 0. A fractional or out-of-range JSON number makes Gson's read fail instead
	 * of rounding it.
	 */
	@SerializedName("offer_id")
	private int offerId;
	@SerializedName("merchant_id")
	private int merchantId;
	@SerializedName("merchant_name")
	private String merchantName;
	@SerializedName("merchant_url")
	private String merchantUrl;
	@SerializedName("category_id")
	private int categoryId;
	@SerializedName("description")
	private String description;
	/**
	 * endDate, created and startDate hold the exact strings from the JSON. Comparing them as
	 * moments needs parsing by the caller, because string order matches time order only when the
	 * format makes it so.
	 */
	@SerializedName("end_date")
	private String endDate;
	/**
	 * hideExpiryDate is stored independently of endDate, and nothing in this class clears or hides
	 * endDate when the flag is true.
	 */
	@SerializedName("hide_expiry_date")
	private boolean hideExpiryDate;
	@SerializedName("status")
	private String status;
	@SerializedName("created")
	private String created;
	@SerializedName("start_date")
	private String startDate;
	/**
	 * For boolean fields named with an is prefix, the accessors drop it: isDeeplink() reads this
	 * field and setDeeplink writes it. The JSON key stays is_deeplink because of the annotation.
	 */
	@SerializedName("is_deeplink")
	private boolean isDeeplink;
	@SerializedName("is_call_and_cashback")
	private boolean isCallAndCashback;
	@SerializedName("visit_link")
	private String visitLink;
	@SerializedName("offer_cover_image_url")
	private String offerCoverImageUrl;
	/**
	 * cashbackRate is text, not a number, so arithmetic on it needs parsing first. cashbackType
	 * and isUpto sit beside it as separate fields and are not combined with it here.
	 */
	@SerializedName("cashback_rate")
	private String cashbackRate;
	@SerializedName("title")
	private String title;
	@SerializedName("ordinal_number")
	private int ordinalNumber;
	@SerializedName("is_freebie")
	private boolean isFreebie;
	/**
	 * hasCashback has no is prefix, so its getter gains one and becomes isHasCashback rather than
	 * hasCashback.
	 */
	@SerializedName("has_cashback")
	private boolean hasCashback;
	@SerializedName("is_internal")
	private boolean isInternal;
	@SerializedName("is_premium")
	private boolean isPremium;
	@SerializedName("premium_has_image")
	private boolean premiumHasImage;
	@SerializedName("exclusive_cashback")
	private boolean exclusiveCashback;
	@SerializedName("commission_id")
	private int commissionId;
	@SerializedName("is_upto")
	private boolean isUpto;
	@SerializedName("cashback_type")
	private String cashbackType;
	/**
	 * shortTitle and title are separate JSON values; neither is derived from the other here.
	 */
	@SerializedName("short_title")
	private String shortTitle;
	@SerializedName("is_exclusive")
	private boolean isExclusive;
	@SerializedName("is_in_store")
	private boolean isInStore;

	public int getOfferId() {
		return offerId;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public int getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantUrl() {
		return merchantUrl;
	}

	public void setMerchantUrl(String merchantUrl) {
		this.merchantUrl = merchantUrl;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean isHideExpiryDate() {
		return hideExpiryDate;
	}

	public void setHideExpiryDate(boolean hideExpiryDate) {
		this.hideExpiryDate = hideExpiryDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public boolean isDeeplink() {
		return isDeeplink;
	}

	public void setDeeplink(boolean isDeeplink) {
		this.isDeeplink = isDeeplink;
	}

	public boolean isCallAndCashback() {
		return isCallAndCashback;
	}

	public void setCallAndCashback(boolean isCallAndCashback) {
		this.isCallAndCashback = isCallAndCashback;
	}

	public String getVisitLink() {
		return visitLink;
	}

	public void setVisitLink(String visitLink) {
		this.visitLink = visitLink;
	}

	public String getOfferCoverImageUrl() {
		return offerCoverImageUrl;
	}

	public void setOfferCoverImageUrl(String offerCoverImageUrl) {
		this.offerCoverImageUrl = offerCoverImageUrl;
	}

	public String getCashbackRate() {
		return cashbackRate;
	}

	public void setCashbackRate(String cashbackRate) {
		this.cashbackRate = cashbackRate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getOrdinalNumber() {
		return ordinalNumber;
	}

	public void setOrdinalNumber(int ordinalNumber) {
		this.ordinalNumber = ordinalNumber;
	}

	public boolean isFreebie() {
		return isFreebie;
	}

	public void setFreebie(boolean isFreebie) {
		this.isFreebie = isFreebie;
	}

	public boolean isHasCashback() {
		return hasCashback;
	}

	public void setHasCashback(boolean hasCashback) {
		this.hasCashback = hasCashback;
	}

	public boolean isInternal() {
		return isInternal;
	}

	public void setInternal(boolean isInternal) {
		this.isInternal = isInternal;
	}

	public boolean isPremium() {
		return isPremium;
	}

	public void setPremium(boolean isPremium) {
		this.isPremium = isPremium;
	}

	public boolean isPremiumHasImage() {
		return premiumHasImage;
	}

	public void setPremiumHasImage(boolean premiumHasImage) {
		this.premiumHasImage = premiumHasImage;
	}

	public boolean isExclusiveCashback() {
		return exclusiveCashback;
	}

	public void setExclusiveCashback(boolean exclusiveCashback) {
		this.exclusiveCashback = exclusiveCashback;
	}

	public int getCommissionId() {
		return commissionId;
	}

	public void setCommissionId(int commissionId) {
		this.commissionId = commissionId;
	}

	public boolean isUpto() {
		return isUpto;
	}

	public void setUpto(boolean isUpto) {
		this.isUpto = isUpto;
	}

	public String getCashbackType() {
		return cashbackType;
	}

	public void setCashbackType(String cashbackType) {
		this.cashbackType = cashbackType;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public boolean isExclusive() {
		return isExclusive;
	}

	public void setExclusive(boolean isExclusive) {
		this.isExclusive = isExclusive;
	}

	public boolean isInStore() {
		return isInStore;
	}

	public void setInStore(boolean isInStore) {
		this.isInStore = isInStore;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order, printing null strings as "null".
		// description is included whole, so the output can be long.
		return "Offer [offerId=" + offerId + ", merchantId=" + merchantId + ", merchantName=" + merchantName
				+ ", merchantUrl=" + merchantUrl + ", categoryId=" + categoryId + ", description=" + description
				+ ", endDate=" + endDate + ", hideExpiryDate=" + hideExpiryDate + ", status=" + status + ", created="
				+ created + ", startDate=" + startDate + ", isDeeplink=" + isDeeplink + ", isCallAndCashback="
				+ isCallAndCashback + ", visitLink=" + visitLink + ", offerCoverImageUrl=" + offerCoverImageUrl
				+ ", cashbackRate=" + cashbackRate + ", title=" + title + ", ordinalNumber=" + ordinalNumber
				+ ", isFreebie=" + isFreebie + ", hasCashback=" + hasCashback + ", isInternal=" + isInternal
				+ ", isPremium=" + isPremium + ", premiumHasImage=" + premiumHasImage + ", exclusiveCashback="
				+ exclusiveCashback + ", commissionId=" + commissionId + ", isUpto=" + isUpto + ", cashbackType="
				+ cashbackType + ", shortTitle=" + shortTitle + ", isExclusive=" + isExclusive + ", isInStore="
				+ isInStore + "]";
	}

}
