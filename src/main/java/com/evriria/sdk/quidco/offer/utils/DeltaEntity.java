/*
 * One-constant enum whose only value is activity.
 */
package com.evriria.sdk.quidco.offer.utils;

public enum DeltaEntity {
  activity;
}
