/*
 * Holds one merchant record read from JSON by Gson, with each field bound by its @SerializedName
 * key rather than its Java name. Renaming a field therefore leaves the JSON mapping alone, while
 * editing a key string changes which JSON value the field receives. Nested values are typed as
 * Rates, DealSummary, UseButton, Store and Deal, so Gson fills the whole tree in one pass. Getters
 * and setters only read and write the fields, with no checks or copies. toString prints every
 * field, and nested ones through their own toString. A key missing from the JSON leaves a
 * primitive at 0 or false and an object field at null.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Merchant {

	/**
	 * merchantId is a primitive int, so a response without merchant_id yields 0 rather than null,
	 * and a caller cannot tell that apart from a real id of 0.
	 */
	@SerializedName("merchant_id")
	private int merchantId;
	@SerializedName("name")
	private String name;
	@SerializedName("store_banner")
	private String storeBanner;
	@SerializedName("overlay")
	private String overlay;
	/**
	 * The list fields stay null, not empty, when their key is absent, so check for null before
	 * iterating them.
	 */
	@SerializedName("nearby_stores")
	private List<Store> nearbyStores;
	@SerializedName("url_name")
	private String urlName;
	@SerializedName("deals")
	private List<Deal> deals;
	@SerializedName("logo")
	private String logo;
	@SerializedName("description")
	private String description;
	@SerializedName("terms")
	private String terms;
	/**
	 * rates is one object whose online list holds the individual Rate entries.
	 */
	@SerializedName("rates")
	private Rates rates;
	/**
	 * The three tracks_on flags are independent booleans, one per platform, and each is false when
	 * its key is missing.
	 */
	@SerializedName("tracks_on_iphone")
	private boolean tracksOnIphone;
	@SerializedName("tracks_on_android")
	private boolean tracksOnAndroid;
	@SerializedName("tracks_on_mobile_website")
	private boolean tracksOnMobileWebsite;
	@SerializedName("num_cards_registered")
	private int numCardsRegistered;
	@SerializedName("fast_payments")
	private boolean fastPayments;
	@SerializedName("quidco_merchant_exclusive")
	private boolean quidcoMerchantExclusive;
	@SerializedName("cashback_link")
	private String cashbackLink;
	@SerializedName("upload_url")
	private String uploadUrl;
	/**
	 * The field keeps its is prefix, while the accessors are isInStoreCard and setInStoreCard. The
	 * JSON key is fixed by the annotation, so the Java names can change without affecting parsing.
	 */
	@SerializedName("is_in_store_card")
	private boolean isInStoreCard;
	@SerializedName("is_in_store_receipt_upload")
	private boolean isInStoreReceiptUpload;
	@SerializedName("user_rates_summary")
	private String userRatesSummary;
	@SerializedName("deal_summary")
	private DealSummary dealSummary;
	@SerializedName("online_rates_summary")
	private String onlineRatesSummary;
	@SerializedName("use_button")
	private UseButton useButton;

	public int getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStoreBanner() {
		return storeBanner;
	}

	public void setStoreBanner(String storeBanner) {
		this.storeBanner = storeBanner;
	}

	public String getOverlay() {
		return overlay;
	}

	public void setOverlay(String overlay) {
		this.overlay = overlay;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this Merchant and
	 * in its toString.
	 */
	public List<Store> getNearbyStores() {
		return nearbyStores;
	}

	/**
	 * Stores the given reference without copying, so later edits the caller makes to that list
	 * also change this object.
	 */
	public void setNearbyStores(List<Store> nearbyStores) {
		this.nearbyStores = nearbyStores;
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public List<Deal> getDeals() {
		return deals;
	}

	public void setDeals(List<Deal> deals) {
		this.deals = deals;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public Rates getRates() {
		return rates;
	}

	public void setRates(Rates rates) {
		this.rates = rates;
	}

	public boolean isTracksOnIphone() {
		return tracksOnIphone;
	}

	public void setTracksOnIphone(boolean tracksOnIphone) {
		this.tracksOnIphone = tracksOnIphone;
	}

	public boolean isTracksOnAndroid() {
		return tracksOnAndroid;
	}

	public void setTracksOnAndroid(boolean tracksOnAndroid) {
		this.tracksOnAndroid = tracksOnAndroid;
	}

	public boolean isTracksOnMobileWebsite() {
		return tracksOnMobileWebsite;
	}

	public void setTracksOnMobileWebsite(boolean tracksOnMobileWebsite) {
		this.tracksOnMobileWebsite = tracksOnMobileWebsite;
	}

	public int getNumCardsRegistered() {
		return numCardsRegistered;
	}

	public void setNumCardsRegistered(int numCardsRegistered) {
		this.numCardsRegistered = numCardsRegistered;
	}

	public boolean isFastPayments() {
		return fastPayments;
	}

	public void setFastPayments(boolean fastPayments) {
		this.fastPayments = fastPayments;
	}

	public boolean isQuidcoMerchantExclusive() {
		return quidcoMerchantExclusive;
	}

	public void setQuidcoMerchantExclusive(boolean quidcoMerchantExclusive) {
		this.quidcoMerchantExclusive = quidcoMerchantExclusive;
	}

	public String getCashbackLink() {
		return cashbackLink;
	}

	public void setCashbackLink(String cashbackLink) {
		this.cashbackLink = cashbackLink;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public boolean isInStoreCard() {
		return isInStoreCard;
	}

	public void setInStoreCard(boolean isInStoreCard) {
		this.isInStoreCard = isInStoreCard;
	}

	public boolean isInStoreReceiptUpload() {
		return isInStoreReceiptUpload;
	}

	public void setInStoreReceiptUpload(boolean isInStoreReceiptUpload) {
		this.isInStoreReceiptUpload = isInStoreReceiptUpload;
	}

	public String getUserRatesSummary() {
		return userRatesSummary;
	}

	public void setUserRatesSummary(String userRatesSummary) {
		this.userRatesSummary = userRatesSummary;
	}

	public DealSummary getDealSummary() {
		return dealSummary;
	}

	public void setDealSummary(DealSummary dealSummary) {
		this.dealSummary = dealSummary;
	}

	public String getOnlineRatesSummary() {
		return onlineRatesSummary;
	}

	public void setOnlineRatesSummary(String onlineRatesSummary) {
		this.onlineRatesSummary = onlineRatesSummary;
	}

	public UseButton getUseButton() {
		return useButton;
	}

	public void setUseButton(UseButton useButton) {
		this.useButton = useButton;
	}

	@Override
	public String toString() {
		// Builds the text by plain concatenation, so null fields print as "null" and lists print
		// through their elements' toString, for example "rates=Rates [online=[Rate
		// [rateId=...]]]". description and terms are included in full, so the result can be long.
		return "Merchant [merchantId=" + merchantId + ", name=" + name + ", storeBanner=" + storeBanner + ", overlay="
				+ overlay + ", nearbyStores=" + nearbyStores + ", urlName=" + urlName + ", deals=" + deals + ", logo="
				+ logo + ", description=" + description + ", terms=" + terms + ", rates=" + rates
				+ ", tracksOnIphone=" + tracksOnIphone + ", tracksOnAndroid=" + tracksOnAndroid
				+ ", tracksOnMobileWebsite=" + tracksOnMobileWebsite + ", numCardsRegistered=" + numCardsRegistered
				+ ", fastPayments=" + fastPayments + ", quidcoMerchantExclusive=" + quidcoMerchantExclusive
				+ ", cashbackLink=" + cashbackLink + ", uploadUrl=" + uploadUrl + ", isInStoreCard=" + isInStoreCard
				+ ", isInStoreReceiptUpload=" + isInStoreReceiptUpload + ", userRatesSummary=" + userRatesSummary
				+ ", dealSummary=" + dealSummary + ", onlineRatesSummary=" + onlineRatesSummary + ", useButton="
				+ useButton + "]";
	}

}
