package com.evriria.sdk.quidco;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;

/**
 * classe che modella un parametro di una richiesta HTTP
 * 
 */
public class Parameter implements Comparable<Parameter>
{
	/**
	 * chiave parametro
	 */
	private String key;
	
	/**
	 * valore parametro
	 */
	private String value;

	/**
	 * The key must be non-empty and the value non-null; an empty value is accepted. The value is
	 * fixed as its toString() at construction.
	 */
	public Parameter(final String key, final Object value) throws IllegalArgumentException
	{
		if(StringUtils.isEmpty(key))
			throw new IllegalArgumentException("key can not be null or empty");

		if(value == null)
			throw new IllegalArgumentException("value can not be null or empty");

		this.key = key;
		this.value = value.toString();
	}

	/**
	 * returns the parameter key
	 * @return String
	 */
	public String getKey()
	{
		return this.key;
	}

	/**
	 * returns the parameter value
	 * @return String
	 */
	public String getValue()
	{
		return this.value;
	}

	public String toEncodeString(final Charset encoding)
	{
		try
		{
			// Form encoding, e.g. key "q" with value "a b&c" gives "q=a+b%26c". The fallback below
			// leaves both parts unencoded.
			return new StringBuilder(URLEncoder.encode(this.key, encoding.name())).append("=").append(URLEncoder.encode(this.value, encoding.name())).toString();
		}
		catch(UnsupportedEncodingException e)
		{
			return new StringBuilder(this.key).append("=").append(this.value).toString();
		}
	}

	@Override
	public String toString()
	{
		return new StringBuilder(this.key).append("=").append(this.value).toString();
	}

	/**
	 * compares this key value with the key passed as parameter
	 * @param parameter parameter to compare to
	 * @return 0 in case keys are equal, negative in case this key is smaller than the one passed as parameter, otherwise positive
	 */
	@Override
	public int compareTo(final Parameter parameter)
	{
		// Ordinal comparison on the key only: uppercase sorts before lowercase, and equal keys
		// compare as 0 whatever their values.
		return this.key.compareTo(parameter.key);
	}
}
