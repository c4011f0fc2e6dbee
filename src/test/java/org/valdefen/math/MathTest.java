/*
 * Checks the engine's maths without a window: how evenly Maths.random spreads its picks, ray tests
 * against a bounds and a triangle, the Mover stepping onto its target, a Ray built from two
 * points, and the buffers a Light keeps for binding.
 */
package org.valdefen.math;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;

import org.junit.Test;
import org.valdefen.effect.Light;
import org.valdefen.math.TestUtil.TestResult;
import org.valdefen.sg.Group;
import org.valdefen.sg.Ray;
import org.valdefen.transform.Scale;
import org.valdefen.transform.Translate;

/**
 * The engine's maths: random picks, the ray and triangle tests, the mover, rays and light values.
 */
public class MathTest {

	@Test
	public void randomPicksEveryValueAlike() {
		// Maths.random(2) gives values 0 to 2, one per slot of counts; 30000 picks should give
		// about 10000 each, and a spread of 1000 is allowed.
		int[] counts = new int[3];
		for (int i = 0; i < 30000; i++) {
			counts[Maths.random(2)]++;
		}
		for (int c : counts) {
			assertEquals(10000, c, 1000);
		}
	}

	@Test
	public void rayBoundsRejectsRaysAboveOrBeside() {
		// The bounds spans y 0 to 1 with radius 1; the ray at x 5 starts beyond that radius and
		// the one at y 5 starts above the top, and the version taking a default Scale must agree.
		Bounds bounds = new Bounds(new Group());
		bounds.minY = 0;
		bounds.maxY = 1;
		bounds.r = 1;
		Scale scale = new Scale();
		Ray through = new Ray(new Tuple3(0, -1, 0), new Tuple3(0, 2, 0), 1);
		Ray above = new Ray(new Tuple3(0, 5, 0), new Tuple3(0, 2, 0), 1);
		Ray beside = new Ray(new Tuple3(5, -1, 0), new Tuple3(0, 2, 0), 1);
		assertTrue(TestUtil.rayBounds(through, bounds));
		assertFalse(TestUtil.rayBounds(above, bounds));
		assertFalse(TestUtil.rayBounds(beside, bounds));
		assertTrue(TestUtil.rayBounds(through, bounds, scale));
		assertFalse(TestUtil.rayBounds(above, bounds, scale));
		assertFalse(TestUtil.rayBounds(beside, bounds, scale));
	}

	@Test
	public void trianglesHitInEitherWinding() {
		// The triangle lies in the plane y = 0, so both windings must count as inside and the
		// upward ray must hit at y 0.
		Tuple3 a = new Tuple3(0, 0, 0), b = new Tuple3(1, 0, 0), c = new Tuple3(0, 0, 1);
		assertEquals(TestResult.POINT_INSIDE_TRIANGLE, TestUtil.pointTriangle(0.25f, 0.25f, a, b, c, null));
		assertEquals(TestResult.POINT_INSIDE_TRIANGLE, TestUtil.pointTriangle(0.25f, 0.25f, a, c, b, null));
		Ray up = new Ray(new Tuple3(0.25f, -2, 0.25f), new Tuple3(0, 1, 0), 1);
		Tuple3 hit = new Tuple3();
		assertEquals(TestResult.RAY_INSIDE_TRIANGLE, TestUtil.rayTriangle(up, a, b, c, hit));
		assertEquals(TestResult.RAY_INSIDE_TRIANGLE, TestUtil.rayTriangle(up, a, c, b, hit));
		assertEquals(0, hit.y, 1e-6f);
	}

	@Test
	public void moverStopsOnTheTarget() {
		// The step limit makes a mover that never arrives fail instead of looping forever; it must
		// also end exactly on x 10.
		Mover mover = new Mover(new Translate());
		int steps = 0;
		while (!mover.moveTo(16, 0, 0, 0, 10, 0, 0, 30)) {
			assertTrue(++steps < 10);
		}
		assertEquals(10, mover.getX(), 0);
	}

	@Test
	public void rayFromTwoPointsEndsOnTheSecond() {
		// From (1, 0, 0) to (1, 3, 4) the difference is (0, 3, 4), so the length is 5 and the unit
		// direction is (0, 0.6, 0.8); 0 + 0.8 × 5 gives z 4 at the end.
		Ray ray = new Ray(new Tuple3(1, 0, 0), new Tuple3(1, 3, 4));
		assertEquals(5, ray.len, 1e-6f);
		assertEquals(1, ray.dir.length(), 1e-6f);
		assertEquals(4, ray.ori.z + ray.dir.z * ray.len, 1e-5f);
	}

	@Test
	public void lightKeepsItsValuesForBind() throws Exception {
		Light light = new Light();
		// The setters are called twice so that a buffer whose position or size changes on each
		// call would not hold exactly four values; index 3 holds the last argument, 1.
		for (int i = 0; i < 2; i++) {
			light.setPosition(1, 2, 3, 1);
			light.setAmbientColor(0.1f, 0.2f, 0.3f, 1);
			light.setDiffuseColor(0.4f, 0.5f, 0.6f, 1);
		}
		for (String name : new String[] { "position", "ambient", "diffuse" }) {
			Field f = Light.class.getDeclaredField(name);
			f.setAccessible(true);
			FloatBuffer buffer = (FloatBuffer) f.get(light);
			assertEquals(4, buffer.remaining());
			assertEquals(1, buffer.get(3), 0);
		}
	}
}
