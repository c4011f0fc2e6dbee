/*
 * Holds the options dialog as static state. init builds a panel centred at (400, 300) with a
 * title, an empty label and an OK button, loads the saved Option from data/op or falls back to
 * defaults, and applies the volumes. While the panel is visible, update grows it in; once it is
 * full size, update turns clicks on fixed screen regions into new effect volume, music volume and
 * fullscreen settings. render draws the scaled background and, at full size, the labels, bars and
 * fullscreen icon. The OK button writes the Option back and hides the panel; init must run before
 * update or render.
 */
package org.valdefen.game;

import java.io.File;

import org.valdefen.media.Sounds;
import org.valdefen.transform.Color4f;
import org.valdefen.ui.GButton;
import org.valdefen.ui.GLabel;
import org.valdefen.ui.GPanel;
import org.valdefen.util.Serializables;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Input;
import org.valdefen.window.Screen;

public final class BigPanel {

    private BigPanel() {
        // Hidden
    }

    /**
     * Dialog background; its size also sets the panel bounds.
     */
    private static Texture txt;

    /**
     * On and off icons for the fullscreen setting.
     */
    private static Texture onTexture;

    private static Texture off;

    /**
     * Unlit and lit segments of the volume bars.
     */
    private static Texture volbar0;

    private static Texture volbar1;

    /**
     * Its visible flag gates update; the OK button clears it along with active.
     */
    protected static GPanel panel;

    private static GLabel label;

    private static GLabel title;

    private static GButton button;

    /**
     * Grow-in factor, reset to 0 on close and climbing to 1; the contents are only updated and
     * drawn once it reaches 1.
     */
    private static float scale;

    /**
     * Saved settings: effect and music levels from 1 to 10, and fullscreen as 0 for off or 1 for
     * on. Deserialized in init and serialized by the OK button.
     */
    private static Option option;

    protected static final void init() {
        BigPanel.txt = Textures.getTexture("res/images/panel1.png", false);
        // Centres the panel on (400, 300): a 400 by 300 texture would give a top-left corner of
        // (200, 150).
        BigPanel.panel =
                new GPanel(400 - (BigPanel.txt.getImageWidth() / 2), 300 - (BigPanel.txt.getImageHeight() / 2), BigPanel.txt
                                                                                                                        .getImageWidth(),
                           BigPanel.txt.getImageHeight());
        BigPanel.title = new GLabel("Options", TFDFonts.bigWhite, 0, 0);
        BigPanel.panel.add(BigPanel.title, GPanel.GLayout.TOP_CENTER, 0, 25);
        BigPanel.label = new GLabel("", TFDFonts.medWhite, 0, 0);
        BigPanel.panel.add(BigPanel.label, GPanel.GLayout.CENTER, 0, 0);
        // Button to exit the options panel.
        BigPanel.button = new GButton("OK", TFDFonts.medGray, TFDFonts.medWhite, TFDFonts.medWhite, 0, 0) {
            @Override
            public void doAction() {
                // Creates the data folder first so the write to data/op has a place to go.
                new File("data/").mkdir();
                Serializables.serialize("data/op", BigPanel.option);
                // Resets the grow-in so the next opening animates from zero again.
                BigPanel.scale = 0.0f;
                BigPanel.panel.visible = false;
                BigPanel.panel.active = false;
            }
            
            @Override
            public void mouseEnter() {
                TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
            }
        };
        BigPanel.panel.add(BigPanel.button, GPanel.GLayout.BOTTOM_RIGHT, 25, 20);
        BigPanel.onTexture = Textures.getTexture("res/images/on.png", false);
        BigPanel.off = Textures.getTexture("res/images/off.png", false);
        BigPanel.volbar0 = Textures.getTexture("res/images/volbar0.png", false);
        BigPanel.volbar1 = Textures.getTexture("res/images/volbar1.png", false);
        // A null result leads to the defaults below: both levels at 8 and fullscreen on.
        BigPanel.option = (Option) Serializables.deserialize("data/op");
        if (BigPanel.option == null) {
            BigPanel.option = new Option();
            BigPanel.option.effectLevel = 8.0f;
            BigPanel.option.musicLevel = 8.0f;
            BigPanel.option.fullscreen = 1;
        }
        // Levels run from 1 to 10, so level 8 becomes a volume of 0.8. Level 1 is off, as in
        // update: effects are turned off, and music is silenced so that a higher level set in the
        // options brings the playing menu music back.
        Sounds.setEffectVolume(BigPanel.option.effectLevel / 10.0f);
        Sounds.setMusicVolume(BigPanel.option.musicLevel <= 1 ? 0.0f : BigPanel.option.musicLevel / 10.0f);
        if (BigPanel.option.effectLevel <= 1) {
            Sounds.setEffectsOn(false);
        }
    }

