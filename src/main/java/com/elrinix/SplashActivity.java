package com.elrinix;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Launcher screen: shown for duration ms, then starts the next activity and finishes. It does not
 * start the engine.
 */
public class SplashActivity extends android.app.Activity
{
	private final Class<? extends android.app.Activity> next;
	private final int duration;

	/**
	 * The text and image arguments are not used.
	 */
	public SplashActivity(Class<? extends android.app.Activity> next, String text, int image, int duration)
	{
		this.next = next;
		this.duration = duration;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		View v = new View(this);
		v.setBackgroundColor(Color.BLACK);
		setContentView(v);

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run()
			{
				startActivity(new Intent(SplashActivity.this, next));
				finish();
			}
		}, duration);
	}
}
