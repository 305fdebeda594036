package kr.co.sauvage.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

	/**
	 * True when the named package is installed on the device.
	 */
	public static boolean checkPackageName(Context context, String packageName) {
		try {
			// Flags of 0 ask for no extra data; only whether the lookup succeeds matters.
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
