package com.elrinix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries engine calls to the UI thread, where the current scene's onCall receives them.
 */
public class MessageHandler extends Handler
{
	public MessageHandler()
	{
		super(Looper.getMainLooper());
	}

	public void call(int id, Object params)
	{
		sendMessage(obtainMessage(Engine.EVENT_CALL, id, 0, params));
	}

	@Override
	public void handleMessage(Message msg)
	{
		Engine.handleMessage(msg);
	}
}
