/*
 * Checks without a window the rules the played jobs rest on: the built-in high-score table and its
 * ordering, the files of unknown and stored players, the concave polygon hit test for clue
 * outlines, and the per-stage clock, by calling the game's static methods directly. Each test
 * first deletes data/, so every load falls back to built-in values.
 */
package org.valdefen.game;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.valdefen.math.TestUtil;

/**
 * The rules the jobs rest on, without a window.
 */
public class RulesTest {

	@Before
	public void noData() {
		GameRun.cleanData();
	}

	/**
	 * Flattens the loaded table into "name score;" pairs so that one string compare checks both
	 * order and contents.
	 */
	private static String table() {
		StringBuilder s = new StringBuilder();
		for (Player p : PlayerUtil.loadHighScores().players) {
			s.append(p.name).append(' ').append(p.score).append(';');
		}
		return s.toString();
	}

	@Test
	public void highScoresKeepOrderAndTies() {
		// Eve's 2000 ties Tommy and goes after him, pushing the old fifth entry out; Low's 100 is
		// below all five and changes nothing; Top's 9000 goes first and Lacey drops off.
		PlayerUtil.addToHighScore(new Player("Eve", 1, 2000));
		assertEquals("James 3000;Nikki 2500;Tommy 2000;Eve 2000;Lacey 1500;", table());
		PlayerUtil.addToHighScore(new Player("Low", 1, 100));
		assertEquals("James 3000;Nikki 2500;Tommy 2000;Eve 2000;Lacey 1500;", table());
		PlayerUtil.addToHighScore(new Player("Top", 1, 9000));
		assertEquals("Top 9000;James 3000;Nikki 2500;Tommy 2000;Eve 2000;", table());
	}

	@Test
	public void unknownPlayersStartEmpty() {
		// With no files, the last player is "Stranger" and an unknown name loads at level 0 with
		// score 0.
		assertEquals("Stranger", PlayerUtil.loadLastPlayer().name);
		Player p = PlayerUtil.load("Nobody");
		assertEquals(0, p.level);
		assertEquals(0, p.score);
		PlayerUtil.store(new Player("Some", 3, 40));
		assertEquals(3, PlayerUtil.load("Some").level);
	}

	@Test
	public void clueOutlineHitTestFollowsConcaveShape() {
		// an L: the notch at the top right is outside
		float[] xs = { 0, 10, 10, 30, 30, 0 };
		float[] ys = { 0, 0, 20, 20, 30, 30 };
		// The point (25, 5) lies in the notch between x 10 and 30 below y 20, and (35, 25) is
		// right of the whole shape.
		assertTrue(TestUtil.pointConcavePolygon(6, xs, ys, 5, 5));
		assertTrue(TestUtil.pointConcavePolygon(6, xs, ys, 25, 25));
		assertFalse(TestUtil.pointConcavePolygon(6, xs, ys, 25, 5));
		assertFalse(TestUtil.pointConcavePolygon(6, xs, ys, 35, 25));
	}

	@Test
	public void clockRunsPerStageAndFasterUnderPenalty() {
		// Stage 2 starts at 25 minutes; the first update after tick takes 25:00 to 24:59, sixty 16
		// ms updates take one more second, and with mlsSize 10 six updates already do.
		TFDMap.mapIndex = 2;
		SideBar.reset();
		assertEquals(25, SideBar.mnt);
		SideBar.tick = false;
		SideBar.update(16);
		assertEquals(25, SideBar.mnt);
		SideBar.tick();
		SideBar.update(16);
		assertEquals(24, SideBar.mnt);
		assertEquals(59, SideBar.sec);
		for (int i = 0; i < 60; i++) {
			SideBar.update(16);
		}
		assertEquals(58, SideBar.sec);
		SideBar.mlsSize = 10;
		for (int i = 0; i < 6; i++) {
			SideBar.update(16);
		}
		assertEquals(57, SideBar.sec);
		// At 0:00 the clock stays at zero and updates turn tick off.
		SideBar.mnt = 0;
		SideBar.sec = 0;
		for (int i = 0; i < 10; i++) {
			SideBar.update(16);
		}
		assertEquals(0, SideBar.mnt);
		assertEquals(0, SideBar.sec);
		assertFalse(SideBar.tick);
	}
}
