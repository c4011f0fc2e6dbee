package org.valdefen.sg.ms3d;

import org.valdefen.util.Texture;

/**
 * One material record of an MS3D file: its texture and four RGBA colours.
 */
final class Ms3dMaterial {
	Texture texture;
	float[] ambient = new float[4];
	float[] diffuse = new float[4];
	float[] specular = new float[4];
	float[] emissive = new float[4];

	Ms3dMaterial(Ms3dData data) {
	}
}
