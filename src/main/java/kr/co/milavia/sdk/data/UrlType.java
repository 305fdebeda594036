/*
 * URL kinds; getValue matches their names ignoring case and returns null for unknown strings.
 */
package kr.co.milavia.sdk.data;

public enum UrlType {
	web,
	app,
	click_to_all,
	wap_lgu,
	wap_skt,
	other;

	public static UrlType getValue(String str) {
		for (UrlType type : UrlType.values()) {
			if (type.name().equalsIgnoreCase(str)) {
				return type;
			}
		}
		return null;
	}
}
