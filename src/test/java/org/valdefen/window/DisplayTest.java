/*
 * Builds DisplayModes through LWJGL's non-public four-int constructor and checks that
 * DisplayModeComparator puts higher bits per pixel, then higher frequency, first. It also checks
 * that Screen.getBestDisplay returns a mode of exactly the 640x400 size set in Screen's static
 * fields, and restores those fields afterwards.
 */
package org.valdefen.window;

import static org.junit.Assert.*;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import org.junit.Test;
import org.lwjgl.opengl.DisplayMode;

/**
 * The display mode the screen asks for.
 */
public class DisplayTest {

	private static DisplayMode mode(int bpp, int freq) throws Exception {
		Constructor<DisplayMode> c = DisplayMode.class.getDeclaredConstructor(int.class, int.class, int.class, int.class);
		c.setAccessible(true);
		return c.newInstance(800, 600, bpp, freq);
	}

	@Test
	public void higherDepthAndFrequencyComeFirst() throws Exception {
		DisplayMode[] modes = { mode(16, 60), mode(32, 60), mode(32, 85), mode(32, 75) };
		// The sort should give 32/85, then 32/75, with 16/60 last.
		Arrays.sort(modes, new DisplayModeComparator());
		assertEquals(85, modes[0].getFrequency());
		assertEquals(75, modes[1].getFrequency());
		assertEquals(16, modes[3].getBitsPerPixel());
	}

	@Test
	public void sizeWithoutItsOwnModeStillGetsOne() throws Exception {
		int w = Screen.w, h = Screen.h;
		Screen.w = 640;
		Screen.h = 400;
		try {
			DisplayMode mode = Screen.getBestDisplay();
			assertEquals(640, mode.getWidth());
			assertEquals(400, mode.getHeight());
		} finally {
			Screen.w = w;
			Screen.h = h;
		}
	}
}
