package com.evriria.sdk.quidco.utils;

/**
 * Four lowercase device constants: android, iphone, ipad and unknown.
 */
public enum QDevice {
	android, iphone, ipad, unknown;
}
