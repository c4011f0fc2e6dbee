package org.valdefen.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.lwjgl.BufferUtils;

/**
 * Contains static utility methods related to I/O of various types. These
 * methods are mostly useful in creating and loading textures and directories.
 */
public final class Stream {

	private Stream() {}

	/**
	 * Gets a resource as a stream via the class loader. If it isn't
	 * found, the miss is logged and 'null' is returned.
	 */
	public static final InputStream getInputStream(String path) {
		// The path is relative to the classpath root.
		InputStream stream = Stream.class.getClassLoader().getResourceAsStream(path);
		if (stream == null) Log.log("Resource not found: " + path);
		return stream;
	}
	
	public static final ReadableByteChannel getReadableByteChannel(String path) {
		return Channels.newChannel(getInputStream(path));
	}

	public static final BufferedInputStream getBufferedInputStream(String path) {
		return new BufferedInputStream(getInputStream(path));
	}

	/**
	 * Returns a ByteBuffer containing the contents of the resource.
	 */
	public static final ByteBuffer readByte(String path) {
		try {
			InputStream in = getInputStream(path);
			if (in == null) throw new FileNotFoundException(path);
			DataInputStream ds = new DataInputStream(in);
			// available() is taken as the whole size, and the loop then copies one byte at a time
			// until it reports zero.
			ByteBuffer buffer = BufferUtils.createByteBuffer(ds.available());
			while(ds.available() > 0) buffer.put(ds.readByte());
			ds.close();
			return buffer;
		} catch(Throwable e) {
			// rethrow lets checked exceptions such as IOException escape without a throws clause.
			throw rethrow(e);
		}
	}

	public static final ByteBuffer readChannel(String path) {
		try {
			FileChannel fc = new FileInputStream(new File(path)).getChannel();
			// The file size is cast to int, so the whole file must fit in one int-sized buffer.
			ByteBuffer buffer = BufferUtils.createByteBuffer((int)fc.size());
			fc.read(buffer);
			fc.close();
			buffer.flip();
			return buffer;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	@SuppressWarnings("resource")
	public static final ByteBuffer readJar(String path, String entry)
		throws IOException
	{
		JarFile jar = new JarFile(path);
		JarEntry record = jar.getJarEntry(entry);
		byte[] bytes = new byte[(int)record.getSize()];
		DataInputStream dis = new DataInputStream(jar.getInputStream(record));
		dis.readFully(bytes);
		jar.close();
		return ByteBuffer.wrap(bytes);
	}

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory. It stops at the
	 * first failure, and anything already deleted stays deleted.
	 */
	public static final boolean deleteDir(File file) {
		if (file.isDirectory()) {
			String[] children = file.list();
			for(String child : children) {
				boolean deleted = deleteDir(new File(file, child));
				if (!deleted) return false;
			}
		}
		return file.delete();
	}

	/**
	 * Creates a directory given the parameter. Returns true if the
	 * directory was created or false if it couldn't or already exists.
	 */
	public static final boolean createDir(String path) {
		// mkdirs also creates any missing parent directories.
		return new File(path).mkdirs();
	}

	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write "throw rethrow(e)".
		throw (T) thrown;
	}

}
