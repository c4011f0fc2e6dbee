package org.valdefen.ui;

import static org.lwjgl.opengl.GL11.glBegin;
import static org.lwjgl.opengl.GL11.glEnd;
import static org.lwjgl.opengl.GL11.glEndList;
import static org.lwjgl.opengl.GL11.glNewList;
import static org.lwjgl.opengl.GL11.glTexCoord2d;
import static org.lwjgl.opengl.GL11.glVertex2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.valdefen.math.Tuple4;
import org.valdefen.transform.Color4f;
import org.valdefen.util.Awt;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.lwjgl.opengl.GL11;

/**
 * Displays text using a True-Type font.
 */
public class TTF {

    /**
     * Holds every constructed font's list ids so destroy() can free them all.
     */
    private static final List allLists = new ArrayList();

    private Texture[] textures;
    private FontMetrics metrics;
    private int listBase;
    private int[] listIds;

    /**
     * Constructs the font.
     *
     * @param name         the font resource name
     * @param style        the style used
     * @param size         the font size
     * @param topColor     color at the top of the glyph gradient
     * @param bottomColor  color at the bottom of the glyph gradient
     * @param outlineWidth width of outline
     * @param outlineColor outline color
     */
    public TTF(String name, TTFStyle style, int size, Color4f topColor, Color4f bottomColor, int outlineWidth, Color4f outlineColor) {
        textures = new Texture[2];

        Font ttf = loadFont(name, style.code, size);

        Graphics2D g = Awt.create(1, 1).createGraphics();

        metrics = g.getFontMetrics(ttf);

        g.dispose();

        // The printable ASCII range 32 to 126, which is 95 characters.
        int[] ascii = new int[95];
        byte[] bytesChars = new byte[95];
        Tuple4[] bounds = new Tuple4[95];
        for (int i = 0; i < 95; i++) {
            ascii[i] = i + 32;
            bytesChars[i] = (byte) ascii[i];
        }

        String chars = new String(bytesChars);

        // Each atlas cell is the line height plus outline by the maximum advance plus outline. The
        // 95 glyphs fill 19 columns by 5 rows, so h = 20 and w = 15 give a 285 by 100 image.
        int h = getHeight() + outlineWidth;
        int w = metrics.getMaxAdvance() + outlineWidth;
        int r = chars.length() / 5;
        int totalWidth = r * w;
        int totalHeight = h * 5;

        // Page 0 holds filled glyphs and page 1 holds outlines only. drawString draws both,
        // outline last.
        BufferedImage[] images = new BufferedImage[2];
        Graphics2D[] graphics = new Graphics2D[2];

        Color awtTop, awtBottom, awtOutline;

        if (topColor != null) {
            awtTop = new Color(topColor.r, topColor.g, topColor.b, topColor.a);
        } else {
            awtTop = new Color(1f, 1f, 1f, 1f);
        }

        if (bottomColor != null) {
            awtBottom = new Color(bottomColor.r, bottomColor.g, bottomColor.b, bottomColor.a);
        } else {
            awtBottom = new Color(1f, 1f, 1f, 1f);
        }

        if (outlineColor != null) {
            awtOutline = new Color(outlineColor.r, outlineColor.g, outlineColor.b, outlineColor.a);
        } else {
            awtOutline = new Color(1, 1, 1, 1);
        }

        BasicStroke outlineStroke = new BasicStroke(outlineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);
        GlyphVector vector;
        Shape s;
        AffineTransform transform = new AffineTransform();
        Rectangle2D bound;
        for (int i = 0; i < images.length; i++) {

            int x = 0;
            int y = 0;

            images[i] = Awt.create(totalWidth, totalHeight, Transparency.TRANSLUCENT);
            graphics[i] = images[i].createGraphics();

            graphics[i].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            graphics[i].setFont(ttf);
            graphics[i].setColor(awtTop);

            for (int j = 0; j < 95; j++) {
                char c = chars.charAt(j);
                vector = ttf.createGlyphVector(graphics[i].getFontRenderContext(), String.valueOf(c));
                s = vector.getOutline();
                // The glyph is placed in its cell, shifted right by half the outline using integer
                // division, with its baseline at the max ascent.
                transform.setToTranslation(x * w + outlineWidth / 2, y * h + metrics.getMaxAscent());
                graphics[i].setTransform(transform);
                bound = s.getBounds();

                if (i > 0) {
                    // A null outline color draws the outline in black.
                    if (outlineColor == null) {
                        graphics[i].setColor(Color.BLACK);
                    } else {
                        graphics[i].setColor(awtOutline);
                    }
                    graphics[i].setStroke(outlineStroke);
                    graphics[i].draw(s);
                } else {
                    if (bottomColor != null) {
                        graphics[i].setPaint(
                            new GradientPaint(
                                (int) bound.getX(),
                                (int) bound.getY(),
                                awtTop,
                                (int) bound.getX(),
                                (int) bound.getY() + (int) bound.getHeight(),
                                awtBottom
                            )
                        );
                    }
                    graphics[i].fill(s);
                    // Bounds are recorded only on page 0. Page 1 uses the same cell layout, so one
                    // set of bounds serves both. Horizontally it is the glyph's ink box widened by
                    // half the outline; vertically it is the full line from max ascent to max
                    // descent.
                    bounds[j] = new Tuple4(
                        (float) (transform.getTranslateX() + bound.getX() - outlineWidth / 2),
                        (float) (transform.getTranslateY() - metrics.getMaxAscent()),
                        (float) (transform.getTranslateX() + bound.getX() + bound.getWidth() + outlineWidth / 2),
                        (float) (transform.getTranslateY() + metrics.getMaxDescent())
                    );
                }

                x++;

                // Wraps after r = 19 columns.
                if (x >= r) {
                    x = 0;
                    y++;
                }
            }

            graphics[i].dispose();

            textures[i] = Textures.getTexture(images[i],
                GL11.GL_TEXTURE_2D,
                GL11.GL_RGBA,
                GL11.GL_LINEAR,
                GL11.GL_LINEAR,
                false);

            // The cache key joins every parameter and the page index, so different settings and
            // pages get different keys.
            Textures.put(
                name + style + size + topColor + bottomColor + outlineWidth + outlineColor + i,
                textures[i]
            );
        }

        // Built after both pages exist, because texture sizes are read from textures[0].
        buildLists(bounds);

        allLists.add(listIds);
    }

