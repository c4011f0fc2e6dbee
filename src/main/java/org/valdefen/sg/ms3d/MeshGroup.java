package org.valdefen.sg.ms3d;

/**
 * triangleIndices index data.m_triangles; materialIndex indexes data.m_materials.
 */
final class MeshGroup {
	short flags;
	short numTriangles;
	short[] triangleIndices; // Index to triangle index array

	byte materialIndex; // Index to Ms3dMaterial in the model

	MeshGroup(Ms3dData data) {
	}
}
