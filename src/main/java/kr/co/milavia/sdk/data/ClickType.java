/*
 * Two click targets; getValue matches names ignoring case and returns null when none matches.
 */
package kr.co.milavia.sdk.data;

public enum ClickType {
	INAPP,
	BROWSER;

	public static ClickType getValue(String str) {
		for (ClickType type : ClickType.values()) {
			if (type.name().equalsIgnoreCase(str)) {
				return type;
			}
		}
		return null;
	}
}
