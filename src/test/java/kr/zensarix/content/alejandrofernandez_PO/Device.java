/*
 * Gathers the Robolectric state the tests share: the application, the telephony shadow's network
 * operator name, the shadow package manager's installed packages and the queue of started
 * activities. nextStarted() takes one intent per call and gives null once the queue is empty.
 * Tests therefore use it both to read an intent and to prove that nothing was started.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The phone the tests run on: its carrier, its installed apps and what was started. */
class Device {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void carrier(String operatorName) {
		shadowOf(app().getSystemService(TelephonyManager.class)).setNetworkOperatorName(operatorName);
	}

	/** Installs a package with a launcher activity. */
	static void install(String packageName) {
		ShadowPackageManager pm = shadowOf(app().getPackageManager());
		// The package gets a single activity, packageName plus .Main, with a MAIN/LAUNCHER filter,
		// so lookups for a launchable activity in it succeed.
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
	}

	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}
}
