/*
 * Base for screen widgets: it holds a rectangle, state flags, colors and an optional skin, and
 * fixes the order of each frame's work. update runs the subclass hook only when the component is
 * both visible and active, but render checks only visible, so an inactive widget still draws and
 * just stops reacting. render paints the skin, then a fill, then an outline, binds the foreground
 * color and finally calls renderUI, so subclasses draw on top in that color. A parent GPanel
 * rewrites x and y from oldX, oldY and the layout fields before each update.
 */
package org.valdefen.ui;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.window.Screen;

/**
 * Represents a UI component that may be displayed on the screen.
 */
public abstract class GComponent {

    public int x, y, w, h;

    public boolean active = true, visible = true;
    public Color4f borderColor, backgroundColor, foregroundColor;
    public Texture skin;
    public GPanel parent;
    /**
     * Set by GPanel.add together with layoutX and layoutY; the owning panel reads all three on
     * every update to place this component.
     */
    public GPanel.GLayout layout;
    public int layoutX, layoutY;
    /**
     * These keep the constructor position because a GPanel overwrites x and y on each update; each
     * new x is oldX plus the layout offset plus the panel's x, so the base offset is never lost.
     */
    protected int oldX, oldY;

    public GComponent(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;

        oldX = x;
        oldY = y;
    }

    /**
     * Performs necessary updates to the GUI component.
     *
     * @param delta the time value passed on to updateUI
     */
    public final void update(long delta) {
        if (visible) {
            if (active) {
                updateUI(delta);
            }
        }
    }

    /**
     * Renders the GUI component.
     */
    public final void render() {
        if (!visible) return;

        if (skin != null) {
            int offsetX = 2;
            int offsetY = 2;
            float x1, x2, x3, x4;
            float y1, y2, y3, y4;
            float u1, u2, u3, u4;
            float v1, v2, v3, v4;

            int width = w;
            int height = h;

            Color4f.WHITE.bind();

            skin.bind();

            u1 = 0.0f;
            v1 = 0.0f;
            u2 = 0.0f;
            v2 = skin.getHeight();
            u3 = skin.getWidth();
            v3 = skin.getHeight();
            u4 = skin.getWidth();
            v4 = 0.0f;

            // The quad spans x - 2 to x + w + 4 across and y - 2 to y + h + 4 down; for x = 10 and
            // w = 100 it covers 8 to 114.
            x1 = x - offsetX;
            y1 = y - offsetY;
            x2 = x - offsetX;
            y2 = y + height + offsetY * 2;
            x3 = x + width + offsetX * 2;
            y3 = y + height + offsetY * 2;
            x4 = x + width + offsetX * 2;
            y4 = y - offsetY;

            Screen.beginQuads();
            Screen.texCoord2f(u1, v1);
            Screen.vertex2f(x1, y1);
            Screen.texCoord2f(u2, v2);
            Screen.vertex2f(x2, y2);
            Screen.texCoord2f(u3, v3);
            Screen.vertex2f(x3, y3);
            Screen.texCoord2f(u4, v4);
            Screen.vertex2f(x4, y4);
            Screen.end();
        }

        // The fill covers the same rectangle as the skin and is drawn after it, with texturing
        // off. Texturing is then switched back on and white rebound, so later drawing is neither
        // untextured nor tinted.
        if (backgroundColor != null) {
            int offsetX = 2;
            int offsetY = 2;
            int x1, x2, x3, x4;
            int y1, y2, y3, y4;

            int width = w;
            int height = h;

            Screen.texture2DEnabled(false);
            backgroundColor.bind();

            x1 = x - offsetX;
            y1 = y - offsetY;
            x2 = x - offsetX;
            y2 = y + height + offsetY * 2;
            x3 = x + width + offsetX * 2;
            y3 = y + height + offsetY * 2;
            x4 = x + width + offsetX * 2;
            y4 = y - offsetY;

            Screen.beginQuads();
            Screen.vertex2f(x1, y1);
            Screen.vertex2f(x2, y2);
            Screen.vertex2f(x3, y3);
            Screen.vertex2f(x4, y4);
            Screen.end();
            Screen.texture2DEnabled(true);

            Color4f.WHITE.bind();
        }

        if (borderColor != null) {
            int offsetX = 3;
            int offsetY = 2;
            int x1, x2, x3, x4;
            int y1, y2, y3, y4;

            int width = w;
            int height = h;

            Screen.texture2DEnabled(false);
            borderColor.bind();
            // With filling off the quad is drawn as an outline. It spans x - 3 to x + w + 4, which
            // is 7 to 114 for x = 10 and w = 100, and y - 2 to y + h + 4.
            Screen.polygonFill(false);

            x1 = x - offsetX;
            y1 = y - offsetY;
            x2 = x - offsetX + 1;
            y2 = y + height + offsetY * 2;
            x3 = x + width + offsetX + 1;
            y3 = y + height + offsetY * 2;
            x4 = x + width + offsetX + 1;
            y4 = y - offsetY;

            Screen.beginQuads();
            Screen.vertex2f(x1, y1);
            Screen.vertex2f(x2, y2);
            Screen.vertex2f(x3, y3);
            Screen.vertex2f(x4, y4);
            Screen.end();

            Screen.polygonFill(true);
            Screen.texture2DEnabled(true);
            Color4f.WHITE.bind();
        }

        // Either branch leaves a color bound for renderUI, so subclasses draw in the foreground
        // color or in white.
        if (foregroundColor == null) {
            Color4f.WHITE.bind();
        } else {
            foregroundColor.bind();
        }

        renderUI();
    }

    /**
     * Handles the update of the GUI component.
     *
     * @param delta the time value passed from update
     */
    protected abstract void updateUI(long delta);

    /**
     * Handles the rendering of the GUI component to the Screen.
     */
    protected abstract void renderUI();

    /**
     * Handles actions that must be performed when the GUI component is clicked. Does nothing by default.
     */
    public void doAction() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void notifyLater() {
    }
}
