/*
 * Writes small OBJ and MTL texts next to the compiled test classes through resource, then loads
 * them with ObjData and with the Objs, ObjTerrains and Ms3ds loaders. Faces given before any g
 * line must end up in one group, and a material with only Kd must have no texture. A vertex line
 * that doesn't parse must throw IOException, and absent files must give null rather than an
 * exception.
 */
package org.valdefen.sg.obj;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.valdefen.sg.ms3d.Ms3ds;
import org.valdefen.sg.obj.terrain.ObjTerrains;

/**
 * OBJ files as exporters write them, bad ones, and missing model files.
 */
public class ObjDataTest {

	/**
	 * Writes a file on the class path, where the loaders look.
	 */
	static void resource(String name, String text) throws Exception {
		// The class-path root is a directory here, and toURI().getPath() decodes escaped
		// characters such as spaces in the path.
		File file = new File(ObjDataTest.class.getResource("/").toURI().getPath(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
	}

	@Test
	public void facesWithoutGroupAndMaterialsWithoutTexture() throws Exception {
		resource("plain.mtl", "newmtl bare\nKd 1 1 1\nnewmtl painted\nmap_Kd none.png\n");
		resource("plain.obj", "mtllib plain.mtl\nv 0 0 0\nv 1 0 0\nv 0 0 1\nvt 0 0\nvn 0 1 0\n"
				+ "usemtl bare\nf 1/1/1 2/1/1 3/1/1\n");
		ObjData data = new ObjData("plain.obj");
		assertEquals(1, data.objGroups.size());
		ObjGroup group = (ObjGroup) data.objGroups.get(0);
		assertEquals(1, group.faces.size());
		assertNull(group.g.getMaterial().getTexture());
	}

	@Test(expected = IOException.class)
	public void badNumberFailsTheLoad() throws Exception {
		// The y coordinate x is not a number.
		resource("bad.obj", "g a\nv 0 x 0\n");
		new ObjData("bad.obj");
	}

	@Test
	public void missingFilesGiveNoModel() {
		assertNull(Objs.load("none.obj"));
		assertNull(ObjTerrains.load("none.obj"));
		assertNull(Ms3ds.load("none.ms3d"));
	}
}
