/*
 * Tests of the request layer under the managers: filtering and sorting in Parameters, a signed
 * mobile call, UTC date stamps under any default time zone, validation in MobileHeaders, and how
 * an error body becomes a QuidcoException. The local API server starts once before all the tests.
 * It checks each request's signature and date, so an OK status shows that the signing matched what
 * the server rebuilt.
 */
package com.evriria.sdk.quidco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evriria.sdk.quidco.error.QuidcoException;
import com.evriria.sdk.quidco.error.QuidcoResponseErrors;
import com.evriria.sdk.quidco.utils.HTTPMethod;
import com.evriria.sdk.quidco.utils.QDevice;
import com.evriria.sdk.quidco.utils.ResponseStatus;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RequestTest {

	@BeforeAll
	static void startServer() throws Exception {
		StubServer.start();
	}

	@Test
	void parametersSkipNullValuesAndEmptyKeys() {
		Parameters parameters = new Parameters();
		parameters.add("category_id", null);
		parameters.add("", 1);
		parameters.add("merchant_id", 7);
		// A null value and an empty key are both dropped, so only merchant_id is left.
		assertEquals(1, parameters.toList().size());
		assertEquals("merchant_id=7", parameters.toList().get(0).toString());
	}

	@Test
	void aSignedCallSendsTheParametersSortedAndFormEncoded() throws Exception {
		Parameters parameters = new Parameters();
		parameters.add("q", "a b&c");
		parameters.add("category_id", 2);
		Response response = new ConnectionManager().callMobile(HTTPMethod.GET, "mobile/category", parameters,
				new MobileHeaders(QDevice.android, "1.0"));
		assertEquals(ResponseStatus.OK, response.getStatus(), response.getContent());
		assertTrue(response.getContent().contains("Travel"));
		// toList comes back sorted by key, so category_id, though added second, is first.
		List<Parameter> sent = parameters.toList();
		assertEquals("category_id", sent.get(0).getKey());
		assertEquals("q=a+b%26c", sent.get(1).toEncodeString(StandardCharsets.UTF_8));
	}

	@Test
	void theRequestTimeAndCredentialDayAreUtcInAnyLocalTimeZone() throws Exception {
		TimeZone local = TimeZone.getDefault();
		try {
			// At any hour one of these two zones is on another day than UTC.
			for (String zone : new String[] {"Etc/GMT-14", "Etc/GMT+12"}) {
				// setDefault changes the zone for the whole JVM, so the finally block restores it
				// for the tests that follow.
				TimeZone.setDefault(TimeZone.getTimeZone(zone));
				// The server refuses a date stamp that is not on the credential's day or is more
				// than 15 minutes from now. For example, at 12:00 UTC, Etc/GMT-14 (which is
				// UTC+14) reads 02:00 on the next day, so a stamp in local time would fail.
				Response response = new ConnectionManager().callMobile(HTTPMethod.GET, "mobile/category", new Parameters(),
						new MobileHeaders(QDevice.android, "1.0"));
				assertEquals(ResponseStatus.OK, response.getStatus(), zone + ": " + response.getContent());
			}
		} finally {
			TimeZone.setDefault(local);
		}
	}

	@Test
	void mobileHeadersCheckTheirValuesAndDropTheUnsetOnes() {
		assertThrows(IllegalArgumentException.class, () -> new MobileHeaders(null, "1.0"));
		assertThrows(IllegalArgumentException.class, () -> new MobileHeaders(QDevice.iphone, " "));
		assertThrows(IllegalArgumentException.class, () -> new MobileHeaders(QDevice.iphone, "1.0", null));

		// This constructor takes no handset id, and toMap then leaves the Q-Handset-Id header out
		// instead of sending it empty.
		MobileHeaders headers = new MobileHeaders(QDevice.iphone, " 2.1 ", "session-1");
		assertEquals("2.1", headers.getAppVersion());
		assertEquals("session-1", headers.toMap().get("Q-User-Session"));
		assertFalse(headers.toMap().containsKey("Q-Handset-Id"));
		// An empty session is refused, just like the null one given to the constructor.
		assertThrows(IllegalArgumentException.class, () -> headers.setUserSession(""));

		headers.unsetUserSession();
		assertFalse(headers.isUserSessionSet());
		assertFalse(headers.toMap().containsKey("Q-User-Session"));
	}

	@Test
	void anErrorBodyBecomesTheExceptionMessage() {
		QuidcoResponseErrors errors = new Gson().fromJson(
				"{\"errors\":[{\"message\":\"Unknown offer 9\"},{\"message\":\"Try again \"}]}", QuidcoResponseErrors.class);
		// The messages are joined by a newline in the order of the errors, and the trailing space
		// of the last one does not survive.
		QuidcoException exception = new QuidcoException(errors);
		assertEquals("Unknown offer 9\nTry again", exception.getMessage());
		assertEquals(2, exception.getErrors().size());
	}
}
