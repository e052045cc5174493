/*
 * Holds the new user's id as an Integer, which is null when the answer lacks user_id. The register
 * test only asserts that it is not null.
 */
package com.evriria.sdk.quidco.user.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Returned by registerUser.
 */
public class RegisteredDetails {

	@SerializedName("user_id")
	private Integer userId;

	public Integer getUserId() {

		return userId;
	}

	public void setUserId(final Integer userId) {

		this.userId = userId;
	}

	@Override
	public String toString() {

		return "RegisteredDetails [userId=" + userId + "]";
	}
}
