/*
 * Opens promotional pages and store product screens, choosing the route by the network operator
 * name read once in the constructor. goURL picks entries from the three URL tables and passes the
 * chosen URL to goSKTURL, goLGTURL or goWEBURL. Each of these runs makeUrl first, which appends
 * the U_ tag and the AD_CHANNEL suffix when they are missing. goSKTURL falls back to URL_WEB, so
 * goURL sets that field before calling it. The static go*App methods need no instance and open a
 * product page in one of the stores named by MarketType.
 */
package kr.co.eltarex.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * <ul>
 * <li>제목: 이얼리 유틸 클래스</li>
 * <li>설명: 다양한 유틸관련 메소드 제공</li>
 * </ul>
 */
public class EarlyUtils {


	/**
	 * Used for every startActivity call, package lookup and toast, and held for the object's whole
	 * life.
	 */
	private Context context;

	/**
	 * Indexed by goURL's skt argument or by goURL(int); an index outside the table throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static private final String URLS_SKT[] = {
		"http://m1.partner-a.example/SKT/index.asp?U_=APP",
		"http://m1.partner-a.example/SKT/index_search.asp?U_=APP&SU=RG",
		"http://m2.partner-b.example/SKT/index.asp?U_=APP",
		"http://m2.partner-b.example/SKT/RED/index.asp?U_=APP",
		"http://m3.partner-a.example/SKT/index.asp?U_=APP",
		"http://m4.partner-c.example/SKT/index.asp?c_idx=5&U_=APP",
		"http://m4.partner-c.example/SKT/index.asp?c_idx=5&U_=NATE_APP",
		"http://m4.partner-c.example/SKT/index.asp?c_idx=5&U_=EVT1109_APP"
	};

	/**
	 * Entry 11 is empty, and goURL(int, int, int) refuses lgu 11 with a toast instead of opening
	 * it.
	 */
	static private final String URLS_LGT[] = {
		"wapurl://m1.partner-a.example/LGT/index.asp?U_=APP",
		"wapurl://m1.partner-a.example/LGT/index_search.asp?U_=APP&SU=RG",
		"wapurl://m5.partner-d.example/LGT/index.asp?U_=APP",
		"wapurl://m5.partner-d.example/LGT/RED/index.asp?U_=APP",
		"wapurl://m6.partner-a.example/LGT/index.asp?U_=APP",
		"wapurl://m6.partner-a.example/lgt/wap/album/main.asp?U_=APP",
		"wapurl://m3.partner-a.example/LGT/index.asp?U_=APP",
		"wapurl://m7.partner-a.example/lgt/index.asp?U_=APP",
		"wapurl://m7.partner-a.example/lgt/wap_2/album/main.asp?U_=APP",
		"wapurl://m8.partner-a.example/lgt/index.asp?U_=APP",
		"wapurl://m8.partner-a.example/lgt/wap_2/album/main.asp?U_=APP",
		"",																										//[11]	WebApp(Floating)
		"wapurl://m9.partner-a.example/lgt/wap_2/album/main.asp?U_=APP"
	};

	/**
	 * Entry 4 is a market URI; goURL(int, int, int) refuses web 4 only on its final operator
	 * branch, not on the other two.
	 */
	static private final String URLS_WEB[] = {
		"http://www.partner-e.example/index.jsp?U_=APP",
		"http://www.partner-f.example/m/app/main.html?U_=APP",
		"http://m.partner-g.example/index.html?U_=APP",
		"http://m10.partner-a.example:10080/cpc/main.html?U_=APP",
		"market://details?id=kr.co.eltarex.android.mt001_3"					 								//[4]	Market App
	};

	/**
	 * Extra keys that carry the target URL bytes and the requester name in the intents built by
	 * goSKTURL and requestCollaboration.
	 */
	static private final String colURI = "com.skt.skaf.COL.URI";			// For Collaboration
	static private final String colRequester = "com.skt.skaf.COL.REQUESTER";// For Collaboration
	/**
	 * Packages whose launch intents goSKTURL and isAdView look up; when installed, they receive
	 * the URL instead of the browser.
	 */
	static private final String appID = "com.skt.skaf.l000400002";
	static private final String appID2 = "com.skt.nate.l000400002";
	private static final String LGT_WAP_BROWSER = "android.lgt.browser";
	
	private static final String NOTSURPPORT_MSG = "지원하지 않는 기종입니다.";
	// 광고태그 끝에 붙는 Add 캠페인 채널명 (생성자에서 덮어씀)
	private String AD_CHANNEL = "&SM=Gravure";

	/**
	 * Operator name from getNetworkOperatorName; callers test it with case-sensitive contains,
	 * checking SKTelecom before LG.
	 */
	private String carrier;
	/**
	 * Set by goURL(int); URL_WEB is also set by goURL(int, int, int) for the goSKTURL fallback.
	 */
	private String URL_SKT = "";
	private String URL_LGT = "";
	private String URL_WEB = "";
	private String URL_APP = "";

