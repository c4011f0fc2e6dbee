package org.valdefen.game;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.valdefen.math.TestUtil;
import org.valdefen.ui.GButton;
import org.valdefen.util.Serializables;
import org.valdefen.window.Screen;

/**
 * Jobs 5 to 8 played in one session from a first start: the note, the map, the clue hunt in the
 * Beach, the mystery and the next stage.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

	@BeforeClass
	public static void startGame() throws Exception {
		GameRun.cleanData();
		GameRun.start();
	}

	private static Play beach() {
		return (Play) Screen.SCENES.get("Beach");
	}

	private static boolean inside(TFDObject o, int x, int y) {
		return TestUtil.pointConcavePolygon(o.sides, o.polyX, o.polyY, x, y);
	}

	/**
	 * A screen point well inside the clue's outline and inside no other clue still to find, away
	 * from the hotspots of the frame.
	 */
	private static int[] pointOf(Play play, TFDObject clue) {
		for (int y = 10; y < 590; y++) {
			for (int x = 62; x < 705; x++) {
				if (x < 115 && y > 415) {
					continue;
				}
				boolean ok = inside(clue, x, y) && inside(clue, x - 3, y) && inside(clue, x + 3, y)
						&& inside(clue, x, y - 3) && inside(clue, x, y + 3);
				for (List<TFDObject> list : play.objects) {
					for (TFDObject o : list) {
						if (ok && o != clue && inside(o, x, y)) {
							ok = false;
						}
					}
				}
				if (ok) {
					// the game reads y from the bottom edge, one pixel lower
					return new int[] { x, y - 1 };
				}
			}
		}
		return null;
	}

	private static void findOne(Play play) throws Exception {
		for (List<TFDObject> list : play.objects) {
			for (TFDObject clue : list) {
				int[] p = pointOf(play, clue);
				if (p != null) {
					GameRun.click(p[0], p[1]);
					assertEquals(TFDObject.FOUND, clue.status);
					GameRun.waitFor(() -> play.status != Play.FOUND, 20000);
					return;
				}
			}
		}
		fail("no clue to click");
	}

	private static void closeSmallPanel() throws Exception {
		Thread.sleep(500);
		GameRun.click(GameRun.<GButton>field(SmallPanel.class, "button"));
		assertFalse(SmallPanel.panel.visible);
	}

	@Test
	public void job5Note() throws Exception {
		GameRun.go(720, 420, "Note");
		assertEquals(0, (int) GameRun.<Integer>field(Note.class, "noteIndex"));
		assertEquals(0, TFDMap.mapIndex);
		// menu goes back, play comes again
		GameRun.go(30, 220, "MainMenu");
		GameRun.go(720, 420, "Note");
	}

	@Test
	public void job6MapShowsStagePlaces() throws Exception {
		GameRun.go(630, 420, "TFDMap");
		assertEquals(1, TFDMap.places.get(0).places.size());
		assertSame(beach(), TFDMap.places.get(0).places.get(0));
		assertEquals(8, beach().objects.size());
		assertEquals(8, SideBar.left);
		GameRun.go(198, 432, "Beach");
		assertSame(beach().objects, SideBar.objects);
		assertTrue(SideBar.tick);
		assertTrue(SideBar.mnt == 14 || SideBar.mnt == 15);
		closeSmallPanel();
	}

	@Test
	public void job7FindClues() throws Exception {
		Play beach = beach();
		findOne(beach);
		assertEquals(7, beach.objects.size());
		assertEquals(7, SideBar.left);

		// three misses in a row speed the clock up
		int[] miss = null;
		for (int x = 120; x < 700 && miss == null; x += 7) {
			boolean hit = false;
			for (List<TFDObject> list : beach.objects) {
				for (TFDObject o : list) {
					hit |= inside(o, x, 301);
				}
			}
			if (!hit) {
				miss = new int[] { x, 300 };
			}
		}
		GameRun.move(miss[0], miss[1]);
		// misses are forgotten every 151 updates: start well inside that window
		GameRun.waitFor(() -> beach.penaltyTimer > 60 && beach.penaltyTimer < 70, 10000);
		for (int i = 0; i < 3; i++) {
			GameRun.robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(50);
			GameRun.robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(100);
		}
		Thread.sleep(100);
		assertEquals(10, SideBar.mlsSize);
		// the penalty counts its 301 updates from the third miss
		assertTrue(beach.penaltyTimer < 50);

		// the phone hints once, then recharges
		GameRun.click(50, 500);
		assertFalse(GameRun.<Boolean>field(Hint.class, "available"));
		assertTrue(GameRun.<Boolean>field(SunEffect.class, "visible"));

		// the map button goes to the map, and the place keeps its clues
		GameRun.go(756, 465, "TFDMap");
		GameRun.go(198, 432, "Beach");
		assertEquals(7, beach.objects.size());
		closeSmallPanel();

		// one click where clues of two groups overlap finds one of them
		TFDObject a = beach.objects.get(0).get(0), b = beach.objects.get(1).get(0);
		int[] p = pointOf(beach, a);
		b.sides = a.sides;
		b.polyX = a.polyX;
		b.polyY = a.polyY;
		GameRun.click(p[0], p[1]);
		GameRun.waitFor(() -> beach.status != Play.FOUND, 20000);
		assertTrue(a.status == 0 ^ b.status == 0);
		for (List<TFDObject> list : beach.objects) {
			for (TFDObject o : list) {
				assertEquals(0, o.status);
			}
		}

		while (!beach.objects.isEmpty()) {
			findOne(beach);
		}
		assertTrue(SmallPanel.panel.visible);
		assertEquals(0, SideBar.left);
		closeSmallPanel();
		GameRun.waitScene("Mistery");
	}

	private static int get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(o);
	}

	@Test
	public void job8MysterySolvedGoesToNextStage() throws Exception {
		Mistery mistery = (Mistery) Screen.SCENES.get("Mistery");
		Field f = Mistery.class.getDeclaredField("puzzles");
		f.setAccessible(true);
		Object[] pieces = ((Object[][]) f.get(mistery))[0];
		Field move = pieces[0].getClass().getDeclaredField("move");
		move.setAccessible(true);
		int score = PlayerUtil.currentPlayer.score;
		boolean swapped = true;
		while (swapped && !Mistery.dones[0]) {
			swapped = false;
			for (Object p : pieces) {
				if (Mistery.dones[0]) {
					break;
				}
				int x = get(p, "x"), y = get(p, "y");
				if (x == get(p, "newX") && y == get(p, "newY")) {
					continue;
				}
				// the piece that lies where p belongs
				for (Object q : pieces) {
					if (get(q, "newX") == x && get(q, "newY") == y) {
						GameRun.click(get(p, "newX"), get(p, "newY"));
						GameRun.click(get(q, "newX"), get(q, "newY"));
						GameRun.waitFor(() -> {
							try {
								// pieces stop when the 23rd is home: the last one is then too
								return Mistery.dones[0] || !move.getBoolean(p) && !move.getBoolean(q);
							} catch (IllegalAccessException e) {
								throw new AssertionError(e);
							}
						}, 10000);
						swapped = true;
						break;
					}
				}
			}
		}
		assertTrue(Mistery.dones[0]);
		GameRun.waitFor(() -> Screen.scene instanceof Note, 40000);
		assertEquals(1, PlayerUtil.currentPlayer.level);
		int bonus = PlayerUtil.currentPlayer.score - score;
		assertTrue(bonus > 13 * 50);
		assertEquals(1, ((Player) Serializables.deserialize("data/last")).level);
		assertTrue(new File("data/hs.ser").exists());
		assertEquals(1, (int) GameRun.<Integer>field(Note.class, "noteIndex"));

		GameRun.waitScene("Note");
		GameRun.go(630, 420, "TFDMap");
		List<Play> places = new ArrayList<Play>(TFDMap.places.get(1).places);
		assertEquals(2, places.size());
		assertEquals("Hotel", places.get(1).getName());
		assertEquals(9, places.get(1).objects.size());
		assertEquals(18, SideBar.left);
		assertEquals(20, SideBar.mnt);

		// the map's menu hotspot, and back through the note of the same stage
		GameRun.go(30, 220, "MainMenu");
		GameRun.go(720, 420, "Note");
		GameRun.go(630, 420, "TFDMap");
	}

	@Test
	public void job9TimeUpGoesToMenu() throws Exception {
		GameRun.go(348, 172, "Hotel");
		closeSmallPanel();
		SideBar.mnt = 0;
		SideBar.sec = 1;
		GameRun.waitFor(() -> SmallPanel.panel.visible, 5000);
		closeSmallPanel();
		GameRun.waitScene("MainMenu");

		// after the last mystery the stage is 6 until the note shows the end
		TFDMap.mapIndex = 6;
		TFDMap.reset();
		GameRun.quit();
		assertNull(GameRun.failure);
		assertFalse(GameRun.err.toString().contains("Exception"));
	}
}
