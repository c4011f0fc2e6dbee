/*
 * Plays one glowing particle that spins while fading in and then out. setTo places it and starts
 * the cycle, update advances alpha, scale and rotation, and render draws it. All state is static,
 * so only one such effect exists at a time.
 */
package org.valdefen.game;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Screen;

/**
 * particle effect for sun object
 * 
 * 
 */
public final class SunEffect {

    private SunEffect() {
    }

    private static Texture txt;
    private static int rotation;
    private static int x;
    private static int y;
    private static float alpha;
    private static float scale;
    private static Color4f color;
    private static boolean trans;
    private static boolean visible;
    private static boolean inited;

    protected static final void init() {
        // Repeated init calls load the texture only once.
        if (!inited) {
            txt = Textures.getTexture("res/images/particle.png", false);
            color = new Color4f(0.5f, 0.5f, 0, 1);
            inited = true;
        }
    }

    /**
     * alpha is not reset, so a call mid-effect restarts the fade-in from the current alpha.
     */
    protected static final void setTo(int _x, int _y) {
        x = _x;
        y = _y;
        trans = false;
        visible = true;
        scale = 15;
    }

    protected static final void update(long delta) {
        if (visible) {
            rotation += 1;
            if (!trans) {
                // At 0.005 per update, fading in from 0 takes about 200 updates and fading out as
                // many, while scale rises and then falls by the same step around the 15 set by
                // setTo.
                alpha += 0.005f;
                if (alpha > 1) {
                    alpha = 1;
                    trans = true;
                }
                scale += 0.005f;
            } else if (trans) {
                alpha -= 0.005f;
                if (alpha < 0) {
                    alpha = 0;
                    trans = false;
                    visible = false;
                }
                scale -= 0.005f;
            }
        }
    }

    protected static final void render() {
        if (visible) {
            // Additive blending for the glow; the usual alpha blend and white colour are restored
            // afterwards so later drawing is unaffected.
            Screen.blendFuncGL_SRC_ALPHA_ONE();
            Screen.pushMatrix();
            color.bind(alpha);
            Screen.translate(x, y, 0);
            Screen.scale(scale, scale, scale);
            Screen.rotate(rotation, 0f, 0f, 1f);
            txt.draw();
            Screen.popMatrix();
            Screen.blendFuncGL_SRC_ALPHA_ONE_MINUS_SRC_ALPHA();
            Color4f.WHITE.bind();
        }
    }
}
