/*
 * Reports whether the device runs API level 4 or later, parsing Build.VERSION.SDK once and caching
 * the answer.
 */
package com.gx.flyingsquirrel;

import android.os.Build;

public class SDKChecker {

	private static boolean mIsSDK4Mini = false;
	private static boolean mIsSDK4MiniTested = false;

	public static boolean isSDKAPI4Mini() {

		if (mIsSDK4MiniTested)
			return (mIsSDK4Mini);

		try {
			int SDKNum = Integer.parseInt(Build.VERSION.SDK);
			mIsSDK4MiniTested = true;
			if (SDKNum >= 4)
				return (mIsSDK4Mini = true);
			return (mIsSDK4Mini = false);
		} catch (NumberFormatException e) {
		}
		// If the string doesn't parse, the tested flag stays unset, so this returns false and the
		// next call parses again.
		return (mIsSDK4Mini);
	}
}
