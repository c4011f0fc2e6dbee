/*
 * Moves a Translate it shares with its owner toward a target by one step per call, returning true
 * once the target is reached. The 3D moveTo steps a fixed percentage of the start-to-target path.
 * The XZ moveTo steps s times delta along the current direction and clamps each axis so it does
 * not overshoot.
 */
package org.valdefen.math;

import org.valdefen.transform.Translate;

public class Mover {
	private Translate translate;

	public Mover(Translate translate) {
		this.translate = translate;
	}
	
	public final boolean moveTo(final long delta, float startX, float startY, float startZ, float x, float y, float z, float s) {
		if(translate.x == x && translate.y == y && translate.z == z) return true;
		float dx = x - translate.x;
		float dy = y - translate.y;
		float dz = z - translate.z;
		float range = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
		// A step of s percent of the whole way that would reach or pass the target ends on it.
		float step = (float)Math.sqrt((x - startX) * (x - startX) + (y - startY) * (y - startY) + (z - startZ) * (z - startZ)) * (s / 100.0f);
		// Being within 0.01 of the target counts as arrived; e.g. start 0, target 10 on x and s of
		// 25 give steps of 2.5, and at 7.5 the step equals the range so the mover snaps to 10.
		if(range < 0.01f || step >= range) {
			translate.set(x, y, z);
			return true;
		}
		else {
			// The step follows the start-to-target direction, not the direction from the current
			// position.
			move((x - startX) * (s / 100.0f), (y - startY) * (s / 100.0f), (z - startZ) * (s / 100.0f));
			return false;
		}
	}

	public final boolean moveTo(final long delta, float x, float z, float s) {
		if(translate.x == x && translate.z == z) return true;
		// Adding 90 degrees and then taking sin and negative cos yields the cosine and sine of the
		// direction angle, a unit vector toward the target; e.g. a target straight along +x gives
		// dx of s times delta and dz near 0.
		float angle = (float)(90 + Math.toDegrees(Math.atan2(z - translate.z, x - translate.x)));
		float rad = Maths.toRadians(angle);
		float dx = (float)(Math.sin(rad) * s * delta);
		float dz = (float)(-Math.cos(rad) * s * delta);
		boolean reachedX = false;
		boolean reachedZ = false;
		//check if we need clamp the velocity , in case that need , we set to destination
		if(dx != 0) {
			if(dx > 0) {
				if(translate.x + dx >= x) {
					dx = x - translate.x;
					reachedX = true;
				}
			}
			else {
				if(translate.x + dx <= x) {
					dx = x - translate.x;
					reachedX = true;
				}
			}
		}
		else  if(translate.x == x) {
			reachedX = true;
		} 
		if(dz != 0) {
			if(dz > 0) {
				if(translate.z + dz >= z) {
					dz = z - translate.z;
					reachedZ = true;
				}
			}
			else {
				if(translate.z + dz <= z) {
					dz = z - translate.z;
					reachedZ = true;
				}
			}
		}
		else if(translate.z == z) {
			reachedZ = true;
		}
		this.move(dx, dz);

		return reachedX && reachedZ;
	}

	/**
	 * Moves only x and z, leaving y as it is.
	 */
	public final void move(final float dx, final float dz) {
		if(dx == 0 && dz == 0) return;

		translate.x += dx;
		translate.z += dz;
	}
	
	public final void move(final float dx, final float dy, final float dz) {
		if(dx == 0 && dy == 0 && dz == 0) return;

		translate.x += dx;
		translate.y += dy;
		translate.z += dz;
	}
			

	public final Translate getTranslate() { return translate; }
	
	public final float getX() { return translate.x;}
	public final float getY() { return translate.y;}
	public final float getZ() { return translate.z;}
	
	public final void setLocation(float x, float y, float z) { translate.set(x, y, z); }
}
