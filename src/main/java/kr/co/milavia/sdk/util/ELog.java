package kr.co.milavia.sdk.util;

/**
 * Log class for the display of checking log.
 * Output is disabled; every method is a no-op.
 */
public class ELog {

	public static void i(String str) {
	}

	public static void d(String str) {
	}

	public static void e(String str) {
	}

	/**
	 * Discards the throwable as well, so errors passed here leave no trace at all.
	 */
	public static void e(String str, Throwable inThrow) {
	}

	public static void v(String str) {
	}

	public static void w(String str) {
	}

}
