/*
 * Parses a zlib-wrapped deflate stream into LevelData records, one per readLevel call. Each record
 * is a flag byte, five big-endian ints and three byte grids; callers loop until readLevel returns
 * null, then close.
 */
package com.gx.flyingsquirrel.level;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class LevelInputStream extends InflaterInputStream {

	public LevelInputStream(InputStream in, int size) {
		super (in, new Inflater(), size);
	}

	public LevelData readLevel() throws IOException {
		LevelData levelData = null;
		int present = read();
		
		if (present == 0) {
			return null; //no more levels
		}
		else {
			levelData = new LevelData();
			levelData.width = readInt();
			levelData.rating = readInt();
			levelData.difficulty = readInt();
			levelData.number = readInt();
			levelData.repeatitivity = readInt();
			levelData.empty = readCharArray();
			levelData.bonus = readCharArray();
			levelData.peaks = readCharArray();
			return levelData;
		}
	}
	
	/**
	 * Layout is a row-count byte, a column-count byte, then rows times columns bytes widened to
	 * char; zero rows returns null without reading a column byte.
	 */
	private char[][] readCharArray() throws IOException {
		int lines = read();
		if (lines != 0) {
			char[][] result = null;
			result = new char [lines][read()];
			for (int i = 0; i < result.length; ++i)
				for (int j = 0; j < result[i].length; ++j)
					result[i][j] = (char)read();
			return result;
		}
		else
			return null;
	}
	
	/**
	 * Big-endian: bytes 00 00 01 02 give 258.
	 */
	private final int readInt() throws IOException {
		int i1 = read() & 0xFF;
		int i2 = read() & 0xFF;
		int i3 = read() & 0xFF;
		int i4 = read() & 0xFF;
		return i1 << 24 | i2 << 16 | i3 << 8 | i4;
	}

	@Override
	public void close() throws IOException {
		super.close();
		// InflaterInputStream.close does not end an Inflater passed to its constructor, so it is
		// ended here to free native memory.
		inf.end();
	}
	
}
