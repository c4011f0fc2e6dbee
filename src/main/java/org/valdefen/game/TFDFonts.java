/*
 * Creates the game's four shared fonts from one font file: black at size 12, white and dark grey
 * at 18, and white at 24. The fields stay null until init runs, and SmallPanel.init reads them.
 */
package org.valdefen.game;

import org.valdefen.transform.Color4f;
import org.valdefen.ui.TTF;

/**
 * fonts of all game
 * 
 * 
 */
public final class TFDFonts {

    private TFDFonts() {
    }

    protected static TTF small;
    protected static TTF medWhite;
    protected static TTF bigWhite;
    protected static TTF medGray;

    protected static final void init() {
        small = new TTF("res/fonts/Harting Plain.ttf", TTF.TTFStyle.PLAIN, 12, Color4f.BLACK, Color4f.BLACK, 0,
                Color4f.BLACK);
        medWhite = new TTF("res/fonts/Harting Plain.ttf", TTF.TTFStyle.PLAIN, 18, Color4f.WHITE, Color4f.WHITE, 0,
                Color4f.WHITE);
        medGray = new TTF("res/fonts/Harting Plain.ttf", TTF.TTFStyle.PLAIN, 18, Color4f.DARK_GREY, Color4f.DARK_GREY,
                0, Color4f.DARK_GREY);
        bigWhite = new TTF("res/fonts/Harting Plain.ttf", TTF.TTFStyle.PLAIN, 24, Color4f.WHITE, Color4f.WHITE, 0,
                Color4f.WHITE);
    }
}
