package org.valdefen.game;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;
import org.valdefen.media.Sounds;
import org.valdefen.util.Serializables;
import org.valdefen.window.Screen;

/**
 * A later start reads the saved options and the last player; closing the window saves the player.
 */
public class RestartTest {

	@Test
	public void savedOptionsAndPlayerApplyAtNextStart() throws Exception {
		GameRun.cleanData();
		new File("data").mkdir();
		Option op = new Option();
		op.effectLevel = 1;
		op.musicLevel = 5;
		op.fullscreen = 0;
		Serializables.serialize("data/op", op);
		Serializables.serialize("data/last", new Player("Dora", 2, 700));
		GameRun.start();

		assertFalse(Screen.fullscreen);
		// level 1 is off
		assertFalse(Sounds.effectsOn());
		assertEquals(0.5f, Sounds.getMusicVolume(), 0.001f);
		assertEquals("Dora", MainMenu.name);

		// windowed, the menu still answers: play opens the note of the player's stage
		GameRun.focus();
		GameRun.go(720, 420, "Note");
		assertEquals(2, (int) GameRun.<Integer>field(Note.class, "noteIndex"));

		// what main hands the window's close button
		PlayerUtil.currentPlayer.score = 750;
		Screen.closeListener.close();
		Screen.stop();
		GameRun.game.join(20000);
		assertEquals(750, ((Player) Serializables.deserialize("data/last")).score);
		assertEquals(750, ((Player) Serializables.deserialize("data/Dora")).score);
		assertNull(GameRun.failure);
	}
}
