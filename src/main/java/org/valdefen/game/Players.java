/*
 * Serializable holder for a fixed table of five players.
 */
package org.valdefen.game;

import java.io.Serializable;

public class Players implements Serializable {

	public Player[] players;
	
	public Players() {
		players = new Player[5];
	}
	
}
