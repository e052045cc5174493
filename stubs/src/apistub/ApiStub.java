/*
 * Stand-in for the remote cashback-offers REST API, so that the client library can be run and
 * tested on this machine. It serves /3/en/<service>/ on a loopback port from the data in
 * stubs/data.json, checks each request's QCO3-HMAC-SHA256 signature against the client's API key
 * held there, and computes its answers from the parameters it receives. It is not the real API.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

public class ApiStub {

	private static final String PREFIX = "/3/en/";
	private static final String ALGORITHM = "QCO3-HMAC-SHA256";
	private static final Pattern AUTHORIZATION =
			Pattern.compile(ALGORITHM + " Credential=([^,]+),SignedHeaders=([^,]+),Signature=([0-9a-f]+)");

	/**
	 * One service: the parsed request in, a JsonElement (sent as JSON) or a String (sent as HTML) out.
	 */
	interface Service {
		Object answer(Request request);
	}

	/**
	 * An error answer: its status and the message of the error body.
	 */
	static class ApiError extends RuntimeException {
		final int status;

		ApiError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private final Gson gson = new Gson();
	private final JsonObject data;
	private final Map<String, Service> services = new HashMap<String, Service>();
	private final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
	private final HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		ApiStub stub = new ApiStub(port, args.length > 1 ? args[1] : "stubs/data.json");
		System.out.println("API stand-in listening on " + stub.url());
	}

	/**
	 * Starts serving on 127.0.0.1 at the port (0 picks a free one), with the data of the JSON file.
	 */
	public ApiStub(int port, String dataFile) throws IOException {
		try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
			data = gson.fromJson(reader, JsonObject.class);
		}
		register();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PREFIX, this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void register() {
		services.put("GET mobile/category", this::categories);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String type = "application/json";
		String body;
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getRawPath();
			String query = "GET".equals(method) ? exchange.getRequestURI().getRawQuery() : read(exchange.getRequestBody());
			query = query == null ? "" : query;
			checkSignature(exchange.getRequestHeaders(), method, path, query);
			String service = path.endsWith("/") ? path.substring(PREFIX.length(), path.length() - 1) : path;
			Service answer = services.get(method + " " + service);
			if (answer == null)
				throw new ApiError(404, "Unknown service " + method + " " + service);
			Request request = new Request(exchange.getRequestHeaders(), query);
			if (service.startsWith("mobile/")) {
				request.header("Q-Device");
				request.header("Q-App-Version");
			}
			Object result = answer.answer(request);
			if (result instanceof String)
				type = "text/html";
			body = result instanceof String ? (String) result : gson.toJson((JsonElement) result);
		} catch (ApiError e) {
			status = e.status;
			JsonObject error = new JsonObject();
			error.addProperty("message", e.getMessage());
			JsonObject errors = new JsonObject();
			errors.add("errors", new JsonArray());
			errors.getAsJsonArray("errors").add(error);
			body = gson.toJson(errors);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Rebuilds the canonical request from what arrived and the signature from the client's key.
	 */
	private void checkSignature(Headers headers, String method, String path, String query) {
		String authorization = headers.getFirst("Authorization");
		Matcher matcher = AUTHORIZATION.matcher(authorization == null ? "" : authorization);
		if (!matcher.matches())
			throw new ApiError(403, "Missing or malformed Authorization header");
		// client/date/region/service/terminator, where the service itself may hold slashes
		String[] credential = matcher.group(1).split("/");
		JsonObject client = data.getAsJsonObject("client");
		if (credential.length < 5 || !credential[0].equals(client.get("id").getAsString()))
			throw new ApiError(403, "Unknown client");
		String scope = String.join("/", Arrays.copyOfRange(credential, 1, credential.length));
		StringBuilder canonical = new StringBuilder(method).append('\n').append(path).append('\n');
		canonical.append("GET".equals(method) ? query : "").append('\n');
		for (String name : matcher.group(2).split(";")) {
			String value = headers.getFirst(name);
			if (value == null)
				throw new ApiError(403, "Signed header " + name + " is missing");
			canonical.append(name).append(':').append(value).append('\n');
		}
		canonical.append('\n').append(matcher.group(2)).append('\n');
		canonical.append(DigestUtils.sha256Hex("GET".equals(method) ? "" : query));
		String stringToSign = String.join("\n", ALGORITHM, String.valueOf(headers.getFirst("X-Qco-Date")), scope,
				DigestUtils.sha256Hex(canonical.toString()));
		String service = String.join("/", Arrays.copyOfRange(credential, 3, credential.length - 1));
		byte[] key = ("QCO3" + client.get("api_key").getAsString()).getBytes(StandardCharsets.UTF_8);
		for (String part : new String[] {credential[1], credential[2], service, credential[credential.length - 1]})
			key = hmac(key, part);
		String expected = Hex.encodeHexString(hmac(key, stringToSign));
		if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), matcher.group(3).getBytes(StandardCharsets.UTF_8)))
			throw new ApiError(403, "Signature does not match");
	}

	private static byte[] hmac(byte[] key, String value) {
		return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, key).hmac(value);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The form-decoded parameters and the headers of one request, read with the checks that
	 * answer 400 or 403.
	 */
	class Request {
		final Headers headers;
		final Map<String, String> parameters = new HashMap<String, String>();

		Request(Headers headers, String query) throws IOException {
			this.headers = headers;
			for (String pair : query.split("&")) {
				if (pair.isEmpty())
					continue;
				int equals = pair.indexOf('=');
				String name = equals < 0 ? pair : pair.substring(0, equals);
				String value = equals < 0 ? "" : pair.substring(equals + 1);
				parameters.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}

		String header(String name) {
			String value = headers.getFirst(name);
			if (value == null || value.trim().isEmpty())
				throw new ApiError(400, "Header " + name + " is required");
			return value;
		}

		String string(String name) {
			return parameters.get(name);
		}

		String required(String name) {
			String value = parameters.get(name);
			if (value == null || value.trim().isEmpty())
				throw new ApiError(400, "Parameter " + name + " is required");
			return value;
		}

		Integer integer(String name) {
			String value = parameters.get(name);
			try {
				return value == null ? null : Integer.valueOf(value);
			} catch (NumberFormatException e) {
				throw new ApiError(400, "Parameter " + name + " must be a whole number");
			}
		}

		/**
		 * A flag sent as one of the two given words; null when absent.
		 */
		Boolean flag(String name, String yes, String no) {
			String value = parameters.get(name);
			if (value == null)
				return null;
			if (!value.equals(yes) && !value.equals(no))
				throw new ApiError(400, "Parameter " + name + " must be " + yes + " or " + no);
			return value.equals(yes);
		}

		Boolean bool(String name) {
			return flag(name, "true", "false");
		}
	}

	// mobile/category: all categories, or the one asked for, less those hidden by the 1/0 flags
	private Object categories(Request request) {
		Integer categoryId = request.integer("category_id");
		Boolean hideGambling = request.flag("hide_gambling", "1", "0");
		Boolean hideAdult = request.flag("hide_adult", "1", "0");
		JsonArray categories = new JsonArray();
		for (JsonElement element : data.getAsJsonArray("categories")) {
			JsonObject category = element.getAsJsonObject();
			if ((categoryId == null || categoryId == category.get("category_id").getAsInt())
					&& !hidden(category, hideGambling, hideAdult))
				categories.add(category);
		}
		JsonObject answer = new JsonObject();
		answer.add("categories", categories);
		return answer;
	}

	private static boolean hidden(JsonObject category, Boolean hideGambling, Boolean hideAdult) {
		return (Boolean.TRUE.equals(hideGambling) && category.get("gambling").getAsBoolean())
				|| (Boolean.TRUE.equals(hideAdult) && category.get("adult").getAsBoolean());
	}
}
