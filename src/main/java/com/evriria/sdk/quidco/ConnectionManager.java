package com.evriria.sdk.quidco;

import com.evriria.sdk.quidco.utils.CodecUtils;
import com.evriria.sdk.quidco.utils.HTTPMethod;
import com.evriria.sdk.quidco.utils.ResponseStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * manager per comunicazioni HTTP
 *
 */
public class ConnectionManager
{
	/**
	 * Scheme and host of the API, e.g. http://127.0.0.1:8089; the api.url system property
	 * replaces the default.
	 */
	private static final String API_URL = System.getProperty("api.url", "https://api.quidco.com");
	private static final String CLIENT = "YOUR_CLIENT_ID";
	/**
	 * API_KEY only seeds the signing key and never goes into a header.
	 */
	private static final String API_KEY = "YOUR_API_KEY";
	private static final String ALGORITHM = "QCO3-HMAC-SHA256";
	private static final String LANG = "en";
	private static final String VERSION = "3";
	private static final String TERMINATOR = "qco3_request";
	private static final String REGION_NAME = "uk-lon-1";
	private static final String DATE_FORMAT = "yyyyMMdd";
	private static final String TIME_FORMAT = "HHmmss";
	/**
	 * utf-8
	 */
	private static final Charset CHAR_ENCODING = StandardCharsets.UTF_8;
	private static final Map<String, String> BASIC_HEADERS = new TreeMap<String, String>();

	
	static
	{
		// Host is signed and matches the host used in buildUrlString.
		BASIC_HEADERS.put("Host", URI.create(API_URL).getAuthority());
		BASIC_HEADERS.put("Accept", "*/*");
		BASIC_HEADERS.put("Accept-Encoding", "deflate, gzip");
	}
	
	
	/**
	 * esegue una chiamata HTTP
	 * @param method metodo HTTP
	 * @param serviceName nome del servizio
	 * @param parameters query parameteres
	 * @param mobileHeaders mobile headers
	 * @return Response reponse HTTP
	 * @throws IOException
	 */
	public Response callMobile(final HTTPMethod method, final String serviceName, final Parameters parameters, final MobileHeaders mobileHeaders) throws IOException
	{
		// parameters must also be non-null, since toList is called on it.
		if(mobileHeaders == null)
			throw new IllegalArgumentException("mobileHeaders can not be null");

		final Map<String, String> mobileHeadersMap = new TreeMap<String, String>();
		// Handset id and model are always sent and signed, as "none" when not given. The user
		// session is sent only when set.
		mobileHeadersMap.put("Q-Device", mobileHeaders.getDevice().toString());
		mobileHeadersMap.put("Q-App-Version", mobileHeaders.getAppVersion());
		mobileHeadersMap.put("Q-Handset-Id", mobileHeaders.getHandsetId());
		mobileHeadersMap.put("Q-Device-Model", mobileHeaders.getDeviceModel());
		if(mobileHeaders.isUserSessionSet())
			mobileHeadersMap.put("Q-User-Session", mobileHeaders.getUserSession());

		return execute(method, serviceName, parameters.toList(), mobileHeadersMap);
	}
	
	
	/**
	 * esegue una chiamata HTTP
	 * @param method metodo HTTP
	 * @param serviceName nome del servizio
	 * @param parameters query parameteres
	 * @return Response reponse HTTP
	 * @throws IOException
	 */
	public Response call(final HTTPMethod method, final String serviceName, final Parameters parameters) throws IOException
	{
		return execute(method, serviceName, parameters.toList(), null);
	}

	
	
