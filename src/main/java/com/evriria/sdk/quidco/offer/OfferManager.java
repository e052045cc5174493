package com.evriria.sdk.quidco.offer;

import com.evriria.sdk.quidco.ConnectionManager;
import com.evriria.sdk.quidco.MobileHeaders;
import com.evriria.sdk.quidco.Parameters;
import com.evriria.sdk.quidco.Response;
import com.evriria.sdk.quidco.error.QuidcoException;
import com.evriria.sdk.quidco.error.QuidcoResponseErrors;
import com.evriria.sdk.quidco.offer.dto.ActivityState;
import com.evriria.sdk.quidco.offer.dto.ActivityStates;
import com.evriria.sdk.quidco.offer.dto.Categories;
import com.evriria.sdk.quidco.offer.dto.Category;
import com.evriria.sdk.quidco.offer.dto.Delta;
import com.evriria.sdk.quidco.offer.dto.HotOffers;
import com.evriria.sdk.quidco.offer.dto.HotOffersNM;
import com.evriria.sdk.quidco.offer.dto.Logo;
import com.evriria.sdk.quidco.offer.dto.Offer;
import com.evriria.sdk.quidco.offer.dto.Offers;
import com.evriria.sdk.quidco.offer.dto.Transactions;
import com.evriria.sdk.quidco.offer.utils.DeltaEntity;
import com.evriria.sdk.quidco.offer.utils.HotOfferOrdering;
import com.evriria.sdk.quidco.offer.utils.HotOfferType;
import com.evriria.sdk.quidco.offer.utils.OfferType;
import com.evriria.sdk.quidco.utils.HTTPMethod;
import com.evriria.sdk.quidco.utils.ResponseStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * Contains get functions for retrieving Offer, Category, Delta, Transaction and related objects.
 * 
 * New offers and any edits to existing offers can be retrieved via the Delta object.
 * 
 */
public class OfferManager {

	/**
	 * Non-mobile calls go through call; mobile ones go through callMobile with the caller's
	 * MobileHeaders.
	 */
	private ConnectionManager	connectionManager;
	private Gson              gson;

