package com.evriria.sdk.quidco.error;

/**
 * One entry of the response's errors member.
 */
public class QuidcoResponseError {
	
	private String message;
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
}
