/*
 * Wraps the user account endpoints. Each request builds a Parameters set and sends it through one
 * shared ConnectionManager, using call or, with MobileHeaders, callMobile. Gson then maps the
 * response body. Every request checks ResponseStatus first: on ERROR the body is parsed as
 * QuidcoResponseErrors and thrown inside a QuidcoException, otherwise it is parsed into the
 * method's DTO. The four card iframe methods share postMobileCardIframe, which requires a set user
 * session and returns the raw body. The HTML variants return that body as text, while the URL
 * variants parse it as MobileCardIframe.
 */
package com.evriria.sdk.quidco.user;

import com.evriria.sdk.quidco.ConnectionManager;
import com.evriria.sdk.quidco.MobileHeaders;
import com.evriria.sdk.quidco.Parameters;
import com.evriria.sdk.quidco.Response;
import com.evriria.sdk.quidco.error.QuidcoException;
import com.evriria.sdk.quidco.error.QuidcoResponseErrors;
import com.evriria.sdk.quidco.user.dto.MobileCardIframe;
import com.evriria.sdk.quidco.user.dto.MobileCards;
import com.evriria.sdk.quidco.user.dto.MobileSessionDetails;
import com.evriria.sdk.quidco.user.dto.RegisteredDetails;
import com.evriria.sdk.quidco.user.dto.UpdatedUserDetails;
import com.evriria.sdk.quidco.user.utils.LoginType;
import com.evriria.sdk.quidco.utils.HTTPMethod;
import com.evriria.sdk.quidco.utils.ResponseStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

public class UserManager {
  /**
   * Created once in the constructor and reused by every request from this instance.
   */
  private ConnectionManager connectionManager;
  /**
   * Pretty printing only shapes Gson output; here the instance is used solely to parse response
   * bodies.
   */
  private Gson              gson;

  public UserManager() {

    connectionManager = new ConnectionManager();
    gson = new GsonBuilder().setPrettyPrinting().create();
  }

  /**
   * POSTs email, password and userKey to user/register through the non-mobile call, so no
   * MobileHeaders are sent, and returns the parsed RegisteredDetails.
   */
  public RegisteredDetails registerUser(final String email, final String password,
      final String userKey) throws IOException, QuidcoException {

    Parameters parameters = new Parameters();
    parameters.add("email", email);
    parameters.add("password", password);
    parameters.add("user_key", userKey);

    Response response = connectionManager.call(HTTPMethod.POST, "user/register", parameters);

    // The body is read as QuidcoResponseErrors only on ERROR; the OK status falls through to the
    // success parse below.
    if (response.getStatus() == ResponseStatus.ERROR) {
      QuidcoResponseErrors quidcoResponseErrors =
          gson.fromJson(response.getContent(), QuidcoResponseErrors.class);

      throw new QuidcoException(quidcoResponseErrors);
    }

    RegisteredDetails registeredDetails =
        gson.fromJson(response.getContent(), RegisteredDetails.class);

    return registeredDetails;
  }

  /**
   * Sends all five fields through callMobile with the caller's headers and maps the result to
   * MobileSessionDetails, the same type the login methods return.
   */
  public MobileSessionDetails registerUserMobile(final MobileHeaders mobileHeaders,
      final String email, final String password, final String accessToken, final String campaign,
      final String mediaSource) throws IOException, QuidcoException {

    Parameters parameters = new Parameters();
    parameters.add("email", email);
    parameters.add("password", password);
    parameters.add("access_token", accessToken);
    parameters.add("campaign", campaign);
    parameters.add("media_source", mediaSource);

    Response response =
        connectionManager.callMobile(HTTPMethod.POST, "mobile/user/register", parameters, mobileHeaders);

    if (response.getStatus() == ResponseStatus.ERROR) {
      QuidcoResponseErrors quidcoResponseErrors =
          gson.fromJson(response.getContent(), QuidcoResponseErrors.class);

      throw new QuidcoException(quidcoResponseErrors);
    }

    MobileSessionDetails userDetails =
        gson.fromJson(response.getContent(), MobileSessionDetails.class);

    return userDetails;
  }

  /**
   * A non-mobile login that still returns MobileSessionDetails; loginType is handed to Parameters
   * as the enum value itself, not as a string.
   */
  public MobileSessionDetails loginUser(final String login, final String password,
      final LoginType loginType) throws IOException, QuidcoException {

    Parameters parameters = new Parameters();
    parameters.add("login", login);
    parameters.add("password", password);
    parameters.add("login_type", loginType);

    Response response = connectionManager.call(HTTPMethod.POST, "user/login", parameters);

    if (response.getStatus() == ResponseStatus.ERROR) {
      QuidcoResponseErrors quidcoResponseErrors =
          gson.fromJson(response.getContent(), QuidcoResponseErrors.class);

      throw new QuidcoException(quidcoResponseErrors);
    }

    MobileSessionDetails userDetails =
        gson.fromJson(response.getContent(), MobileSessionDetails.class);

    return userDetails;
  }

  /**
   * Password-only form: delegates with a null access token and a null login type.
   */
  public MobileSessionDetails loginUserMobile(final MobileHeaders mobileHeaders, final String login,
      final String password) throws IOException, QuidcoException {

    return loginUserMobile(mobileHeaders, login, password, null, null);
  }

