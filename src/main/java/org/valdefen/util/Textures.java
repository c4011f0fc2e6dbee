package org.valdefen.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A Texture is a graphical image that can be drawn using OpenGL texture
 * mapping. Internally it only contains the texture image handle, its texture
 * target (2D or others) and some useful information related to height and
 * width, both the actual image's dimensions and the OpenGL texture's. Textures
 * can be cached and retrieved using this class which keeps references to each
 * texture in a map. Or they can be used once and then destroyed immediately.
 * In that case these textures are not cached internally.
 */
public final class Textures {

	/**
	 * Keyed by path or URL string. Entries live until destroy().
	 */
	private static final Map cache = new HashMap();

	/**
	 * Four 8-bit components with non-premultiplied alpha, matching GL_RGBA with GL_UNSIGNED_BYTE.
	 */
	private static final ColorModel rgbaModel = new ComponentColorModel(
		ColorSpace.getInstance(ColorSpace.CS_sRGB)
		, new int[] { 8, 8, 8, 8 }
		, true
		, false
		, Transparency.TRANSLUCENT
		, DataBuffer.TYPE_BYTE);

	/**
	 * Three 8-bit components with no alpha, matching GL_RGB.
	 */
	private static final ColorModel rgbModel = new ComponentColorModel(
		ColorSpace.getInstance(ColorSpace.CS_sRGB)
		, new int[] { 8, 8, 8, 0 }
		, false
		, false
		, Transparency.OPAQUE
		, DataBuffer.TYPE_BYTE);

	/**
	 * Fully transparent black fills the padding around the image.
	 */
	private static final Color clearColor = new Color(0, 0, 0, 0);

	private Textures() {}

	/**
	 * Starts at 2, so 0, 1 and 2 all give 2. 100 gives 128, and 128 stays 128.
	 */
	private static final int nextPowerOfTwo(int n) {
		int x = 2;
		while(x < n) x = x << 1;
		return x;
	}

	public static final ByteBuffer asBuffer(BufferedImage src, Texture tex, boolean inv) {
		int width, height;
		// Same rounding as nextPowerOfTwo, which must match the size given to glTexImage2D.
		width = height = 2;
		while(width < src.getWidth()) width = width << 1;
		while(height < src.getHeight()) height = height << 1;
		if (tex != null) {
			tex.setTextureHeight(height);
			tex.setTextureWidth(width);
		}
		BufferedImage image;
		if (src.getColorModel().hasAlpha()) {
			// An interleaved byte raster, so the data array below holds packed pixels row by row,
			// 4 bytes each here and 3 in the RGB branch.
			WritableRaster raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, width, height, 4, null);
			image = new BufferedImage(rgbaModel, raster, false, new Hashtable());
		} else {
			WritableRaster raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, width, height, 3, null);
			image = new BufferedImage(rgbModel, raster, false, new Hashtable());
		}
		if (!inv) {
			Graphics g = image.getGraphics();
			g.setColor(clearColor);
			g.fillRect(0, 0, width, height);
			g.drawImage(src, 0, 0, null);
		} else {
			Graphics2D gs = (Graphics2D)image.getGraphics();
			gs.setColor(clearColor);
			gs.fillRect(0, 0, width, height);
			// Maps y to height - y, so the image sits at the bottom of the padded area with its
			// first row last.
			gs.translate(0, height);
			gs.drawImage(src, AffineTransform.getScaleInstance(1, -1), null);
		}
		// The array holds width * height * components bytes, for example 128 * 128 * 4 = 65536 for
		// RGBA.
		byte[] data = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
		ByteBuffer buffer = BufferUtils.createByteBuffer(data.length);
		buffer.put(data, 0, data.length);
		// flip resets the position to 0 so GL reads from the start.
		buffer.flip();
		return buffer;
	}

	/**
	 * Creates a Texture from a buffered-image using OpenGL textures. If
	 * inv is true the texture will be vertically mirrored. This is
	 * useful when lower left Y is considered zero.
	 */
	public static final Texture getTexture(
		BufferedImage image
		, int target
		, int dstPixelFormat
		, int minFilter
		, int magFilter
		, boolean inv)
	{
		// The texture is bound before upload because glTexParameteri and glTexImage2D act on the
		// bound texture.
		IntBuffer textureID = BufferUtils.createIntBuffer(1);
		GL11.glGenTextures(textureID);
		int texID = textureID.get(0);
		Texture texture = new Texture(target, texID);
		GL11.glBindTexture(target, texID);
		texture.setWidth(image.getWidth());
		texture.setHeight(image.getHeight());
		int srcPixelFormat;
		// Uses the same alpha check as asBuffer, so GL reads 4 or 3 bytes per pixel as packed
		// there.
		if (image.getColorModel().hasAlpha()) {
			srcPixelFormat = GL11.GL_RGBA;
		} else {
			srcPixelFormat = GL11.GL_RGB;
		}
		ByteBuffer buffer = asBuffer(image, texture, inv);
		// Filters are set only for GL_TEXTURE_2D. Other targets keep their defaults.
		if (target == GL11.GL_TEXTURE_2D) {
			GL11.glTexParameteri(target, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
			GL11.glTexParameteri(target, GL11.GL_TEXTURE_MAG_FILTER, magFilter);
		}
		// These sizes must equal those asBuffer used, or the buffer length will not match what GL
		// reads.
		GL11.glTexImage2D(
			target
			, 0
			, dstPixelFormat
			, nextPowerOfTwo(image.getWidth())
			, nextPowerOfTwo(image.getHeight())
			, 0
			, srcPixelFormat
			, GL11.GL_UNSIGNED_BYTE
			, buffer);
		return texture;
	}

	/**
	 * Returns the cached texture for the path, or loads it as a 2D RGBA
	 * texture with linear filters and caches it.
	 *
	 * @see #getTexture(BufferedImage, int, int, int, int, boolean)
	 */
	public static final Texture getTexture(String path, boolean inv) {
		// A cache hit ignores inv, so the orientation of the first load is kept.
		Texture texture = (Texture)cache.get(path);
		if (texture != null) return texture;
		try {
			texture = getTexture(
				Awt.load(path)
				, GL11.GL_TEXTURE_2D
				, GL11.GL_RGBA
				, GL11.GL_LINEAR
				, GL11.GL_LINEAR
				, inv);
			cache.put(path, texture);
		} catch(IOException e) {
			Log.err("Can't load texture " + path, e);
		}
		return texture;
	}

	public static final Texture getTexture(URL url, boolean inv) {
		// Uses the URL string as key, in the same map as path keys.
		String path = url.toString();
		Texture texture = (Texture)cache.get(path);
		if (texture != null) return texture;
		try {
			texture = getTexture(
				Awt.load(url)
				, GL11.GL_TEXTURE_2D
				, GL11.GL_RGBA
				, GL11.GL_LINEAR
				, GL11.GL_LINEAR
				, inv);
			cache.put(path, texture);
		} catch(IOException e) {
			Log.err("Can't load texture " + path, e);
		}
		return texture;
	}

	/**
	 * Frees every cached GL texture, so a GL context must be current.
	 */
	public static final void destroy() {
		for(Iterator i = cache.values().iterator(); i.hasNext();) {
			Texture texture = (Texture)i.next();
			texture.destroy();
		}
		cache.clear();
	}

	public static final void put(String key, Texture texture) {
		// An existing key is kept. The new texture is neither stored nor destroyed.
		if (!cache.containsKey(key)) cache.put(key, texture);
	}

	public static final Texture get(String key) {
		return (Texture)cache.get(key);
	}

}
