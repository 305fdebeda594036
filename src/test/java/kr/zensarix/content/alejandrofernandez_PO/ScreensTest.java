/*
 * Checks the two screens the daily notice can open: each starts one intent as soon as it is set up
 * and then finishes itself. App_NotiMessage opens a fixed page with ACTION_VIEW, and
 * App_WapMessage starts a routed address tagged with SM=cinepictorial1.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import static kr.zensarix.content.alejandrofernandez_PO.Device.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that the daily notification opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void notiMessageOpensTheMeetupPageAndFinishes() {
		Activity screen = Robolectric.buildActivity(App_NotiMessage.class).setup().get();
		Intent page = nextStarted();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.meetup.example/index.asp?f=App_AlejandroFernandez_PO", page.getDataString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void wapMessageStartsTheRoutedAddressAndFinishes() {
		Activity screen = Robolectric.buildActivity(App_WapMessage.class).setup().get();
		assertEquals("http://www.partner-e.example/index.jsp?U_=APP&SM=cinepictorial1", nextStarted().getDataString());
		assertTrue(screen.isFinishing());
	}
}
