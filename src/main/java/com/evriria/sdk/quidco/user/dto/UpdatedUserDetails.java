/*
 * Holds the updated_email flag returned by UserManager.updateUserEmail; as a Boolean it stays null
 * if the key is absent.
 */
package com.evriria.sdk.quidco.user.dto;

import com.google.gson.annotations.SerializedName;

public class UpdatedUserDetails {

	@SerializedName("updated_email")
	private Boolean updatedEmail;

	public Boolean getUpdatedEmail() {

		return updatedEmail;
	}

	public void setUpdatedEmail(final Boolean updatedEmail) {

		this.updatedEmail = updatedEmail;
	}
}
