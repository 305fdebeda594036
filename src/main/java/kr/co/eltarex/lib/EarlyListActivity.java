/*
 * Gives a list screen the same back-key dialog as EarlyActivity, with the dialog built in
 * openDialog, which onBackPressed calls. The market id, type and category live in static fields of
 * this class, separate from EarlyActivity's, and must be set through the setters before back is
 * pressed. clickDlg reads them to pick a store launcher or a plain ACTION_VIEW. onDestroy closes a
 * dialog that is still open.
 */
package kr.co.eltarex.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class EarlyListActivity extends ListActivity {

	/**
	 * Static, so the values are shared by every list screen using this class.
	 */
	private static String _mk_pid;
	private static MarketType _mk_type = MarketType.GOOGLE_MARKET;
	private static String _mk_cate = "";

	private Dialog _rateDialog;

	public EarlyListActivity() {
	}

	public static String get_mk_cate() {
		return _mk_cate;
	}

	public static void set_mk_cate(String _mk_cate) {
		EarlyListActivity._mk_cate = _mk_cate;
	}

	public static MarketType get_mk_type() {
		return _mk_type;
	}

	public static void set_mk_type(MarketType _mk_type) {
		EarlyListActivity._mk_type = _mk_type;
	}

	public static String get_mk_pid() {
		return _mk_pid;
	}

	public static void set_mk_pid(String _mk_pid) {
		EarlyListActivity._mk_pid = _mk_pid;
	}

	/**
	 * Skipping super means back only opens the dialog and never finishes the activity on its own.
	 */
	public void onBackPressed() {
		openDialog();
	}

	private void openDialog() {
		String[] sList = { "Give rated(score)", "Quit", "Cancel" };
		String country = this.getResources().getConfiguration().locale
				.getCountry();
		if (country.equals("KR")) {
			sList[0] = "별점주기";
		}
		AlertDialog.Builder rateDialogBuilder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through one of its rows or OK.
		rateDialogBuilder.setCancelable(false);
		rateDialogBuilder.setSingleChoiceItems(sList, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						clickDlg(_mk_pid, i);
					}
				});
		// OK behaves like the first row, opening the store page.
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
			// A null id shows a toast and keeps the dialog up for another choice.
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
					// Reached for OTHER or a null type, so the id must parse as a URI that some
					// app can view.
					Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(_mk_pid));
					i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i2);
				}

				_rateDialog.dismiss();
			} else {
				Toast.makeText(this, "url is empty", Toast.LENGTH_SHORT).show();
			}
			break;
		// Row 1 closes the dialog before finishing, so no dialog outlives the activity.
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
		// Prevents a showing dialog from outliving the window of the destroyed activity.
		if (_rateDialog != null && _rateDialog.isShowing()) {
			_rateDialog.dismiss();
		}

		super.onDestroy();
	}
}
