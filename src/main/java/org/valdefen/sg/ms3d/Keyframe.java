/*
 * Pairs a time with a three-component value.
 */
package org.valdefen.sg.ms3d;

final class Keyframe {
	float time;
	float[] value = new float[3];

	Keyframe(Ms3dData data) {
	}
}
