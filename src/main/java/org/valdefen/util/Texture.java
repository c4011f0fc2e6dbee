package org.valdefen.util;

import static org.lwjgl.opengl.GL11.*;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A Texture is a graphical image that can be drawn using OpenGL texture
 * mapping. Internally it only contains the texture image handle, its texture
 * target (2D or others) and some useful information related to height and
 * width, both the actual image's dimensions and the OpenGL texture's. Textures
 * can be obtained from the Textures sub-system.
 */
public class Texture {

	/**
	 * Used internally to create textures using OpenGL and drawing with this
	 * image data.
	 */
	private int target, handle;

	/**
	 * The actual image's dimensions.
	 */
	private int imageHeight, imageWidth;

	/**
	 * The dimensions of the image rounded up to the power of two by OpenGL
	 * textures.
	 */
	private int textureWidth, textureHeight;

	/**
	 * width/height of the image to the width/height of the texture. A ratio
	 * between 0 and 1.
	 */
	private float widthRatio, heightRatio;

	/**
	 * Indicates whether this texture has a transparency mask.
	 */
	private boolean rgba;

	/**
	 * Only the GL target and handle are set here. Both ratios stay 0 until the image and texture
	 * sizes have been set.
	 */
	public Texture(int target, int handle) {
		this.target = target;
		this.handle = handle;
	}

	public final void bind() {
		GL11.glBindTexture(target, handle);
	}

	/**
	 * Every size setter recomputes its ratio, so image and texture sizes can be set in either
	 * order.
	 */
	protected final void setHeight(int height) {
		imageHeight = height;
		setHeight();
	}

	protected final void setWidth(int width) {
		imageWidth = width;
		setWidth();
	}

	public final int getImageHeight() {
		return imageHeight;
	}

	public final int getImageWidth() {
		return imageWidth;
	}

	/**
	 * This is a texture-coordinate ratio, not pixels. Use getImageHeight for pixels.
	 */
	public final float getHeight() {
		return heightRatio;
	}

	public final float getWidth() {
		return widthRatio;
	}

	protected final void setTextureHeight(int texHeight) {
		textureHeight = texHeight;
		setHeight();
	}

	protected final void setTextureWidth(int texWidth) {
		textureWidth = texWidth;
		setWidth();
	}

	protected final void setHeight() {
		// Skipped while the texture size is unset, to avoid dividing by zero. A 100-pixel image in
		// a 128 texture gives 0.78125.
		if (textureHeight != 0) {
			heightRatio = (float)imageHeight/textureHeight;
		}
	}

	protected final void setWidth() {
		if (textureWidth != 0) {
			widthRatio = (float)imageWidth/textureWidth;
		}
	}

	public final boolean isRgba() {
		return rgba;
	}

	protected final void setRgba(boolean rgba) {
		this.rgba = rgba;
	}

	/**
	 * A simple drawing method that maps the texture onto a square and
	 * draws it on the screen. The origin is at the center of the texture.
	 */
	public final void draw() {
		bind();
		// Integer halving makes odd sizes draw one pixel smaller. A 101-wide image spans -50 to
		// 50.
		int x = getImageWidth()/2;
		int y = getImageHeight()/2;
		glBegin(GL_QUADS);
			glTexCoord2f(0, 0);
			glVertex2f(-x, -y);
			// Coordinates stop at the ratio, so the power-of-two padding is not drawn.
			glTexCoord2f(0, getHeight());
			glVertex2f(-x, y);
			glTexCoord2f(getWidth(), getHeight());
			glVertex2f(x, y);
			glTexCoord2f(getWidth(), 0);
			glVertex2f(x, -y);
		glEnd();
	}

	public final void draw(float x, float y) {
		bind();
		int dx = getImageWidth()/2;
		int dy = getImageHeight()/2;
		glBegin(GL_QUADS);
			glTexCoord2f(0, 0);
			glVertex2f(-dx + x, -dy + y);
			glTexCoord2f(0, getHeight());
			glVertex2f(-dx + x, dy + y);
			glTexCoord2f(getWidth(), getHeight());
			glVertex2f(dx + x, dy + y);
			glTexCoord2f(getWidth(), 0);
			glVertex2f(dx + x, -dy + y);
		glEnd();
	}

	/**
	 * Draws a 2w by 2w square centred on (x, y) at depth z. It uses the full 0..1 coordinates, so
	 * any padding is included.
	 */
	public final void draw(float x, float y, float z, float w) {
		bind();
		glBegin(GL_QUADS);
			glTexCoord2f(0, 0);
			glVertex3f(x - w, y - w, z);
			glTexCoord2f(1, 0);
			glVertex3f(x + w, y - w, z);
			glTexCoord2f(1, 1);
			glVertex3f(x + w, y + w, z);
			glTexCoord2f(0, 1);
			glVertex3f(x - w, y + w, z);
		glEnd();
	}

	/**
	 * Destroys the texture by freeing the data allocated to it inside the
	 * OpenGL texture system.
	 */
	public final void destroy() {
		// glDeleteTextures takes a buffer of ids. flip sets the limit so exactly one id is passed.
		IntBuffer id = BufferUtils.createIntBuffer(1);
		id.put(handle);
		id.flip();
		GL11.glDeleteTextures(id);
	}
}
