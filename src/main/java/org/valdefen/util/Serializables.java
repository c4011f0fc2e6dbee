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

	public static Serializable deserialize(String path) {
		ObjectInputStream ois;
		// Stays null when the file is missing or unreadable, or its class is unknown. Those errors
		// are swallowed.
		Serializable s = null;
		try {
			// The .ser extension is appended here, so callers pass the path without it.
			ois = new ObjectInputStream(new FileInputStream(path + ".ser"));
			s = (Serializable)ois.readObject();
			ois.close();
		} catch(ClassNotFoundException | IOException e) {}
		return s;
	}

	/**
	 * Saves the serializable object to disk.
	 */
	public static void serialize(String path, Serializable o) {
		ObjectOutput out;
		try {
			// Write errors are caught and dropped, so this returns normally either way.
			out = new ObjectOutputStream(new FileOutputStream(path + ".ser"));
			out.writeObject(o);
			out.close();
		} catch(IOException e) {}
	}
}