  /**
   * Full mobile login; accessToken and loginType arrive as null when called from the
   * three-argument overload.
   */
  public MobileSessionDetails loginUserMobile(final MobileHeaders mobileHeaders, final String login,
      final String password, final String accessToken, final LoginType loginType)
      throws IOException, QuidcoException {

    Parameters parameters = new Parameters();
    parameters.add("login", login);
    parameters.add("password", password);
    parameters.add("access_token", accessToken);
    parameters.add("login_type", loginType);

    Response response =
        connectionManager.callMobile(HTTPMethod.POST, "mobile/user/login", parameters, mobileHeaders);

    if (response.getStatus() == ResponseStatus.ERROR) {
      QuidcoResponseErrors quidcoResponseErrors =
          gson.fromJson(response.getContent(), QuidcoResponseErrors.class);

      throw new QuidcoException(quidcoResponseErrors);
    }

    MobileSessionDetails userDetails =
        gson.fromJson(response.getContent(), MobileSessionDetails.class);

    return userDetails;
  }

  /**
   * Changes a user's email with a PUT to user/email. userId is sent as a String here, unlike the
   * Integer the iframe calls send.
   */
  public UpdatedUserDetails updateUserEmail(final String userId, final String email,
      final String password, final String emailPreferences) throws IOException, QuidcoException {

    Parameters parameters = new Parameters();
    parameters.add("user_id", userId);
    parameters.add("email", email);
    parameters.add("password", password);
    parameters.add("email_preferences", emailPreferences);

    Response response = connectionManager.call(HTTPMethod.PUT, "user/email", parameters);

    if (response.getStatus() == ResponseStatus.ERROR) {
      QuidcoResponseErrors quidcoResponseErrors =
          gson.fromJson(response.getContent(), QuidcoResponseErrors.class);

      throw new QuidcoException(quidcoResponseErrors);
    }

    UpdatedUserDetails updatedUserDetails =
        gson.fromJson(response.getContent(), UpdatedUserDetails.class);

    return updatedUserDetails;
  }

  /**
   * Returns the response body unparsed, sending a null userId and generate_url_only set to false.
   */
  public String getCardIframeHTML(final MobileHeaders mobileHeaders)
      throws IOException, QuidcoException {

    return postMobileCardIframe(mobileHeaders, null, false);
  }

  /**
   * Same request for an explicit userId, which is autoboxed to Integer for the helper.
   */
  public String getCardIframeHTML(final MobileHeaders mobileHeaders, final int userId)
      throws IOException, QuidcoException {

    return postMobileCardIframe(mobileHeaders, userId, false);
  }

  /**
   * Sets generate_url_only to true and parses the returned body as MobileCardIframe.
   */
  public MobileCardIframe getCardIframeURL(final MobileHeaders mobileHeaders)
      throws IOException, QuidcoException {

    String response = postMobileCardIframe(mobileHeaders, null, true);
    return gson.fromJson(response, MobileCardIframe.class);
  }

  /**
   * URL-only variant for an explicit userId, parsed the same way.
   */
  public MobileCardIframe getCardIframeURL(final MobileHeaders mobileHeaders, final int userId)
      throws IOException, QuidcoException {

    String response = postMobileCardIframe(mobileHeaders, userId, true);
    return gson.fromJson(response, MobileCardIframe.class);
  }

  /**
   * Lists cards with a GET to mobile/card, sending an empty parameter set, and parses the body
   * into MobileCards.
   */
  public MobileCards getMobileCards(final MobileHeaders mobileHeaders)
      throws IOException, QuidcoException {

    Parameters parameters = new Parameters();
    Response response =
        connectionManager.callMobile(HTTPMethod.GET, "mobile/card", parameters, mobileHeaders);

    if (response.getStatus() == ResponseStatus.ERROR) {
      QuidcoResponseErrors quidcoResponseErrors =
          gson.fromJson(response.getContent(), QuidcoResponseErrors.class);

      throw new QuidcoException(quidcoResponseErrors);
    }

    return gson.fromJson(response.getContent(), MobileCards.class);
  }

  /**
   * Throws IllegalArgumentException, not QuidcoException, when the headers carry no user session,
   * and does so before any network call. A null mobileHeaders fails at this check with a
   * NullPointerException.
   */
  private String postMobileCardIframe(final MobileHeaders mobileHeaders, Integer userId,
      Boolean generateOnlyUrl) throws IOException, QuidcoException {

    if (!mobileHeaders.isUserSessionSet()) {
      throw new IllegalArgumentException("user session is not set");
    }

    Parameters parameters = new Parameters();
    // Null when called from the overloads that take no userId.
    parameters.add("user_id", userId);
    parameters.add("generate_url_only", generateOnlyUrl);

    Response response = connectionManager.callMobile(
        HTTPMethod.POST, "mobile/card/iframe_url", parameters, mobileHeaders);

    if (response.getStatus() == ResponseStatus.ERROR) {
      QuidcoResponseErrors quidcoResponseErrors =
          gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
      throw new QuidcoException(quidcoResponseErrors);
    }

    // Returned raw so that callers can either use it as HTML or parse it as JSON.
    return response.getContent();
  }
}
