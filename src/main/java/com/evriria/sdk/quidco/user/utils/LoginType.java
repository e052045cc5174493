package com.evriria.sdk.quidco.user.utils;

/**
 * Login types facebook and paypal, sent by UserManager as the login_type parameter.
 */
public enum LoginType {
	facebook, paypal;
}
