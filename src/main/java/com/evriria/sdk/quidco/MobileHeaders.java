/*
 * Holds and checks the Q-* header values for mobile calls. The shorter constructors fill any
 * omitted handset id, device model or user session with the "none" marker. toMap drops that
 * marker, and isUserSessionSet treats it as unset. Every stored string is trimmed, and blank input
 * throws IllegalArgumentException.
 */
package com.evriria.sdk.quidco;

import com.evriria.sdk.quidco.utils.QDevice;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class MobileHeaders
{
	private static final String IGNORE = "none";
	
	/**
	 * Values that count as absent: toMap removes any entry equal to one of them, and
	 * isUserSessionSet reports false for them.
	 */
	private static final String[] WRONG_VALUES = new String[] {null, "", IGNORE};

	// Q-Device
	private QDevice device;
	// Q-App-Version
	private String appVersion;
	// Q-Handset-Id
	private String handsetId;
	// Q-Device-Model
	private String deviceModel;
	// Q-User-Session
	private String userSession;

	public MobileHeaders(final QDevice device, final String appVersion)
			throws IllegalArgumentException
	{
		this(device, appVersion, IGNORE, IGNORE, IGNORE);
	}

	public MobileHeaders(final QDevice device, final String appVersion, final String userSession)
			throws IllegalArgumentException
	{
		this(device, appVersion, IGNORE, IGNORE, userSession);
	}

	public MobileHeaders(final QDevice device, final String appVersion, final String handsetId, final String deviceModel)
			throws IllegalArgumentException
	{
		this(device, appVersion, handsetId, deviceModel, IGNORE);
	}

	/**
	 * Device and appVersion are required; the other three go through the setters, so a null or
	 * blank argument throws rather than falling back to "none".
	 */
	public MobileHeaders(final QDevice device, final String appVersion, final String handsetId, final String deviceModel, final String userSession)

	{
		if(device == null)
			throw new IllegalArgumentException("device can not be null");

		if(StringUtils.isBlank(appVersion))
			throw new IllegalArgumentException("appVersion can not be null, empty or whitespace");

		this.device = device;
		this.appVersion = appVersion.trim();
		this.setHandsetId(handsetId);
		this.setDeviceModel(deviceModel);
		this.setUserSession(userSession);
	}

	public Map<String, String> toMap()
	{
		final Map<String, String> mobileHeadersMap = new TreeMap<String, String>();
		// The TreeMap keeps names sorted; entries whose value is in WRONG_VALUES are removed
		// through the values view below, so a session of "none" leaves four headers, and a literal
		// appVersion of "none" is dropped too.
		mobileHeadersMap.put("Q-Device", this.device.toString());
		mobileHeadersMap.put("Q-App-Version", this.appVersion);
		mobileHeadersMap.put("Q-Handset-Id", this.handsetId);
		mobileHeadersMap.put("Q-Device-Model", this.deviceModel);
		mobileHeadersMap.put("Q-User-Session", this.userSession);

		// rimuove elementi da svuotare
		mobileHeadersMap.values().removeAll(Arrays.asList(WRONG_VALUES));
		return mobileHeadersMap;
	}
	
	public QDevice getDevice()
	{
		return this.device;
	}

	public String getAppVersion()
	{
		return this.appVersion;
	}

	public String getHandsetId()
	{
		return this.handsetId;
	}

	public final void setHandsetId(final String handsetId)
	{
		if(StringUtils.isBlank(handsetId))
			throw new IllegalArgumentException("handsetId can not be null, empty or whitespace");

		this.handsetId = handsetId.trim();
	}

	public String getDeviceModel()
	{
		return this.deviceModel;
	}

	public final void setDeviceModel(final String deviceModel)
	{
		if(StringUtils.isBlank(deviceModel))
			throw new IllegalArgumentException("deviceModel can not be null, empty or whitespace");

		this.deviceModel = deviceModel.trim();
	}

	public String getUserSession()
	{
		return this.userSession;
	}

	public final void setUserSession(final String userSession)
	{
		if(StringUtils.isBlank(userSession))
			throw new IllegalArgumentException("userSession can not be null, empty or whitespace");

		this.userSession = userSession.trim();
	}
	
	public void unsetUserSession()
	{
		// The marker is used because setUserSession rejects blank input; afterwards
		// isUserSessionSet returns false and toMap omits the session.
		this.userSession = IGNORE;
	}
	
	public boolean isUserSessionSet()
	{
		// The match is exact and case-sensitive, so "None" counts as a set session.
		return !Arrays.asList(WRONG_VALUES).contains(this.userSession);
	}
}
