/*
 * Opens a fixed web page through an ACTION_VIEW intent and finishes at once; it is the tap target
 * of NotiSingle's notification.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class App_NotiMessage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		Intent i = new Intent(Intent.ACTION_VIEW);
		Uri u = Uri.parse("http://www.meetup.example/index.asp?f=App_AlejandroFernandez_PO");
		i.setData(u);
		startActivity(i);
		finish();
	}
}
