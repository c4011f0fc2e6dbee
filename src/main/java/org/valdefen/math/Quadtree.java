/*
 * Builds one static tree that splits Bounds into four quadrants on x and z, keeping the full y
 * range, then draws or culls its leaves. init replaces the root bounds and children. draw needs
 * Frustum.render to have run so the planes match the camera.
 */
package org.valdefen.math;

import org.lwjgl.opengl.GL11;

public final class Quadtree {
	private Quadtree() {}
	
	public static final QuadNode ROOT = new QuadNode();

	public static final void init(final Bounds b, final int depth) {
		ROOT.bounds = b;
		subdivide(ROOT, depth);
	}

	/**
	 * Each call makes four children and recurses while d minus 1 stays above 0, so d of 2 gives 16
	 * leaves and d of 0 or 1 both give 4. Child 0 holds the min x and min z quadrant, 1 the max x
	 * one, 2 the max z one, and 3 both maxima.
	 */
	private static final void subdivide(QuadNode n, int d) {
		n.children = new QuadNode[4];
		final Bounds b = n.bounds;
		int lowDepth = d;
		QuadNode node;
		(node = new QuadNode()).bounds = new Bounds(b.group);
		node.parent = n;
		node.bounds.setToBound(b.minX, b.minY, b.minZ, b.center.x, b.maxY, b.center.z);
		n.children[0] = node;
		lowDepth--;
		if(lowDepth > 0)	subdivide(node,lowDepth);


		int highDepth = d;
		(node = new QuadNode()).bounds = new Bounds(b.group);
		node.parent = n;
		node.bounds.setToBound(b.center.x, b.minY, b.minZ, b.maxX, b.maxY, b.center.z);
		n.children[1] = node;
		highDepth--;
		if(highDepth > 0)	subdivide(node,highDepth);


		highDepth = d;
		(node = new QuadNode()).bounds = new Bounds(b.group);
		node.parent = n;
		node.bounds.setToBound(b.center.x, b.minY, b.center.z, b.maxX, b.maxY, b.maxZ);
		n.children[3] = node;
		highDepth--;
		if(highDepth > 0)	subdivide(node,highDepth);

		lowDepth = d;
		(node = new QuadNode()).bounds = new Bounds(b.group);
		node.parent = n;
		node.bounds.setToBound(b.minX, b.minY, b.center.z, b.center.x, b.maxY, b.maxZ);
		n.children[2] = node;
		lowDepth--;
		if(lowDepth > 0)	subdivide(node,lowDepth);
	}

	public static final void print(QuadNode node) {
		if(node == null) return;
		System.out.println(node.index);
		if(!node.isLeaf()) {
			for(QuadNode child : node.children)
				print(child);
		}
	}

	public static final void render(QuadNode node) {
		if(!node.isLeaf()) {
			for(QuadNode child : node.children)
				render(child);
			return;
		}
		// Only leaves draw their boxes.
		node.bounds.renderBox();
	}

	public static final void draw(QuadNode node) {
		if(!node.isLeaf()) {
			for(QuadNode child : node.children)
				draw(child);
			return;
		}
		Bounds b;
		Tuple3 center = (b = node.bounds).center;
		// Culls with the leaf bounds' center and radius, so leaves that only intersect the frustum
		// are still drawn.
		if(Frustum.sphereInFrustum3(center, b.radius) == Frustum.FrustumCullResult.OUTSIDE)
			return;
		GL11.glBegin(GL11.GL_POINTS);
			// Plots the center's x and z as a 2D point, each shifted by 100.
			GL11.glVertex3f(100 + center.x, 100 + center.z, 0);
		GL11.glEnd();
	}
}
