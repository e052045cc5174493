/*
 * Checks the filters, paging and date handling of OfferManager against the local API server by
 * comparing the ids that come back. The expected lists follow from the server's data file and its
 * rules: hot offers sorted by ordinal number unless end_date ordering is asked for, offers paged
 * by offset and limit, and delta and transaction windows taken by day or by epoch second. offers
 * and mobile are shared by every test and are set once after the server starts. The helpers reduce
 * each answer to ids or to "transaction:status" strings, so both content and order are checked.
 */
package com.evriria.sdk.quidco.offer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evriria.sdk.quidco.MobileHeaders;
import com.evriria.sdk.quidco.StubServer;
import com.evriria.sdk.quidco.error.QuidcoException;
import com.evriria.sdk.quidco.offer.dto.ActivityState;
import com.evriria.sdk.quidco.offer.dto.ActivityStates;
import com.evriria.sdk.quidco.offer.dto.Categories;
import com.evriria.sdk.quidco.offer.dto.Category;
import com.evriria.sdk.quidco.offer.dto.Delta;
import com.evriria.sdk.quidco.offer.dto.HotOffer;
import com.evriria.sdk.quidco.offer.dto.HotOfferNM;
import com.evriria.sdk.quidco.offer.dto.HotOffers;
import com.evriria.sdk.quidco.offer.dto.HotOffersNM;
import com.evriria.sdk.quidco.offer.dto.Logo;
import com.evriria.sdk.quidco.offer.dto.Offer;
import com.evriria.sdk.quidco.offer.dto.Offers;
import com.evriria.sdk.quidco.offer.dto.Store;
import com.evriria.sdk.quidco.offer.utils.DeltaEntity;
import com.evriria.sdk.quidco.offer.utils.HotOfferOrdering;
import com.evriria.sdk.quidco.offer.utils.HotOfferType;
import com.evriria.sdk.quidco.offer.utils.OfferType;
import com.evriria.sdk.quidco.utils.QDevice;

