/*
 * Shows the playground page in a full-screen web view. The title bar is dropped before the layout
 * is set. Zoom controls and JavaScript, including windows opened by script, are turned on.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.eltarex.lib.EarlyActivity;

public class App_KorPlayGround extends EarlyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview1);

		WebView webview = (WebView) findViewById(R.id.webview1);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links load inside this view; AppTabhostTest checks that
		// shouldOverrideUrlLoading returns false.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl("http://media.example/playground.php");
	}
}
