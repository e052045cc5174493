/*
 * Enum with two snake-case constants, offer and cashback_offer.
 */
package com.evriria.sdk.quidco.offer.utils;

public enum OfferType {
  offer,
  cashback_offer;
}
