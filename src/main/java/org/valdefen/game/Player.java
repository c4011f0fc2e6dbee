package org.valdefen.game;

import java.io.Serializable;

/**
 * Saved with Java serialization, alone by name, as "last", and in the "pl" and "hs" tables.
 */
public class Player implements Serializable {

	public String name;
	public int level;
	public int score;

	public Player(String name, int level, int score) {
		this.name = name;
		this.level = level;
		this.score = score;
	}
}
