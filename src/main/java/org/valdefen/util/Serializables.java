/*
 * Stores and restores one Java-serialized object per file, both methods appending ".ser" to the
 * given path, so "save/game" maps to "save/game.ser".
 */
package org.valdefen.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class Serializables {

	private Serializables() {}

	/**
	 * Returns null without logging when the file is missing, unreadable, or names a class not on
	 * the classpath, so callers must check for null.
	 */
	public static Serializable deserialize(String path) {
		Serializable s = null;
		try (FileInputStream in = new FileInputStream(path + ".ser")) {
			s = (Serializable)new ObjectInputStream(in).readObject();
		} catch(ClassNotFoundException | IOException e) {}
		return s;
	}

	/**
	 * Saves the serializable object to disk. Returns false, and logs why, when it can't be written.
	 */
	public static boolean serialize(String path, Serializable o) {
		// Try-with-resources closes the object stream before the file stream, flushing buffered
		// data first.
		try (FileOutputStream file = new FileOutputStream(path + ".ser");
				ObjectOutput out = new ObjectOutputStream(file)) {
			out.writeObject(o);
			return true;
		} catch(IOException e) {
			Log.err("Can't save " + path + ".ser", e);
			return false;
		}
	}
}
