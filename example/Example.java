/*
 * Logs in with the mobile login, copies the returned session id into the same MobileHeaders
 * object, and then passes that one object to every later call. The order matters: the session must
 * be set before the card call, and the offer calls simply carry it along.
 */
import com.evriria.sdk.quidco.MobileHeaders;
import com.evriria.sdk.quidco.offer.OfferManager;
import com.evriria.sdk.quidco.offer.dto.Category;
import com.evriria.sdk.quidco.offer.dto.HotOffer;
import com.evriria.sdk.quidco.user.UserManager;
import com.evriria.sdk.quidco.user.dto.MobileCard;
import com.evriria.sdk.quidco.user.dto.MobileSessionDetails;
import com.evriria.sdk.quidco.utils.QDevice;

/**
 * Logs in on mobile, then prints the hot offers, the categories and the user's cards.
 * Arguments: email and password (a user of stubs/data.json by default).
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Both arguments are used only when at least two are given. A single argument is ignored
		// and both defaults apply.
		String email = args.length > 1 ? args[0] : "alice@example.com";
		String password = args.length > 1 ? args[1] : "alice-pass";

		MobileHeaders mobileHeaders = new MobileHeaders(QDevice.android, "1.0");
		MobileSessionDetails session = new UserManager().loginUserMobile(mobileHeaders, email, password);
		// getMobileCards is answered for the session carried in these headers, so this must run
		// before that call.
		mobileHeaders.setUserSession(session.getSessionId());
		System.out.println("Logged in as user " + session.getUserId());

		OfferManager offerManager = new OfferManager();
		System.out.println("Hot offers:");
		for (HotOffer hotOffer : offerManager.getHotOffers(mobileHeaders).getOffers())
			System.out.println("  " + hotOffer.getTitle() + " (" + hotOffer.getMerchant().getName() + ")");
		System.out.println("Categories:");
		for (Category category : offerManager.getCategories(mobileHeaders).getCategories())
			System.out.println("  " + category.getName());
		System.out.println("Cards:");
		// A new UserManager is enough here because the session it needs travels in mobileHeaders.
		for (MobileCard card : new UserManager().getMobileCards(mobileHeaders).getCards())
			System.out.println("  " + card.getCardType() + " ending " + card.getLastFour());
	}
}