	/**
	 * esegue una chiamata HTTP
	 * @param method metodo HTTP
	 * @param serviceName nome del servizio
	 * @param parameters query parameteres
	 * @param mobileHeaders mobile headers
	 * @return Response reponse HTTP
	 * @throws IOException
	 */
	private Response execute(final HTTPMethod method, final String serviceName, final List<Parameter> parameters, final Map<String, String> mobileHeaders) throws IOException
	{
		// Sorted by key so the query string, and with it the signature, has a fixed order. The
		// sort is stable, so repeated keys keep insertion order. It reorders the caller's
		// Parameters list in place.
		Collections.sort(parameters);
		// One instant feeds the X-Qco-Date header and every date stamp in the signature, so they
		// cannot fall on different days.
		final Date date = new Date(System.currentTimeMillis());
		
		
		// costruisco i dati necessari per la richiesta
		final String path = buildPath(serviceName);
		final String query = buildQuery(parameters);
		// TreeMap keeps names in case-sensitive sorted order (Accept, Accept-Encoding, Host, the
		// Q- headers, X-Qco-Date), so SignedHeaders and the canonical header lines list them
		// identically.
		final Map<String, String> headers = new TreeMap<String, String>();
		headers.putAll(BASIC_HEADERS);
		// call() passes null here, which leaves only the basic headers.
		headers.putAll(MapUtils.emptyIfNull(mobileHeaders));
		// Must be in the map before signing, because every header present is signed. Authorization
		// is added afterwards, so it is never itself a signed header.
		headers.put("X-Qco-Date", requestDateTime(date));
		headers.put("Authorization", buildAuthorization(method, serviceName, path, query, headers, date));
		final URL url = new URL(buildUrlString(method, path, query));

		
		
		final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
		try
		{
			// costruisco il metodo per la HttpURLConnection
			connection.setRequestMethod(method.toString());
			// popola gli headers della HttpURLConnection
			for(Map.Entry<String, String> header : headers.entrySet())
			{
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			// setta l'input e output per la HttpURLConnection
			// serve a linkare la richiesta con i dati da trasmettere
			if(method.equals(HTTPMethod.PUT) || method.equals(HTTPMethod.POST))
			{
				// setDoOutput must come before getOutputStream. PUT and POST send the query as the
				// body instead of in the URL.
				connection.setDoOutput(true);
				writeQuery(query, connection.getOutputStream());
			}

			// invia la richiesta e attende la risposta
			connection.getResponseCode();
			// getResponseCode above sends the request. A non-null error stream means the server
			// answered with an error status, and that body is returned as ERROR.
			if(connection.getErrorStream() != null)
			{
				final String response = readResponse(connection.getErrorStream(), connection.getContentEncoding());
				return new Response(ResponseStatus.ERROR, response);
			}
			else
			{
				final String response = readResponse(connection.getInputStream(), connection.getContentEncoding());
				return new Response(ResponseStatus.OK, response);
			}
		}
		finally
		{
			if(connection != null)
				connection.disconnect();
		}
	}


	/**
	 * legge la risposta da uno stream
	 * @param inputStream
	 * @param contentEncoding Content-Encoding of the response, gzip or deflate as Accept-Encoding offers, or none
	 * @return
	 * @throws IOException
	 */
	private String readResponse(final InputStream inputStream, final String contentEncoding) throws IOException
	{
		final InputStream body = "gzip".equalsIgnoreCase(contentEncoding) ? new GZIPInputStream(inputStream)
				: "deflate".equalsIgnoreCase(contentEncoding) ? new InflaterInputStream(inputStream) : inputStream;
		final BufferedReader inputReader = new BufferedReader(new InputStreamReader(body, CHAR_ENCODING));
		try 
		{
			// Every line, the last included, gets "\n", so line endings come back as "\n" and
			// non-empty text always ends with one.
			final StringBuffer response = new StringBuffer();
			String inputLine;
			while((inputLine = inputReader.readLine()) != null)
			{
				response.append(inputLine);
				response.append("\n");
			}	
			
			return response.toString();
		}
		finally
		{
			if(inputReader != null)
				inputReader.close();
		}
	}


	/**
	 * The body is written as UTF-8, and the stream is closed even if writing fails.
	 */
	private void writeQuery(final String query, final OutputStream outputStream) throws IOException
	{
		try
		{
			// scrive la query sull'output stream
			outputStream.write(query.getBytes(CHAR_ENCODING));
			outputStream.flush();
		}
		finally
		{
			// chiude l'outputstream
			if(outputStream != null)
				outputStream.close();
		}
	}
	
	
	/**
	 * costruisce il path del servizio
	 * @param serviceName nome del servizio
	 * @return path del servizio
	 */
	private String buildPath(final String serviceName)
	{
		// The empty first and last elements give leading and trailing slashes, so "offers" becomes
		// "/3/en/offers/".
		return StringUtils.join(new String[] {"", VERSION, LANG, serviceName, ""}, "/");
	}
	
	
	/**
	 * calcola la stringa di autorizzazione per l'header Authorization
	 * @param method metodo HTTP
	 * @param serviceName nome del servizio
	 * @param path path del servizio
	 * @param query query string
	 * @param headers map degli headers della richiesta
	 * @param date data e ora dell'operazione
	 * @return header Authorization
	 */
	private String buildAuthorization(final HTTPMethod method, final String serviceName, final String path, final String query, final Map<String, String> headers, final Date date)
	{
		// A new SimpleDateFormat is made on each call because instances are not thread-safe.
		final String dateStamp = utcFormat(DATE_FORMAT).format(date);
		
		// Without mobile headers this gives "QCO3-HMAC-SHA256
		// Credential=<client>/<yyyyMMdd>/uk-lon-1/<service>/qco3_request,SignedHeaders=accept;accept-encoding;host;x-qco-date,Signature=<hex>".
		// Names are lowercased after joining, so the order is that of the TreeMap.
		final String authorization = new StringBuilder(ALGORITHM).append(" ")
				.append("Credential=").append(StringUtils.join(new String[] {CLIENT, dateStamp, REGION_NAME, serviceName, TERMINATOR}, "/")).append(",")
				.append("SignedHeaders=").append(StringUtils.join(headers.keySet(), ";").toLowerCase()).append(",")
				.append("Signature=").append(encodeHex(getSignature(method, serviceName, path, query, headers, date)))
				.toString();
		return authorization;
	}
	
	
	/**
	 * effettua la costruzione della query string
	 * @param parameters query parameteres
	 * @return
	 */
	private String buildQuery(final List<Parameter> parameters)
	{
		final List<String> encodedParameters = new ArrayList<String>();
		for(Parameter parameter : CollectionUtils.emptyIfNull(parameters))
		{
			encodedParameters.add(parameter.toEncodeString(CHAR_ENCODING));
		}
		
		// No parameters gives an empty string, and then no "?" is added to the URL.
		return StringUtils.join(encodedParameters, "&");
	}


	private String buildUrlString(final HTTPMethod method, final String path, final String query)
	{
		String urlString = new StringBuilder(API_URL).append(path).toString();
		// Only GET carries the query in the URL. PUT and POST send it as the body.
		if(StringUtils.isNotEmpty(query) && method.equals(HTTPMethod.GET)) urlString = new StringBuilder(urlString).append("?").append(query).toString();
		return urlString;
	}
	
	
	
	/**
	 * calcola la firma HMAC-SHA256 della richiesta
	 * @param method metodo HTTP
	 * @param serviceName nome del servizio
	 * @param path path del servizio
	 * @param query query string
	 * @param headers mappa di tutti gli headers della richiesta
	 * @param date data e ora attuale
	 * @return
	 */
	private byte[] getSignature(final HTTPMethod method, final String serviceName, final String path, final String query, final Map<String, String> headers, final Date date)
	{
		final String dateStamp = utcFormat(DATE_FORMAT).format(date);
		// Key chain: "QCO3" plus the API key is HMACed with the date, region, service and
		// terminator in turn. The final HMAC over the string to sign is the signature itself, not
		// a key.
		final byte[] kSecret = ("QCO" + VERSION + API_KEY).getBytes(CHAR_ENCODING);
		final byte[] kDate = HmacSHA256(kSecret, dateStamp);
		final byte[] kRegion = HmacSHA256(kDate, REGION_NAME);
		final byte[] kService = HmacSHA256(kRegion, serviceName);
		final byte[] kSigning = HmacSHA256(kService, TERMINATOR);
		
		return HmacSHA256(kSigning, getStringToSign(method, serviceName, path, query, headers, date));
	}
	
	
	private String getStringToSign(final HTTPMethod method, final String serviceName, final String path, final String query, final Map<String, String> headers,
			final Date date)
	{
		// Four lines joined by "\n": the algorithm, the timestamp, the credential scope, and the
		// hex SHA-256 of the canonical request.
		return StringUtils.join(new String[] {ALGORITHM, requestDateTime(date), getCredentialScope(date, serviceName), payloadHash(getCanonicalRequest(method, path, query, headers, date))}, "\n");
	}
	

	/**
	 * costruiamo la richiesta generica
	 * @param method metodo HTTP
	 * @param path path del servizio
	 * @param query query string
	 * @param headers mappa di tutti gli headers della richiesta
	 * @param date data e ora attuale
	 * @return
	 */
	private String getCanonicalRequest(final HTTPMethod method, final String path, final String query, final Map<String, String> headers, final Date date)
	{
		// Header lines, a blank line, then the same lowercased ";" list used in SignedHeaders.
		final String headersString = new StringBuilder(getCanonicalHeaders(headers, date)).append("\n\n").append(StringUtils.join(headers.keySet(), ";").toLowerCase()).append("\n").toString();
		final StringBuilder canonicalRequest = new StringBuilder();

		// parametri/dati della richiesta
		canonicalRequest.append(new StringBuilder(method.toString()).append("\n").toString()).append(new StringBuilder(path).append("\n").toString());

		// GET signs the query line and the hash of an empty body. POST and PUT leave the query
		// line empty and sign the hash of the query as the body. Other methods sign only the
		// method and path. Changing any separator here changes the signature.
		switch(method)
		{
			case GET:
			{
				canonicalRequest.append(new StringBuilder(query).append("\n").toString());
				canonicalRequest.append(headersString);
				canonicalRequest.append(payloadHash(""));
				break;
			}
			case POST:
			case PUT:
			{
				canonicalRequest.append("\n");
				canonicalRequest.append(headersString);
				canonicalRequest.append(payloadHash(query));
				break;
			}
			default:
				break;
		}

		return canonicalRequest.toString();
	}
	
	
	/**
	 * metodo che restitusice gli headers a partire dalla mappa passata in input
	 * @param headers mappa contenente gli headers
	 * @param date data e ora
	 * @return
	 */
	private String getCanonicalHeaders(final Map<String, String> headers, final Date date)
	{
		final List<String> headersList = new ArrayList<String>();
		
		for(Map.Entry<String, String> header : MapUtils.emptyIfNull(headers).entrySet())
			headersList.add(new StringBuilder(header.getKey().toLowerCase()).append(":").append(header.getValue()).toString());
	
		// There is no trailing newline; getCanonicalRequest adds the separator.
		return StringUtils.join(headersList, "\n");
	}
	
	
	/**
	 * costruisce lo scope delle credenziali
	 * @param date data e ora attuale
	 * @param serviceName nome del servizio
	 * @return
	 */
	private String getCredentialScope(final Date date, final String serviceName)
	{
		final String dateStamp = utcFormat(DATE_FORMAT).format(date);
		// Same as the Credential value without the client id.
		return StringUtils.join(new String[] {dateStamp, REGION_NAME, serviceName, TERMINATOR}, "/");
	}
	
	
	/**
	 * Generate the payload hash
	 * @param value string value to generate the payload hash for
	 * @return sha256 hex encoded string
	 */
	private String payloadHash(final String value)
	{
		final byte[] payloadBytes = CodecUtils.sha256(value.getBytes(CHAR_ENCODING));
		return encodeHex(payloadBytes);
	}
	
	/**
	 * convert a byte array to a hex encoded string
	 * @param data data to encode
	 * @return hex encoded string
	 */
	private String encodeHex(final byte[] data)
	{
		return CodecUtils.encodeHexString(data);
	}
	
	
	
	/**
	 * compute the HMAC-SHA256 of a string
	 * @param key key to use to hash the string
	 * @param data data to hash
	 * @return the HMAC-SHA256 bytes
	 */
	private byte[] HmacSHA256(final byte[] key, final String data)
	{
		return CodecUtils.hmacSha256(key, data.getBytes(CHAR_ENCODING));
	}
	
	
	/**
	 * format the given date as the request timestamp
	 * @param date date to format
	 * @return string containing the date and time in the yyyyMMdd'T'HHmmss'Z' format
	 */
	private String requestDateTime(final Date date)
	{
		// Eight date digits, 'T', six time digits, then a literal 'Z'. The first eight match the
		// date stamp because both come from the same Date.
		return utcFormat(DATE_FORMAT + "'T'" + TIME_FORMAT + "'Z'").format(date);
	}


	/**
	 * a date format for the pattern in UTC, the time zone of the request timestamp and date stamps
	 * @param pattern SimpleDateFormat pattern
	 * @return the date format
	 */
	private SimpleDateFormat utcFormat(final String pattern)
	{
		final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat;
	}
}
