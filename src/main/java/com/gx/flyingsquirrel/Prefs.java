/*
 * Holds app settings in static fields, copied from and to the default SharedPreferences.
 * loadPreferences fills every field from its stored key, using a default when the key is absent.
 * Callers change the fields in memory, then savePreferences writes all six back in one commit.
 */
package com.gx.flyingsquirrel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs 
{
		
	public static String prefLastVersion = "";
	
	public static boolean prefAboutAtStart = false ;
	
	public static int prefStartCount = 0;
	public static int prefGameCount = 0;
	
	public static int prefAskedMarketCount = 0;
	public static boolean prefAsk4RateNeverAskAgain = false;
	
	public static void loadPreferences(Context ctx) 
	{
		 SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(ctx);
		 
		 // These defaults differ from the field initialisers: with nothing stored, LastVersion
		 // reads "0" and AboutAtStart reads true.
		 prefLastVersion = settings.getString("LastVersion", "0");
		 prefAboutAtStart = settings.getBoolean("AboutAtStart", true);
		 prefStartCount = settings.getInt("prefStartCount",0);
		 prefGameCount = settings.getInt("prefGameCount",0);
		 prefAskedMarketCount = settings.getInt("prefAskedMarketCount",0);
		 prefAsk4RateNeverAskAgain = settings.getBoolean("prefAsk4RateNeverAskAgain", false);

	}
	
	/**
	 * Stops a save from starting while another is under way; a call made then is skipped, not
	 * queued.
	 */
	private static boolean savingPrefs = false;
	
	public static void savePreferences(Context ctx) 
	{
		if (!savingPrefs)
		{
			savingPrefs = true;
			SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(ctx);
	        SharedPreferences.Editor editor = settings.edit();
	        
	        editor.putString("LastVersion", prefLastVersion);
	        editor.putBoolean("AboutAtStart", prefAboutAtStart);
	        editor.putInt("prefStartCount", prefStartCount);
	        editor.putInt("prefGameCount", prefGameCount);
	        editor.putInt("prefAskedMarketCount", prefAskedMarketCount);
	        editor.putBoolean("prefAsk4RateNeverAskAgain",prefAsk4RateNeverAskAgain);
				                
	        // Commit the edits!
	        editor.commit();
	        savingPrefs = false;
		}
	}
	
}
