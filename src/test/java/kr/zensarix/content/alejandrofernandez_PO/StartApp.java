/*
 * Boots App_Tabhost under native graphics with the TabHostShadows shadows. It prints each tab's
 * label, the visible buttons of the first shown dialog and the address each tab's web view loaded.
 * It then draws the window into a bitmap and writes it as a PNG. It asserts nothing; its results
 * are the console lines and the image.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a device would: App_Tabhost with both tabs' activities. Run it with
 * mvn test -Dtest=StartApp; the screen is saved as target/app_tabhost.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class,
		TabHostShadows.RealTabActivity.class, TabHostShadows.ControllerActivityManager.class })
public class StartApp {

	@Test
	public void start() throws Exception {
		App_Tabhost app = Robolectric.buildActivity(App_Tabhost.class).setup().get();
		TabHost tabHost = app.getTabHost();
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			ViewGroup tab = (ViewGroup) tabHost.getTabWidget().getChildAt(i);
			System.out.println("tab " + i + ": " + ((TextView) tab.getChildAt(1)).getText());
		}
		// The popup from the first tab's activity is taken as the first shown dialog; get(0)
		// throws if no dialog was shown.
		Dialog popup = ShadowDialog.getShownDialogs().get(0);
		print("popup button: ", popup.getWindow().getDecorView());
		print("MV web view loaded: ", tabHost.getCurrentView());
		tabHost.setCurrentTab(1);
		print("playground web view loaded: ", tabHost.getCurrentView());
		// The test switches back to tab 0 so that the saved image shows the first tab.
		tabHost.setCurrentTab(0);

		View screen = app.getWindow().getDecorView();
		// createBitmap throws on zero width or height, so this relies on the decor view having
		// been laid out by setup().
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/app_tabhost.png")) {
			// The quality argument has no effect for lossless PNG. The path is relative to the
			// working directory, so target/ must already exist or the stream cannot be opened.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/app_tabhost.png");
	}

	// Walks the view tree depth first. Web views print their last loaded URL and shown buttons
	// print their text. Groups recurse, and other views are skipped. Hidden buttons are not
	// printed, so only the popup's visible choices appear.
	private static void print(String label, View view) {
		if (view instanceof WebView) {
			System.out.println(label + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof Button && view.isShown()) {
			System.out.println(label + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(label, ((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
