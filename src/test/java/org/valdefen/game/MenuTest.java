/*
 * Plays the main menu from a first start in one running game: the defaults written at startup, the
 * options panel, adding, refusing, deleting and picking players, the built-in high-score table and
 * quitting. The tests run in name order and share the game, its screen and data/, so each job
 * starts from what the jobs before it left; Carl, made current in job 3, is the player whose saved
 * score job 9 checks. GameRun drives the real window by mouse and keys at fixed screen points and
 * reads private fields by reflection.
 */
package org.valdefen.game;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.valdefen.media.Sounds;
import org.valdefen.ui.GButton;
import org.valdefen.ui.GLabel;
import org.valdefen.util.Serializables;
import org.valdefen.window.Screen;

/**
 * Jobs 1 to 4 and 9 played in one session from a first start: start, options, select player,
 * high scores, quit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

	@BeforeClass
	public static void startGame() throws Exception {
		// data/ is deleted before the game starts, so the game finds no option or player files.
		GameRun.cleanData();
		GameRun.start();
	}

	@Test
	public void job1StartShowsMenuAndWritesDefaults() throws Exception {
		assertTrue(Screen.scene instanceof MainMenu);
		assertEquals("Stranger", MainMenu.name);
		Option op = (Option) Serializables.deserialize("data/op");
		assertEquals(8f, op.effectLevel, 0f);
		assertEquals(8f, op.musicLevel, 0f);
		assertEquals(1, op.fullscreen);
		assertTrue(Screen.fullscreen);
		assertTrue(Sounds.isMusicPlaying());

		// the ship fades in to full, then out
		Object menu = Screen.scene;
		// Both fields are private, so they are read by reflection; waiting for alphaUp to turn
		// false and then true again spans one whole fade, with 10 seconds allowed for each wait.
		Field up = MainMenu.class.getDeclaredField("alphaUp"), alpha = MainMenu.class.getDeclaredField("shipAlpha");
		up.setAccessible(true);
		alpha.setAccessible(true);
		GameRun.waitFor(() -> !get(up, menu), 10000);
		GameRun.waitFor(() -> get(up, menu), 10000);
		assertTrue(alpha.getFloat(menu) <= 1.0f);
	}

	/**
	 * Turns the checked IllegalAccessException into an AssertionError so the read can sit inside
	 * the BooleanSupplier lambdas that waitFor takes.
	 */
	private static boolean get(Field f, Object o) {
		try {
			return f.getBoolean(o);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void job2OptionsSetLevelsAndSave() throws Exception {
		GameRun.click(240, 582);
		assertTrue(BigPanel.panel.visible);
		Thread.sleep(600);
		// the first step of the effect bar is level 1: effects off
		GameRun.click(412, 255);
		assertFalse(Sounds.effectsOn());
		// This point on the music bar gives a volume of 0.5, which is saved as level 5.
		GameRun.click(480, 305);
		assertEquals(0.5f, Sounds.getMusicVolume(), 0.001f);
		// The fullscreen toggle is clicked twice; between the clicks GameRun.focus gives the
		// windowed game input focus, without which the second click would not reach it.
		GameRun.click(446, 356);
		assertFalse(Screen.fullscreen);
		GameRun.focus();
		GameRun.click(446, 356);
		assertTrue(Screen.fullscreen);
		GameRun.click(GameRun.<GButton>field(BigPanel.class, "button"));
		assertFalse(BigPanel.panel.visible);
		// The panel's button saves data/op: effect level 1, music level 5, and fullscreen 1
		// because the second click turned it back on.
		Option op = (Option) Serializables.deserialize("data/op");
		assertEquals(1f, op.effectLevel, 0f);
		assertEquals(5f, op.musicLevel, 0f);
		assertEquals(1, op.fullscreen);
	}

	private static void openPlayers() throws Exception {
		GameRun.click(180, 285);
		assertTrue(NewPlayers.panel.visible);
		Thread.sleep(500);
	}

	/**
	 * Enter confirms the name typed into a new entry; the caller checks whether it was taken or
	 * refused.
	 */
	private static void enterName(String name) throws Exception {
		GameRun.click(NewPlayers.b_new);
		GameRun.type(name);
		GameRun.key(KeyEvent.VK_ENTER);
	}

	/**
	 * A refusal shows the message panel with text in its message; OK must hide it before the test
	 * goes on.
	 */
	private static void refused(String text) throws Exception {
		assertTrue(Messages.panel.visible);
		assertTrue(Messages.message.getText().contains(text));
		GameRun.click(Messages.b_ok);
		assertFalse(Messages.panel.visible);
	}

	@Test
	public void job3SelectPlayer() throws Exception {
		openPlayers();
		enterName("Anne");
		assertEquals("Anne", NewPlayers.b_players[0].getText());
		assertEquals("Anne", PlayerUtil.currentPlayer.name);
		assertEquals("Anne", MainMenu.name);
		assertFalse(NewPlayers.panel.visible);
		assertEquals("Anne", ((Players) Serializables.deserialize("data/pl")).players[0].name);

		openPlayers();
		// Each of the four backspaces removes one letter of "Bo.b"; after "Anne" is refused, four
		// more leave the name empty, and Enter on an empty name also gives a message containing
		// "already".
		enterName("Bo.b");
		refused("'.'");
		for (int i = 0; i < 4; i++) {
			GameRun.key(KeyEvent.VK_BACK_SPACE);
		}
		GameRun.type("Anne");
		GameRun.key(KeyEvent.VK_ENTER);
		refused("already");
		for (int i = 0; i < 4; i++) {
			GameRun.key(KeyEvent.VK_BACK_SPACE);
		}
		GameRun.key(KeyEvent.VK_ENTER);
		refused("already");
		GameRun.type("Carl");
		GameRun.key(KeyEvent.VK_ENTER);
		// With slot 0 held by Anne, Carl takes slot 1.
		assertEquals("Carl", NewPlayers.b_players[1].getText());
		assertEquals("Carl", PlayerUtil.currentPlayer.name);

		// X asks, OK deletes the file and frees the slot
		openPlayers();
		GameRun.click(NewPlayers.b_deletes[0]);
		assertTrue(Messages.panel.visible);
		GameRun.click(Messages.b_ok);
		assertEquals("", NewPlayers.b_players[0].getText());
		assertFalse(new File("data/Anne.ser").exists());
		assertEquals("", ((Players) Serializables.deserialize("data/pl")).players[0].name);

		// picking a listed player makes it current and last
		PlayerUtil.currentPlayer = new Player("Stranger", 0, 0);
		GameRun.click(NewPlayers.b_players[1]);
		assertEquals("Carl", PlayerUtil.currentPlayer.name);
		assertEquals("Carl", ((Player) Serializables.deserialize("data/last")).name);
		assertFalse(NewPlayers.panel.visible);

		openPlayers();
		GameRun.click(NewPlayers.close);
		assertFalse(NewPlayers.panel.visible);
	}

	@Test
	public void job4HighScoresShowBuiltInTable() throws Exception {
		// As data/ was cleared, the table is the built-in one: James first and 1000 as the fifth
		// score.
		GameRun.click(740, 172);
		assertTrue(HighScores.visible);
		GLabel[] names = GameRun.field(HighScores.class, "names");
		GLabel[] scores = GameRun.field(HighScores.class, "scores");
		assertEquals("James", names[0].getText());
		assertEquals("1000", scores[4].getText());
		Thread.sleep(500);
		GameRun.click(GameRun.<GButton>field(HighScores.class, "close"));
		assertFalse(HighScores.visible);
	}

	@Test
	public void job9QuitSavesPlayerAndEnds() throws Exception {
		// The score is set directly so that both files written on quit, data/last and Carl's own
		// file, can be traced to it; System.err is also searched because errors on the game thread
		// may only be printed there.
		PlayerUtil.currentPlayer.score = 42;
		GameRun.quit();
		assertFalse(GameRun.game.isAlive());
		assertNull(GameRun.failure);
		assertFalse(GameRun.err.toString().contains("Exception"));
		assertEquals(42, ((Player) Serializables.deserialize("data/last")).score);
		assertEquals(42, ((Player) Serializables.deserialize("data/Carl")).score);
	}
}
