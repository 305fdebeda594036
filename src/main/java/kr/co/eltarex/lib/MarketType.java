/*
 * Names the stores that the back-key dialogs route to; getValue matches a name ignoring case and
 * returns null when none matches.
 */
package kr.co.eltarex.lib;

public enum MarketType {
	GOOGLE_MARKET,
	TSTORE,
	OLLEH_MARKET,
	OZSTORE,
	OTHER;

	public static MarketType getValue(String str) {
		for (MarketType type : MarketType.values()) {
			if (type.name().equalsIgnoreCase(str)) {
				return type;
			}
		}
		return null;
	}
}
