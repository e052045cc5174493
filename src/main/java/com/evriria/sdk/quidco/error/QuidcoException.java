/*
 * Wraps a list of API errors in a checked exception and builds its message once, in the
 * constructor, so getMessage returns that stored text.
 */
package com.evriria.sdk.quidco.error;

import java.util.List;

public class QuidcoException extends Exception {
	
	private static final long	serialVersionUID	= 1L;
	
	private String				message;
	private QuidcoResponseErrors		errors;

	public QuidcoException(QuidcoResponseErrors errors) {
		this.errors = errors;
		this.message = createMessage();
	}

	public List<QuidcoResponseError> getErrors() {
		return errors.getErrors();
	}
	
	@Override
	public String getMessage() {
		return this.message;
	}
	
	private String createMessage() {
		String message = "";
		for (QuidcoResponseError error : errors.getErrors()) {
			message += error.getMessage() + "\n";
		}
		// The trim drops the final newline, and an empty error list gives an empty message.
		return message.trim();
	}
}
