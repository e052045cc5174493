package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound overview of a merchant's deals. The JSON keys are fixed by the annotations, not by
 * the field names.
 */
public class DealSummary {

    /**
     * A display string, not a number, so picking the higher of two rates needs parsing first.
     */
    @SerializedName("best_rate")
    private String bestRate;

    /**
     * Every has_* flag is a primitive boolean. A missing or null key reads as false, so false also
     * means "not sent".
     */
    @SerializedName("has_multiple_rates")
    private boolean hasMultipleRates;

    @SerializedName("has_card_rates")
    private boolean hasCardRates;

    @SerializedName("has_receipt_upload_rates")
    private boolean hasReceiptUploadRates;

    @SerializedName("has_activate_rates")
    private boolean hasActivateRates;

    @SerializedName("has_vouchers")
    private boolean hasVouchers;

    @SerializedName("has_visa_rates")
    private boolean hasVisaRates;

    @SerializedName("has_hot_offers")
    private boolean hasHotOffers;

    /**
     * Null when the key is absent. Callers must check for null before using it in place of a
     * default title.
     */
    @SerializedName("override_cashback_title")
    private String overrideCashbackTitle;

    /**
     * @return the bestRate
     */
    public String getBestRate() {
        return bestRate;
    }

    /**
     * @param bestRate the bestRate to set
     */
    public void setBestRate(String bestRate) {
        this.bestRate = bestRate;
    }

    /**
     * @return the hasMultipleRates
     */
    public boolean isHasMultipleRates() {
        return hasMultipleRates;
    }

    /**
     * @param hasMultipleRates the hasMultipleRates to set
     */
    public void setHasMultipleRates(boolean hasMultipleRates) {
        this.hasMultipleRates = hasMultipleRates;
    }

    /**
     * @return the hasCardRates
     */
    public boolean isHasCardRates() {
        return hasCardRates;
    }

    /**
     * @param hasCardRates the hasCardRates to set
     */
    public void setHasCardRates(boolean hasCardRates) {
        this.hasCardRates = hasCardRates;
    }

    /**
     * @return the hasReceiptUploadRates
     */
    public boolean isHasReceiptUploadRates() {
        return hasReceiptUploadRates;
    }

    /**
     * @param hasReceiptUploadRates the hasReceiptUploadRates to set
     */
    public void setHasReceiptUploadRates(boolean hasReceiptUploadRates) {
        this.hasReceiptUploadRates = hasReceiptUploadRates;
    }

    /**
     * @return the hasActivateRates
     */
    public boolean isHasActivateRates() {
        return hasActivateRates;
    }

    /**
     * @param hasActivateRates the hasActivateRates to set
     */
    public void setHasActivateRates(boolean hasActivateRates) {
        this.hasActivateRates = hasActivateRates;
    }

    /**
     * @return the hasVouchers
     */
    public boolean isHasVouchers() {
        return hasVouchers;
    }

    /**
     * @param hasVouchers the hasVouchers to set
     */
    public void setHasVouchers(boolean hasVouchers) {
        this.hasVouchers = hasVouchers;
    }

    /**
     * @return the hasVisaRates
     */
    public boolean isHasVisaRates() {
        return hasVisaRates;
    }

    /**
     * @param hasVisaRates the hasVisaRates to set
     */
    public void setHasVisaRates(boolean hasVisaRates) {
        this.hasVisaRates = hasVisaRates;
    }

    /**
     * @return the hasHotOffers
     */
    public boolean isHasHotOffers() {
        return hasHotOffers;
    }

    /**
     * @param hasHotOffers the hasHotOffers to set
     */
    public void setHasHotOffers(boolean hasHotOffers) {
        this.hasHotOffers = hasHotOffers;
    }

    /**
     * @return the overrideCashbackTitle
     */
    public String getOverrideCashbackTitle() {
        return overrideCashbackTitle;
    }

    /**
     * @param overrideCashbackTitle the overrideCashbackTitle to set
     */
    public void setOverrideCashbackTitle(String overrideCashbackTitle) {
        this.overrideCashbackTitle = overrideCashbackTitle;
    }

    @Override
    public String toString() {
        return "DealSummary [bestRate=" + bestRate + ", hasMultipleRates=" + hasMultipleRates + ", hasCardRates=" + hasCardRates
                + ", hasReceiptUploadRates=" + hasReceiptUploadRates + ", hasActivateRates=" + hasActivateRates + ", hasVouchers="
                + hasVouchers + ", hasVisaRates=" + hasVisaRates + ", hasHotOffers=" + hasHotOffers + ", overrideCashbackTitle="
                + overrideCashbackTitle + "]";
    }

}
