package org.valdefen.game;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.valdefen.ui.GComponent;
import org.valdefen.util.Stream;
import org.valdefen.window.Screen;

/**
 * Starts the game as TheFlyingDutchman.main does, in its own thread, and plays it with the mouse
 * and keyboard of the X display. The working folder is target/, so data/ is target/data/.
 */
final class GameRun {

	static Robot robot;
	static Thread game;
	static Throwable failure;
	/**
	 * What the game writes to System.err, besides showing it.
	 */
	static final ByteArrayOutputStream err = new ByteArrayOutputStream();

	private GameRun() {
	}

	static void start() throws Exception {
		final PrintStream shown = System.err;
		System.setErr(new PrintStream(new OutputStream() {
			public void write(int b) {
				shown.write(b);
				err.write(b);
			}
		}, true));
		Screen.exit = false;
		game = new Thread(() -> TheFlyingDutchman.main(new String[0]));
		game.setUncaughtExceptionHandler((t, e) -> failure = e);
		game.start();
		robot = new Robot();
		// Mistery is the last scene to init; the menu then fades in for 100 updates.
		waitFor(() -> Mistery.dones != null && Screen.scene != null, 60000);
		Thread.sleep(2500);
	}

	/**
	 * A window that leaves full screen gets no input focus from a bare X server; a window manager
	 * would give it.
	 */
	static void focus() throws Exception {
		new ProcessBuilder("sh", "-c", "xdotool windowfocus $(xdotool search --name 'The Flying Dutchman')")
				.inheritIO().start().waitFor();
		Thread.sleep(300);
	}

	static void cleanData() {
		Stream.deleteDir(new File("data"));
	}

	static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	static void waitScene(String name) throws InterruptedException {
		waitFor(() -> Screen.scene.getName().equals(name), 20000);
		// the scene fades in
		Thread.sleep(1500);
	}

	/**
	 * Clicks a hotspot that leads to the named scene and waits for it.
	 */
	static void go(int x, int y, String scene) throws InterruptedException {
		click(x, y);
		waitScene(scene);
	}

	static void move(int x, int y) throws InterruptedException {
		robot.mouseMove(x, y);
		Thread.sleep(150);
	}

	static void click(int x, int y) throws InterruptedException {
		move(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(60);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(300);
	}

	static void click(GComponent c) throws InterruptedException {
		click(c.x + c.w / 2, c.y + c.h / 2);
	}

	static void type(String text) throws InterruptedException {
		for (char ch : text.toCharArray()) {
			int code = KeyEvent.getExtendedKeyCodeForChar(ch);
			boolean shift = Character.isUpperCase(ch);
			if (shift) {
				robot.keyPress(KeyEvent.VK_SHIFT);
			}
			robot.keyPress(code);
			Thread.sleep(40);
			robot.keyRelease(code);
			if (shift) {
				robot.keyRelease(KeyEvent.VK_SHIFT);
			}
			Thread.sleep(60);
		}
	}

	static void key(int code) throws InterruptedException {
		robot.keyPress(code);
		Thread.sleep(40);
		robot.keyRelease(code);
		Thread.sleep(300);
	}

	/**
	 * A private static field of a game class.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(null);
	}

	/**
	 * Ends the game by its "quit" button and waits for main to return.
	 */
	static void quit() throws Exception {
		click(740, 560);
		game.join(20000);
	}
}
