/*
 * Keeps the current player, the five player slots and the five-entry high-score table as static
 * state, stored as serialized files under `data/`. Each `load` falls back to default entries when
 * nothing can be read back, and each `store` makes the directory first.
 */
package org.valdefen.game;

import java.io.File;

import org.valdefen.util.Serializables;

public final class PlayerUtil {
	
	/**
	 * Relative to the working directory; player files are named after the player, beside `last`,
	 * `hs` and `pl`.
	 */
	public static final String DIR = "data/";
	
	public static Player currentPlayer;
	public static Players availablePlayers;
	public static Players highscoresPlayers;
	
	private PlayerUtil() {
		
	}

	public static final void store(Player pd) {
		// `mkdir` creates a single level, which is enough for `data/`; it is called before every
		// write.
		new File(DIR).mkdir();
		Serializables.serialize(DIR+pd.name, pd);
	}
	
	public static final Player load(String name) {
		Player data = null;
		data = (Player) Serializables.deserialize(DIR+name);
		// A missing or unreadable file gives a fresh player with that name and zero values.
		if (data == null) {
			data = new Player(name, 0, 0);
		}
		return data;
	}
	
	public static final Player loadLastPlayer() {
		currentPlayer = (Player) Serializables.deserialize(DIR+"last");
		if (currentPlayer == null) {
			currentPlayer = new Player("Stranger", 0, 0);
		}
		return currentPlayer;
	}
	
	public static final void storeLastPlayer() {
		new File(DIR).mkdir();
		Serializables.serialize(DIR+"last", currentPlayer);
	}
	
	public static final Players loadHighScores() {
		highscoresPlayers = (Players) Serializables.deserialize(DIR+"hs");
		if (highscoresPlayers == null) {
			highscoresPlayers = new Players();
			highscoresPlayers.players[0] = new Player("James",5, 3000);
			highscoresPlayers.players[1] = new Player("Nikki",4, 2500);
			highscoresPlayers.players[2] = new Player("Tommy",3, 2000);
			highscoresPlayers.players[3] = new Player("Lacey",2, 1500);
			highscoresPlayers.players[4] = new Player("David",1, 1000);
		}
		return highscoresPlayers;
	}
	
	public static final void storeHighScores() {
		new File(DIR).mkdir();
		Serializables.serialize(DIR+"hs", highscoresPlayers);
	}
	
	/**
	 * Reloads the table from disk first, so its in-memory copy is replaced before the insert.
	 */
	public static final void addToHighScore(Player p) {
		highscoresPlayers = loadHighScores();
		
		int i = 0;
		// Finds the first entry with a lower score; ties stay ahead of the newcomer. Example: with
		// 3000, 2500, 2000, 1500 and 1000, a score of 2200 gives i = 2. Entries 2 and 3 then move
		// down, and 1000 drops off.
		while (i < highscoresPlayers.players.length) {
			if (p.score > highscoresPlayers.players[i].score) {
				break;
			}
			i++;
		}
		
		if (i < 5) {
			for (int j = 4; j > i; j--) {
				highscoresPlayers.players[j] = highscoresPlayers.players[j-1];
			}
			highscoresPlayers.players[i] = p;
		}
		
		// The table is written even when the score did not qualify.
		storeHighScores();
	}
	
	public static final Players loadPlayers() {
		availablePlayers = (Players) Serializables.deserialize(DIR+"pl");
		if (availablePlayers == null) {
			availablePlayers = new Players();
			availablePlayers.players[0] = new Player("", 0, 0);
			availablePlayers.players[1] = new Player("", 0, 0);
			availablePlayers.players[2] = new Player("", 0, 0);
			availablePlayers.players[3] = new Player("", 0, 0);
			availablePlayers.players[4] = new Player("", 0, 0);
		}
		return availablePlayers;
	}
	
	public static final void storePlayers() {
		new File(DIR).mkdir();
		Serializables.serialize(DIR+"pl", availablePlayers);
	}
}
