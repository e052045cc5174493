package com.evriria.sdk.quidco.utils;

/**
 * The three HTTP verbs UserManager passes to ConnectionManager's call methods.
 */
public enum HTTPMethod {
	GET, POST, PUT;
}
