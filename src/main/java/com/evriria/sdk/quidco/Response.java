package com.evriria.sdk.quidco;

import com.evriria.sdk.quidco.utils.ResponseStatus;

/**
 * risposta HTTP: lo stato e il corpo come testo
 *
 */
public class Response
{
	private ResponseStatus status;
	private String content;

	public Response(final ResponseStatus status, final String content)
	{
		this.status = status;
		this.content = content;
	}

	public ResponseStatus getStatus()
	{
		return this.status;
	}

	public String getContent()
	{
		return this.content;
	}
}