	public OfferManager() {
		this.connectionManager = new ConnectionManager();
		// Pretty printing only shapes Gson output, and this class only parses, so it changes
		// neither requests nor results.
		this.gson = new GsonBuilder().setPrettyPrinting().create();
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers in all categories and merchants.
	 * 
	 * @return
	 */
	public HotOffersNM getHotOffers() throws IOException, QuidcoException {
		// Every short overload forwards to the full one, with null for each option it leaves out.
		// The argument order must match the full signature exactly.
		return getHotOffers(null, null, null, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers in a category and merchant.
	 * 
	 * @param categoryId
	 * @param merchantId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffersNM getHotOffers(int categoryId, int merchantId) throws IOException, QuidcoException {
		// The int arguments are boxed to Integer, which selects the eight-argument overload.
		return getHotOffers(categoryId, merchantId, null, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers in a category
	 * 
	 * @param categoryId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffersNM getHotOffersByCategory(int categoryId) throws IOException, QuidcoException {
		return getHotOffers(categoryId, null, null, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers in a category for a specific member.
	 * 
	 * @param categoryId
	 * @param userId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffersNM getHotOffersByCategory(int categoryId, int userId) throws IOException, QuidcoException {
		return getHotOffers(categoryId, null, userId, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers for a merchant.
	 * 
	 * @param merchantId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffersNM getHotOffersByMerchant(int merchantId) throws IOException, QuidcoException {
		return getHotOffers(null, merchantId, null, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers for a merchant for a specific member.
	 * 
	 * @param merchantId
	 * @param userId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffersNM getHotOffersByMerchant(int merchantId, int userId) throws IOException, QuidcoException {
		return getHotOffers(null, merchantId, userId, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers for a specific member.
	 * 
	 * @param userId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffersNM getHotOffersByUser(int userId) throws IOException, QuidcoException {
		return getHotOffers(null, null, userId, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the top offers in a category for a given merchant and member.
	 * 
	 * @param categoryId
	 * @param merchantId
	 * @param userId
	 * @param offerType
	 * @param hideAdult
	 * @param hideGambling
	 * @param availableInMobileApp
	 * @param ordering
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffersNM getHotOffers(Integer categoryId, Integer merchantId, Integer userId, HotOfferType offerType, Boolean hideAdult, Boolean hideGambling, Boolean availableInMobileApp, HotOfferOrdering ordering) throws IOException, QuidcoException {

		// All eight options are added even when null. This full overload is the one place that
		// sets request names for this endpoint.
		Parameters parameters = new Parameters();
		parameters.add("category_id", categoryId);
		parameters.add("merchant_id", merchantId);
		parameters.add("user_id", userId);
		parameters.add("offer_type", offerType);
		parameters.add("hide_adult", hideAdult);
		parameters.add("hide_gambling", hideGambling);
		parameters.add("available_in_mobile_app", availableInMobileApp);
		parameters.add("ordering", ordering);

		Response response = connectionManager.call(HTTPMethod.GET, "offer/hot", parameters);
		// An ERROR status means the body is an error list, not a result. It is parsed and thrown
		// as QuidcoException, so no partial result is returned. The other calls in this class
		// follow the same rule.
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		// Parses the whole body as HotOffersNM; Gson ignores members that match no field.
		return gson.fromJson(response.getContent(), HotOffersNM.class);
	}

	/**
	 * Mobile call. Retrieves a list of the top offers in all categories and merchants.
	 * 
	 * @param mobileHeaders
	 * @return
	 */
	public HotOffers getHotOffers(MobileHeaders mobileHeaders) throws IOException, QuidcoException {
		// Mobile overloads pass null for every option they leave out.
		return getHotOffers(mobileHeaders, null, null, null, null, null, null);
	}

	/**
	 * Mobile call. Retrieves a list of the top offers in all categories and merchants.
	 * 
	 * @param mobileHeaders
	 * @param offerCount
	 * @param storeLimit
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffers getHotOffers(MobileHeaders mobileHeaders, Integer offerCount, Integer storeLimit) throws IOException, QuidcoException {
		return getHotOffers(mobileHeaders, offerCount, storeLimit, null, null, null, null);
	}

	/**
	 * Mobile call. Retrieves a list of the top offers in all categories and merchants.
	 * 
	 * @param mobileHeaders
	 * @param offerCount
	 * @param storeLimit
	 * @param includeOnlineOffers
	 * @param includeDeeplinkOffers
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffers getHotOffers(MobileHeaders mobileHeaders, Integer offerCount, Integer storeLimit, Boolean includeOnlineOffers, Boolean includeDeeplinkOffers) throws IOException, QuidcoException {
		return getHotOffers(mobileHeaders, offerCount, storeLimit, includeOnlineOffers, includeDeeplinkOffers, null, null);
	}

	/**
	 * Mobile call. Retrieves a list of the top offers in all categories and merchants for the location provided.
	 * 
	 * @param mobileHeaders
	 * @param offerCount
	 * @param storeLimit
	 * @param includeOnlineOffers
	 * @param includeDeeplinkOffers
	 * @param longitude
	 * @param latitude
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public HotOffers getHotOffers(MobileHeaders mobileHeaders, Integer offerCount, Integer storeLimit, Boolean includeOnlineOffers, Boolean includeDeeplinkOffers, Double longitude, Double latitude) throws IOException, QuidcoException {

		Parameters parameters = new Parameters();
		parameters.add("offer_count", offerCount);
		parameters.add("store_limit", storeLimit);
		parameters.add("include_online_offers", includeOnlineOffers);
		parameters.add("include_deeplink_offers", includeDeeplinkOffers);
		// Longitude comes before latitude in this signature, and both are Double. Swapping them at
		// a call site still compiles.
		parameters.add("longitude", longitude);
		parameters.add("latitude", latitude);

		// Mobile endpoint: the caller's headers go with the request through callMobile.
		Response response = connectionManager.callMobile(HTTPMethod.GET, "mobile/offer/hot", parameters, mobileHeaders);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		return gson.fromJson(response.getContent(), HotOffers.class);
	}

	/**
	 * Mobile call. Retrieves a category by id.
	 * 
	 * @param mobileHeaders
	 * @param categoryId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Category getCategory(MobileHeaders mobileHeaders, int categoryId) throws IOException, QuidcoException {
		// Fetches the list filtered by this id and returns its first entry. An empty list throws
		// IndexOutOfBoundsException.
		return getCategories(mobileHeaders, categoryId, null, null).getCategories().get(0);
	}

	/**
	 * Mobile call. Retrieves categories.
	 * 
	 * @param mobileHeaders
	 * @return
	 */
	public Categories getCategories(MobileHeaders mobileHeaders) throws IOException, QuidcoException {
		return getCategories(mobileHeaders, null, null, null);
	}

	/**
	 * Mobile call. Retrieves categories.
	 * 
	 * @param mobileHeaders
	 * @param hideGambling
	 * @param hideAdult
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Categories getCategories(MobileHeaders mobileHeaders, Boolean hideGambling, Boolean hideAdult) throws IOException, QuidcoException {
		return getCategories(mobileHeaders, null, hideGambling, hideAdult);
	}

	/**
	 * Mobile call. Retrieves categories.
	 * 
	 * @param mobileHeaders
	 * @param categoryId
	 * @param hideGambling
	 * @param hideAdult
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Categories getCategories(MobileHeaders mobileHeaders, Integer categoryId, Boolean hideGambling, Boolean hideAdult) throws IOException, QuidcoException {

		Parameters parameters = new Parameters();
		parameters.add("category_id", categoryId);
		// This endpoint takes its flags as the strings "1" or "0", while other calls send Boolean
		// values. A null flag is passed on as null.
		parameters.add("hide_gambling", hideGambling == null ? null : hideGambling ? "1" : "0");
		parameters.add("hide_adult", hideAdult == null ? null : hideAdult ? "1" : "0");

		Response response = connectionManager.callMobile(HTTPMethod.GET, "mobile/category", parameters, mobileHeaders);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		return gson.fromJson(response.getContent(), Categories.class);
	}

	/**
	 * Non-Mobile call. Retrieve an offer
	 * 
	 * @param offerId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Offer getOffer(int offerId) throws IOException, QuidcoException {

		Parameters parameters = new Parameters();
		parameters.add("offer_id", offerId);

		// This is the same endpoint the list calls use; here only offer_id is sent. The reply is
		// unwrapped rather than parsed as Offers.
		Response response = connectionManager.call(HTTPMethod.GET, "offer/get", parameters);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		// The offer sits under the body's offer member. If that member is absent, Gson returns
		// null instead of throwing.
		JsonObject responseJsonObject = gson.fromJson(response.getContent(), JsonObject.class);
		return gson.fromJson(responseJsonObject.get("offer"), Offer.class);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the offers that belong to a category.
	 * 
	 * @param categoryId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Offers getOffersByCategory(int categoryId) throws IOException, QuidcoException {
		// No paging, user, type or flags; the null page and limit skip the offset and limit
		// parameters.
		return getOffersByCategory(categoryId, null, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the offers that belong to a category.
	 * 
	 * @param categoryId
	 * @param page
	 * @param limit
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Offers getOffersByCategory(int categoryId, int page, int limit) throws IOException, QuidcoException {
		// The int page and limit are boxed and always take the paging branch below.
		return getOffersByCategory(categoryId, page, limit, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the offers that belong to a category.
	 * 
	 * @param categoryId
	 * @param page
	 * @param limit
	 * @param userId
	 * @param offerType
	 * @param hideGambling
	 * @param hideAdult
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Offers getOffersByCategory(int categoryId, Integer page, Integer limit, Integer userId, OfferType offerType, Boolean hideGambling, Boolean hideAdult) throws IOException, QuidcoException {

		Parameters parameters = new Parameters();
		parameters.add("category_id", categoryId);
		parameters.add("user_id", userId);
		parameters.add("offer_type", offerType);
		// Paging is sent only when both page and limit are given. Page counts from zero, so page 2
		// with limit 20 sends offset 40 and page 0 sends offset 0. The product is int arithmetic
		// and wraps past Integer.MAX_VALUE.
		if (!(page == null) && !(limit == null)) {
			parameters.add("offset", page * limit);
			parameters.add("limit", limit);
		}
		parameters.add("hide_gambling", hideGambling);
		parameters.add("hide_adult", hideAdult);

		Response response = connectionManager.call(HTTPMethod.GET, "offer/get", parameters);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		return gson.fromJson(response.getContent(), Offers.class);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the offers by merchant.
	 * 
	 * @param merchantId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Offers getOffersByMerchant(int merchantId) throws IOException, QuidcoException {
		return getOffersByMerchant(merchantId, null, null, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the offers by merchant.
	 * 
	 * @param merchantId
	 * @param page
	 * @param limit
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Offers getOffersByMerchant(int merchantId, int page, int limit) throws IOException, QuidcoException {
		return getOffersByMerchant(merchantId, page, limit, null, null, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a list of the offers by merchant.
	 * 
	 * @param merchantId
	 * @param page
	 * @param limit
	 * @param userId
	 * @param offerType
	 * @param hideGambling
	 * @param hideAdult
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Offers getOffersByMerchant(int merchantId, Integer page, Integer limit, Integer userId, OfferType offerType, Boolean hideGambling, Boolean hideAdult) throws IOException, QuidcoException {

		Parameters parameters = new Parameters();
		parameters.add("merchant_id", merchantId);
		parameters.add("user_id", userId);
		parameters.add("offer_type", offerType);
		// Same paging rule as getOffersByCategory: offset is page times limit, sent only with both
		// set.
		if (!(page == null) && !(limit == null)) {
			parameters.add("offset", page * limit);
			parameters.add("limit", limit);
		}
		parameters.add("hide_gambling", hideGambling);
		parameters.add("hide_adult", hideAdult);

		Response response = connectionManager.call(HTTPMethod.GET, "offer/get", parameters);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		return gson.fromJson(response.getContent(), Offers.class);
	}

	/**
	 * Non-Mobile call. Retrieves a merchant logo.
	 * 
	 * @param merchantId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Logo getMerchantLogo(int merchantId) throws IOException, QuidcoException {
		// Null width and height go through to the private overload.
		return getMerchantLogo(merchantId, null, null);
	}

	/**
	 * Non-Mobile call. Retrieves a merchant logo.
	 * 
	 * @param merchantId
	 * @param width
	 * @param height
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Logo getMerchantLogo(int merchantId, int width, int height) throws IOException, QuidcoException {
		// Boxing selects the private Integer overload. Passing the ints directly would call this
		// method again and recurse without end.
		return getMerchantLogo(merchantId, Integer.valueOf(width), Integer.valueOf(height));
	}

	/**
	 * Non-Mobile call. Retrieves a merchant logo.
	 * 
	 * @param merchantId
	 * @param width
	 * @param height
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	private Logo getMerchantLogo(int merchantId, Integer width, Integer height) throws IOException, QuidcoException {

		Parameters parameters = new Parameters();
		parameters.add("merchant_id", merchantId);
		parameters.add("width", width);
		parameters.add("height", height);

		Response response = connectionManager.call(HTTPMethod.GET, "merchant/logo", parameters);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		return gson.fromJson(response.getContent(), Logo.class);
	}
	
	/**
	 * Non-Mobile call. Retrieve delta without a date range.
	 * 
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Delta getDelta() throws IOException, QuidcoException {
		// No entity and no dates are sent. The trailing 0 fills the type argument of the private
		// overload.
		return getDelta(null, null, null, 0);
	}
	
	/**
	 * Non-Mobile call. Retrieve delta between input dates.
	 * 
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Delta getDelta(Date dateFrom, Date dateTo) throws IOException, QuidcoException {
		// Delegates with a null entity.
		return getDelta(null, dateFrom, dateTo);
	}

	/**
	 * Non-Mobile call. Retrieve delta between input dates, for an entity.
	 * 
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Delta getDelta(DeltaEntity entity, Date dateFrom, Date dateTo) throws IOException, QuidcoException {
		// A new SimpleDateFormat is made per call, since instances are not thread-safe. Dates are
		// formatted in the JVM's default time zone as year, two-digit month and two-digit day
		// joined by dashes. Both dates must be non-null, or format throws.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return getDelta(entity, simpleDateFormat.format(dateFrom), simpleDateFormat.format(dateTo), 0);
	}
	
	/**
	 * Non-Mobile call. Retrieve delta between input dates.
	 * 
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Delta getDelta(String dateFrom, String dateTo) throws IOException, QuidcoException {
		// String dates are sent as given, with no format check.
		return getDelta(null, dateFrom, dateTo, 0);
	}

	/**
	 * Non-Mobile call. Retrieve delta between input dates, for an entity.
	 * 
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Delta getDelta(DeltaEntity entity, String dateFrom, String dateTo) throws IOException, QuidcoException {
		return getDelta(entity, dateFrom, dateTo, 0);
	}
	
	/**
	 * Non-Mobile call. Retrieve delta between input dates, for an entity.
	 * 
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	private Delta getDelta(DeltaEntity entity, String dateFrom, String dateTo, int type) throws IOException, QuidcoException {

		// Entity and both dates may be null, as getDelta() passes them; they are added like any
		// other option.
		Parameters parameters = new Parameters();
		parameters.add("entity", entity);
		parameters.add("from_date", dateFrom);
		parameters.add("to_date", dateTo);

		Response response = connectionManager.call(HTTPMethod.GET, "delta", parameters);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		return gson.fromJson(response.getContent(), Delta.class);
	}
	

	/**
	 * Non-Mobile call. Retrieve a list of transactions in a given time period.
	 * 
	 * @param dateFrom
	 * @param dateTo
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Transactions getTransactions(Date dateFrom, Date dateTo) throws IOException, QuidcoException {
		// Neither key nor userId is sent; both go through as null.
		return getTransactions(dateFrom, dateTo, null, null, 0);
	}
	
	/**
	 * Non-Mobile call. Retrieve a list of transactions in a given time period.
	 * 
	 * @param dateFrom
	 * @param dateTo
	 * @param userId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Transactions getTransactions(Date dateFrom, Date dateTo, int userId) throws IOException, QuidcoException {
		// Only key is left null.
		return getTransactions(dateFrom, dateTo, null, userId, 0);
	}

	/**
	 * Non-Mobile call. Retrieve a list of transactions in a given time period.
	 * 
	 * @param dateFrom
	 * @param dateTo
	 * @param key
	 * @param userId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public Transactions getTransactions(Date dateFrom, Date dateTo, String key, int userId) throws IOException, QuidcoException {
		return getTransactions(dateFrom, dateTo, key, userId, 0);
	}

	/**
	 * Non-Mobile call. Retrieve a list of transactions in a given time period.
	 * 
	 * @param dateFrom
	 * @param dateTo
	 * @param key
	 * @param userId
	 * @param type
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	private Transactions getTransactions(Date dateFrom, Date dateTo, String key, Integer userId, int type) throws IOException, QuidcoException {

		// Timestamps are whole seconds since the epoch. The cast drops the fraction toward zero,
		// so 1999 ms becomes 1 and -1500 ms becomes -1. Both dates must be non-null.
		long from = (long) (dateFrom.getTime() / 1000.0);
		long to = (long) (dateTo.getTime() / 1000.0);

		Parameters parameters = new Parameters();
		parameters.add("timestamp_from", from);
		parameters.add("timestamp_to", to);
		parameters.add("user_key", key);
		parameters.add("user_id", userId);

		Response response = connectionManager.call(HTTPMethod.GET, "transaction", parameters);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		return gson.fromJson(response.getContent(), Transactions.class);
	}
	
	/**
	 * Non-Mobile call. Retrieve a list of activity states for a user and a transaction.
	 * 
	 * @param userId
	 * @param transactionId
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public ActivityStates getActivityStates(int userId, int transactionId) throws IOException, QuidcoException {
		// The include flag goes through as null. The three-argument overload always sends true or
		// false.
		return getActivityStates(userId, transactionId, null, 0);
	}

	/**
	 * Non-Mobile call. Retrieve a list of activity states for a user and a transaction.
	 * 
	 * @param userId
	 * @param transactionId
	 * @param includeCurrentTransactionState
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	public ActivityStates getActivityStates(int userId, int transactionId, boolean includeCurrentTransactionState) throws IOException, QuidcoException {
		return getActivityStates(userId, transactionId, includeCurrentTransactionState, 0);
	}

	/**
	 * Non-Mobile call. Retrieve a list of activity states for a user and a transaction.
	 * 
	 * @param userId
	 * @param transactionId
	 * @param includeCurrentTransactionState
	 * @return
	 * @throws IOException
	 * @throws QuidcoException
	 */
	private ActivityStates getActivityStates(Integer userId, Integer transactionId, Boolean includeCurrentTransactionState, int type) throws IOException, QuidcoException {

		Parameters parameters = new Parameters();
		parameters.add("user_id", userId);
		parameters.add("transaction_id", transactionId);
		parameters.add("include_current_transaction_state", includeCurrentTransactionState);

		Response response = connectionManager.call(HTTPMethod.GET, "activity/states", parameters);
		if (response.getStatus().equals(ResponseStatus.ERROR)) {
			QuidcoResponseErrors errors = gson.fromJson(response.getContent(), QuidcoResponseErrors.class);
			throw new QuidcoException(errors);
		}

		// Each parsed state is stamped with the requested user id, replacing any value read from
		// the body.
		ActivityStates activityStates = gson.fromJson(response.getContent(), ActivityStates.class);
		for (ActivityState activityState : activityStates.getActivityStates()) {
			activityState.setUserId(userId);
		}
		
		return activityStates;
	}
}