import java.sql.Date;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OfferManagerTest {

	private static OfferManager offers;
	private static MobileHeaders mobile;

	@BeforeAll
	static void startServer() throws Exception {
		StubServer.start();
		offers = new OfferManager();
		// The mobile services refuse a request that lacks the device or app version header, so
		// every mobile call here uses these headers.
		mobile = new MobileHeaders(QDevice.android, "5.2");
	}

	private static List<Integer> categoryIds(Categories categories) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Category category : categories.getCategories())
			ids.add(category.getCategoryId());
		return ids;
	}

	@Test
	void categories() throws Exception {
		assertEquals(5, offers.getCategories(mobile).getCategories().size());
		Category travel = offers.getCategory(mobile, 2);
		assertEquals("Travel", travel.getName());
		// An unknown category id filters everything out and gives an empty list, not an error.
		assertTrue(offers.getCategories(mobile, 99, null, null).getCategories().isEmpty());
	}

	@Test
	void categoryFlagsAreSentAsOneOrZero() throws Exception {
		// The server reads these flags only as 1 or 0 and answers 400 to any other word, so an OK
		// answer shows that the booleans were converted. One flag alone hides one of the five
		// categories, and both together leave ids 1, 2 and 5.
		assertEquals(4, offers.getCategories(mobile, true, false).getCategories().size());
		assertEquals(5, offers.getCategories(mobile, false, false).getCategories().size());
		assertEquals(Arrays.asList(1, 2, 5), categoryIds(offers.getCategories(mobile, true, true)));
	}

	private static List<Integer> hotOfferIds(HotOffersNM hotOffers) {
		List<Integer> ids = new ArrayList<Integer>();
		for (HotOfferNM hotOffer : hotOffers.getOffers())
			ids.add(hotOffer.getHotOfferId());
		return ids;
	}

	private static List<Integer> hotOfferIds(HotOffers hotOffers) {
		List<Integer> ids = new ArrayList<Integer>();
		for (HotOffer hotOffer : hotOffers.getOffers())
			ids.add(hotOffer.getHotOfferId());
		return ids;
	}

	private static List<Integer> offerIds(List<Offer> offers) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Offer offer : offers)
			ids.add(offer.getOfferId());
		return ids;
	}

	private static List<String> statuses(List<ActivityState> states) {
		List<String> statuses = new ArrayList<String>();
		for (ActivityState state : states)
			statuses.add(state.getTransactionId() + ":" + state.getStatus());
		return statuses;
	}

	/**
	 * Builds a java.sql.Date at an exact UTC instant, whatever the JVM's default zone is.
	 */
	private static Date utc(String instant) {
		return new Date(Instant.parse(instant).toEpochMilli());
	}

	@Test
	void hotOffers() throws Exception {
		// With no filters the server sorts by ordinal number, which is why the ids are not in
		// numeric order.
		assertEquals(Arrays.asList(202, 203, 201, 204, 205, 206), hotOfferIds(offers.getHotOffers()));
		assertEquals(Arrays.asList(204, 206), hotOfferIds(offers.getHotOffers(5, 13)));
		assertEquals(Arrays.asList(201), hotOfferIds(offers.getHotOffersByCategory(1)));
		// A user id such as 1002 only has to exist among the server's users. It does not narrow
		// the list, which is also why getHotOffersByUser(1003) still gets all six.
		assertEquals(Arrays.asList(204, 206), hotOfferIds(offers.getHotOffersByCategory(5, 1002)));
		assertEquals(Arrays.asList(202), hotOfferIds(offers.getHotOffersByMerchant(11)));
		assertEquals(Arrays.asList(204, 206), hotOfferIds(offers.getHotOffersByMerchant(13, 1001)));
		assertEquals(6, offers.getHotOffersByUser(1003).getOffers().size());
		// With end_date ordering the server sorts by the end_date string, so 202 ends before 206.
		assertEquals(Arrays.asList(202, 206), hotOfferIds(offers.getHotOffers(null, null, null,
				HotOfferType.cashback_offer, true, true, true, HotOfferOrdering.end_date)));
		assertEquals(Arrays.asList(204, 201, 205), hotOfferIds(offers.getHotOffers(null, null, null,
				HotOfferType.offer, false, false, null, HotOfferOrdering.end_date)));
		// The server checks the user id before any filtering and answers 404 with a message naming
		// the id.
		QuidcoException unknownUser = assertThrows(QuidcoException.class, () -> offers.getHotOffersByUser(4242));
		assertEquals("Unknown user_id 4242", unknownUser.getMessage());
	}

	@Test
	void mobileHotOffers() throws Exception {
		// The mobile answer carries each hot offer's whole merchant, with its rates, deals and
		// nearby stores.
		HotOffers all = offers.getHotOffers(mobile);
		assertEquals(Arrays.asList(202, 203, 201, 204, 205, 206), hotOfferIds(all));
		assertEquals("SkyHop Travel", all.getOffers().get(0).getMerchant().getName());
		assertEquals(2, all.getOffers().get(0).getMerchant().getRates().getOnline().size());
		assertEquals("cashback", all.getOffers().get(0).getMerchant().getDeals().get(0).getDealType());
		assertFalse(all.isOutsideUK());

		// The server stops after two offers in ordinal order and keeps one store per merchant.
		HotOffers two = offers.getHotOffers(mobile, 2, 1);
		assertEquals(Arrays.asList(202, 203), hotOfferIds(two));
		assertEquals(1, two.getOffers().get(0).getMerchant().getNearbyStores().size());
		// The server counts an offer as online only when it is neither a deeplink nor in store,
		// and a false flag drops that kind of offer.
		assertEquals(Arrays.asList(202, 204, 206), hotOfferIds(offers.getHotOffers(mobile, null, null, false, true)));

		// The point is given with longitude first. Had -1.89 been sent as the latitude, the
		// server's UK box, which starts at latitude 49.8, would report the point as outside the UK
		// and the isOutsideUK assertion below would fail.
		HotOffers nearBirmingham = offers.getHotOffers(mobile, 6, 2, true, false, -1.89, 52.48);
		assertEquals(Arrays.asList(203, 201, 204, 205), hotOfferIds(nearBirmingham));
		// The server sorts a merchant's stores by distance from the point, scaling longitude
		// differences by the cosine of the latitude, so Birmingham comes before Bristol.
		List<Store> stores = nearBirmingham.getOffers().get(2).getMerchant().getNearbyStores();
		assertEquals("Gadget Hub Birmingham", stores.get(0).getName());
		assertEquals("Gadget Hub Bristol", stores.get(1).getName());
		assertEquals(2, stores.size());
		assertFalse(nearBirmingham.isOutsideUK());
		// Latitude 48.85 lies south of the UK box's lower edge of 49.8, so the flag turns true.
		assertTrue(offers.getHotOffers(mobile, 1, 1, null, null, 2.35, 48.85).isOutsideUK());
	}

	@Test
	void offer() throws Exception {
		Offer offer = offers.getOffer(103);
		assertEquals("25 pounds cashback on flights", offer.getTitle());
		assertEquals(11, offer.getMerchantId());
	}

	@Test
	void anUnknownIdComesBackAsTheServersMessage() {
		// The server's 404 body holds one error, so the exception carries exactly one.
		QuidcoException unknownOffer = assertThrows(QuidcoException.class, () -> offers.getOffer(999));
		assertEquals("Unknown offer_id 999", unknownOffer.getMessage());
		assertEquals(1, unknownOffer.getErrors().size());
	}

	@Test
	void offersOfACategoryArePagedByPageTimesLimit() throws Exception {
		assertEquals(Arrays.asList(101, 102, 109), offerIds(offers.getOffersByCategory(1).getOffers()));
		assertEquals(Arrays.asList(101, 102), offerIds(offers.getOffersByCategory(1, 0, 2).getOffers()));
		// Category 1 holds 101, 102 and 109, and the server pages by offset and limit. Page 1 of
		// size 2 yields only 109 when the client sends offset 1 × 2 = 2; an offset of 1 would give
		// 102 and 109.
		assertEquals(Arrays.asList(109), offerIds(offers.getOffersByCategory(1, 1, 2).getOffers()));
		Offers filtered = offers.getOffersByCategory(1, null, null, 1001, OfferType.offer, true, true);
		assertEquals(Arrays.asList(101, 109), offerIds(filtered.getOffers()));
		// The server hides offers by the adult and gambling marks of their category, not of the
		// offer, so with this hide flag set every offer of category 3 disappears.
		assertTrue(offers.getOffersByCategory(3, null, null, null, null, true, false).getOffers().isEmpty());
	}

	@Test
	void offersOfAMerchant() throws Exception {
		assertEquals(Arrays.asList(106, 107), offerIds(offers.getOffersByMerchant(13).getOffers()));
		// Page 1 with limit 1 is offset 1, which is the second of 106 and 107.
		assertEquals(Arrays.asList(107), offerIds(offers.getOffersByMerchant(13, 1, 1).getOffers()));
	}

	@Test
	void merchantLogo() throws Exception {
		// Without a size, the server uses the default logo size from its data, here 120 by 60.
		Logo logo = offers.getMerchantLogo(10);
		assertEquals(120, logo.getWidth());
		assertEquals(60, logo.getHeight());
		Logo sized = offers.getMerchantLogo(11, 300, 150);
		assertEquals("https://img.example.com/logos/skyhop.png?w=300&h=150", sized.getUrl());
		// Unknown merchant 99 is a 404.
		assertThrows(QuidcoException.class, () -> offers.getMerchantLogo(99));
	}

	@Test
	void delta() throws Exception {
		// With no dates every offer counts, nine of them here.
		assertEquals(9, offers.getDelta().getOffers().size());
		// An offer is listed when its created day or its updated day falls in the range, both ends
		// included, and the list keeps the data's order rather than id order.
		assertEquals(Arrays.asList(102, 109, 103, 106), offerIds(offers.getDelta("2026-12-01", "2026-12-31").getOffers()));
		Delta activity = offers.getDelta(DeltaEntity.activity, "2026-11-01", "2026-11-30");
		// A transaction appears once for each of its states updated in November, with the earlier
		// states first and its current state last.
		assertEquals(Arrays.asList("5001:tracked", "5001:pending", "5003:tracked", "5004:confirmed", "5004:paid"), statuses(activity.getActivity()));
		// The server parses dates strictly as yyyy-MM-dd, so 01/12/2026 gets a 400.
		QuidcoException badDate = assertThrows(QuidcoException.class, () -> offers.getDelta("01/12/2026", "2026-12-31"));
		assertEquals("Parameter from_date must be a yyyy-MM-dd date", badDate.getMessage());
	}

	@Test
	void deltaDatesAreSentAsDays() throws Exception {
		// Narrowing the range to 5 to 10 December drops 102 and 109, which the full-month range
		// included.
		Delta byDate = offers.getDelta(Date.valueOf("2026-12-05"), Date.valueOf("2026-12-10"));
		assertEquals(Arrays.asList(103, 106), offerIds(byDate.getOffers()));
	}

	@Test
	void transactions() throws Exception {
		// UTC instants keep the epoch seconds that are sent independent of the default zone.
		Date from = utc("2026-11-01T00:00:00Z");
		Date to = utc("2026-12-31T00:00:00Z");
		// Each transaction comes back once with its current status, unlike delta, which lists its
		// states.
		assertEquals(Arrays.asList("5001:confirmed", "5002:pending", "5003:tracked"),
				statuses(offers.getTransactions(from, to).getTransactions()));
		assertEquals(Arrays.asList("5003:tracked"), statuses(offers.getTransactions(from, to, 1002).getTransactions()));
		// The user key and the user id must both match the same user: key-alice with 1001 gives
		// two transactions, key-bob with 1001 gives none.
		assertEquals(2, offers.getTransactions(from, to, "key-alice", 1001).getTransactions().size());
		assertTrue(offers.getTransactions(from, to, "key-bob", 1001).getTransactions().isEmpty());
	}

	@Test
	void transactionTimesAreSentAsWholeSeconds() throws Exception {
		Date to = utc("2026-11-21T00:00:00Z");
		// The one transaction of user 1002 here falls at 18:30:00 UTC. A start of 18:30:00.999
		// still includes it, so the milliseconds are cut to whole seconds rather than rounded up.
		assertEquals(1, offers.getTransactions(utc("2026-11-20T18:30:00.999Z"), to, 1002).getTransactions().size());
		assertTrue(offers.getTransactions(utc("2026-11-20T18:30:01Z"), to, 1002).getTransactions().isEmpty());
	}

	@Test
	void activityStates() throws Exception {
		// Without the flag only the earlier states come back: three for transaction 5004 of user
		// 1002.
		ActivityStates earlier = offers.getActivityStates(1002, 5004);
		assertEquals(Arrays.asList("5004:tracked", "5004:pending", "5004:confirmed"), statuses(earlier.getActivityStates()));
		assertEquals(1002, earlier.getActivityStates().get(0).getUserId());
		// With true, the current state, here confirmed, is added last.
		ActivityStates withCurrent = offers.getActivityStates(1001, 5001, true);
		assertEquals(Arrays.asList("5001:tracked", "5001:pending", "5001:confirmed"), statuses(withCurrent.getActivityStates()));
		assertEquals(2, offers.getActivityStates(1001, 5001, false).getActivityStates().size());
		// Transaction 5001 belongs to user 1001, so asking for it with 1002 is a 404.
		assertThrows(QuidcoException.class, () -> offers.getActivityStates(1002, 5001));
	}
}
