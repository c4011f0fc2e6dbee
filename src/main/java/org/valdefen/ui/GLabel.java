/*
 * Shows multi-line text whose size follows its content. splitText breaks the string on newlines
 * and sets w to the widest line and h to the line count times the line height. Layouts and the
 * background drawn by GComponent therefore fit the text. Text is drawn with the given TTF, or with
 * BMF at a fixed 13-pixel line height when the font is null.
 */
package org.valdefen.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.valdefen.window.Screen;

/**
 * Label used to show non-interactive text.
 */
public class GLabel extends GComponent {

    public String txt;
    public TTF ttf;
    private int textWidth, textHeight;
    private List lines;

    /**
     * Constructor.
     *
     * @param text the text to show, lines separated by '\n'
     * @param ttf  the font, or null to use the bitmap font
     * @param x    x-position
     * @param y    y-position
     */
    public GLabel(String text, TTF ttf, int x, int y) {
        // The zero size is replaced by splitText below.
        super(x, y, 0, 0);

        this.txt = text;
        this.ttf = ttf;

        lines = new ArrayList();

        splitText();
    }

    protected void updateUI(long delta) {
    }

    protected void renderUI() {
        int i = 0;
        for (Iterator it = lines.iterator(); it.hasNext(); ) {
            String s = (String) it.next();

            if (ttf == null) {
                Screen.texture2DEnabled(false);
                BMF.drawString(s, x, y + i * 13 + 13);
                Screen.texture2DEnabled(true);
            } else {
                ttf.drawString(s, x, y + i * ttf.getHeight());
            }

            i++;
        }
    }

    public final String getText() {
        return txt;
    }

    public final void setText(String text) {
        this.txt = text;
        splitText();
    }

    public final void setFont(TTF font) {
        this.ttf = font;
        splitText();
    }

    /**
     * The constructor and both setters call this, so w and h always follow txt and ttf. For
     * "ab\ncdef" with BMF it keeps two lines, sets h to 26 and sets w to the width of the wider
     * line.
     */
    protected final void splitText() {
        lines.clear();

        String[] strings = txt.split("\n");
        if (ttf == null) {
            textWidth = BMF.getWidth(strings[0]);
        } else {
            textWidth = ttf.getWidth(strings[0]);
        }

        int w = 0;
        for (int i = 0; i < strings.length; i++) {
            String s = strings[i];

            lines.add(s);

            if (ttf == null) {
                w = BMF.getWidth(s);
            } else {
                w = ttf.getWidth(s);
            }

            if (textWidth < w) {
                textWidth = w;
            }
        }

        if (ttf == null) {
            textHeight = strings.length * 13;
        } else {
            textHeight = strings.length * ttf.getHeight();
        }

        this.w = textWidth;
        this.h = textHeight;
    }
}
