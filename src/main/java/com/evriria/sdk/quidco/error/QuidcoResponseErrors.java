/*
 * Carries the list of errors read from an API error response, for QuidcoException to report.
 */
package com.evriria.sdk.quidco.error;

import java.util.List;

public class QuidcoResponseErrors {
	
	private List<QuidcoResponseError> errors;
	
	public List<QuidcoResponseError> getErrors() {
		return errors;
	}
	
	public void setErrors(List<QuidcoResponseError> errors) {
		this.errors = errors;
	}
}
