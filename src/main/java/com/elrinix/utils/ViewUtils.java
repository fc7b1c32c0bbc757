/*
 * Static layout helper; each call returns a fresh params object, so a caller may change it without
 * affecting other views.
 */
package com.elrinix.utils;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class ViewUtils
{
	private ViewUtils()
	{
	}

	/** Fill-parent in both directions. */
	public static RelativeLayout.LayoutParams createLayoutParamsFF()
	{
		return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
