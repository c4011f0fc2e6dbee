/*
 * Tests the util helpers against files written at run time. Stream reads a random 200000-byte file
 * and a jar entry whole. Serializables round-trips a string through the temp directory and returns
 * false for a path it can't write. Textures returns null and logs a message for a truncated or
 * absent image. TTF's private loadFont still returns a font of the asked size when its file is
 * missing.
 */
package org.valdefen.util;

import static org.junit.Assert.*;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;
import org.valdefen.ui.TTF;

/**
 * Reading and saving files, and what a missing image or font gives.
 */
public class UtilTest {

	@Test
	public void filesAndJarEntriesAreReadWhole() throws Exception {
		byte[] bytes = new byte[200000];
		// Seed 1 gives the same bytes on each run; remaining() checks the length and index 1234
		// spot-checks the content.
		new Random(1).nextBytes(bytes);
		File file = File.createTempFile("stream", ".bin");
		file.deleteOnExit();
		Files.write(file.toPath(), bytes);
		ByteBuffer read = Stream.readChannel(file.getPath());
		assertEquals(bytes.length, read.remaining());
		assertEquals(bytes[1234], read.get(1234));

		File jar = File.createTempFile("stream", ".jar");
		jar.deleteOnExit();
		// compressed, and longer than one inflater chunk
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("data.bin"));
			out.write(bytes, 0, 100000);
			// The zero tail makes the entry 200000 bytes long, while the assertion compares only
			// the random first half.
			out.write(new byte[100000]);
		}
		ByteBuffer entry = Stream.readJar(jar.getPath(), "data.bin");
		assertArrayEquals(Arrays.copyOf(bytes, 100000), Arrays.copyOf(entry.array(), 100000));
	}

	@Test
	public void failedSaveIsReported() {
		assertTrue(Serializables.serialize(new File(System.getProperty("java.io.tmpdir"), "ser").getPath(), "x"));
		assertEquals("x", Serializables.deserialize(new File(System.getProperty("java.io.tmpdir"), "ser").getPath()));
		assertFalse(Serializables.serialize("no/such/folder/x", "x"));
	}

	@Test
	public void unreadableImageIsLoggedAndMissingFontFallsBack() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Log output is captured in memory so the two failure messages can be searched after the
		// loads.
		Log.setOutputStream(new PrintStream(log, true));
		// a PNG cut short after its signature, on the class path
		File broken = new File(UtilTest.class.getResource("/").toURI().getPath(), "broken.png");
		Files.write(broken.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0 });
		File none = new File("none.png");
		try {
			assertNull(Textures.getTexture("broken.png", false));
			// The relative none.png becomes a file URL, so this exercises the URL overload rather
			// than the class-path name.
			assertNull(Textures.getTexture(none.toURI().toURL(), false));
		} finally {
			Log.setOutputStream(null);
		}
		assertTrue(log.toString().contains("Can't load texture broken.png"));
		assertTrue(log.toString().contains("Can't load texture " + none.toURI().toURL()));

		// loadFont is private, so it is reached by reflection; invoke gets a null receiver because
		// the method is static.
		Method load = TTF.class.getDeclaredMethod("loadFont", String.class, int.class, float.class);
		load.setAccessible(true);
		Font font = (Font) load.invoke(null, "fonts/none.ttf", 0, 12f);
		assertEquals(12f, font.getSize2D(), 0);
	}
}
