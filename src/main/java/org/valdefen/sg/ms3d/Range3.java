/*
 * Holds a three-component min and max, both starting at zero.
 */
package org.valdefen.sg.ms3d;

final class Range3 {
	float[] min = new float[3];
	float[] max = new float[3];

	Range3(Ms3dData data) {
	}
}
