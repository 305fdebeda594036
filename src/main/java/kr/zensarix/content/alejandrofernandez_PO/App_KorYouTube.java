/*
 * Builds a screen that first shows one of two promotional popups, picked at random within a branch
 * chosen by the EarlyUtils ad flag, then posts at most one notification per day, then loads two
 * WebViews. Every popup branch sets the context field, and the notification code reads it
 * afterwards, so the popup step must stay first. The last-notified day is stored as a string in
 * the "pref" preferences. The second WebView's page depends on the operator name and the ad flag,
 * and its client sends tapped links to the browser, the dialer, an operator-specific EarlyUtils
 * call or back into the WebView.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import kr.co.eltarex.lib.EarlyActivity;
import kr.co.eltarex.lib.EarlyUtils;
import kr.co.eltarex.lib.MarketType;
import kr.co.sauvage.app.utils.Utils;

public class App_KorYouTube extends EarlyActivity {

	/**
	 * NotiSingle and NotiWap both post under this id, so a newer notification replaces the older
	 * one instead of stacking.
	 */
	public static final int NOTIFY_ID = 4444;
	private static final String TAG = "App_KorYouTube";
	ProgressDialog mProgress;
	AlertDialog.Builder aDialog;
	Dialog dlg;
	View dialogLayout;
	Context context;
	private EarlyUtils eutils;
	/**
	 * Network operator name, matched by substring "SK" or "LG" to choose WAP URLs both when the
	 * page loads and when links are tapped.
	 */
	private String carrier;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		// The package name plus "_BB" is passed to EarlyUtils; this instance supplies the isAdView
		// and isWap flags and the operator URL calls.
		eutils = new EarlyUtils(this, getPackageName() + "_BB");
		carrier = EarlyUtils.getNetworkOperator(this);
		set_mk_pid(getPackageName());
		set_mk_type(MarketType.GOOGLE_MARKET);

		Random rand = new Random();
		// nextInt(2) yields only 0 or 1, so each branch below handles every possible value and
		// context is always assigned before the notification step.
		int x = rand.nextInt(2);

		if (eutils.isAdView()) {	//광고성일시만 보이게
			if (x == 0) {
				context = getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				dialogLayout = inflater.inflate(R.layout.fortune_popup,
						(ViewGroup) findViewById(R.id.btn_market));
				// dialogLayout keeps only the view from this second inflate, and the buttons below
				// are looked up on that view.
				dialogLayout = inflater.inflate(R.layout.fortune_popup,
						(ViewGroup) findViewById(R.id.btn_stop));
				aDialog = new AlertDialog.Builder(this);
				aDialog.setView(dialogLayout);
				dlg = aDialog.create();
				// The dialog is shown before the listeners are attached; that works because clicks
				// are delivered only after onCreate returns.
				dlg.show();

				Button btn_market = (Button) dialogLayout.findViewById(R.id.btn_market);
				btn_market.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						Intent mIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=kr.co.eltarex.android.unse_003&feature=search_result#?t=W251bGwsMSwxLDEsImtyLmNvLmVhcmx5c29mdC5hbmRyb2lkLnVuc2VfMDAzIl0."));
						startActivity(mIntent);
						dlg.dismiss();
					}
				});

				Button btn_stop = (Button) dialogLayout.findViewById(R.id.btn_stop);
				btn_stop.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dlg.dismiss();
					}
				});

			} else if (x == 1) {
				context = getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				dialogLayout = inflater.inflate(R.layout.single_popup,
						(ViewGroup) findViewById(R.id.btn_single));
				dialogLayout = inflater.inflate(R.layout.single_popup,
						(ViewGroup) findViewById(R.id.btn_singleno));
				aDialog = new AlertDialog.Builder(this);
				aDialog.setView(dialogLayout);
				dlg = aDialog.create();
				dlg.show();

				Button btn_single = (Button) dialogLayout
						.findViewById(R.id.btn_single);
				btn_single.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						Intent mIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=kr.co.eltarex.android.singlebook"));
						startActivity(mIntent);
						dlg.dismiss();
					}
				});

				Button btn_singleno = (Button) dialogLayout
						.findViewById(R.id.btn_singleno);
				btn_singleno.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
			}
		} else {	//비광고성일시만 보이게
			if (x == 0) {
				context = getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				dialogLayout = inflater.inflate(R.layout.popup,
						(ViewGroup) findViewById(R.id.btn_OK));
				dialogLayout = inflater.inflate(R.layout.popup,
						(ViewGroup) findViewById(R.id.btn_close));
				aDialog = new AlertDialog.Builder(this);
				aDialog.setView(dialogLayout);
				dlg = aDialog.create();
				dlg.show();

				Button btn_OK = (Button) dialogLayout.findViewById(R.id.btn_OK);
				btn_OK.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						// A separate EarlyUtils keyed "cinepictorial1" makes the same goURL(3, 12,
						// 0) call that App_WapMessage makes.
						new EarlyUtils(App_KorYouTube.this, "cinepictorial1").goURL(3, 12, 0);
						dlg.dismiss();
					}
				});

				Button btn_close = (Button) dialogLayout.findViewById(R.id.btn_close);
				btn_close.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dlg.dismiss();
					}
				});

			} else if (x == 1) {
				context = getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				dialogLayout = inflater.inflate(R.layout.single_popup,
						(ViewGroup) findViewById(R.id.btn_single));
				dialogLayout = inflater.inflate(R.layout.single_popup,
						(ViewGroup) findViewById(R.id.btn_singleno));
				aDialog = new AlertDialog.Builder(this);
				aDialog.setView(dialogLayout);
				dlg = aDialog.create();
				dlg.show();

				Button btn_single = (Button) dialogLayout
						.findViewById(R.id.btn_single);
				btn_single.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						Intent mIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=kr.co.eltarex.android.singlebook"));
						startActivity(mIntent);
						dlg.dismiss();
					}
				});

				Button btn_singleno = (Button) dialogLayout
						.findViewById(R.id.btn_singleno);
				btn_singleno.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
			}
		}
		
		// Produces a zero-padded "yyyy.MM.dd" string, so plain string equality with the stored
		// value means the same calendar day.
		String today = getToday();
		String notiDate = getnotiDate(context);
		Log.d(TAG, "today=" + today);
		Log.d(TAG, "notiDate=" + notiDate);
		// On first run the stored value is "", so this check passes. The date is saved only when a
		// notification is actually posted.
		if (!today.equals(notiDate)) {
			if (eutils.isWap()) {
				// In WAP mode, the WAP notification is posted if the package is installed.
				// Otherwise a coin flip chooses between the two notifications.
				if (Utils.checkPackageName(context, "kr.co.eltarex.android.singlebook")) {
					NotiWap(context, "HOT 섹시모델", "미공개 사진 대량방출 후끈후끈");
					saveNotiDate(context, today);
				} else {
					// 싱글북이 설치되어 있지 않을때 보여줄 노티
					Random rand2 = new Random();
					int r = rand2.nextInt(2);
					if(r==0){
						NotiSingle(context, "싱글북", "캐쥬얼 소개팅&애인&친구만들기");
						saveNotiDate(context, today);
					}else if(r==1){
						NotiWap(context, "HOT 섹시모델", "미공개 사진 대량방출 후끈후끈");
						saveNotiDate(context, today);
					}
				}
			} else {
				// Outside WAP mode, nothing is posted when the package is installed, and no date
				// is saved, so the check runs again on every onCreate.
				if (!Utils.checkPackageName(context, "kr.co.eltarex.android.singlebook")) {
					// 싱글북이 설치되어 있지 않을때 보여줄 노티
					NotiSingle(context, "싱글북", "캐쥬얼 소개팅&애인&친구만들기");
					saveNotiDate(context, today);
				}
			}
		}

		WebView mWebView = (WebView) findViewById(R.id.singlebook);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setVerticalScrollbarOverlay(true);
		mWebView.loadUrl("http://media.example/index3.php?ccd=800");

		WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setBuiltInZoomControls(true);   
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setJavaScriptEnabled(true);
		
		// If the operator has "SK" and the ad flag is off, the SKT WAP page loads. "LG" loads the
		// LG WAP page whatever the flag is. Any other operator with the flag on loads wap=n, and
		// with the flag off no URL is loaded.
		if (carrier.contains("SK") && !eutils.isAdView()) {
			webview.loadUrl("http://media.example/index.php?ccd=636&wap=y&carrier=SKT");
		} else if (carrier.contains("LG")) {
			webview.loadUrl("http://media.example/index.php?ccd=636&wap=y&carrier=LG");
		} else if (eutils.isAdView()) {
			webview.loadUrl("http://media.example/index.php?ccd=636&wap=n");
		} 
		
		// The progress dialog opens before the client is attached and is closed by onPageFinished
		// below.
		mProgress = ProgressDialog.show(this, "", "Loading...");
		webview.setWebViewClient(new WebViewClient() {
			// Returning true in every branch stops the WebView from navigating by itself, which is
			// why the final branch loads the URL explicitly. "redirect_wap.php" does not contain
			// "redirect.php", so the first and third checks never overlap. A redirect_wap link on
			// an operator matching neither "SK" nor "LG" does nothing.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("tag", "url=" + url);
				if (url.contains("redirect.php")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if (url.contains("tel:")) { // 전화 걸기 마크를 동작 시킨다.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				} else if (url.contains("redirect_wap.php")) {
					if (carrier.contains("SK")) {
						eutils.goSKTURL(url);
					} else if (carrier.contains("LG")) {
						eutils.goLGTURL(url);
					}
				} else {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				setProgressBarIndeterminateVisibility(true);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished runs for every page, so the isShowing check keeps later pages
				// from dismissing an already closed dialog.
				if (mProgress.isShowing()) {
					mProgress.dismiss();
				}
			}
		});
		webview.getSettings().setPluginsEnabled(true);
		
	}
	
	private String getnotiDate(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences("pref", MODE_PRIVATE);
		// Returns "" when no notification date has been saved yet.
		String notiDate = sharedPrefs.getString("notiDate", "");
		return notiDate;
	}

	private String getToday() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Date currentTime = new Date();
		String dTime = formatter.format(currentTime);
		return dTime;
	}

	private void saveNotiDate(Context ctx, String notiDate) {
		SharedPreferences pref = ctx.getSharedPreferences("pref", MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		ed.putString("notiDate", notiDate);
		// commit writes synchronously, so the date is stored before onCreate continues.
		ed.commit();
	}

	public void NotiSingle(Context context, String title, String message) {
		NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		// The ticker text joins title and message with " : ". The vibration pattern is a 100 ms
		// wait, then alternating 300 ms on and 100 ms off twice.
		Notification noti = new Notification(R.drawable.noti_icon, title + " : " + message,System.currentTimeMillis());
		noti.flags |= Notification.FLAG_AUTO_CANCEL;
		noti.vibrate = new long[] { 100, 300, 100, 300, 100 };
		Intent i = new Intent(context, App_NotiMessage.class);
		// Request code 0 is shared with NotiWap, but the two intents target different activities,
		// so they produce distinct PendingIntents.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);
		noti.setLatestEventInfo(context, title, message, pendingIntent);
		nm.notify(NOTIFY_ID, noti);
	}

	public void NotiWap(Context context, String title, String message) {
		NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		Notification noti = new Notification(R.drawable.noti_icon, title + " : " + message, System.currentTimeMillis());
		noti.flags |= Notification.FLAG_AUTO_CANCEL;
		noti.vibrate = new long[] { 100, 300, 100, 300, 100 };
		// This differs from NotiSingle only in the activity that a tap opens.
		Intent i = new Intent(context, App_WapMessage.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);
		noti.setLatestEventInfo(context, title, message, pendingIntent);
		nm.notify(NOTIFY_ID, noti);
	}
}
