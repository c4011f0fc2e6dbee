package org.valdefen.sg.ms3d;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * MS3D files with a vertex bound to no joint, a material without texture, with and without the
 * trailing comment sections.
 */
public class Ms3dDataTest {

	private static void text(ByteBuffer b, String s, int size) {
		b.put(Arrays.copyOf(s.getBytes(StandardCharsets.US_ASCII), size));
	}

	private static Ms3dData load(String name, boolean comments) throws Exception {
		ByteBuffer b = ByteBuffer.allocate(1000).order(ByteOrder.LITTLE_ENDIAN);
		text(b, "MS3D000000", 10);
		b.putInt(4);
		// one vertex at (1, 2, 3), bound to no joint
		b.putShort((short) 1).put((byte) 0).putFloat(1).putFloat(2).putFloat(3).put((byte) -1).put((byte) 0);
		// one triangle
		b.putShort((short) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		for (int i = 0; i < 9; i++) {
			b.putFloat(i % 3 == 1 ? 1 : 0);
		}
		for (int i = 0; i < 6; i++) {
			b.putFloat(0);
		}
		b.putShort((short) 0);
		// no groups, one material without texture
		b.putShort((short) 0).putShort((short) 1);
		text(b, "metal", 32);
		for (int i = 0; i < 18; i++) {
			b.putFloat(1);
		}
		b.put((byte) 0);
		text(b, "", 256);
		// 24 fps, time 0, 1 frame, no joints
		b.putFloat(24).putFloat(0).putInt(1).putShort((short) 0);
		if (comments) {
			b.putInt(1);
			// one group comment, no material or joint comments, a model comment
			b.putInt(1).putInt(0).putInt(5);
			text(b, "hello", 5);
			b.putInt(0).putInt(0).putInt(1).putInt(3);
			text(b, "abc", 3);
		}
		File file = new File(Ms3dDataTest.class.getResource("/").toURI().getPath(), name);
		Files.write(file.toPath(), Arrays.copyOf(b.array(), b.position()));
		return new Ms3dData(name);
	}

	@Test
	public void olderAndCommentedFilesLoadAndUnboundVerticesStay() throws Exception {
		Ms3dData old = load("old.ms3d", false);
		assertNull(((Ms3dMaterial) old.m_materials.get(0)).texture);
		old.setupJoints();
		Vertex v = (Vertex) old.m_vertices.get(0);
		assertArrayEquals(new float[] { 1, 2, 3 }, v.bindPosition, 0);
		assertArrayEquals(new float[] { 0, 1, 0 }, ((Triangle) old.m_triangles.get(0)).rotatedNormals[0], 0);

		Ms3dData commented = load("commented.ms3d", true);
		assertEquals(1, commented.m_vertices.size());
	}
}
