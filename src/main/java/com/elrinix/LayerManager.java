package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Gives Layers by K (28..341, images of the pack) or by R.drawable id (RES_FIRST and above,
 * decoded from the application's resources). Decoded bitmaps are cached by K; each get returns
 * a new Layer, and freeing one drops the cached bitmap while other layers keep theirs.
 */
public final class LayerManager {

	public static final int RES_FIRST = 0x7f000000;

	private static final HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	private LayerManager() {
	}

	public static void initialize() {
		clear();
	}

	public static void terminate() {
		clear();
	}

	public static Layer get(int k) {
		return new Layer(k, load(k));
	}

	static void clear() {

		synchronized (cache) {
			cache.clear();
		}

	}

	static void free(int k) {

		synchronized (cache) {
			cache.remove(k);
		}

	}

	/**
	 * The bitmap of K, from the cache or decoded; null for an image with no bytes.
	 */
	static Bitmap load(int k) {

		Bitmap b;
		synchronized (cache) {
			b = cache.get(k);
		}
		if (b != null) return b;

		if (k >= RES_FIRST)
			b = BitmapFactory.decodeResource(Engine.getApplication().getResources(), k, Engine.getBitmapOptions());
		else {

			try {

				InputStream in = Engine.getPack().get(k).getStream();
				try {
					b = BitmapFactory.decodeStream(in, null, Engine.getBitmapOptions());
				} finally {
					in.close();
				}

			} catch (IOException e) {
				throw new RuntimeException(e);
			}

		}

		if (b != null)
			synchronized (cache) {
				cache.put(k, b);
			}

		return b;

	}

}
