package kr.zensarix.content.alejandrofernandez_PO;

import static kr.zensarix.content.alejandrofernandez_PO.Device.carrier;
import static kr.zensarix.content.alejandrofernandez_PO.Device.install;
import static kr.zensarix.content.alejandrofernandez_PO.Device.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import kr.co.eltarex.lib.EarlyUtils;
import kr.co.eltarex.lib.MarketType;
import kr.co.milavia.sdk.data.ClickType;
import kr.co.milavia.sdk.data.UrlType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarlyUtilsTest {

	private static final String NATE = "com.skt.nate.l000400002";
	private static final String SKT = "com.skt.skaf.l000400002";

	/**
	 * JUnit creates a new test instance per test, so each test builds its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private Intent route(int skt, int lgu, int web) {
		new EarlyUtils(activity, "ch").goURL(skt, lgu, web);
		return nextStarted();
	}

	@Test
	public void goUrlOnSkTelecomPrefersNateThenSktThenWeb() {
		carrier("SKTelecom");
		// With this carrier name but no browser installed, web index 1 is used and opened with
		// ACTION_VIEW.
		Intent web = route(0, 0, 1);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.partner-f.example/m/app/main.html?U_=APP&SM=ch", web.getDataString());

		// Once the SKT package is installed, WAM_GO_ACTION is used, with the address as bytes and
		// EarlyUtils named as requester.
		install(SKT);
		Intent skt = route(5, 0, 0);
		assertEquals("WAM_GO_ACTION", skt.getAction());
		assertArrayEquals("http://m4.partner-c.example/SKT/index.asp?c_idx=5&U_=APP&SM=ch".getBytes(),
				skt.getByteArrayExtra("com.skt.skaf.COL.URI"));
		assertEquals(EarlyUtils.class.getName(), skt.getStringExtra("com.skt.skaf.COL.REQUESTER"));

		install(NATE);
		Intent nate = route(1, 0, 0);
		assertEquals("com.skt.nate.GO_URL", nate.getAction());
		assertEquals(NATE, nate.getComponent().getPackageName());
		assertEquals("gourl://http://m1.partner-a.example/SKT/index_search.asp?U_=APP&SU=RG&SM=ch",
				nate.getDataString());
	}

	@Test
	public void goUrlOnLgUsesTheWapBrowserOnlyWhenInstalled() {
		carrier("LG U+");
		// Without android.lgt.browser installed, LG index 3 is passed over and web index 2 is
		// opened.
		assertEquals("http://m.partner-g.example/index.html?U_=APP&SM=ch", route(0, 3, 2).getDataString());

		install("android.lgt.browser");
		Intent wap = route(0, 12, 2);
		assertEquals("android.lgt.intent.action.OPEN_WAPURL", wap.getAction());
		assertEquals("wapurl://m9.partner-a.example/lgt/wap_2/album/main.asp?U_=APP&SM=ch", wap.getDataString());
	}

	@Test
	public void goUrlRefusesLgu11OnLgAndWeb4Elsewhere() {
		carrier("LG U+");
		// LG index 11 is refused on this carrier: nothing is started and the unsupported-device
		// toast is shown.
		assertNull(route(0, 11, 0));
		assertEquals("지원하지 않는 기종입니다.", ShadowToast.getTextOfLatestToast());

		// The toast is reset so that the next toast check cannot be passed by the earlier toast.
		ShadowToast.reset();
		carrier("KT");
		assertNull(route(0, 0, 4));
		assertEquals("지원하지 않는 기종입니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("http://m10.partner-a.example:10080/cpc/main.html?U_=APP&SM=ch", route(0, 0, 3).getDataString());
	}

	@Test
	public void goUrlByChannelPicksItsTableEntries() {
		carrier("KT");
		new EarlyUtils(activity, "ch").goURL(5);
		assertEquals("http://www.partner-e.example/index.jsp?U_=APP&SM=ch", nextStarted().getDataString());

		carrier("LG U+");
		install("android.lgt.browser");
		new EarlyUtils(activity, "ch").goURL(5);
		assertEquals("wapurl://m6.partner-a.example/lgt/wap/album/main.asp?U_=APP&SM=ch", nextStarted().getDataString());
		// Channel 99 on LG gives the LGT index page.
		new EarlyUtils(activity, "ch").goURL(99);
		assertEquals("wapurl://m1.partner-a.example/LGT/index.asp?U_=APP&SM=ch", nextStarted().getDataString());

		carrier("SKTelecom");
		install(NATE);
		new EarlyUtils(activity, "ch").goURL(8);
		assertEquals("gourl://http://m1.partner-a.example/SKT/index_search.asp?U_=APP&SU=RG&SM=ch",
				nextStarted().getDataString());
	}

	@Test
	public void goLgtUrlTagsTheAddressAndRewritesHttp() {
		EarlyUtils utils = new EarlyUtils(activity);
		String sm = "&SM=" + Device.app().getPackageName();
		// Each pair gives the input and the expected output. Without a query, ? is added. With a
		// query, & is added. When U_=APP is present, only SM is added. When both are present, the
		// address only changes scheme.
		String[][] cases = {
				{ "http://a.example/p", "wapurl://a.example/p?U_=APP" + sm },
				{ "http://a.example/p?x=1", "wapurl://a.example/p?x=1&U_=APP" + sm },
				{ "http://a.example/p?U_=APP", "wapurl://a.example/p?U_=APP" + sm },
				{ "http://a.example/p?U_=APP&SM=own", "wapurl://a.example/p?U_=APP&SM=own" } };
		for (String[] c : cases) {
			utils.goLGTURL(c[0]);
			assertEquals(c[1], nextStarted().getDataString());
		}
	}

	@Test
	public void getValueMatchesNamesIgnoringCase() {
		assertEquals(MarketType.OLLEH_MARKET, MarketType.getValue("olleh_market"));
		assertEquals(ClickType.BROWSER, ClickType.getValue("Browser"));
		assertEquals(UrlType.wap_skt, UrlType.getValue("WAP_SKT"));
		// An unknown name, null and an empty string each give null.
		assertNull(MarketType.getValue("play"));
		assertNull(ClickType.getValue(null));
		assertNull(UrlType.getValue(""));
	}
}
