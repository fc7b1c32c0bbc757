package com.gx.lib;

import java.lang.reflect.Array;
import java.util.Random;

/**
 * Array helpers that allocate a new array rather than changing the input, except shuffle, which
 * works in place.
 */
public class EArrays {
	/**
	 * One shared, unseeded Random serves every shuffle, so orders differ from run to run.
	 */
	static Random r = new Random();

	/**
	 * Copies the specified array, truncating or padding with zeros (if
	 * necessary) so the copy has the specified length. For all indices that are
	 * valid in both the original array and the copy, the two arrays will
	 * contain identical values. For any indices that are valid in the copy but
	 * not the original, the copy will contain 0. Such indices will exist if and
	 * only if the specified length is greater than that of the original array.
	 * The resulting array is of exactly the same class as the original array.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param len
	 *            the length of the copy to be returned
	 * @return a copy of the original array, truncated or padded with zeros to
	 *         obtain the specified length
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 */
	public static double[] copyOf(double[] array, int len) {
		double[] out = new double[len];
		// The shorter length bounds the loop. With a source of length 5, len 3 copies indices 0 to
		// 2, and len 8 copies all five and leaves 5 to 7 at zero.
		final int len2 = Math.min(len, array.length);
		for (int i = 0; i < len2; i++)
			out[i] = array[i];
		return out;
	}

	/**
	 * Copies the specified array, truncating or padding with zeros (if
	 * necessary) so the copy has the specified length. For all indices that are
	 * valid in both the original array and the copy, the two arrays will
	 * contain identical values. For any indices that are valid in the copy but
	 * not the original, the copy will contain 0. Such indices will exist if and
	 * only if the specified length is greater than that of the original array.
	 * The resulting array is of exactly the same class as the original array.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param len
	 *            the length of the copy to be returned
	 * @return a copy of the original array, truncated or padded with zeros to
	 *         obtain the specified length
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 */
	public static int[] copyOf(int[] array, int len) {
		int[] out = new int[len];
		// Same bound as the double version. len 0 returns an empty array.
		final int len2 = Math.min(len, array.length);
		for (int i = 0; i < len2; i++)
			out[i] = array[i];
		return out;
	}

	/**
	 * Copies the specified array, truncating or padding with zeros (if
	 * necessary) so the copy has the specified length. For all indices that are
	 * valid in both the original array and the copy, the two arrays will
	 * contain identical values. For any indices that are valid in the copy but
	 * not the original, the copy will contain 0. Such indices will exist if and
	 * only if the specified length is greater than that of the original array.
	 * The resulting array is of exactly the same class as the original array.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param len
	 *            the length of the copy to be returned
	 * @return a copy of the original array, truncated or padded with zeros to
	 *         obtain the specified length
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 */
	public static long[] copyOf(long[] array, int len) {
		long[] out = new long[len];
		// Same bound as the double version. len 0 returns an empty array.
		final int len2 = Math.min(len, array.length);
		for (int i = 0; i < len2; i++)
			out[i] = array[i];
		return out;
	}

	/**
	 * Copies the specified array, truncating or padding with false (if
	 * necessary) so the copy has the specified length. For all indices that are
	 * valid in both the original array and the copy, the two arrays will
	 * contain identical values. For any indices that are valid in the copy but
	 * not the original, the copy will contain false. Such indices will exist if
	 * and only if the specified length is greater than that of the original
	 * array. The resulting array is of exactly the same class as the original
	 * array.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param len
	 *            the length of the copy to be returned
	 * @return a copy of the original array, truncated or padded with false to
	 *         obtain the specified length
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 */
	public static boolean[] copyOf(boolean[] array, int len) {
		boolean[] out = new boolean[len];
		// Same bound. Slots beyond the source stay false.
		final int len2 = Math.min(len, array.length);
		for (int i = 0; i < len2; i++)
			out[i] = array[i];
		return out;
	}

	/**
	 * Copies the specified array, truncating or padding with zeros (if
	 * necessary) so the copy has the specified length. For all indices that are
	 * valid in both the original array and the copy, the two arrays will
	 * contain identical values. For any indices that are valid in the copy but
	 * not the original, the copy will contain 0. Such indices will exist if and
	 * only if the specified length is greater than that of the original array.
	 * The resulting array is of exactly the same class as the original array.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param len
	 *            the length of the copy to be returned
	 * @return a copy of the original array, truncated or padding with zeros to
	 *         obtain the specified length
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 */
	public static float[] copyOf(float[] array, int len) {
		float[] out = new float[len];
		// Same bound. Slots beyond the source stay 0.0f.
		final int len2 = Math.min(len, array.length);
		for (int i = 0; i < len2; i++)
			out[i] = array[i];
		return out;
	}

	/**
	 * A same-length copy. An empty input gives an empty output, and null throws
	 * NullPointerException.
	 */
	public static float[] copyOf(float[] arr) {
		return copyOf(arr, arr.length);
	}

	public static double[] copyOf(double[] arr) {
		return copyOf(arr, arr.length);
	}

