package com.gx.lib;

/**
 * Looks up the game's resources by name for GameActivity (its subclass supplies one through
 * getRResources).
 */
public interface Resources {

	/** The string resource named key. */
	String getResources(String key);

	/** The id of the resource of the given type ("layout", "id", "drawable", ...) and name. */
	int getIntResources(String type, String name);
}
