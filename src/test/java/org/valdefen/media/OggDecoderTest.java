package org.valdefen.media;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.valdefen.util.Stream;

public class OggDecoderTest {

	private static OggData decode(String path) throws Exception {
		InputStream in = Stream.getInputStream(path);
		assertNotNull(in);
		return new OggDecoder().getData(in);
	}

	@Test
	public void shortAndLongFilesDecode() throws Exception {
		// 0.3 s mono at 22050 Hz in under 4 KB: the whole file fits in the first read
		assertTrue(OggDecoderTest.class.getClassLoader().getResource("res/sounds/0.ogg").openConnection()
				.getContentLength() < 4096);
		OggData effect = decode("res/sounds/0.ogg");
		assertEquals(1, effect.channels);
		assertEquals(22050, effect.rate);
		// 6615 frames; JOrbis leaves the last short block (256 frames at the most) untrimmed here
		int frames = effect.data.remaining() / 2;
		assertTrue(frames >= 6615 && frames <= 6615 + 256);

		// 3 s stereo
		OggData music = decode("res/sounds/Arcadia.ogg");
		assertEquals(2, music.channels);
		assertEquals(22050, music.rate);
		assertEquals(66150 * 4, music.data.remaining());
	}

	@Test(timeout = 10000)
	public void shortOrCutInputIsAnError() throws Exception {
		byte[] ogg = Stream.getInputStream("res/sounds/0.ogg").readAllBytes();
		for (byte[] input : new byte[][] { "not ogg".getBytes(), Arrays.copyOf(ogg, 200) }) {
			try {
				new OggDecoder().getData(new ByteArrayInputStream(input));
				fail();
			} catch (IOException expected) {
			}
		}
		// cut in its one audio page: the decoding ends with the input
		byte[] music = Stream.getInputStream("res/sounds/Arcadia.ogg").readAllBytes();
		OggData cut = new OggDecoder().getData(new ByteArrayInputStream(Arrays.copyOf(music, music.length - 2000)));
		assertEquals(2, cut.channels);
	}
}