	/**
	 * Copies the specified array, truncating or padding with nulls (if
	 * necessary) so the copy has the specified length. For all indices that are
	 * valid in both the original array and the copy, the two arrays will
	 * contain identical values. For any indices that are valid in the copy but
	 * not the original, the copy will contain null.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param len
	 *            the length of the copy to be returned
	 * @return a copy of the original array, truncated or padded with nulls to
	 *         obtain the specified length
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] copyOf(T[] array, int len) {
		// The element type comes from the runtime array, so an Integer[] passed as T[] is copied
		// as an Integer[], not an Object[].
		final Class<T> type = (Class<T>) array.getClass().getComponentType();
		// New slots start as null, which is where the null padding for larger len comes from.
		final T[] out = (T[]) Array.newInstance(type, len);
		final int len2 = Math.min(len, array.length);
		for (int i = 0; i < len2; i++)
			out[i] = array[i];
		return out;
	}

	/**
	 * Copies len elements of the specified array, starting at index from.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param from
	 *            the index of the first element to copy
	 * @param len
	 *            the length of the copy to be returned
	 * @return the copied range
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 * @throws ArrayIndexOutOfBoundsException
	 *             if the range lies outside the array
	 */
	public static <T> T[] copyOf(T[] array, int from, int len) {
		@SuppressWarnings("unchecked")
		final Class<T> type = (Class<T>) array.getClass().getComponentType();
		final T[] out = (T[]) Array.newInstance(type, len);
		// No clamping happens here, so from + len must not exceed array.length. For example,
		// length 5, from 3, len 2 copies indices 3 and 4, while len 3 throws after the array is
		// allocated.
		for (int i = 0; i < len; i++)
			out[i] = array[i + from];
		return out;
	}

	/**
	 * Copies len elements of the specified array, starting at index from.
	 * 
	 * @param array
	 *            the array to be copied
	 * @param from
	 *            the index of the first element to copy
	 * @param len
	 *            the length of the copy to be returned
	 * @return the copied range
	 * @throws NegativeArraySizeException
	 *             if len is negative
	 * @throws NullPointerException
	 *             if array is null
	 * @throws ArrayIndexOutOfBoundsException
	 *             if the range lies outside the array
	 */
	public static double[] copyOf(double[] array, int from, int len) {
		// Same range rule as the generic version. A negative from throws on the first read.
		final double[] out = new double[len];
		for (int i = 0; i < len; i++)
			out[i] = array[i + from];
		return out;
	}

	/**
	 * Shuffle elements of an array, using Fischer Yates method
	 * 
	 * @param array
	 *            the array to shuffle
	 */
	public static <T> void shuffle(final T[] array) {
		for (int i = 0; i < array.length; i++) {
			// n lies in [i, length - 1]. Drawing from i onward rather than from 0 keeps every
			// order equally likely. The bound length - i is always at least 1 inside the loop, and
			// the last pass swaps an element with itself.
			final int n = i + r.nextInt(array.length - i);
			final T tmp = array[n];
			array[n] = array[i];
			array[i] = tmp;
		}
	}

	/**
	 * Shuffle elements of an array of type double, using Fischer Yates
	 * method
	 * 
	 * @param array
	 *            the array to shuffle
	 */
	public static void shuffle(final double[] array) {
		for (int i = 0; i < array.length; i++) {
			// Same draw as the generic shuffle. An empty array skips the loop.
			final int n = i + r.nextInt(array.length - i);
			final double tmp = array[n];
			array[n] = array[i];
			array[i] = tmp;
		}
	}

	/**
	 * Shuffle elements of an array of type float, using Fischer Yates
	 * method
	 * 
	 * @param floats
	 *            the array to shuffle
	 */
	public static void shuffle(final float[] floats) {
		for (int i = 0; i < floats.length; i++) {
			// Same draw as the generic shuffle. An empty array skips the loop.
			final int n = i + r.nextInt(floats.length - i);
			final float tmp = floats[n];
			floats[n] = floats[i];
			floats[i] = tmp;
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] concat(final T[] array1, final T[] array2) {
		// The result type follows array1 only. Every element of array2 must be storable in that
		// type, or ArrayStoreException is thrown.
		final Class<T> type = (Class<T>) array1.getClass().getComponentType();
		final T[] out = (T[]) Array.newInstance(type, array1.length + array2.length);
		for (int i = 0; i < array1.length; i++) {
			out[i] = array1[i];
		}
		for (int i = 0; i < array2.length; i++) {
			out[array1.length + i] = array2[i];
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] flatten(final T[][] array) {
		// Two steps down give the element type, so String[][] yields String.
		final Class<T> type = (Class<T>) array.getClass().getComponentType().getComponentType();
		int len = 0;
		// The first pass sizes the output and the second fills it. A null row throws
		// NullPointerException, and empty rows add nothing.
		for (final T[] t : array)
			len += t.length;
		final T[] out = (T[]) Array.newInstance(type, len);
		int i = 0;
		for (final T[] ts : array) {
			for (final T t : ts) {
				out[i++] = t;
			}
		}
		return out;
	}
}
