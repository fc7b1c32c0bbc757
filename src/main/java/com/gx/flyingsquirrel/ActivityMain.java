/*
 * Launch activity: a SplashActivity that continues with ActivitySquirrel.
 */
package com.gx.flyingsquirrel;

import com.elrinix.SplashActivity;

public final class ActivityMain extends SplashActivity
{
	public ActivityMain()
	{
		super(ActivitySquirrel.class, "", 0, 1000);
	}		
}
