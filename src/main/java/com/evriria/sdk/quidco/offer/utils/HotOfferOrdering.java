package com.evriria.sdk.quidco.offer.utils;

/**
 * Sent as ordering: ordinal_number ascending, or end_date soonest first.
 */
public enum HotOfferOrdering {
  ordinal_number,
  end_date;
}
