/*
 * Checks App_Tabhost with the TabHostShadows shadows, which let the real TabHost build its tab
 * widget and start each tab's activity. The selected tab has background 0xFFCF0C64 and the other
 * 0xFF494949, and switching tabs swaps them. The playground tab is checked for its URL, JavaScript
 * and in-view link loading.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class,
		TabHostShadows.RealTabActivity.class, TabHostShadows.ControllerActivityManager.class })
public class AppTabhostTest {

	// The label is read from child 1 of the tab indicator, so an indicator layout whose text sits
	// elsewhere breaks this helper. Size 20 and height 70 are checked exactly.
	private static void assertTab(TabWidget tabs, int index, String label, int colour) {
		ViewGroup tab = (ViewGroup) tabs.getChildAt(index);
		TextView text = (TextView) tab.getChildAt(1);
		assertEquals(label, text.getText().toString());
		assertEquals(20f, text.getTextSize(), 0.01f);
		assertEquals(70, tab.getLayoutParams().height);
		assertEquals(colour, ((ColorDrawable) tab.getBackground()).getColor());
	}

	@Test
	public void tabsAreColouredAndSwitchingRunsThePlayground() {
		TabHost host = Robolectric.buildActivity(App_Tabhost.class).setup().get().getTabHost();
		assertEquals(2, host.getTabWidget().getChildCount());
		assertTab(host.getTabWidget(), 0, "MV", 0xFFCF0C64);
		assertTab(host.getTabWidget(), 1, "놀이터", 0xFF494949);
		assertTrue(host.getCurrentView().findViewById(R.id.webview) instanceof WebView);

		host.setCurrentTab(1);
		assertTab(host.getTabWidget(), 0, "MV", 0xFF494949);
		assertTab(host.getTabWidget(), 1, "놀이터", 0xFFCF0C64);
		WebView page = host.getCurrentView().findViewById(R.id.webview1);
		assertEquals("http://media.example/playground.php", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// false means the playground's plain WebViewClient leaves link loading to the web view.
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://media.example/a.php"));
	}
}
