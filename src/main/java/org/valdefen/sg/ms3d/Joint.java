/*
 * Holds one joint's name, parent name, rest position and rotation, its two keyframe arrays and six
 * 3x4 matrices; only the position, rotation and matrix arrays are allocated here.
 */
package org.valdefen.sg.ms3d;

final class Joint {
	String name;
	String parentName;
	float[] position = new float[3];
	float[] rotation = new float[3];
	Keyframe[] rotationKeyframes;
	Keyframe[] translationKeyframes;

	// Additional properties
	Range3[] extents;
	int childCount;
	int parentIndex;
	// Multi-purpose pre-calculated matrixes
	float[][] baseMatrix = new float[3][4];
	float[][] localMatrix = new float[3][4];
	float[][] relativeMatrix = new float[3][4];
	float[][] absoluteMatrix = new float[3][4];
	float[][] relativeFinalMatrix = new float[3][4];
	float[][] finalMatrix = new float[3][4];

	Joint(Ms3dData data) {
	}
}
