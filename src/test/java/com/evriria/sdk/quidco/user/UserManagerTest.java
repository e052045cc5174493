/*
 * Exercises UserManager against the local API server: registering and logging in on the web and on
 * mobile, access-token login, email update, the card iframe page and URL, and the card list. The
 * server starts once per run and keeps users and sessions in memory, so users registered or
 * changed here stay that way for the later tests. The registering tests therefore use emails that
 * no other test uses. aliceSession gives each card test a fresh session of its own.
 */
package com.evriria.sdk.quidco.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evriria.sdk.quidco.MobileHeaders;
import com.evriria.sdk.quidco.StubServer;
import com.evriria.sdk.quidco.error.QuidcoException;
import com.evriria.sdk.quidco.user.dto.MobileCard;
import com.evriria.sdk.quidco.user.dto.MobileSessionDetails;
import com.evriria.sdk.quidco.user.dto.RegisteredDetails;
import com.evriria.sdk.quidco.user.utils.LoginType;
import com.evriria.sdk.quidco.utils.QDevice;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UserManagerTest {

	private static UserManager users;

	@BeforeAll
	static void startServer() throws Exception {
		StubServer.start();
		users = new UserManager();
	}

	/**
	 * Headers carrying a new session of alice, who has two cards.
	 */
	private static MobileHeaders aliceSession() throws Exception {
		// Each call logs in again, and the server hands out a new random session id for every
		// login.
		MobileHeaders headers = new MobileHeaders(QDevice.iphone, "5.2");
		headers.setUserSession(users.loginUserMobile(headers, "alice@example.com", "alice-pass").getSessionId());
		return headers;
	}

	@Test
	void registerThenLogIn() throws Exception {
		// The plus sign in the email and the &, space and = in the password must survive form
		// encoding, or the login below would not match.
		RegisteredDetails registered = users.registerUser("dave+test@example.com", "p&ss word=1", "key-dave");
		assertNotNull(registered.getUserId());
		MobileSessionDetails session = users.loginUser("dave+test@example.com", "p&ss word=1", null);
		assertEquals(registered.getUserId(), session.getUserId());
		assertEquals(Integer.valueOf(0), session.getNumCardsRegistered());
		// The same email is refused a second time. The server compares emails ignoring case.
		QuidcoException taken = assertThrows(QuidcoException.class,
				() -> users.registerUser("dave+test@example.com", "other", null));
		assertEquals("Email dave+test@example.com is already registered", taken.getMessage());
	}

	@Test
	void registerOnMobileHandsOutAWorkingSession() throws Exception {
		MobileHeaders headers = new MobileHeaders(QDevice.android, "5.2");
		// Mobile registration also logs the user in: the returned session id alone is enough for
		// getMobileCards.
		MobileSessionDetails session = users.registerUserMobile(headers, "erin@example.com", "erin-pass", null, "winter", "ads");
		headers.setUserSession(session.getSessionId());
		assertTrue(users.getMobileCards(headers).getCards().isEmpty());
		// The web login finds the same user, so both registration routes add to one user list.
		assertEquals(session.getUserId(), users.loginUser("erin@example.com", "erin-pass", null).getUserId());
	}

	@Test
	void logIn() throws Exception {
		MobileSessionDetails bob = users.loginUser("bob@example.com", "bob-pass", null);
		assertEquals(Integer.valueOf(1002), bob.getUserId());
		assertEquals("REF-1002", bob.getUserIdReference());
		assertEquals(Integer.valueOf(1), bob.getNumCardsRegistered());
	}

	@Test
	void aWrongPasswordComesBackAsTheServersMessage() {
		// The message is the server's error text as sent.
		QuidcoException wrong = assertThrows(QuidcoException.class, () -> users.loginUser("bob@example.com", "nope", null));
		assertEquals("Invalid login or password", wrong.getMessage());
	}

	@Test
	void logInOnMobileWithAPasswordOrAnAccessToken() throws Exception {
		MobileHeaders headers = new MobileHeaders(QDevice.android, "5.2");
		MobileSessionDetails byPassword = users.loginUserMobile(headers, "alice@example.com", "alice-pass");
		// With an access token the email and password are null, and the login type picks which of
		// the user's tokens is checked.
		MobileSessionDetails byToken = users.loginUserMobile(headers, null, null, "pp-token-alice", LoginType.paypal);
		assertEquals(Integer.valueOf(1001), byToken.getUserId());
		assertEquals(Integer.valueOf(2), byToken.getNumCardsRegistered());
		assertFalse(byPassword.getSessionId().equals(byToken.getSessionId()));
		// The same token is refused under another login type, because tokens are matched per type.
		assertThrows(QuidcoException.class,
				() -> users.loginUserMobile(headers, null, null, "pp-token-alice", LoginType.facebook));
	}

	@Test
	void updateEmail() throws Exception {
		// Sending the email the user already has gives false, because the flag reports a change,
		// not success.
		assertFalse(users.updateUserEmail("1003", "carol@example.com", "carol-pass", "weekly").getUpdatedEmail());
		// This changes user 1003's email for the rest of the run, so the login below must use the
		// new address.
		assertTrue(users.updateUserEmail("1003", "carol.new@example.com", "carol-pass", null).getUpdatedEmail());
		assertEquals(Integer.valueOf(1003), users.loginUser("carol.new@example.com", "carol-pass", null).getUserId());
		// The server checks the password before it touches the email.
		assertThrows(QuidcoException.class, () -> users.updateUserEmail("1003", "c@example.com", "wrong", null));
	}

	@Test
	void cardIframePage() throws Exception {
		MobileHeaders alice = aliceSession();
		// Without a user id, the page is built for the session's user, 1001.
		assertTrue(users.getCardIframeHTML(alice).contains("<iframe src=\"https://cards.example.com/register?user_id=1001\">"));
		assertTrue(users.getCardIframeHTML(alice, 1001).contains("<iframe"));
	}

	@Test
	void cardIframeUrl() throws Exception {
		MobileHeaders alice = aliceSession();
		assertEquals("https://cards.example.com/register?user_id=1001", users.getCardIframeURL(alice).getIframeUrl());
		// Asking for a user other than the session's user is refused.
		assertThrows(QuidcoException.class, () -> users.getCardIframeURL(alice, 1002));
	}

	@Test
	void iframeCallsNeedAUserSessionBeforeAnyRequest() {
		MobileHeaders headers = new MobileHeaders(QDevice.android, "5.2");
		// IllegalArgumentException rather than QuidcoException shows that the missing session is
		// caught in the client before any request is sent.
		assertThrows(IllegalArgumentException.class, () -> users.getCardIframeHTML(headers));
		assertThrows(IllegalArgumentException.class, () -> users.getCardIframeURL(headers, 1001));
	}

	@Test
	void cards() throws Exception {
		List<MobileCard> cards = users.getMobileCards(aliceSession()).getCards();
		assertEquals(2, cards.size());
		assertEquals("4242", cards.get(0).getLastFour());
	}

	@Test
	void anUnknownSessionIsRefused() {
		// A session id that the server never issued gets the same refusal as no session at all.
		MobileHeaders headers = new MobileHeaders(QDevice.android, "5.2", "no-such-session");
		QuidcoException refused = assertThrows(QuidcoException.class, () -> users.getMobileCards(headers));
		assertEquals("Missing, unknown or expired user session", refused.getMessage());
	}
}
