/*
 * Checks the rating dialog that back opens on App_KorPlayGround (an EarlyActivity) and on
 * EarlyListActivity. back() stores the product id, MarketType and category through the screen
 * class's static setters before building it. rate() then picks the first item, or OK, and returns
 * the next started intent. Each market type is checked for the intent it builds. Items 1 and 2
 * quit and cancel, and a null id keeps the dialog open with a toast.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import static kr.zensarix.content.alejandrofernandez_PO.Device.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import kr.co.eltarex.lib.EarlyActivity;
import kr.co.eltarex.lib.EarlyListActivity;
import kr.co.eltarex.lib.MarketType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rating dialog that back opens: on the playground tab (EarlyActivity) and on a list screen. */
@RunWith(RobolectricTestRunner.class)
public class BackDialogTest {

	private static final Class<?>[] SCREENS = { App_KorPlayGround.class, EarlyListActivity.class };

	/**
	 * The settings are static per class, so they are set again on every call rather than carried
	 * on an instance.
	 */
	private static Activity back(Class<?> type, String pid, MarketType market) {
		if (type == EarlyListActivity.class) {
			EarlyListActivity.set_mk_pid(pid);
			EarlyListActivity.set_mk_type(market);
			EarlyListActivity.set_mk_cate("c7");
		} else {
			EarlyActivity.set_mk_pid(pid);
			EarlyActivity.set_mk_type(market);
			EarlyActivity.set_mk_cate("c7");
		}
		Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
		screen.onBackPressed();
		return screen;
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Rates with the first item, or with OK, and returns what was started. */
	private static Intent rate(Class<?> type, String pid, MarketType market, boolean ok) {
		back(type, pid, market);
		if (ok) {
			dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling the main looper runs anything the positive button's handler posted before the
			// dialog and the started intent are checked.
			shadowOf(Looper.getMainLooper()).idle();
		} else {
			shadowOf(dialog()).clickOnItem(0);
		}
		assertFalse(dialog().isShowing());
		return nextStarted();
	}

	@Test
	public void rateOpensTheMarketThatMarketTypeNames() {
		// The TSTORE case expects a component in this package, so the package is installed before
		// the loop.
		Device.install("com.skt.skaf.A000Z00040");
		for (Class<?> type : SCREENS) {
			assertEquals("market://details?id=kr.app", rate(type, "kr.app", MarketType.GOOGLE_MARKET, false).getDataString());

			// The OZSTORE case goes through OK instead of the first item. It expects an explicit
			// store component and a payload of PID= plus the id.
			Intent oz = rate(type, "0000123", MarketType.OZSTORE, true);
			assertEquals("android.lgt.appstore.Store", oz.getComponent().getClassName());
			assertEquals("PID=0000123", oz.getStringExtra("payload"));

			Intent olleh = rate(type, "51200", MarketType.OLLEH_MARKET, false);
			assertEquals(Intent.ACTION_VIEW, olleh.getAction());
			assertEquals("vnd.kt.olleh.storefront/detail.kt.olleh.storefront", olleh.getType());
			assertEquals("51200", olleh.getStringExtra("P_ID"));
			assertEquals("c7", olleh.getStringExtra("N_ID"));

			Intent tstore = rate(type, "0000456", MarketType.TSTORE, false);
			assertEquals("COLLAB_ACTION", tstore.getAction());
			assertEquals("com.skt.skaf.A000Z00040.A000Z00040", tstore.getComponent().getClassName());
			assertArrayEquals("PRODUCT_VIEW/0000456/0".getBytes(), tstore.getByteArrayExtra("com.skt.skaf.COL.URI"));

			Intent other = rate(type, "http://store.example/app", MarketType.OTHER, false);
			assertEquals("http://store.example/app", other.getDataString());
			// The flags are masked so that only FLAG_ACTIVITY_CLEAR_TOP is compared; other set
			// flags do not matter.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, other.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}

	@Test
	public void quitFinishesCancelOnlyClosesAndNoPidKeepsTheDialog() {
		for (Class<?> type : SCREENS) {
			Activity screen = back(type, "kr.app", MarketType.GOOGLE_MARKET);
			// The item order is rate, quit, cancel; index 2 closes the dialog without finishing
			// the screen.
			assertArrayEquals(new CharSequence[] { "Give rated(score)", "Quit", "Cancel" }, shadowOf(dialog()).getItems());
			shadowOf(dialog()).clickOnItem(2);
			assertFalse(dialog().isShowing());
			assertFalse(screen.isFinishing());

			screen.onBackPressed();
			shadowOf(dialog()).clickOnItem(1);
			assertFalse(dialog().isShowing());
			assertTrue(screen.isFinishing());

			// With a null id, rating shows the toast "url is empty", leaves the dialog showing and
			// starts nothing.
			back(type, null, MarketType.GOOGLE_MARKET);
			shadowOf(dialog()).clickOnItem(0);
			assertEquals("url is empty", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog().isShowing());
			assertNull(nextStarted());
		}
		// Under Korean qualifiers the first item is localised; only the list screen is checked.
		RuntimeEnvironment.setQualifiers("ko-rKR");
		back(EarlyListActivity.class, "kr.app", MarketType.GOOGLE_MARKET);
		assertEquals("별점주기", shadowOf(dialog()).getItems()[0]);
	}
}
