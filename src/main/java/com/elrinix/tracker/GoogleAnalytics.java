/*
 * A Tracker whose start and stop do nothing and whose track only logs the path through Debug.
 */
package com.elrinix.tracker;

import com.core.Debug;
import com.elrinix.Tracker;

public final class GoogleAnalytics extends Tracker
{	
	protected String apiKey;
	
	public GoogleAnalytics(String apiKey)
	{
		this.apiKey = apiKey;
	}

	@Override
	protected void start()
	{		
		
	}

	@Override
	protected void stop()
	{
		
	}

	@Override
	public void track(String path)
	{
		Debug.log(path);
	}
}
