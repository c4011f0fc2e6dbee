/*
 * Keeps the round's countdown clock and the list of clues to find as static state. `reset` sets
 * the time, `tick` starts it, and `update` runs it down. `setSize` recounts the groups left across
 * the map's places, and the two render methods draw the clue list and the digit clock.
 */
package org.valdefen.game;

import java.util.List;

import org.valdefen.util.Texture;
import org.valdefen.util.Textures;

public final class SideBar {

	/**
	 * `mls` counts sub-second steps from 59 down; `mlsSize` is how many are taken per update.
	 */
	protected static int mnt, sec, mls, shineTimer, mlsSize, left;
	protected static String objectLeft;
	protected static List<List<TFDObject>> objects;
	protected static boolean hint, tick;
	protected static Texture[] numbers;

	private SideBar() {

	}

	protected static final void init() {
		reset();
		mlsSize = 1;
		objectLeft = "0";
		numbers = new Texture[11];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = Textures.getTexture("res/images/numbers/" + i + ".png", false);
		}
	}

	protected static final void update(long delta) {
		if (tick) {
			// With `mlsSize` 1 a second lasts 60 updates. With 10 it goes 59, 49, 29… to −1 in 6
			// updates, about ten times faster.
			mls -= mlsSize;
			if (mls < 0) {
				mls = 59;
				sec--;
				if (sec < 0) {
					sec = 59;
					mnt--;
					// Once at 00:00 the clock stops ticking; `Play` reads that as time up.
					if (mnt < 0) {
						mnt = 0;
						sec = 0;
						tick = false;
					}
				}
			}
		}
	}

	protected static final void setSize() {
		TFDMap.Places p = TFDMap.places.get(TFDMap.mapIndex);
		int n = 0;
		for (Play play : p.places) {
			// This counts groups, not single objects, summed over every place of the current map.
			n += play.objects.size();
		}
		left = n;
		objectLeft = String.valueOf(n);
	}

	protected static final void setObjects(List<List<TFDObject>> o) {
		objects = o;
	}

	protected static final void tick() {
		tick = true;
	}

	protected static final void renderTimer() {
		final int upperX = 723, upperY = 36;
		// Five slots, each one digit wide: two minute digits, texture 10, then two seconds digits.
		// For 25 minutes, the tens digit is 2 and the ones digit is 5. `mnt` must stay below 100
		// to index the textures.
		int w = numbers[0].getImageWidth() / 2;
		int h = numbers[0].getImageHeight() / 2;
		if (mnt < 10) {
			numbers[0].draw(upperX + w, upperY + h);
			numbers[mnt].draw(upperX + w + (w * 2), upperY + h);
		} else {
			int one = mnt / 10;
			numbers[one].draw(upperX + w, upperY + h);
			int two = mnt % 10;
			numbers[two].draw(upperX + w + (w * 2), upperY + h);
		}
		numbers[10].draw(upperX + w + (w * 2) * 2, upperY + h);
		if (sec < 10) {
			numbers[0].draw(upperX + w + (w * 2) * 3, upperY + h);
			numbers[sec].draw(upperX + w + (w * 2) * 4, upperY + h);
		} else {
			int one = sec / 10;
			numbers[one].draw(upperX + w + (w * 2) * 3, upperY + h);
			int two = sec % 10;
			numbers[two].draw(upperX + w + (w * 2) * 4, upperY + h);
		}
	}

	protected static final void render() {
		if (objects != null) {
			TFDFonts.small.drawString("Find these", 733 - TFDFonts.small.getWidth("find these")
					/ 2 + 22, 128);
			TFDFonts.small.drawString("clues :", 733 - TFDFonts.small.getWidth("clues :")
					/ 2 + 22, 128 + TFDFonts.small.getHeight());
			for (int i = 0; i < objects.size(); i++) {
				// Only the first 10 groups are listed. Each list must have at least one member,
				// since `get(0)` supplies the label.
				if (i < 10) {
					List<TFDObject> list = objects.get(i);
					String name = null;
					// A group with several members shows its count before `groupName`; a single
					// member shows its own name.
					if (list.size() > 1) {
						name = list.get(0).groupName;
						String size = String.valueOf(list.size());
						TFDFonts.small.drawString(
								size,
								733 - TFDFonts.small.getWidth(name)
										/ 2 - TFDFonts.small.getWidth("W") / 2
										- TFDFonts.small.getWidth(size) + 22,
								140 + i * (TFDFonts.small.getHeight() + 8)
										+ 23);
					} else {
						name = list.get(0).name;
					}

					TFDFonts.small.drawString(name, 733 - TFDFonts.small.getWidth(name)
							/ 2 + 22, 140 + i * (TFDFonts.small.getHeight() + 8) + 23);
				}
			}

			TFDFonts.small.drawString("Object left :", 733 - TFDFonts.small.getWidth("Object left :")
					/ 2 + 22, 403);
			TFDFonts.small.drawString(objectLeft, 733 - TFDFonts.small.getWidth(objectLeft)
					/ 2 + 20, 420);
		}
	}
	protected static final void reset() {
		// Each map index adds five minutes, so map 0 starts at 15:00 and map 2 at 25:00.
		mnt = 15 + TFDMap.mapIndex * 5;
		sec = 0;
		mls = 0;
		mlsSize = 1;
	}
}
