/*
 * Parses the same level record format as LevelInputStream, but from an uncompressed stream, taking
 * each byte straight from the wrapped stream.
 */
package com.gx.flyingsquirrel.level;

import java.io.IOException;
import java.io.InputStream;

public class LevelInputStreamNoZip extends InputStream {

	private InputStream in;

	/**
	 * The size argument is ignored.
	 */
	public LevelInputStreamNoZip(InputStream in, int size) {
		
		this.in = in;
	}

	public LevelData readLevel() throws IOException {
		LevelData levelData = null;
		// A zero flag byte marks the end of the level list.
		int present = in.read();
		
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
	 * Row-count byte, column-count byte, then rows times columns bytes as chars; zero rows yields
	 * null and reads nothing more.
	 */
	private char[][] readCharArray() throws IOException {
		int lines = in.read();
		if (lines != 0) {
			char[][] result = null;
			result = new char [lines][in.read()];
			for (int i = 0; i < result.length; ++i)
				for (int j = 0; j < result[i].length; ++j)
					result[i][j] = (char)in.read();
			return result;
		}
		else
			return null;
	}
	
	/**
	 * Big-endian: bytes 00 00 01 02 give 258.
	 */
	private final int readInt() throws IOException {
		int i1 = in.read() & 0xFF;
		int i2 = in.read() & 0xFF;
		int i3 = in.read() & 0xFF;
		int i4 = in.read() & 0xFF;
		return i1 << 24 | i2 << 16 | i3 << 8 | i4;
	}

	/* (non-Javadoc)
	 * @see java.io.InputStream#read()
	 */
	@Override
	public int read() throws IOException {
		return in.read();
	}

	@Override
	public void close() throws IOException {
		// Closing this reader closes the wrapped source stream.
		in.close();
	}
	
}