    protected static final void update(final long delta, final int _x, final int _y) {
        if (BigPanel.panel.visible) {
            // Grows by 0.05 a call, about 20 calls to full size. Until then, neither the panel nor
            // the option regions react to input.
            if (BigPanel.scale < 1.0f) {
                BigPanel.scale += 0.05f;
            }
            if (BigPanel.scale >= 1.0f) {
                BigPanel.panel.update(delta);
                // Computes if the user interacts with the effect volume bar.
                // If so the volume level is changed.
                if ((_x > 410 && _x < 560) && (_y > 240 && _y < 273) && Input.isMousePressed(0)) {
                    // Integer division maps x from 411 to 559 onto levels 1 to 10, one level per
                    // 15 pixels. x = 411 gives 10 - 149/15 = 10 - 9 = 1, x = 485 gives 10 - 75/15
                    // = 5, and x = 559 gives 10 - 1/15 = 10. These regions are fixed numbers that
                    // only roughly match the bars drawn at 420 + 15i in render, so moving one
                    // means moving the other.
                    BigPanel.option.effectLevel = 10 - ((150 - (_x - 410)) / 15);
                    // Level 1 stands for off, so effects are switched off instead of being played
                    // at 0.1.
                    if (BigPanel.option.effectLevel <= 1) {
                        Sounds.setEffectsOn(false);
                    } else {
                        if (!Sounds.effectsOn()) {
                            Sounds.setEffectsOn(true);
                        }
                        Sounds.setEffectVolume(BigPanel.option.effectLevel / 10.0f);
                        // Plays a sample so the new level can be heard right away.
                        TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
                    }
                }
                // Computes if the user interacts with the music volume bar.
                // If so the volume level is changed.
                if ((_x > 410 && _x < 560) && (_y > 290 && _y < 323) && Input.isMousePressed(0)) {
                    BigPanel.option.musicLevel = 10 - ((150 - (_x - 410)) / 15);
                    if (BigPanel.option.musicLevel <= 1) {
                        Sounds.setMusicOn(false);
                    } else {
                        if (!Sounds.musicOn()) {
                            Sounds.setMusicOn(true);
                        }
                        Sounds.setMusicVolume(BigPanel.option.musicLevel / 10.0f);
                        // The sample plays at the music volume, so the click reflects the music
                        // level just chosen.
                        TFDSounds.effects[5].playAsEffect(1.0f, Sounds.getMusicVolume());
                    }
                }
                // If the user interacts with the on/off button for fullscreen
                // it is changed.
                if ((_x > 430 && _x < 463) && (_y > 340 && _y < 373) && Input.isMousePressed(0)) {
                    if (BigPanel.option.fullscreen == 0) {
                        BigPanel.option.fullscreen = 1;
                        Screen.setFullScreen(true);
                    } else {
                        BigPanel.option.fullscreen = 0;
                        Screen.setFullScreen(false);
                    }
                    TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
                }
            }
        }
    }

    protected static final void render() {
        Color4f.WHITE.bind();
        Screen.pushMatrix();
        // Scaling after the move to (400, 300) makes the background grow out from the screen
        // centre.
        Screen.translate(400f, 300f, 0.0f);
        Screen.scale(BigPanel.scale, BigPanel.scale, BigPanel.scale);
        BigPanel.txt.draw();
        Screen.popMatrix();
        
        if (BigPanel.scale >= 1f) {
            BigPanel.panel.render();
            // Draws all of the options.
            TFDFonts.medWhite.drawString("Effect volume", 400 - TFDFonts.medWhite.getWidth("Effect volume"), 245);
            TFDFonts.medWhite.drawString("Music volume", 400 - TFDFonts.medWhite.getWidth("Music volume"), 295);
            TFDFonts.medWhite.drawString("Fullscreen", 400 - TFDFonts.medWhite.getWidth("Fullscreen"), 345);
            // Lights the first effectLevel segments: level 8 lights bars 0 to 7 and leaves 8 and 9
            // unlit. Level 1 still lights one bar even though effects are off.
            for (int i = 0; i < 10; i++) {
                if (i < BigPanel.option.effectLevel) {
                    BigPanel.volbar1.draw(420 + (i * 15), 257.0f);
                } else {
                    BigPanel.volbar0.draw(420 + (i * 15), 257.0f);
                }
            }
            for (int i = 0; i < 10; i++) {
                if (i < BigPanel.option.musicLevel) {
                    BigPanel.volbar1.draw(420 + (i * 15), 307.0f);
                } else {
                    BigPanel.volbar0.draw(420 + (i * 15), 307.0f);
                }
            }
            if (BigPanel.option.fullscreen == 0) {
                BigPanel.off.draw(450.0f, 357.0f);
            } else {
                BigPanel.onTexture.draw(450.0f, 357.0f);
            }
        }
    }

}
