/*
 * Stand-in for the remote cashback-offers REST API, so that the client library can be run and
 * tested on this machine. It serves /3/en/<service>/ on a loopback port from the data in
 * stubs/data.json, checks each request's QCO3-HMAC-SHA256 signature against the client's API key
 * held there and its X-Qco-Date against the UTC clock, and computes its answers from the parameters
 * it receives, gzipped when the client accepts gzip. It is not the real API.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

public class ApiStub {

	private static final String PREFIX = "/3/en/";
	private static final String ALGORITHM = "QCO3-HMAC-SHA256";
	private static final Comparator<JsonObject> BY_ORDINAL =
			Comparator.comparingInt((JsonObject offer) -> offer.get("ordinal_number").getAsInt());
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

	private void register() {
		services.put("GET mobile/category", this::categories);
		services.put("GET offer/hot", this::hotOffers);
		services.put("GET mobile/offer/hot", this::mobileHotOffers);
		services.put("GET offer/get", this::offers);
		services.put("GET merchant/logo", this::logo);
		services.put("GET delta", this::delta);
		services.put("GET transaction", this::transactions);
		services.put("GET activity/states", this::activityStates);
		services.put("POST user/register", request -> answer("user_id", register(request).get("user_id")));
		services.put("POST mobile/user/register", request -> session(register(request)));
		services.put("POST user/login", request -> login(request, false));
		services.put("POST mobile/user/login", request -> login(request, true));
		services.put("PUT user/email", this::updateEmail);
		services.put("POST mobile/card/iframe_url", this::cardIframe);
		services.put("GET mobile/card", request -> answer("cards", sessionUser(request).get("cards")));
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
			if (result instanceof String) {
				type = "text/html";
				body = (String) result;
			} else
				body = gson.toJson((JsonElement) result);
		} catch (ApiError e) {
			status = e.status;
			JsonObject error = new JsonObject();
			error.addProperty("message", e.getMessage());
			JsonArray errors = new JsonArray();
			errors.add(error);
			body = gson.toJson(answer("errors", errors));
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accepted != null && accepted.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
				out.write(bytes);
			}
			bytes = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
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
		// The X-Qco-Date stamp is UTC, within 15 minutes of now, and on the credential's day.
		String stamp = String.valueOf(headers.getFirst("X-Qco-Date"));
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			if (!stamp.startsWith(credential[1] + "T") || Math.abs(format.parse(stamp).getTime() - System.currentTimeMillis()) > 15 * 60 * 1000)
				throw new ApiError(403, "Request time " + stamp + " is not the current UTC time of day " + credential[1]);
		} catch (ParseException e) {
			throw new ApiError(403, "Malformed X-Qco-Date header");
		}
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

		long number(String name) {
			try {
				return Long.parseLong(required(name));
			} catch (NumberFormatException e) {
				throw new ApiError(400, "Parameter " + name + " must be a whole number");
			}
		}

		Double decimal(String name) {
			String value = parameters.get(name);
			try {
				return value == null ? null : Double.valueOf(value);
			} catch (NumberFormatException e) {
				throw new ApiError(400, "Parameter " + name + " must be a number");
			}
		}

		/**
		 * One of the allowed words, or null when absent.
		 */
		String choice(String name, String... allowed) {
			String value = parameters.get(name);
			if (value != null && !Arrays.asList(allowed).contains(value))
				throw new ApiError(400, "Parameter " + name + " must be one of " + String.join(", ", allowed));
			return value;
		}

		/**
		 * A flag sent as one of the two given words; null when absent.
		 */
		Boolean flag(String name, String yes, String no) {
			String value = choice(name, yes, no);
			return value == null ? null : value.equals(yes);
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
		List<JsonObject> categories = new ArrayList<JsonObject>();
		for (JsonObject category : objects(data.getAsJsonArray("categories")))
			if (matches(category, "category_id", categoryId) && !hidden(category, hideGambling, hideAdult))
				categories.add(category);
		return answer("categories", array(categories));
	}

	private static boolean hidden(JsonObject category, Boolean hideGambling, Boolean hideAdult) {
		return (Boolean.TRUE.equals(hideGambling) && category.get("gambling").getAsBoolean())
				|| (Boolean.TRUE.equals(hideAdult) && category.get("adult").getAsBoolean());
	}

	private static JsonObject answer(String name, JsonElement value) {
		JsonObject answer = new JsonObject();
		answer.add(name, value);
		return answer;
	}

	private static List<JsonObject> objects(JsonArray array) {
		List<JsonObject> objects = new ArrayList<JsonObject>();
		for (JsonElement element : array)
			objects.add(element.getAsJsonObject());
		return objects;
	}

	private static JsonArray array(List<JsonObject> objects) {
		JsonArray array = new JsonArray();
		for (JsonObject object : objects)
			array.add(object);
		return array;
	}

	/**
	 * The entry of the data's list whose key holds the id, or a 404 naming what was asked for.
	 */
	private JsonObject find(String list, String key, int id) {
		for (JsonObject object : objects(data.getAsJsonArray(list)))
			if (object.get(key).getAsInt() == id)
				return object;
		throw new ApiError(404, "Unknown " + key + " " + id);
	}

	private static boolean matches(JsonObject object, String key, Object wanted) {
		JsonElement value = object.get(key);
		return wanted == null || (value != null && !value.isJsonNull() && String.valueOf(wanted).equals(value.getAsString()));
	}

	/**
	 * Offers and hot offers after the filters both services take: category, merchant, offer type,
	 * the category's adult and gambling flags, and a user id that must be known.
	 */
	private List<JsonObject> filtered(String list, Request request) {
		Integer userId = request.integer("user_id");
		if (userId != null)
			find("users", "user_id", userId);
		Integer categoryId = request.integer("category_id");
		Integer merchantId = request.integer("merchant_id");
		String offerType = request.choice("offer_type", "offer", "cashback_offer");
		Boolean hideGambling = request.bool("hide_gambling");
		Boolean hideAdult = request.bool("hide_adult");
		List<JsonObject> offers = new ArrayList<JsonObject>();
		for (JsonObject offer : objects(data.getAsJsonArray(list)))
			if (matches(offer, "category_id", categoryId) && matches(offer, "merchant_id", merchantId)
					&& matches(offer, "offer_type", offerType)
					&& !hidden(find("categories", "category_id", offer.get("category_id").getAsInt()), hideGambling, hideAdult))
				offers.add(offer);
		return offers;
	}

	// offer/hot: the filtered hot offers, sorted by ordinal number or soonest end date
	private Object hotOffers(Request request) {
		List<JsonObject> offers = filtered("hot_offers", request);
		Boolean mobileApp = request.bool("available_in_mobile_app");
		String ordering = request.choice("ordering", "ordinal_number", "end_date");
		List<JsonObject> answer = new ArrayList<JsonObject>();
		for (JsonObject offer : offers)
			if (matches(offer, "available_mobile_app", mobileApp))
				answer.add(offer);
		if ("end_date".equals(ordering))
			answer.sort(Comparator.comparing((JsonObject offer) -> offer.get("end_date").getAsString()));
		else
			answer.sort(BY_ORDINAL);
		return answer("offers", array(answer));
	}

	// mobile/offer/hot: hot offers with their merchants, the stores nearest the given point first
	private Object mobileHotOffers(Request request) {
		Integer offerCount = request.integer("offer_count");
		Integer storeLimit = request.integer("store_limit");
		Boolean online = request.bool("include_online_offers");
		Boolean deeplink = request.bool("include_deeplink_offers");
		final Double latitude = request.decimal("latitude");
		final Double longitude = request.decimal("longitude");
		List<JsonObject> hotOffers = objects(data.getAsJsonArray("hot_offers"));
		hotOffers.sort(BY_ORDINAL);
		JsonArray offers = new JsonArray();
		for (JsonObject hotOffer : hotOffers) {
			boolean isDeeplink = hotOffer.get("is_deeplink").getAsBoolean();
			boolean isOnline = !isDeeplink && !hotOffer.get("is_in_store").getAsBoolean();
			if ((isOnline && Boolean.FALSE.equals(online)) || (isDeeplink && Boolean.FALSE.equals(deeplink))
					|| (offerCount != null && offers.size() >= offerCount))
				continue;
			JsonObject merchant = find("merchants", "merchant_id", hotOffer.get("merchant_id").getAsInt()).deepCopy();
			List<JsonObject> stores = objects(merchant.getAsJsonArray("nearby_stores"));
			if (latitude != null && longitude != null)
				stores.sort(Comparator.comparing(store -> Math.hypot(store.get("latitude").getAsDouble() - latitude,
						(store.get("longitude").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude)))));
			merchant.add("nearby_stores", array(stores.subList(0, storeLimit == null ? stores.size() : Math.min(Math.max(storeLimit, 0), stores.size()))));
			JsonObject offer = new JsonObject();
			offer.add("hot_offer_id", hotOffer.get("hot_offer_id"));
			offer.add("title", hotOffer.get("title"));
			offer.add("merchant", merchant);
			offers.add(offer);
		}
		JsonObject answer = answer("offers", offers);
		// the UK's bounding box
		answer.addProperty("is_outside_uk", latitude != null && longitude != null
				&& (latitude < 49.8 || latitude > 60.9 || longitude < -8.7 || longitude > 1.8));
		return answer;
	}

	// offer/get: one offer by id, or the filtered offers paged by offset and limit
	private Object offers(Request request) {
		Integer offerId = request.integer("offer_id");
		if (offerId != null)
			return answer("offer", find("offers", "offer_id", offerId));
		List<JsonObject> offers = filtered("offers", request);
		Integer offset = request.integer("offset");
		Integer limit = request.integer("limit");
		int from = Math.min(offset == null ? 0 : Math.max(offset, 0), offers.size());
		int to = limit == null ? offers.size() : Math.min(from + Math.max(limit, 0), offers.size());
		return answer("offers", array(offers.subList(from, to)));
	}

	// merchant/logo: the merchant's logo at the asked size, or the data's default size
	private Object logo(Request request) {
		JsonObject merchant = find("merchants", "merchant_id", (int) request.number("merchant_id"));
		JsonObject size = data.getAsJsonObject("logo_size");
		Integer width = request.integer("width");
		Integer height = request.integer("height");
		JsonObject logo = new JsonObject();
		logo.addProperty("width", width == null ? size.get("width").getAsInt() : width);
		logo.addProperty("height", height == null ? size.get("height").getAsInt() : height);
		logo.addProperty("url", merchant.get("logo").getAsString() + "?w=" + logo.get("width") + "&h=" + logo.get("height"));
		return logo;
	}

	private static JsonObject current(JsonObject transaction) {
		JsonObject current = transaction.deepCopy();
		current.remove("states");
		return current;
	}

	/**
	 * A transaction's states, earliest first: each earlier state over the transaction's own
	 * fields, then, when asked, its current state.
	 */
	private static List<JsonObject> states(JsonObject transaction, boolean withCurrent) {
		List<JsonObject> states = new ArrayList<JsonObject>();
		for (JsonObject earlier : objects(transaction.getAsJsonArray("states"))) {
			JsonObject state = current(transaction);
			for (Map.Entry<String, JsonElement> field : earlier.entrySet())
				state.add(field.getKey(), field.getValue());
			states.add(state);
		}
		if (withCurrent)
			states.add(current(transaction));
		return states;
	}

	private static String day(Request request, String name) {
		String value = request.string(name);
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			format.setLenient(false);
			return value == null ? null : format.format(format.parse(value));
		} catch (ParseException e) {
			throw new ApiError(400, "Parameter " + name + " must be a yyyy-MM-dd date");
		}
	}

	private static boolean within(JsonObject object, String key, String from, String to) {
		String day = object.get(key).getAsString().substring(0, 10);
		return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
	}

	// delta: offers created or updated within the dates, or with entity=activity the states updated within them
	private Object delta(Request request) {
		String entity = request.choice("entity", "activity");
		String from = day(request, "from_date");
		String to = day(request, "to_date");
		List<JsonObject> changed = new ArrayList<JsonObject>();
		if (entity == null) {
			for (JsonObject offer : objects(data.getAsJsonArray("offers")))
				if (within(offer, "created", from, to) || within(offer, "updated", from, to))
					changed.add(offer);
			return answer("offers", array(changed));
		}
		for (JsonObject transaction : objects(data.getAsJsonArray("transactions")))
			for (JsonObject state : states(transaction, true))
				if (within(state, "updated", from, to))
					changed.add(state);
		return answer("activity", array(changed));
	}

	// transaction: the transactions dated between the two epoch seconds, of the user id and/or key
	private Object transactions(Request request) {
		long from = request.number("timestamp_from");
		long to = request.number("timestamp_to");
		Integer userId = request.integer("user_id");
		String userKey = request.string("user_key");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		List<JsonObject> transactions = new ArrayList<JsonObject>();
		for (JsonObject transaction : objects(data.getAsJsonArray("transactions"))) {
			JsonObject user = find("users", "user_id", transaction.get("user_id").getAsInt());
			long seconds;
			try {
				seconds = format.parse(transaction.get("date").getAsString()).getTime() / 1000;
			} catch (ParseException e) {
				throw new IllegalStateException(e);
			}
			if (seconds >= from && seconds <= to && matches(user, "user_id", userId) && matches(user, "user_key", userKey))
				transactions.add(current(transaction));
		}
		return answer("transactions", array(transactions));
	}

	// activity/states: the earlier states of the user's transaction, and its current one when asked
	private Object activityStates(Request request) {
		int userId = (int) request.number("user_id");
		int transactionId = (int) request.number("transaction_id");
		JsonObject transaction = find("transactions", "transaction_id", transactionId);
		if (transaction.get("user_id").getAsInt() != userId)
			throw new ApiError(404, "Unknown transaction_id " + transactionId + " for user_id " + userId);
		boolean current = Boolean.TRUE.equals(request.bool("include_current_transaction_state"));
		return answer("activity_states", array(states(transaction, current)));
	}

	// user/register and mobile/user/register: a new user, kept in memory, under an email not yet taken
	private JsonObject register(Request request) {
		String email = request.required("email");
		String password = request.required("password");
		int userId = 0;
		for (JsonObject user : objects(data.getAsJsonArray("users"))) {
			if (user.get("email").getAsString().equalsIgnoreCase(email))
				throw new ApiError(400, "Email " + email + " is already registered");
			userId = Math.max(userId, user.get("user_id").getAsInt());
		}
		JsonObject user = new JsonObject();
		user.addProperty("user_id", ++userId);
		user.addProperty("user_id_reference", "REF-" + userId);
		user.addProperty("email", email);
		user.addProperty("password", password);
		user.addProperty("user_key", request.string("user_key"));
		user.add("access_tokens", new JsonObject());
		user.add("cards", new JsonArray());
		data.getAsJsonArray("users").add(user);
		return user;
	}

	/**
	 * Hands out a new session for the user.
	 */
	private JsonObject session(JsonObject user) {
		String sessionId = UUID.randomUUID().toString();
		sessions.put(sessionId, user);
		JsonObject details = new JsonObject();
		details.add("user_id", user.get("user_id"));
		details.add("user_id_reference", user.get("user_id_reference"));
		details.addProperty("session_id", sessionId);
		details.addProperty("num_cards_registered", user.getAsJsonArray("cards").size());
		return details;
	}

	private JsonObject sessionUser(Request request) {
		String sessionId = request.headers.getFirst("Q-User-Session");
		JsonObject user = sessionId == null ? null : sessions.get(sessionId);
		if (user == null)
			throw new ApiError(403, "Missing, unknown or expired user session");
		return user;
	}

	// user/login and mobile/user/login: email and password, or on mobile a login type's access token
	private Object login(Request request, boolean mobile) {
		String token = request.string("access_token");
		if (mobile && token != null) {
			String loginType = request.choice("login_type", "facebook", "paypal");
			if (loginType == null)
				throw new ApiError(400, "Parameter login_type is required with access_token");
			for (JsonObject user : objects(data.getAsJsonArray("users")))
				if (matches(user.getAsJsonObject("access_tokens"), loginType, token))
					return session(user);
			throw new ApiError(403, "Invalid " + loginType + " access token");
		}
		String login = request.required("login");
		String password = request.required("password");
		for (JsonObject user : objects(data.getAsJsonArray("users")))
			if (user.get("email").getAsString().equalsIgnoreCase(login) && user.get("password").getAsString().equals(password))
				return session(user);
		throw new ApiError(403, "Invalid login or password");
	}

	// user/email: the user's new email and preferences, when the password is the user's
	private Object updateEmail(Request request) {
		JsonObject user = find("users", "user_id", (int) request.number("user_id"));
		if (!user.get("password").getAsString().equals(request.required("password")))
			throw new ApiError(403, "Invalid password");
		String email = request.required("email");
		boolean updated = !user.get("email").getAsString().equals(email);
		user.addProperty("email", email);
		if (request.string("email_preferences") != null)
			user.addProperty("email_preferences", request.string("email_preferences"));
		return answer("updated_email", new JsonPrimitive(updated));
	}

	// mobile/card/iframe_url: the session user's card page, as its URL or as an HTML page around it
	private Object cardIframe(Request request) {
		JsonObject user = sessionUser(request);
		Integer userId = request.integer("user_id");
		if (userId != null && userId != user.get("user_id").getAsInt())
			throw new ApiError(403, "user_id " + userId + " is not the session's user");
		String url = data.get("card_iframe_url").getAsString() + "?user_id=" + user.get("user_id").getAsInt();
		if (Boolean.TRUE.equals(request.bool("generate_url_only")))
			return answer("iframe_url", new JsonPrimitive(url));
		return "<!DOCTYPE html>\n<html><body><iframe src=\"" + url + "\"></iframe></body></html>\n";
	}
}
