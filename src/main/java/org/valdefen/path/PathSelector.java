package org.valdefen.path;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Log;
import org.valdefen.util.Point;
import org.valdefen.window.Input;
import org.valdefen.window.Screen;
import org.lwjgl.input.Keyboard;

/**
 * A class that allows the application to return a list of waypoints
 * which determine where a target must move through.
 * 
 * This class will update the points.
 * 
 * Add: Left-mouse
 * Remove last: Middle-mouse or Delete
 * Save: Right-mouse or Return
 * 
 */
public final class PathSelector {

	private static int mouseX, mouseY;

	/**
	 * Constructor.
	 */
	private PathSelector () {
	}

	/**
	 * Points update.
	 * 
	 * @param t Delta.
	 */
	public static final void update (final long t) {
		mouseX = Input.getMouseX();
		mouseY = Input.getMouseY();
		// One action per update: add wins over remove, and remove over save, when inputs arrive
		// together.
		if (Input.isMousePressed(0)) {
			POINTS.add(new Point(mouseX, mouseY));
		}
		else if (Input.isMousePressed(2) || Input.isKeyPressed(Keyboard.KEY_DELETE)) {
			if (!POINTS.isEmpty()) {
				POINTS.remove(POINTS.size() - 1);
			}
		}
		else if (Input.isMousePressed(1) || Input.isKeyPressed(Keyboard.KEY_RETURN)) {
			try {
				// Each save overwrites Points.txt in the working directory, written as Java array
				// source.
				final PrintStream ps = new PrintStream(new FileOutputStream("Points.txt"));
				ps.println("public static final Point[] points = {");
				for (final Point p : (ArrayList<Point>)POINTS) {
					ps.println("\tnew Point(" + p.x + ", " + p.y + "),");
				}
				ps.println("};");
				ps.close();
			}
			catch (FileNotFoundException ex) {
				Log.err("Can't save Points.txt", ex);
			}
		}
	}

	/**
	 * Render points.
	 */
	public static final void render () {
		Color4f.WHITE.bind();
		Screen.texture2DEnabled(false);
		Screen.pointSize(4.0f);
		Screen.beginPoints();
		for (final Point p : (ArrayList<Point>)POINTS) {
			Screen.vertex2f(p.x, p.y);
		}
		Screen.end();
		Color4f.WHITE.bind(0.5f);
		Screen.beginLines();
		// Crosshair lines at half alpha across the full screen through the mouse position.
		Screen.vertex3f(Input.getMouseX(), 0.0f, 0.0f);
		Screen.vertex3f(Input.getMouseX(), Screen.h, 0.0f);
		Screen.vertex3f(0.0f, Input.getMouseY(), 0.0f);
		Screen.vertex3f(Screen.w, Input.getMouseY(), 0.0f);
		Screen.end();
		Screen.texture2DEnabled(true);
	}

	/**
	 * Points.
	 */
	public static final ArrayList POINTS = new ArrayList();

}
