/*
 * Holds the JSON offers array, which Gson maps to HotOfferNM items.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotOffersNM {

    /**
     * Has no initializer, so this stays null when the response lacks the key.
     */
    @SerializedName("offers")
    private List<HotOfferNM> offers;

    /**
     * @return the offers
     */
    public List<HotOfferNM> getOffers() {
        return offers;
    }

    /**
     * @param offers the offers to set
     */
    public void setOffers(List<HotOfferNM> offers) {
        this.offers = offers;
    }

    @Override
    public String toString() {
        return "HotOffersNM [offers=" + offers + "]";
    }

}
