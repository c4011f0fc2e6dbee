/*
 * Builds a view frustum from camera vectors and a perspective setup, then tests points and spheres
 * against its six planes. setPerspective must run first, since it stores the angle, ratio and
 * distances and allocates every vector and plane. render then reads the camera, rebuilds the eight
 * corners and fits the planes. The tests only read those planes, so they reflect the camera as of
 * the last render call, and all of this state is static and shared by every caller.
 */
package org.valdefen.math;

import org.valdefen.sg.Camera;
import org.valdefen.window.Screen;

public final class Frustum {
	private Frustum() {}

	private static Tuple3 nearTopLeft;
	private static Tuple3 nearTopRight;
	private static Tuple3 nearBottomLeft;
	private static Tuple3 nearBottomRight;
	private static Tuple3 farTopLeft;
	private static Tuple3 farTopRight;
	private static Tuple3 farBottomLeft;
	private static Tuple3 farBottomRight;

	private static float nearDist, farDist;
	private static float aspect, fov;
	/**
	 * Half extents of the near and far rectangles, added to and subtracted from each center; e.g.
	 * 60 degrees, ratio 1.5, near 1 and far 100 give halfTan about 0.577, nearHeight 0.577,
	 * nearWidth 0.866, farHeight 57.7 and farWidth 86.6.
	 */
	private static float halfTan, nearWidth, nearHeight, farWidth, farHeight;

	private static Tuple3 nearCenter;
	private static Tuple3 farCenter;

	/**
	 * Scratch vectors overwritten on every render; right and up end the call scaled to the near
	 * half extents.
	 */
	private static Tuple3 right;
	private static Tuple3 up;
	private static Tuple3 forward;
	private static Tuple3 farOffset;
	private static Tuple3 farUp;
	private static Tuple3 farRight;

	/**
	 * Planes in the order top, bottom, left, right, near, far, refitted by each render.
	 */
	private static Plane[] planes;

	public static final void render() {
		final Tuple3 position = Camera.getEye();
		final Tuple3 center = Camera.getCenter();
		final Tuple3 up = Camera.getUp();
		// Forward points from the view center back to the eye, so the near and far centers below
		// are found by subtracting from the eye.
		forward.set(position); forward.sub(center); forward.normalize();
		// The local up here is the camera's, while the frame's own up goes into the static
		// Frustum.up.
		up.cross(forward, right); right.normalize();
		forward.cross(right, Frustum.up);

		// farOffset copies the unit forward before forward is scaled by the near distance; in the
		// other order the far offset would be scaled by both distances.
		farOffset.set(forward); forward.scale(nearDist);
		nearCenter.set(position); nearCenter.sub(forward);
		farOffset.scale(farDist);
		farCenter.set(position); farCenter.sub(farOffset);
		// Copies of the unit up and right, taken before the next two lines scale those vectors to
		// near sizes.
		farUp.set(Frustum.up); farRight.set(right);
		Frustum.up.scale(nearHeight);
		right.scale(nearWidth);
		nearTopLeft.set(nearCenter); nearTopLeft.add(Frustum.up); nearTopLeft.sub(right);
		nearTopRight.set(nearCenter); nearTopRight.add(Frustum.up); nearTopRight.add(right);
		nearBottomLeft.set(nearCenter); nearBottomLeft.sub(Frustum.up); nearBottomLeft.sub(right);
		nearBottomRight.set(nearCenter); nearBottomRight.sub(Frustum.up); nearBottomRight.add(right);

		farUp.scale(farHeight);
		farRight.scale(farWidth);
		farTopLeft.set(farCenter); farTopLeft.add(farUp); farTopLeft.sub(farRight);
		farTopRight.set(farCenter); farTopRight.add(farUp); farTopRight.add(farRight);
		farBottomLeft.set(farCenter);farBottomLeft.sub(farUp); farBottomLeft.sub(farRight);
		farBottomRight.set(farCenter); farBottomRight.sub(farUp); farBottomRight.add(farRight);

		// top, bottom, left, right, near, far
		planes[0].setFromPoints(nearTopRight, nearTopLeft, farTopLeft);
		planes[1].setFromPoints(nearBottomLeft, nearBottomRight, farBottomRight);
		planes[2].setFromPoints(nearTopLeft, nearBottomLeft, farBottomLeft);
		planes[3].setFromPoints(nearBottomRight, nearTopRight, farBottomRight);
		planes[4].setFromPoints(nearTopLeft, nearTopRight, nearBottomRight);
		planes[5].setFromPoints(farTopRight, farTopLeft, farBottomLeft);
	}

	public static final void setPerspectiveAsScreen() {
		setPerspective(Screen.angle, Screen.ratio, Screen.nearD, Screen.farD);
	}

	public static final void setPerspective(final float angle, final float ratio, final float nearD, final float farD) {
		aspect = ratio;
		fov = angle; 
		nearDist = nearD;
		farDist = farD;
		halfTan = (float)Math.tan(fov * Maths.MATH_PI_180 * 0.5);
		nearHeight = nearDist * halfTan;
		nearWidth = nearHeight * aspect;
		farHeight = farDist * halfTan;
		farWidth = farHeight * aspect;

		forward = new Tuple3();
		right = new Tuple3();
		up = new Tuple3();

		nearCenter = new Tuple3();
		farOffset = new Tuple3(); 
		farUp = new Tuple3(); 
		farRight = new Tuple3();

		nearTopLeft = new Tuple3();
		nearTopRight = new Tuple3();
		nearBottomLeft = new Tuple3();
		nearBottomRight = new Tuple3();
		farTopLeft = new Tuple3();
		farTopRight = new Tuple3();
		farBottomLeft = new Tuple3();
		farBottomRight = new Tuple3();
		farCenter = new Tuple3();

		planes = new Plane[6];
		for(int i = 0; i < planes.length; i++)
			planes[i] = new Plane();
	}

	public static final boolean pointInFrustum(final Tuple3 p) {
		for(int i = 0; i < 6 ; i++)
			if(planes[i].signedDistance(p) < 0) return false;
		return true;
	}

	public static final boolean sphereInFrustum(final Tuple3 p, final float radius) {
		float d = 0;
		for(int i = 0; i < 6 ; i++)
			if( (d = planes[i].signedDistance(p)) < -radius) return false;
		return true;
	}

	public static final float sphereInFrustum2(final Tuple3 p, final float radius) {
		float d = 0;
		for(int i = 0; i < 6 ; i++)
			if( (d = planes[i].signedDistance(p)) < -radius) return 0;
		// After the loop d holds the distance to planes[5], listed as the far plane, so the result
		// is that distance plus the radius; spheres found outside give 0.
		return d + radius;
	}

	public static final FrustumCullResult sphereInFrustum3(final Tuple3 c, final float radius) {
		float d = 0;
		int closeplanes = 0;
		int i;
		for(i = 0; i < 6 ; i++) {
			if( (d = planes[i].signedDistance(c)) < -radius) return FrustumCullResult.OUTSIDE;
			// Counts planes the whole sphere is in front of; e.g. radius 2 with distances 5, 5, 5,
			// 5, 1, 5 counts five, giving INTERSECT.
			if( d > radius) closeplanes++;
		}
		if(closeplanes == 6) return FrustumCullResult.INSIDE;
		return FrustumCullResult.INTERSECT;
	}

	public static enum FrustumCullResult {
		OUTSIDE,
		INTERSECT, 
		INSIDE
	}
}
