/*
 * Replaces the back key with a dialog offering three rows: open this app's store page, quit, or
 * cancel. Static settings choose the store and product id and are read when a choice is made, so
 * they must be set through the static setters before the user presses back. The dialog is kept in
 * an instance field so that clickDlg and onDestroy can dismiss it.
 */
package kr.co.eltarex.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class EarlyActivity extends Activity {

	/**
	 * These are static, so one value serves every instance of this class, while EarlyListActivity
	 * keeps its own separate copies.
	 */
	private static String _mk_pid;
	private static MarketType _mk_type = MarketType.GOOGLE_MARKET;
	private static String _mk_cate = "";

	private Dialog _rateDialog;

	public EarlyActivity() {
	}

	public static String get_mk_cate() {
		return _mk_cate;
	}

	public static void set_mk_cate(String _mk_cate) {
		EarlyActivity._mk_cate = _mk_cate;
	}

	public static MarketType get_mk_type() {
		return _mk_type;
	}

	public static void set_mk_type(MarketType _mk_type) {
		EarlyActivity._mk_type = _mk_type;
	}

	public static String get_mk_pid() {
		return _mk_pid;
	}

	public static void set_mk_pid(String _mk_pid) {
		EarlyActivity._mk_pid = _mk_pid;
	}

	/**
	 * Does not call super, so back never closes the activity by itself; only the Quit row calls
	 * finish().
	 */
	public void onBackPressed() {
		String[] sList = { "Give rated(score)", "Quit", "Cancel" };
		String country = this.getResources().getConfiguration().locale
				.getCountry();
		if (country.equals("KR")) {
			sList[0] = "별점주기";
		}
		AlertDialog.Builder rateDialogBuilder = new AlertDialog.Builder(this);
		// Back presses and outside taps cannot dismiss the dialog, so it closes only through a row
		// or OK.
		rateDialogBuilder.setCancelable(false);
		rateDialogBuilder.setSingleChoiceItems(sList, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						clickDlg(_mk_pid, i);
					}
				});
		// OK always acts as the first row, whichever row is highlighted.
		rateDialogBuilder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						clickDlg(_mk_pid, 0);
					}
				});

		_rateDialog = rateDialogBuilder.create();
		_rateDialog.show();
	}

	private void clickDlg(String url, int i) {
		switch (i) {
		case 0:
			// With no product id a toast is shown and the dialog stays open.
			if (_mk_pid != null) {
				if (_mk_type != null
						&& _mk_type.equals(MarketType.GOOGLE_MARKET)) {
					EarlyUtils.goGoogleMarketApp(this, _mk_pid);
				} else if (_mk_type != null
						&& _mk_type.equals(MarketType.TSTORE)) {
					EarlyUtils.goTstoreApp(this, _mk_pid);
				} else if (_mk_type != null
						&& _mk_type.equals(MarketType.OZSTORE)) {
					EarlyUtils.goOzStoreApp(this, _mk_pid);
				} else if (_mk_type != null
						&& _mk_type.equals(MarketType.OLLEH_MARKET)) {
					EarlyUtils.goOllehMarketApp(this, _mk_pid, _mk_cate);
				} else {
					// OTHER or a null type lands here, so _mk_pid must then hold a full URI such
					// as a web address, not a bare id.
					Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(_mk_pid));
					i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i2);
				}

				_rateDialog.dismiss();
			} else {
				Toast.makeText(this, "url is empty", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			_rateDialog.dismiss();
			finish();
			break;
		case 2:
			_rateDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from outliving the destroyed
		// activity's window.
		if (_rateDialog != null && _rateDialog.isShowing()) {
			_rateDialog.dismiss();
		}

		super.onDestroy();
	}
}
