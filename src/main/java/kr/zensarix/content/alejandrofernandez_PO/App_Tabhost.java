/*
 * Hosts App_KorYouTube and App_KorPlayGround as two tabs and restyles their indicators. onCreate
 * sets every tab gray and then paints the first tab pink-red, and onTabChanged repeats that
 * painting for whichever tab becomes current. Both methods assume the tab widget's children are
 * the indicator views in tab order.
 */
package kr.zensarix.content.alejandrofernandez_PO;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import kr.co.eltarex.lib.EarlyUtils;

public class App_Tabhost extends TabActivity implements TabHost.OnTabChangeListener {

	TabHost tabHost;
	ProgressDialog mProgress;
	AlertDialog.Builder aDialog;
	Dialog dlg;
	View dialogLayout;
	Context context;
	private EarlyUtils eutils;
	private String carrier;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost);

		Intent myIntent = new Intent(this, App_KorYouTube.class);
		Intent myIntent1 = new Intent(this, App_KorPlayGround.class);

		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);

		// 탭 만들기
		TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("Tab1").setIndicator("MV");
		tabSpec1.setContent(myIntent);
		tabHost.addTab(tabSpec1);

		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("Tab2").setIndicator("놀이터");
		tabSpec2.setContent(myIntent1);
		tabHost.addTab(tabSpec2);

		tabHost.setCurrentTab(0);

		// This relies on the platform indicator being a RelativeLayout whose second child is the
		// title TextView; another indicator layout would make these casts fail.
		RelativeLayout rLayout = (RelativeLayout) tabHost.getTabWidget().getChildAt(0);
		TextView tv = (TextView) rLayout.getChildAt(1);
		tv.setTextSize(20);

		RelativeLayout rLayout1 = (RelativeLayout) tabHost.getTabWidget().getChildAt(1);
		TextView tv1 = (TextView) rLayout1.getChildAt(1);
		tv1.setTextSize(20);

		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			// Sets each indicator's height to 70 pixels and gives it the unselected gray.
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 70;
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#494949"));
		}

		// Runs after the loop so that the first tab, made current above, keeps the highlight.
		tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#CF0C64"));

	}

	public void onTabChanged(String tabId) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#494949"));
		}
		// The tab is picked by getCurrentTab's index, not by tabId, so the index must match the
		// child order of the tab widget.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#CF0C64"));
	}
}
