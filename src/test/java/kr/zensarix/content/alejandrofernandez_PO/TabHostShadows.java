package kr.zensarix.content.alejandrofernandez_PO;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadow.api.Shadow;

/**
 * Test-side shadows that let App_Tabhost run its real TabHost, as on a device: Robolectric's own
 * tab shadows keep tabs as data only, and LocalActivityManager cannot launch activities here.
 */
public class TabHostShadows {

	/** Runs TabHost's own constructor, which the inherited ShadowView constructor skips. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
		@Implementation
		protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			// realView is the TabHost this shadow belongs to.
			Shadow.invokeConstructor(TabHost.class, (TabHost) realView,
					ClassParameter.from(Context.class, context),
					ClassParameter.from(AttributeSet.class, attrs),
					ClassParameter.from(int.class, defStyleAttr),
					ClassParameter.from(int.class, defStyleRes));
		}
	}

	/**
	 * These empty shadows displace Robolectric's default ones, so the real framework code for
	 * these classes runs.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/**
	 * Starts each tab's activity once through Robolectric and hands its window to the TabHost, as
	 * the real manager does for a tab id it already holds.
	 */
	@Implements(LocalActivityManager.class)
	public static class ControllerActivityManager {
		/**
		 * Keyed by tab id. Each activity is built once, and later calls reuse its window.
		 */
		private final Map<String, Window> windows = new HashMap<>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// A repeated id returns the held window without starting a new activity, even if the
			// intent differs.
			if (!windows.containsKey(id)) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				// Drives the lifecycle through resume, as a visible tab would be.
				windows.put(id, Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get()
						.getWindow());
			}
			return windows.get(id);
		}
	}
}
