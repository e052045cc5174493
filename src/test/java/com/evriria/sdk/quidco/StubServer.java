package com.evriria.sdk.quidco;

import apistub.ApiStub;

import java.io.IOException;

/**
 * Starts the API stand-in from stubs/ once per test run, on a free loopback port, and points the
 * library at it before any ConnectionManager is made.
 */
public final class StubServer {

	private static ApiStub stub;

	public static synchronized void start() throws IOException {
		if (stub == null) {
			stub = new ApiStub(0, "stubs/data.json");
			System.setProperty("api.url", stub.url());
		}
	}
}
