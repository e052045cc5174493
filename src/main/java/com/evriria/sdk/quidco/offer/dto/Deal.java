package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class Deal {

    /**
     * Free text with no enum check, so unknown deal types are stored unchanged.
     */
    @SerializedName("deal_type")
    private String dealType;

    @SerializedName("is_hot_offer")
    private boolean isHotOffer;

    /**
     * Primitive int: a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("ordinal")
    private int ordinal;

    @SerializedName("title")
    private String title;

    @SerializedName("deal_terms")
    private String dealTerms;

    @SerializedName("summary")
    private String summary;

    @SerializedName("symbol")
    private String symbol;

    /**
     * commission_id and activation_id default to 0 when absent. Nothing here ties activation_id to
     * is_activated, so the two can disagree.
     */
    @SerializedName("commission_id")
    private int commissionId;

    /**
     * The rate is display text, not a number. It must be parsed before it can be compared or
     * summed.
     */
    @SerializedName("display_rate")
    private String displayRate;

    @SerializedName("is_activated")
    private boolean isActivated;

    @SerializedName("activation_id")
    private int activationId;

    /**
     * Stored as raw text. No unit or format is enforced, and it is null when absent.
     */
    @SerializedName("time_until_expire")
    private String timeUntilExpire;

    /**
     * @return the dealType
     */
    public String getDealType() {
        return dealType;
    }

    /**
     * @param dealType the dealType to set
     */
    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    /**
     * @return the isHotOffer
     */
    public boolean isHotOffer() {
        return isHotOffer;
    }

    /**
     * @param isHotOffer the isHotOffer to set
     */
    public void setHotOffer(boolean isHotOffer) {
        this.isHotOffer = isHotOffer;
    }

    /**
     * @return the ordinal
     */
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * @param ordinal the ordinal to set
     */
    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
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
     * @return the dealTerms
     */
    public String getDealTerms() {
        return dealTerms;
    }

    /**
     * @param dealTerms the dealTerms to set
     */
    public void setDealTerms(String dealTerms) {
        this.dealTerms = dealTerms;
    }

    /**
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary the summary to set
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the symbol
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * @param symbol the symbol to set
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * @return the commissionId
     */
    public int getCommissionId() {
        return commissionId;
    }

    /**
     * @param commissionId the commissionId to set
     */
    public void setCommissionId(int commissionId) {
        this.commissionId = commissionId;
    }

    /**
     * @return the displayRate
     */
    public String getDisplayRate() {
        return displayRate;
    }

    /**
     * @param displayRate the displayRate to set
     */
    public void setDisplayRate(String displayRate) {
        this.displayRate = displayRate;
    }

    /**
     * @return the isActivated
     */
    public boolean isActivated() {
        return isActivated;
    }

    /**
     * @param isActivated the isActivated to set
     */
    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    /**
     * @return the activationId
     */
    public int getActivationId() {
        return activationId;
    }

    /**
     * @param activationId the activationId to set
     */
    public void setActivationId(int activationId) {
        this.activationId = activationId;
    }

    /**
     * @return the timeUntilExpire
     */
    public String getTimeUntilExpire() {
        return timeUntilExpire;
    }

    /**
     * @param timeUntilExpire the timeUntilExpire to set
     */
    public void setTimeUntilExpire(String timeUntilExpire) {
        this.timeUntilExpire = timeUntilExpire;
    }

    @Override
    public String toString() {
        return "Deal [dealType=" + dealType + ", isHotOffer=" + isHotOffer + ", ordinal=" + ordinal + ", title=" + title
                + ", dealTerms=" + dealTerms + ", summary=" + summary + ", symbol=" + symbol + ", commissionId=" + commissionId
                + ", displayRate=" + displayRate + ", isActivated=" + isActivated + ", activationId=" + activationId
                + ", timeUntilExpire=" + timeUntilExpire + "]";
    }

}