	// 생성자
	public EarlyUtils(Context context) {
		this.context = context;
		this.carrier = getNetworkOperator(context);
		// The channel becomes the app's own package name, e.g. package com.example.app gives
		// "&SM=com.example.app".
		this.AD_CHANNEL = "&SM=" + this.context.getPackageName();		
	}
	
	// 광고태그 끝에 붙는 Add 캠페인 채널명 값을 지정
	public EarlyUtils(Context context, String ad_channel) {
		this.context = context;
		this.carrier = getNetworkOperator(context);
		this.AD_CHANNEL = "&SM=" + ad_channel;
	}
	
	public boolean goURL(int skt, int lgu, int web) {
		boolean result = true;

		if (this.carrier.contains("SKTelecom")) {
			// Stored before goSKTURL runs because its fallback reads URL_WEB rather than a
			// parameter.
			this.URL_WEB = URLS_WEB[web];
			result = this.goSKTURL(URLS_SKT[skt] + AD_CHANNEL);

		} else if (this.carrier.contains("LG")) {

			if ( lgu == 11 ) {
				Toast.makeText(context, NOTSURPPORT_MSG, Toast.LENGTH_LONG).show();
			} else {
				// The LGT entry is used only when the WAP browser package is installed; otherwise
				// the web entry goes to the browser.
				result = this.isLGTWap() ? this.goLGTURL(URLS_LGT[lgu] + AD_CHANNEL): this.goWEBURL(URLS_WEB[web] + AD_CHANNEL);
			}			
			
		} else {
			
			// Entry 4 is a market URI, so this route refuses it with a toast and still returns
			// true.
			if ( web == 4 ) {
				Toast.makeText(context, NOTSURPPORT_MSG, Toast.LENGTH_LONG).show();
			} else {
				result = this.goWEBURL(URLS_WEB[web] + AD_CHANNEL);
			}			
		}
		
		return result;
	}
	
	public boolean goURL(int ch) {

		// Maps a channel to one entry per table, e.g. ch 5 picks URLS_SKT[3], URLS_LGT[5] and
		// URLS_WEB[0]; any other number, including 0, gets entry 0 of each.
		switch (ch) {
		
		case 1 :
			this.URL_SKT = URLS_SKT[1];
			this.URL_LGT = URLS_LGT[1];
			this.URL_WEB = URLS_WEB[0];
			break;	

		case 2 :
			this.URL_SKT = URLS_SKT[0];
			this.URL_LGT = URLS_LGT[0];
			this.URL_WEB = URLS_WEB[0];
			break;

		case 3 :
			this.URL_SKT = URLS_SKT[2];
			this.URL_LGT = URLS_LGT[2];
			this.URL_WEB = URLS_WEB[0];
			break;

		case 4 : 
			this.URL_SKT = URLS_SKT[3];
			this.URL_LGT = URLS_LGT[3];
			this.URL_WEB = URLS_WEB[0];
			break;

		case 5 :
			this.URL_SKT = URLS_SKT[3];
			this.URL_LGT = URLS_LGT[5];
			this.URL_WEB = URLS_WEB[0];
			break;

		case 6 :
			this.URL_SKT = URLS_SKT[2];
			this.URL_LGT = URLS_LGT[4];
			this.URL_WEB = URLS_WEB[0];
			break;

		case 7 :
			this.URL_SKT = URLS_SKT[0];
			this.URL_LGT = URLS_LGT[2];
			this.URL_WEB = URLS_WEB[0];
			break;

		case 8 :
			this.URL_SKT = URLS_SKT[1];
			this.URL_LGT = URLS_LGT[3];
			this.URL_WEB = URLS_WEB[0];
			break;

		default:
			this.URL_SKT = URLS_SKT[0];
			this.URL_LGT = URLS_LGT[0];
			this.URL_WEB = URLS_WEB[0];
			break;
		}

		// Same operator routing as the three-index goURL; AD_CHANNEL is added here, so makeUrl
		// then finds SM= and adds nothing.
		return carrier.contains("SKTelecom") ? this.goSKTURL(URL_SKT + AD_CHANNEL) 
				: carrier.contains("LG") ? this.isLGTWap() ? this.goLGTURL(URL_LGT + AD_CHANNEL) : this.goWEBURL(URL_WEB + AD_CHANNEL) 
						: this.goWEBURL(URL_WEB + AD_CHANNEL);
	}

	/**
	 * 기본 URL에 태그를 붙이는 함수
	 */
	private String makeUrl(String url) {

		// ?문자가 없으면 "?U_=APP"와 채널명을 붙임
		if( url.indexOf("?") == -1 ) {
			url += "?U_=APP" + AD_CHANNEL;
		// U_=문자가 없으면 "&U_=APP"와 채널명을 붙임
		} else if ( url.indexOf("U_=") == -1 ) {
			url += "&U_=APP" + AD_CHANNEL;
		} else if ( url.indexOf("SM=") == -1 ) {
			// Checks run in order, so a URL holding U_= but not SM= only gains the channel, and
			// one holding both comes back unchanged.
			url += AD_CHANNEL;
		}

		return url;
	}

