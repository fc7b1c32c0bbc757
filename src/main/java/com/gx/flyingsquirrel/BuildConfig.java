package com.gx.flyingsquirrel;

public final class BuildConfig
{
	public static final boolean DEBUG = true;	
}
