/*
 * Gson-mapped session result returned by UserManager's registration and login calls.
 * SerializedName binds the snake_case JSON keys to camelCase fields. All fields are boxed types,
 * so any key absent from the JSON leaves its field null rather than zero.
 */
package com.evriria.sdk.quidco.user.dto;

import com.google.gson.annotations.SerializedName;

public class MobileSessionDetails {

	@SerializedName("user_id")
	private Integer userId;

	/**
	 * A String read from its own JSON key, separate from the numeric userId.
	 */
	@SerializedName("user_id_reference")
	private String  userIdReference;

	@SerializedName("session_id")
	private String  sessionId;

	@SerializedName("num_cards_registered")
	private Integer numCardsRegistered;

	public Integer getUserId() {

		return userId;
	}

	public void setUserId(final Integer userId) {

		this.userId = userId;
	}

	public String getUserIdReference() {

		return userIdReference;
	}

	public void setUserIdReference(final String userIdReference) {

		this.userIdReference = userIdReference;
	}

	public String getSessionId() {

		return sessionId;
	}

	public void setSessionId(final String sessionId) {

		this.sessionId = sessionId;
	}

	public Integer getNumCardsRegistered() {

		return numCardsRegistered;
	}

	public void setNumCardsRegistered(final Integer numCardsRegistered) {

		this.numCardsRegistered = numCardsRegistered;
	}
}
