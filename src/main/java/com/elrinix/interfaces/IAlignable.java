package com.elrinix.interfaces;

/**
 * Horizontal and vertical alignment: 1 start, 2 end, anything else centre.
 */
public interface IAlignable
{
	int getAlignHorizontal();
	int getAlignVertical();
	void setAlignHorizontal(int value);
	void setAlignVertical(int value);
}