    private final void buildLists(Tuple4[] bounds) {
        float pageWidth = textures[0].getImageWidth() / textures[0].getWidth();
        float pageHeight = textures[0].getImageHeight() / textures[0].getHeight();

        // 128 ids are reserved so the list for character c is listBase + c, but only 32 to 126 are
        // compiled.
        listBase = GL11.glGenLists(128);

        listIds = new int[95];

        for (int i = 32; i < 127; i++) {
            listIds[i - 32] = listBase + i;

            Tuple4 bound = bounds[i - 32];

            // Dividing pixel bounds by the page size gives texture coordinates.
            float u1 = bound.x / pageWidth;
            float v1 = bound.y / pageHeight;
            float u2 = bound.z / pageWidth;
            float v2 = bound.w / pageHeight;

            // Each list draws a quad of the glyph box from the current origin and does not
            // advance; drawString translates afterwards.
            glNewList(listBase + i, GL11.GL_COMPILE);
            glBegin(GL11.GL_QUADS);
            glTexCoord2d(u1, v1);
            glVertex2d(0, 0);
            glTexCoord2d(u1, v2);
            glVertex2d(0, bound.w - bound.y);
            glTexCoord2d(u2, v2);
            glVertex2d(bound.z - bound.x, bound.w - bound.y);
            glTexCoord2d(u2, v1);
            glVertex2d(bound.z - bound.x, 0);
            glEnd();
            glEndList();
        }
    }

    private static Font loadFont(String name, int style, float size) {
        Font ttf;
        // The font is read as a classpath resource. A missing resource or a read failure falls back
        // to Verdana and a bad format to Arial, and either is resized below.
        try (InputStream in = TTF.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IOException("Font not found: " + name);
            ttf = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (IOException e) {
            ttf = new Font("Verdana", Font.PLAIN, 0);
        } catch (FontFormatException e) {
            ttf = new Font("Arial", Font.PLAIN, 0);
        }
        // TTFStyle codes 0 and 1 pass through as plain and bold; code 2 is mapped to plain.
        if (style == 2) style = Font.PLAIN;
        return ttf.deriveFont(style, size);
    }

    public static final void destroy() {
        for (Iterator it = allLists.iterator(); it.hasNext(); ) {
            int[] list = (int[]) it.next();

            // The first id is listBase + 32; all 128 reserved ids go.
            GL11.glDeleteLists(list[0] - 32, 128);
        }
        allLists.clear();
    }

    /**
     * Draws a string to the Screen.
     *
     * @param txt the string to draw
     * @param x   x-position of string
     * @param y   y-position of string
     */
    public final void drawString(String txt, int x, int y) {
        // Only characters 32 to 126 have lists compiled by this font; others are left blank.
        int textLength = txt.length();
        // Each pass restores the matrix so both pages start at x, y.
        for (int i = 0; i < 2; i++) {
            GL11.glPushMatrix();
            textures[i].bind();
            GL11.glTranslatef(x, y, 0);
            for (int j = 0; j < textLength; j++) {
                char c = txt.charAt(j);
                if (c >= 32 && c < 127) GL11.glCallList(listBase + c);
                // The pen advances by the font's character width, not by the glyph box width.
                GL11.glTranslatef(getWidth(c), 0f, 0f);
            }
            GL11.glPopMatrix();
        }
    }

    /**
     * Gets the height of the font.
     *
     * @return the height
     */
    public final int getHeight() {
        // Max ascent plus max descent, the same row height used in the atlas.
        return metrics.getMaxAscent() + metrics.getMaxDescent();
    }

    /**
     * Gets the ascent of the font.
     *
     * @return the ascent
     */
    public final int getAscent() {
        return metrics.getAscent();
    }

    /**
     * Gets the descent of the font.
     *
     * @return the descent
     */
    public final int getDescent() {
        return metrics.getDescent();
    }

    /**
     * Gets the maximum ascent of the font.
     *
     * @return the maximum ascent
     */
    public final int getMaxAscent() {
        return metrics.getMaxAscent();
    }

    /**
     * Gets the maximum descent of the font.
     *
     * @return the maximum descent
     */
    public final int getMaxDescent() {
        return metrics.getMaxDescent();
    }

    /**
     * Gets the width of the character.
     *
     * @param c the character
     * @return the character's width
     */
    public final int getWidth(char c) {
        return metrics.charWidth(c);
    }

    /**
     * Gets the width of the string.
     *
     * @param txt the string
     * @return the string's width
     */
    public final int getWidth(String txt) {
        return metrics.stringWidth(txt);
    }

    /**
     * Gets the leading of the font.
     *
     * @return the leading
     */
    public final int getLeading() {
        return metrics.getLeading();
    }

    public enum TTFStyle {

        PLAIN(0),

        BOLD(1);

        int code;

        TTFStyle(int code) {
            this.code = code;
        }

    }
}
