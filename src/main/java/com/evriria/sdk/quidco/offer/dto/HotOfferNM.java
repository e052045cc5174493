package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound hot offer. The wire keys come from the annotations, so renaming a field is harmless
 * but editing a key string silently drops that value. Accessors for the is* fields drop the prefix
 * (isPrintable / setPrintable). Gson reads fields, not accessors, so those names don't affect
 * mapping.
 */
public class HotOfferNM {

    /**
     * The ids are primitive int and read as 0 when absent. Values outside int range make parsing
     * fail.
     */
    @SerializedName("hot_offer_id")
    private int hotOfferId;

    @SerializedName("merchant_id")
    private int merchantId;

    @SerializedName("merchant_name")
    private String merchantName;

    @SerializedName("merchant_url")
    private String merchantUrl;

    /**
     * 0 when the key is missing, which is indistinguishable from a real position 0.
     */
    @SerializedName("ordinal_number")
    private int ordinalNumber;

    /**
     * The offer code is kept as sent, with no trimming or case change, and null if absent.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("title")
    private String title;

    @SerializedName("short_title")
    private String shortTitle;

    /**
     * Rate and type are raw text. The rate is not parsed to a number, and the type is not checked
     * against any fixed set.
     */
    @SerializedName("cashback_rate")
    private String cashbackRate;

    @SerializedName("cashback_type")
    private String cashbackType;

    @SerializedName("status")
    private String status;

    /**
     * created, start_date and end_date are raw strings with no parsing. String comparison orders
     * them by characters, which matches time order only if the format happens to sort that way.
     */
    @SerializedName("created")
    private String created;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Independent of end_date. The end date is still filled in when this flag is true, so the flag
     * alone decides whether to show it.
     */
    @SerializedName("hide_expiry_date")
    private boolean hideExpiryDate;

    /**
     * The is_* and other flag fields are primitive booleans that read as false when missing or
     * null.
     */
    @SerializedName("is_printable")
    private boolean isPrintable;

    @SerializedName("is_hosted")
    private boolean isHosted;

    @SerializedName("is_deeplink")
    private boolean isDeeplink;

    @SerializedName("is_internal")
    private boolean isInternal;

    /**
     * URLs are stored as plain strings without validation and may be null.
     */
    @SerializedName("offer_cover_image_url")
    private String offerCoverImageUrl;

    @SerializedName("visit_link")
    private String visitLink;

    @SerializedName("exclusive_cashback")
    private boolean exclusiveCashback;

    @SerializedName("available_mobile_app")
    private boolean availableMobileApp;

    @SerializedName("is_in_store")
    private boolean isInStore;

    @SerializedName("fast_payments")
    private boolean fastPayments;

    @SerializedName("offer_type")
    private String offerType;

    /**
     * @return the hotOfferId
     */
    public int getHotOfferId() {
        return hotOfferId;
    }

    /**
     * @param hotOfferId the hotOfferId to set
     */
    public void setHotOfferId(int hotOfferId) {
        this.hotOfferId = hotOfferId;
    }

    /**
     * @return the merchantId
     */
    public int getMerchantId() {
        return merchantId;
    }

    /**
     * @param merchantId the merchantId to set
     */
    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * @return the merchantName
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * @param merchantName the merchantName to set
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * @return the merchantUrl
     */
    public String getMerchantUrl() {
        return merchantUrl;
    }

    /**
     * @param merchantUrl the merchantUrl to set
     */
    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    /**
     * @return the ordinalNumber
     */
    public int getOrdinalNumber() {
        return ordinalNumber;
    }

