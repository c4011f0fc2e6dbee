/*
 * Shows a burst of 20 shine sprites around a found clue. `setTo` scatters them and starts a
 * 100-step timer, `update` lowers the timer, and `render` moves, shrinks and fades the sprites.
 * `init` must run before the others.
 */
package org.valdefen.game;

import org.valdefen.math.Maths;
import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Screen;

public final class ShinyEffect {

	private static Texture txt;
	private static int x, y;
	private static float[] xx, yy, ss, sc;
	private static float timer;
	private static Color4f c;

	private ShinyEffect() {

	}

	protected static final void init() {
		txt = Textures.getTexture("res/images/shine.png", false);
		xx = new float[20];
		yy = new float[20];
		ss = new float[20];
		sc = new float[20];
		c = new Color4f(1f, 1f, 1f, 1f);
	}

	protected static final void update(long delta) {
		if (timer> 0) {
			// 0.5 per update takes a burst from 100 to 0 in 200 updates; `timer / 100` gives an
			// alpha from 1 down to 0.
			timer -= 0.5;
		}
	}

	protected static final void render() {
		if (timer> 0) {
			for (int i = 0; i < xx.length; i++) {
				c.bind(timer / 100);
				Screen.pushMatrix();
				// Motion and shrinking happen per render call, not per update.
				yy[i] -= ss[i] / 5;
				// The x offset of 58 matches the left edge where `Play` draws its play field.
				Screen.translate(58 + xx[i], yy[i], 0);
				// Shrinks to nothing and stays there.
				sc[i] = Math.max(0f, sc[i] - 0.005f);
				Screen.rotate(timer*10, 0, 0, 1);
				Screen.scale(sc[i], sc[i], sc[i]);
				txt.draw();
				Screen.popMatrix();
			}
			Color4f.WHITE.bind();
		}
	}

	protected static final void setTo(int x, int y) {
		for (int i = 0; i < xx.length; i++) {
			// Sprites spread ±80 horizontally and ±50 vertically around the click point.
			xx[i] = Maths.random(x - 80, x + 80);
			yy[i] = Maths.random(y - 50, y + 50);
			ss[i] = Maths.random(0.2f, 1.5f);
			sc[i] = Maths.random(0.1f, 2f);
		}
		timer = 100;
	}
}
