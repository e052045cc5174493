package com.evriria.sdk.quidco.offer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evriria.sdk.quidco.MobileHeaders;
import com.evriria.sdk.quidco.StubServer;
import com.evriria.sdk.quidco.offer.dto.Categories;
import com.evriria.sdk.quidco.offer.dto.Category;
import com.evriria.sdk.quidco.utils.QDevice;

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
		assertTrue(offers.getCategories(mobile, 99, null, null).getCategories().isEmpty());
	}

	@Test
	void categoryFlagsAreSentAsOneOrZero() throws Exception {
		assertEquals(4, offers.getCategories(mobile, true, false).getCategories().size());
		assertEquals(5, offers.getCategories(mobile, false, false).getCategories().size());
		assertEquals(Arrays.asList(1, 2, 5), categoryIds(offers.getCategories(mobile, true, true)));
	}
}
