package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotOffers {

    /**
     * No initializer, so a response without "offers" leaves this null. Check before iterating.
     */
    @SerializedName("offers")
    private List<HotOffer> offers;

    /**
     * Reads as false when the key is missing or null.
     */
    @SerializedName("is_outside_uk")
    private boolean isOutsideUK;

    /**
     * @return the offers
     */
    public List<HotOffer> getOffers() {
        return offers;
    }

    /**
     * @param offers the offers to set
     */
    public void setOffers(List<HotOffer> offers) {
        this.offers = offers;
    }

    /**
     * @return the isOutsideUK
     */
    public boolean isOutsideUK() {
        return isOutsideUK;
    }

    /**
     * @param isOutsideUK the isOutsideUK to set
     */
    public void setOutsideUK(boolean isOutsideUK) {
        this.isOutsideUK = isOutsideUK;
    }

    @Override
    public String toString() {
        return "HotOffers [offers=" + offers + ", isOutsideUK=" + isOutsideUK + "]";
    }

}