    /**
     * @param ordinalNumber the ordinalNumber to set
     */
    public void setOrdinalNumber(int ordinalNumber) {
        this.ordinalNumber = ordinalNumber;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the shortTitle
     */
    public String getShortTitle() {
        return shortTitle;
    }

    /**
     * @param shortTitle the shortTitle to set
     */
    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /**
     * @return the cashbackRate
     */
    public String getCashbackRate() {
        return cashbackRate;
    }

    /**
     * @param cashbackRate the cashbackRate to set
     */
    public void setCashbackRate(String cashbackRate) {
        this.cashbackRate = cashbackRate;
    }

    /**
     * @return the cashbackType
     */
    public String getCashbackType() {
        return cashbackType;
    }

    /**
     * @param cashbackType the cashbackType to set
     */
    public void setCashbackType(String cashbackType) {
        this.cashbackType = cashbackType;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the created
     */
    public String getCreated() {
        return created;
    }

    /**
     * @param created the created to set
     */
    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the hideExpiryDate
     */
    public boolean isHideExpiryDate() {
        return hideExpiryDate;
    }

    /**
     * @param hideExpiryDate the hideExpiryDate to set
     */
    public void setHideExpiryDate(boolean hideExpiryDate) {
        this.hideExpiryDate = hideExpiryDate;
    }

    /**
     * @return the isPrintable
     */
    public boolean isPrintable() {
        return isPrintable;
    }

    /**
     * @param isPrintable the isPrintable to set
     */
    public void setPrintable(boolean isPrintable) {
        this.isPrintable = isPrintable;
    }

    /**
     * @return the isHosted
     */
    public boolean isHosted() {
        return isHosted;
    }

    /**
     * @param isHosted the isHosted to set
     */
    public void setHosted(boolean isHosted) {
        this.isHosted = isHosted;
    }

    /**
     * @return the isDeeplink
     */
    public boolean isDeeplink() {
        return isDeeplink;
    }

    /**
     * @param isDeeplink the isDeeplink to set
     */
    public void setDeeplink(boolean isDeeplink) {
        this.isDeeplink = isDeeplink;
    }

    /**
     * @return the isInternal
     */
    public boolean isInternal() {
        return isInternal;
    }

    /**
     * @param isInternal the isInternal to set
     */
    public void setInternal(boolean isInternal) {
        this.isInternal = isInternal;
    }

    /**
     * @return the offerCoverImageUrl
     */
    public String getOfferCoverImageUrl() {
        return offerCoverImageUrl;
    }

    /**
     * @param offerCoverImageUrl the offerCoverImageUrl to set
     */
    public void setOfferCoverImageUrl(String offerCoverImageUrl) {
        this.offerCoverImageUrl = offerCoverImageUrl;
    }

    /**
     * @return the visitLink
     */
    public String getVisitLink() {
        return visitLink;
    }

    /**
     * @param visitLink the visitLink to set
     */
    public void setVisitLink(String visitLink) {
        this.visitLink = visitLink;
    }

    /**
     * @return the exclusiveCashback
     */
    public boolean isExclusiveCashback() {
        return exclusiveCashback;
    }

    /**
     * @param exclusiveCashback the exclusiveCashback to set
     */
    public void setExclusiveCashback(boolean exclusiveCashback) {
        this.exclusiveCashback = exclusiveCashback;
    }

    /**
     * @return the availableMobileApp
     */
    public boolean isAvailableMobileApp() {
        return availableMobileApp;
    }

    /**
     * @param availableMobileApp the availableMobileApp to set
     */
    public void setAvailableMobileApp(boolean availableMobileApp) {
        this.availableMobileApp = availableMobileApp;
    }

    /**
     * @return the isInStore
     */
    public boolean isInStore() {
        return isInStore;
    }

    /**
     * @param isInStore the isInStore to set
     */
    public void setInStore(boolean isInStore) {
        this.isInStore = isInStore;
    }

    /**
     * @return the fastPayments
     */
    public boolean isFastPayments() {
        return fastPayments;
    }

    /**
     * @param fastPayments the fastPayments to set
     */
    public void setFastPayments(boolean fastPayments) {
        this.fastPayments = fastPayments;
    }

    /**
     * @return the offerType
     */
    public String getOfferType() {
        return offerType;
    }

    /**
     * @param offerType the offerType to set
     */
    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * The printed label is "HotOffer2", not the class name, so log searches must use that text.
     */
    @Override
    public String toString() {
        return "HotOffer2 [hotOfferId=" + hotOfferId + ", merchantId=" + merchantId + ", merchantName=" + merchantName
                + ", merchantUrl=" + merchantUrl + ", ordinalNumber=" + ordinalNumber + ", code=" + code + ", description="
                + description + ", title=" + title + ", shortTitle=" + shortTitle + ", cashbackRate=" + cashbackRate
                + ", cashbackType=" + cashbackType + ", status=" + status + ", created=" + created + ", startDate=" + startDate
                + ", endDate=" + endDate + ", hideExpiryDate=" + hideExpiryDate + ", isPrintable=" + isPrintable + ", isHosted="
                + isHosted + ", isDeeplink=" + isDeeplink + ", isInternal=" + isInternal + ", offerCoverImageUrl=" + offerCoverImageUrl
                + ", visitLink=" + visitLink + ", exclusiveCashback=" + exclusiveCashback + ", availableMobileApp=" + availableMobileApp
                + ", isInStore=" + isInStore + ", fastPayments=" + fastPayments + ", offerType=" + offerType + "]";
    }

}
