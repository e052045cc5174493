package com.evriria.sdk.quidco.offer.utils;

/**
 * Sent as offer_type by getHotOffers; the lowercase name() is the value sent.
 */
public enum HotOfferType {
  offer,
  cashback_offer;
}
