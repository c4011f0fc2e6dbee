/*
 * Loads the game's sounds once: ten effects from files numbered 0 to 9, three music tracks and a
 * separate solved sound. Other classes index effects directly, so init has to run before them.
 */
package org.valdefen.game;

import org.valdefen.media.Sound;
import org.valdefen.media.Sounds;

/**
 * sounds of all games
 * 
 * 
 */
public final class TFDSounds {

    private TFDSounds() {
    }

    // effect sound array
    protected static Sound[] effects;
    // music sound array
    protected static Sound[] musics;

    protected static Sound mysterySolved;

    protected static final void init() {
        effects = new Sound[10];
        for (int i = 0; i < effects.length; i++) {
            effects[i] = Sounds.getOgg("res/sounds/" + i + ".ogg");
        }
        musics = new Sound[3];
        musics[0] = Sounds.getOgg("res/sounds/Dance Of The Sugar Plum Fairies.ogg");
        musics[1] = Sounds.getOgg("res/sounds/Scheming Weasel faster.ogg");
        musics[2] = Sounds.getOgg("res/sounds/Arcadia.ogg");
        mysterySolved = Sounds.getOgg("res/sounds/mystery_solved.ogg");
    }
}
