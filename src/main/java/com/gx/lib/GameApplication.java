package com.gx.lib;

import com.elrinix.Application;

/**
 * Application of a GameActivity game; tells which art resolution it runs with (the about box shows
 * H, M or S).
 */
public abstract class GameApplication extends Application {

	public abstract boolean hd();

	public abstract boolean md();
}
