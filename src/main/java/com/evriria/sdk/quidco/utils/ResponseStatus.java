package com.evriria.sdk.quidco.utils;

/**
 * Two-state call result; UserManager reads ERROR bodies as QuidcoResponseErrors and throws them.
 */
public enum ResponseStatus {
	OK, ERROR;
}
