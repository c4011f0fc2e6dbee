/*
 * Turns a window pixel into a world position by reading the current OpenGL matrices, the viewport
 * and the depth at that pixel, then unprojecting. It needs a current GL context, and y uses the
 * OpenGL bottom-left origin.
 */
package org.valdefen.math;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public final class Picker {
	private Picker() {}
	private static FloatBuffer modelView = BufferUtils.createFloatBuffer(16);
	private static FloatBuffer projection = BufferUtils.createFloatBuffer(16);
	private static IntBuffer viewport = BufferUtils.createIntBuffer(16);

	private static FloatBuffer depth = BufferUtils.createFloatBuffer(1);
	private static FloatBuffer winPos = BufferUtils.createFloatBuffer(3);

	/**
	 * The returned buffer is shared and overwritten by the next call.
	 */
	public static final FloatBuffer pick(int x, int y) {
		// Clearing resets each buffer's position so the GL calls write from index 0.
		modelView.clear();
		projection.clear();
		viewport.clear();
		depth.clear();
		winPos.clear();

		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelView);
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projection);
		GL11.glGetInteger(GL11.GL_VIEWPORT, viewport);

		GL11.glReadPixels(x, y, 1, 1, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, depth);

		GLU.gluUnProject(x, y, depth.get(0), modelView, projection, viewport, winPos);
		return winPos;
	}
}
