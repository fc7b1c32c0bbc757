/*
 * An engine Activity base that adds sharing, store links, an about dialog and a rate prompt.
 * Strings and resource ids are looked up by name through the subclass's Resources, which is
 * fetched on first use. onCreate loads preferences and may prompt for a rating based on the count
 * that wonAGame raises. The prompt's buttons save the choice and report it to the tracker.
 */
package com.gx.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elrinix.Activity;
import com.elrinix.Engine;
import com.gx.flyingsquirrel.Prefs;

public abstract class GameActivity extends Activity {
	
	Resources r;	
	
	/**
	 * r is fetched from getRResources only on the first lookup and reused afterwards.
	 */
	public String getResources(String key) {
		if (r == null)
			r = getRResources();
		return r.getResources(key);
	}

	public int getIntResources(String path, String key) {
		if (r == null)
			r = getRResources();
		return r.getIntResources(path, key);
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		
		return true;
	}
	
	/**
	 * The title gets the app name, and the text gets the app name and getShareUrl. The system
	 * chooser then lets the user pick the sending app.
	 */
	public void share(String root) {
		Engine.getTracker().track("BtnShare/" + root);
		
		String title = String.format(getResources("res_share_title"), getResources("app_name"));
		String text = String.format(getResources("res_share_txt"), getResources("app_name"), getShareUrl());
		final Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/*");
		startActivity(Intent.createChooser(intent, title));
	}
	
	/**
	 * Returns an empty string when the package manager cannot find this package.
	 */
	public String getAppVersion() {
		String versionName = "";
		try {
			PackageManager pm = getPackageManager();
			String pn = getPackageName();
			PackageInfo pi = pm.getPackageInfo(pn, 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public abstract String getShareUrl();

	public abstract Resources getRResources();
	
	public void openMarket(String root) {
		Engine.getTracker().track("BtnRate/" + root);
		
		String pname = getPackageName();
		try {
			// Any exception from the launch, such as no app handling market links, is caught and
			// shown as a toast instead.
			startActivityForResult(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + pname)), 2000);
		} catch (Exception e) {
			Toast.makeText(this, getResources("market_not_found"), 2000).show();
		}
	}
	
	public void openMarketTo(String pname, String root) {
		Engine.getTracker().track("Promo/" + pname + "/" + root);
		try {
			startActivityForResult(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + pname)), 2000);
		} catch (Exception e) {
			Toast.makeText(this, getResources("market_not_found"), 2000).show();
		}
	}

	public void showAbout() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		View v = LayoutInflater.from(this).inflate(
				getIntResources("layout", "about"), null);

		WebView web = (WebView) v.findViewById(getIntResources("id", "webAbout"));
		String html = getResources("about");

		// The placeholders take the version and the history text. The renderer and resolution
		// letters are wrapped in one pair of parentheses split across ¤3¤ and ¤4¤.
		html = html.replace("¤1¤", getAppVersion());
		html = html.replace("¤2¤", getResources("about_history"));
		html = html.replace("¤3¤", "(" + getRendererCode());
		html = html.replace("¤4¤", getResolutionCode() + ")");

		web.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
		ad.setView(v);
		ad.setIcon(getIntResources("drawable", "icon32"));
		ad.setCancelable(true);
		ad.setTitle(String.format(getResources("about_title"), getResources("app_name")));
		ad.setPositiveButton(getResources("res_close"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
					}
				}
		);
		ad.show();
	}

	private String getRendererCode() {
		return Engine.getRendererType() == Engine.RENDERER_OPENGL ? "O" : "C";
	}

	/**
	 * hd() is checked before md(), so H wins when both hold and S covers neither.
	 */
	private String getResolutionCode() {
		GameApplication ap = (GameApplication) getApplication();
		return ap.hd() ? "H" : ap.md() ? "M" : "S";
	}

	public void showAsk4Rate() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		View v = LayoutInflater.from(this).inflate(getIntResources("layout", "ask4rate"), null);
		Button btnYes = (Button)v.findViewById(getIntResources("id", "btnAskYes"));
		Button btnNo = (Button)v.findViewById(getIntResources("id", "btnAskNo"));
		
		final android.widget.CheckBox check = (android.widget.CheckBox)v.findViewById(getIntResources("id", "chkNeverAskAgain"));
		check.setChecked(false);		
		ad.setView(v);
		
		ad.setIcon(getIntResources("drawable", "icon32"));
		ad.setCancelable(true);
		ad.setTitle(String.format(getResources("about_title"), getResources("app_name")));
		TextView txtAskRating = (TextView) v.findViewById(getIntResources("id", "txtAskRating"));
		txtAskRating.setText(String.format(getResources("ask4rate_text"), getResources("app_name")));
		// The buttons come from the inflated layout, not the builder, so each handler dismisses
		// the dialog itself through the reference that show returns.
		final AlertDialog ald = ad.show();
		btnYes.setOnClickListener(new View.OnClickListener() {							
			@Override
			public void onClick(View v) {
				ald.dismiss();
				// Yes always stops future prompts, while No stops them only when the never-ask box
				// is checked.
				Prefs.prefAsk4RateNeverAskAgain = true;
				Prefs.savePreferences(GameActivity.this);
				Engine.getTracker().track("Ask4Rate/Yes");
				
				openMarket("Dialog");
			}
		});
		
		btnNo.setOnClickListener(new View.OnClickListener() {							
			@Override
			public void onClick(View v) {
				ald.dismiss();
				Prefs.prefAsk4RateNeverAskAgain = check.isChecked();
				Prefs.savePreferences(GameActivity.this);
				if(Prefs.prefAsk4RateNeverAskAgain)
					Engine.getTracker().track("Ask4Rate/Later/NeverAgain");
				else
					Engine.getTracker().track("Ask4Rate/Later");
			}
		});
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		Prefs.loadPreferences(this);
		String version = getAppVersion();
		String prefLastVersion = Prefs.prefLastVersion;
		
		// Ask for a rating once per ten games played
		int i = Prefs.prefGameCount / 10;
		
		// prefAskedMarketCount holds the tens count last prompted for. For example, at 23 games i
		// is 2, so a stored 1 triggers the prompt and stores 2. Below ten games i is 0 and nothing
		// is shown.
		if (Prefs.prefAskedMarketCount != i) {
			if(!Prefs.prefAsk4RateNeverAskAgain) {
				if(Prefs.prefGameCount / 10 > 0) {
					Prefs.prefAskedMarketCount = Prefs.prefGameCount / 10;
					showAsk4Rate();
					Prefs.savePreferences(this);
				}
			}
		}
	}	
	
	/**
	 * Reloads before incrementing so the saved count is the base, then saves immediately.
	 */
	public static void wonAGame() {
		Prefs.loadPreferences(Engine.getActivity());
		Prefs.prefGameCount ++;
		Prefs.savePreferences(Engine.getActivity());		
	}
}
