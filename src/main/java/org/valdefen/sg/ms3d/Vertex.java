/*
 * Holds position, bone id, bind position, and the skinned worldPosition Ms3dModel writes.
 */
package org.valdefen.sg.ms3d;

final class Vertex {
	float[] position = new float[3];
	byte boneId;
	float[] bindPosition = new float[3];

	// Temp calc
	float[] worldPosition = new float[3];

	Vertex(Ms3dData data) {
	}
}
