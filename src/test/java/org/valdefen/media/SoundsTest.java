package org.valdefen.media;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.openal.AL10;

/**
 * Music through OpenAL, written to a file by OpenAL Soft's wave output (see the pom).
 */
public class SoundsTest {

	@Test
	public void musicFadesInToItsGainAndIsNoEffect() throws Exception {
		Sounds.init();
		assertTrue(Sounds.soundWorks());
		try {
			Sounds.getOgg("res/sounds/Arcadia.ogg").playAsMusic(1.0f, 0.5f);
			assertTrue(Sounds.isMusicPlaying());
			assertFalse(Sounds.isEffectPlaying());
			for (int i = 0; i < 100; i++) {
				Sounds.update();
			}
			assertEquals(0.5f, AL10.alGetSourcef(Sounds.getSource(0), AL10.AL_GAIN), 0.001f);
		} finally {
			Sounds.destroy();
		}
	}
}
