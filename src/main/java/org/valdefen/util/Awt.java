package org.valdefen.util;

import java.applet.Applet;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Contains static utility methods relating to the AWT. Simple convenience
 * methods are gathered here for the purpose of loading images, creating
 * images and saving them to disk.
 */
public final class Awt extends Applet {

	/**
	 * The default configuration of the default screen device, used to
	 * create compatible buffered images.
	 */
	public static final GraphicsConfiguration GRAPHICS_CONFIG =
		GraphicsEnvironment.getLocalGraphicsEnvironment().
		getDefaultScreenDevice().
		getDefaultConfiguration();

	private Awt() {}

	/**
	 * Loads an image from the given URL. The loaded image is not a
	 * compatible image; compatible images are created only by the
	 * create(..) methods.
	 */
	public static final BufferedImage load(URL path) throws IOException {
		// ImageIO.read returns null when no registered reader recognises the format.
		return ImageIO.read(path);
	}

	public static final BufferedImage load(String path) throws IOException {
		// The path is resolved by the class loader as a classpath resource, not as a file on disk.
		return ImageIO.read(Stream.getBufferedInputStream(path));
	}

	/**
	 * transparency takes a java.awt.Transparency constant such as OPAQUE or TRANSLUCENT.
	 */
	public static final BufferedImage create(int w, int h, int transparency) {
		return GRAPHICS_CONFIG.createCompatibleImage(w, h, transparency);
	}

	public static final BufferedImage create(int w, int h) {
		return GRAPHICS_CONFIG.createCompatibleImage(w, h);
	}

	/**
	 * Saves the buffered image to the specified destination on disk in PNG
	 * format.
	 */
	public static final void save(BufferedImage image, File file)
		throws IOException
	{
		ImageIO.write(image, "png", file);
	}

}
