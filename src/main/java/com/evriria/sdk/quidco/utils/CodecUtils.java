package com.evriria.sdk.quidco.utils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

/**
 * Hashing and hex encoding for the request signature.
 */
public class CodecUtils {

	public static byte[] sha256(final byte[] data) {
		return DigestUtils.sha256(data);
	}

	/**
	 * Lower-case hex, two digits per byte.
	 */
	public static String encodeHexString(final byte[] data) {
		return Hex.encodeHexString(data);
	}

	public static byte[] hmacSha256(final byte[] key, final byte[] data) {
		return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, key).hmac(data);
	}
}
