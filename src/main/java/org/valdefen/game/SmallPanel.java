/*
 * Shows one reusable message box centred on the point (400, 300). init builds it once and each
 * show call resets a grow animation. update raises the scale until it reaches 1; only then does
 * the panel take input and draw its title, label and buttons, while render always draws the
 * background at the current scale. A Play passed to show is acted on when OK is pressed, then
 * released.
 */
package org.valdefen.game;

import org.valdefen.ui.GButton;
import org.valdefen.ui.GLabel;
import org.valdefen.ui.GPanel;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Screen;

/**
 * small message panel
 * 
 * 
 */
public final class SmallPanel {

    private SmallPanel() {
    }

    private static Texture txt;
    protected static GPanel panel;
    private static GLabel label;
    private static GLabel title;
    private static GButton button;
    private static GButton xing;
    private static float scale;
    private static Play play;

    protected static final void init() {
        txt = Textures.getTexture("res/images/panel0.png", false);

        // Offsetting by half the texture size puts the panel's centre at (400, 300), the same
        // point render scales the background around.
        panel = new GPanel(400 - txt.getImageWidth() / 2, 300 - txt.getImageHeight() / 2,
                txt.getImageWidth(), txt.getImageHeight());
        title = new GLabel("", TFDFonts.bigWhite, 0, 0);
        panel.add(title, GPanel.GLayout.TOP_CENTER, 0, 20);
        label = new GLabel("", TFDFonts.medWhite, 0, 0);
        panel.add(label, GPanel.GLayout.CENTER, 0, 0);
        // Hidden by every show; only showDemo makes it visible.
        xing = new GButton("www.studio.example", TFDFonts.medGray, TFDFonts.medWhite, TFDFonts.medWhite, 0, 0) {
            public void doAction() {
                Screen.openURL("www.studio.example");
            }

            public void mouseEnter() {
                TFDSounds.effects[1].playAsEffect(1, 1);
            }
        };
        panel.add(xing, GPanel.GLayout.TOP_LEFT, 45, 145);
        button = new GButton("OK", TFDFonts.medGray, TFDFonts.medWhite, TFDFonts.medWhite, 0, 0) {
            public void doAction() {
                // button OK
                scale = 0;
                panel.visible = false;
                panel.active = false;
                // Status 3 fades back to the camera view with a sound, status 4 fades back to the
                // menu, and any other status only closes the panel. Clearing play afterwards makes
                // the action run once per three-argument show.
                if (play != null) {
                    switch (play.status) {
                        case 3:
                            // back to camera
                            play.cameraShow = true;
                            play.bfade = true;
                            play.ismenu = false;
                            TFDSounds.effects[7].playAsEffect(1, 1);
                            break;
                        case 4:
                            // back to menu
                            play.bfade = true;
                            play.ismenu = true;
                            break;
                        default:
                            break;
                    }
                    play = null;
                }
            }

            public void mouseEnter() {
                TFDSounds.effects[1].playAsEffect(1, 1);
            }
        };
        panel.add(button, GPanel.GLayout.BOTTOM_RIGHT, 20, 15);
    }

    protected static final void update(long delta) {
        if (panel.visible) {
            if (scale < 1) {
                // At 0.05 per update, a panel shown at scale 0 needs about twenty updates before
                // it accepts input.
                scale += 0.05f;
            }
            if (scale >= 1) {// no input until fully grown
                panel.update(delta);
            }
        }
    }

    protected static final void render() {
        Screen.pushMatrix();
        Screen.translate(400.0f, 300.0f, 0);
        Screen.scale(scale, scale, scale);
        txt.draw();
        Screen.popMatrix();

        // Widgets appear only once the background has reached full size, so text is never drawn on
        // a half-grown panel.
        if (scale >= 1) {
            panel.render();
        }
    }

    /**
     * Keeps whatever title was set before; the two- and three-argument forms set it.
     */
    protected static final void show(String txt) {
        scale = 0;
        label.setText(txt);
        panel.visible = true;
        panel.active = true;
        xing.visible = false;
        xing.active = false;
        TFDSounds.effects[5].playAsEffect(1, 1);
    }

    protected static final void show(String heading, String txt) {
        title.setText(heading);
        show(txt);
    }

    protected static final void showDemo(String txt) {
        title.setText("Demo Ended!");
        show(txt);
        // Must follow show, which has just hidden the button.
        xing.visible = true;
        xing.active = true;
    }

    protected static final void show(String heading, String txt, Play _play) {
        show(heading, txt);
        // play is set only here and cleared only by OK, so a later one- or two-argument show
        // leaves it pending.
        play = _play;
    }
}
