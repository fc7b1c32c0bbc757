/*
 * Static helper with no instances; md5 digests a string's UTF-8 bytes and hex-encodes the result.
 */
package com.elrinix.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ArrayUtils
{
	private ArrayUtils()
	{
	}

	/**
	 * MD5 of the string's UTF-8 bytes as 32 lowercase hex digits.
	 */
	public static String md5(String s)
	{
		try
		{
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// b & 0xFF stops a negative byte such as -1 from sign-extending, so it prints as ff.
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xFF));
			return sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			// Checked exceptions are rethrown unchecked so callers need no try block.
			throw new RuntimeException(e);
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}
}
