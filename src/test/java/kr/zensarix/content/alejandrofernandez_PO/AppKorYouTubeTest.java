/*
 * Drives App_KorYouTube under Robolectric through the Device helpers. Each test first sets the
 * carrier name and installed packages, then starts the activity with start() and inspects its
 * popup dlg, its web views, its posted notification and the next started intent. The popup's
 * buttons differ between runs, so the tests check which buttons exist and accept either branch.
 * After a notice is posted, the preference notiDate holds today's date as yyyy.MM.dd, which is why
 * a second start in the same test posts nothing.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import static kr.zensarix.content.alejandrofernandez_PO.Device.carrier;
import static kr.zensarix.content.alejandrofernandez_PO.Device.install;
import static kr.zensarix.content.alejandrofernandez_PO.Device.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppKorYouTubeTest {

	private static final String SINGLEBOOK = "kr.co.eltarex.android.singlebook";
	private static final String SINGLEBOOK_MARKET = "market://details?id=" + SINGLEBOOK;
	private static final String NATE = "com.skt.nate.l000400002";

	private static App_KorYouTube start() {
		return Robolectric.buildActivity(App_KorYouTube.class).setup().get();
	}

	/**
	 * Every popup button is expected to dismiss the dialog, whatever else it does.
	 */
	private static void click(App_KorYouTube mv, int id) {
		mv.dlg.findViewById(id).performClick();
		assertFalse(mv.dlg.isShowing());
	}

	private static NotificationManager notifications() {
		return Device.app().getSystemService(NotificationManager.class);
	}

	private static String notified() {
		Notification noti = shadowOf(notifications()).getNotification(App_KorYouTube.NOTIFY_ID);
		// getNotification gives null when nothing is posted under NOTIFY_ID. Otherwise the pending
		// intent's saved intent names the screen the notice opens, for example App_NotiMessage.
		return noti == null ? null : shadowOf(noti.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void popupWithoutCarrierBrowserOffersFortuneOrSinglebook() {
		App_KorYouTube mv = start();
		// Without a carrier browser the popup holds either btn_market or btn_single; the next
		// assertion checks that exactly one of them exists.
		boolean fortune = mv.dlg.findViewById(R.id.btn_market) != null;
		assertEquals(!fortune, mv.dlg.findViewById(R.id.btn_single) != null);
		click(mv, fortune ? R.id.btn_market : R.id.btn_single);
		// The market button opens a fixed Play Store link, and the single button opens the market
		// page for SINGLEBOOK.
		assertEquals(fortune ? "https://play.google.com/store/apps/details?id=kr.co.eltarex.android.unse_003"
				+ "&feature=search_result#?t=W251bGwsMSwxLDEsImtyLmNvLmVhcmx5c29mdC5hbmRyb2lkLnVuc2VfMDAzIl0."
				: SINGLEBOOK_MARKET, nextStarted().getDataString());

		mv = start();
		// The decline buttons, stop or singleno, only close the popup, so no intent may be queued.
		click(mv, mv.dlg.findViewById(R.id.btn_stop) != null ? R.id.btn_stop : R.id.btn_singleno);
		assertNull(nextStarted());
	}

	@Test
	public void popupWithCarrierBrowserOffersRoutingOrSinglebook() {
		carrier("SKTelecom");
		install(NATE);
		App_KorYouTube mv = start();
		boolean routing = mv.dlg.findViewById(R.id.btn_OK) != null;
		assertEquals(!routing, mv.dlg.findViewById(R.id.btn_single) != null);
		click(mv, routing ? R.id.btn_OK : R.id.btn_single);
		assertEquals(routing ? "gourl://http://m2.partner-b.example/SKT/RED/index.asp?U_=APP&SM=cinepictorial1"
				: SINGLEBOOK_MARKET, nextStarted().getDataString());

		mv = start();
		click(mv, mv.dlg.findViewById(R.id.btn_close) != null ? R.id.btn_close : R.id.btn_singleno);
		assertNull(nextStarted());
	}

	@Test
	public void singlebookNoticeIsPostedOnceADay() {
		start();
		// The first start posts a notice that opens App_NotiMessage and stores today's date under
		// notiDate.
		assertEquals(App_NotiMessage.class.getName(), notified());
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()),
				Device.app().getSharedPreferences("pref", 0).getString("notiDate", null));

		// cancelAll clears the shadow's record, so a null from notified() afterwards proves that
		// the second start posted nothing.
		notifications().cancelAll();
		start();
		assertNull(notified());
	}

	@Test
	public void noticeFollowsCarrierBrowserAndSinglebook() {
		// With SINGLEBOOK installed and no carrier browser, no notice is posted. Once NATE is
		// installed on that carrier, the notice opens App_WapMessage instead.
		install(SINGLEBOOK);
		start();
		assertNull(notified());

		carrier("SKTelecom");
		install(NATE);
		start();
		assertEquals(App_WapMessage.class.getName(), notified());
	}

	@Test
	public void mainPageFollowsTheCarrier() {
		carrier("SKTelecom");
		install(NATE);
		assertEquals("http://media.example/index.php?ccd=636&wap=y&carrier=SKT", mainPage(start()));
		carrier("LG U+");
		assertEquals("http://media.example/index.php?ccd=636&wap=y&carrier=LG", mainPage(start()));
		carrier("");
		App_KorYouTube mv = start();
		assertEquals("http://media.example/index.php?ccd=636&wap=n", mainPage(mv));
		assertEquals("http://media.example/index3.php?ccd=800",
				shadowOf((WebView) mv.findViewById(R.id.singlebook)).getLastLoadedUrl());
	}

	private static String mainPage(App_KorYouTube mv) {
		return shadowOf((WebView) mv.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void linksAreRoutedAndLoadingClosesWhenAPageFinishes() {
		carrier("SKTelecom");
		install(NATE);
		App_KorYouTube mv = start();
		WebView view = mv.findViewById(R.id.webview);
		WebViewClient client = shadowOf(view).getWebViewClient();

		// redirect.php links are taken over (true) and opened with ACTION_VIEW at the same
		// address.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://media.example/redirect.php?id=1"));
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://media.example/redirect.php?id=1", browser.getDataString());

		// tel: links open the dialer with the number unchanged.
		client.shouldOverrideUrlLoading(view, "tel:0212345678");
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0212345678", dial.getDataString());

		client.shouldOverrideUrlLoading(view, "http://media.example/redirect_wap.php?id=2");
		assertEquals("gourl://http://media.example/redirect_wap.php?id=2&U_=APP&SM=" + mv.getPackageName() + "_BB",
				nextStarted().getDataString());

		// Any other address loads in the view itself and starts nothing.
		client.shouldOverrideUrlLoading(view, "http://media.example/list.php");
		assertEquals("http://media.example/list.php", shadowOf(view).getLastLoadedUrl());
		assertNull(nextStarted());

		// The progress dialog stays up from start until the first onPageFinished.
		assertTrue(mv.mProgress.isShowing());
		client.onPageFinished(view, "http://media.example/list.php");
		assertFalse(mv.mProgress.isShowing());

		carrier("LG U+");
		mv = start();
		view = mv.findViewById(R.id.webview);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://media.example/redirect_wap.php?id=3");
		Intent wap = nextStarted();
		assertEquals("android.lgt.intent.action.OPEN_WAPURL", wap.getAction());
		assertEquals("wapurl://media.example/redirect_wap.php?id=3&U_=APP&SM=" + mv.getPackageName() + "_BB",
				wap.getDataString());
	}
}
