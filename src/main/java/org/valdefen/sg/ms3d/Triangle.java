/*
 * Holds three vertex indices and per-corner normals and texture coordinates; Ms3dModel rotates
 * normals into rotatedNormals.
 */
package org.valdefen.sg.ms3d;

final class Triangle {
	short[] vertexIndices = new short[3];
	float[][] sourceNormals = new float[3][3];
	float[] texS = new float[3];
	float[] texT = new float[3];

	// Temp calc
	float[][] normals = new float[3][3];
	float[][] rotatedNormals = new float[3][3];

	Triangle(Ms3dData data) {
	}
}
