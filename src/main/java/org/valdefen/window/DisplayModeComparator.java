package org.valdefen.window;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

/**
 * Compares two DisplayMode objects.
 *
 * Modes are compared by bit depth and then by frequency. A mode with a frequency
 * above 75 gets a weight of 5000 times its frequency, which puts it first. Width and
 * height are not compared.
 */
final class DisplayModeComparator implements Comparator {

    /**
     * Defined in Comparator.java
     *
     * @param o1 the first object
     * @param o2 the second object
     * @return an integer < 0 if o1 is less than o2, 0 if they are
     * equal, and > 0 if o1 is greater.
     */
    public final int compare(Object o1, Object o2) {
        // Both arguments must be DisplayMode instances, or the cast throws ClassCastException.
        DisplayMode mode1 = (DisplayMode) o1;
        DisplayMode mode2 = (DisplayMode) o2;

        // Give frequencies above 75 a large weight so it outweighs bit depth and plain frequency.

        int rating1 = (mode1.getFrequency() > 75) ? 5000 * mode1.getFrequency() : 0;
        int rating2 = (mode2.getFrequency() > 75) ? 5000 * mode2.getFrequency() : 0;
        // Bit depth is scaled by 1000, so 32 against 16 bits contributes -16000 and outweighs a
        // plain frequency gap below 1000.
        int highFrequency = rating2 - rating1;


        // We want a lower number for a higher bit depth and frequency.
        return (mode2.getBitsPerPixel() - mode1.getBitsPerPixel()) * 1000
                + (mode2.getFrequency() - mode1.getFrequency())
                + highFrequency;
    }
}