	public boolean goLGTURL(String url) {

		// URL패턴 "http:" ==> "wapurl:"
		url = this.makeUrl(url).replaceAll("http:", "wapurl:");

		// The table entries already start with wapurl:, so the earlier swap only changes http URLs
		// passed in by callers; this custom action targets the carrier browser, not ACTION_VIEW.
		Intent intent = new Intent("android.lgt.intent.action.OPEN_WAPURL");
		intent.setData(Uri.parse(url));

		context.startActivity(intent);

		return true;
	}

	private boolean isLGTWap() {
		return this.isInstalledApplication(LGT_WAP_BROWSER);
	}

	/**
	 * True unless the operator's own browser app is installed: either SKT package on SKTelecom, or
	 * the WAP browser on LG; other operators always get true.
	 */
	public boolean isAdView() {

		boolean returnVal = true;

		if (this.carrier.contains("SKTelecom")) {

			PackageManager pm = context.getPackageManager();
			Intent i_skt = pm.getLaunchIntentForPackage(appID);
			Intent i_nate = pm.getLaunchIntentForPackage(appID2);

			if (i_skt != null || i_nate != null) {
				returnVal = false;
			}

		} else if (this.carrier.contains("LG")) {
			if (isLGTWap()) {
				returnVal = false;
			}
		}

		return returnVal;
	}

	private boolean isInstalledApplication(String packageName) {

		boolean returnVal = false;

		PackageManager packageManager = context.getPackageManager();

		try {

			// Throws NameNotFoundException when the package is absent, which leaves returnVal
			// false and prints the stack trace.
			packageManager.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);

			returnVal = true;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return returnVal;
	}

	public boolean isWap() {
		return !this.isAdView();
	}

	public boolean goSKTURL(String url) {

		// Req -> 앱팩(App Package) Resp -> 브라우저(Browser)
		String reqText = this.makeUrl(url);

		PackageManager pm = context.getPackageManager();
		Intent inReq = pm.getLaunchIntentForPackage(appID); // Package Req Intent
		Intent inReq2 = pm.getLaunchIntentForPackage(appID2); // Package Req Intent
		String myID = this.getClass().getName();

		if (inReq2 != null) {

			inReq2.setAction("com.skt.nate.GO_URL");
			inReq2.setData(Uri.parse("gourl://" + reqText));
			inReq2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(inReq2);

		} else if (inReq != null) {

			inReq.setAction("WAM_GO_ACTION");
			inReq.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The appID package instead takes the URL as bytes in the default charset, plus this
			// class's name as requester.
			inReq.putExtra(colURI, reqText.getBytes());
			inReq.putExtra(colRequester, myID);
			context.startActivity(inReq);

		} else {

			// for WEB
			return this.goWEBURL(URL_WEB);

		}


		return true;
	}

	private boolean goWEBURL(String url) {

		// Tags the URL first, so e.g. URLS_WEB[0] gains &SM=channel before it reaches the browser.
		url = this.makeUrl(url);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		return true;
	}

	public static String getNetworkOperator(Context context) {

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String OperatorName = tm.getNetworkOperatorName();

		return OperatorName;
	}

	/** 구글 마켓앱을 실행 */
	public static void goGoogleMarketApp(Context context, String strProductID) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strProductID) );
		context.startActivity(i);
	}

	/** 티스토어앱을 실행 */
	public static void goTstoreApp(Context context, String strProductID) {
		context.startActivity( requestCollaboration(context, strProductID) );
	}

	/** 오즈스토어앱을 실행 */
	public static void goOzStoreApp(Context context, String strProductID) {
		Intent intent = new Intent();
		// An explicit component with NEW_TASK, so it can start from any context; the id goes in
		// the payload as PID=<id>.
		intent.setClassName("android.lgt.appstore", "android.lgt.appstore.Store");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("payload", "PID=" + strProductID );
		context.startActivity(intent);
	}

	/** 올레마켓앱을 실행 */
	public static void goOllehMarketApp(Context context, String strProductID, String strCateID) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Implicit intent matched by this MIME type alone; the category from set_mk_cate goes in
		// N_ID, and the adult and category-type extras are sent empty.
		intent.setType("vnd.kt.olleh.storefront/detail.kt.olleh.storefront");
		intent.putExtra("CONTENT_TYPE", "APPLICATION");
		intent.putExtra("P_TYPE", "c");
		intent.putExtra("P_ID", strProductID);
		intent.putExtra("N_ID", strCateID);
		intent.putExtra("IS_ADULT", "");
		intent.putExtra("CAT_TYPE", "");
		context.startActivity(intent);
	}

	/** 티스토어 상품 화면 인텐트 */
	private static Intent requestCollaboration(Context context, String strProductID) {
		Intent intent = null;
		PackageManager pm = context.getPackageManager();

		if(pm != null) {
			// The launch intent is redirected to an explicit class and action; the id is sent as
			// bytes of PRODUCT_VIEW/<id>/0, e.g. 123 gives PRODUCT_VIEW/123/0.
			intent = pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			intent.setAction("COLLAB_ACTION");
			intent.putExtra(colURI, ("PRODUCT_VIEW/" + strProductID + "/0").getBytes());
			intent.putExtra(colRequester, "A000Z00040");
		}

		return intent;
	}
}
