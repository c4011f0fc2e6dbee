/*
 * Static math helpers: sign tests, ceil and floor by integer truncation, random values drawn from
 * Math.random, array shuffling through reflection, and bit checks.
 */
package org.valdefen.math;

import java.lang.reflect.Array;
import java.util.List;

public final class Maths {
	private Maths() {}
	
	/**
	 * Degrees in one radian; toRadians divides by it.
	 */
	public static final float RAD_SCALE = 57.29578f;
	public static final float MATH_PI = 3.1415927f;
	public static final float MATH_180_PI = 57.295776f;
	public static final float MATH_PI_180 = 0.017453292f;

	public static final void shuffles(final Object array) {
		// Swaps each index i with a random index from i to n-1, and reflection lets any array type
		// work; a non-array argument makes Array.getLength throw.
		for(int i = 0, n = Array.getLength(array), r = 0; i < n; i++) {
			r = random(i, n -1);
			final Object tmp = Array.get(array, r);
			Array.set(array, r, Array.get(array, i));
			Array.set(array, i, tmp);
		}
	}

	public static final int sign(final short v) {
		return v > 0?1:v < 0?-1:0;
	}

	public static final int sign(final int v) {
		return v > 0?1:v < 0?-1:0;
	}

	public static final int sign(final long v) {
		return v > 0?1:v < 0?-1:0;
	}

	public static final int sign(final float v) {
		return v > 0.0f?1:v < 0.0f?-1:0;
	}

	public static final int sign(final double v) {
		return v > 0.0d?1:v < 0.0d?-1:0;
	}

	public static final int ceil(final float v) {
		// Casting truncates toward zero, which already is the ceiling for negatives; e.g. 2.3
		// gives 3 and -2.3 gives -2.
		if(v > 0.0f && v != (int)v)	return (int)v + 1;
		else return (int)v;
	}

	public static final int floor(final float v) {
		if(v >= 0.0f || v == (int)v) return (int)v;
		else return (int)v - 1;
	}

	/**
	 * Both ends are included because Math.random stays below 1, so n of 2 gives 0, 1 or 2.
	 */
	public static final int random(int n) { return (int)(Math.random()*(n + 1)); }

	public static final int random(int n1, int n2) { return n1 + random(n2 - n1); }

	public static final int randomSign() { return random(1) <= 0?-1:1; }

	public static final float random(float n) { return (float)Math.random()*n; }

	public static final float random(float n1, float n2) { return n1 + random(n2 - n1); }

	/**
	 * An empty list calls random(-1), which returns 0, so get(0) throws.
	 */
	public static final Object random(List list) { return list.get(random(list.size() - 1)); }

	/**
	 * percent is a fraction, so 0.25 returns true about a quarter of the time.
	 */
	public static final boolean chance(float percent) { return Math.random() <= percent; }

	/**
	 * Zero also yields true.
	 */
	public static final boolean isPowerOfTwo(final int v) { return (v & (v - 1)) == 0; }

	public static final int getBitCount(int v) {
		int c = 0;
		// Only positive values are counted, since negatives skip the loop and return 0; e.g. 11,
		// binary 1011, gives 3.
		for(; v > 0; v >>= 1)	c += v & 1;
		return c;
	}
	
	public static final float toRadians(final float v) {
		return v/RAD_SCALE;
	}
}
