/*
 * Tap target of NotiWap's notification: it makes the same EarlyUtils goURL call as the non-ad
 * popup's OK button, then finishes right away.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import android.os.Bundle;

import kr.co.eltarex.lib.EarlyActivity;
import kr.co.eltarex.lib.EarlyUtils;

public class App_WapMessage extends EarlyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		new EarlyUtils(this, "cinepictorial1").goURL(3, 12, 0);
		finish();
	}
}
