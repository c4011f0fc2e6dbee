/*
 * Draws three half-unit axis lines from the origin in immediate mode, each in its own color, and
 * labels their far ends X, Y and Z with the bitmap font in matching colors.
 */
package org.valdefen.sg;

import org.valdefen.ui.BMF;
import org.lwjgl.opengl.GL11;

public final class Cartesian {

    public static final void render() {
        GL11.glBegin(GL11.GL_LINES);
        {
            GL11.glColor3f(1.0f, 1.0f, 0.3f);
            GL11.glVertex3f(0, 0, 0);
            GL11.glVertex3f(0.5f, 0, 0);
            GL11.glColor3f(0, 1.0f, 0);
            GL11.glVertex3f(0, 0, 0);
            GL11.glVertex3f(0, 0.5f, 0);
            GL11.glColor3f(1.0f, 0, 0);
            GL11.glVertex3f(0, 0, 0);
            GL11.glVertex3f(0, 0, 0.5f);
        }
        GL11.glEnd();
        // The color is set again before each label, since the last line color stays current after
        // glEnd.
        GL11.glColor3f(1.0f, 1.0f, 0.3f);
        BMF.drawString("X", 0.5f, 0, 0);
        GL11.glColor3f(0, 1.0f, 0);
        BMF.drawString("Y", 0, 0.5f, 0);
        GL11.glColor3f(1.0f, 0, 0);
        BMF.drawString("Z", 0, 0, 0.5f);
    }
}
