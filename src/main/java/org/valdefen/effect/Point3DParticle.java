/*
 * Draws each particle whose life is above zero as a single GL point of its current size.
 */
package org.valdefen.effect;

import org.lwjgl.opengl.GL11;

public class Point3DParticle extends Particle {

    public Point3DParticle(int count, int lifeSpan, float r, float g, float b) {
        super(count, lifeSpan, r, g, b);
    }

    @Override
    public final void render() {
        for (int i = 0; i < this.count; i++)
            if (this.life[i] > 0) {
                // Blends the base colour toward white by alpha/3: with alpha 1 and r 0.4, red
                // becomes 0.4*2/3+1/3 = 0.6.
                float coloradjust = this.alpha[i] / 3.0f;
                GL11.glColor4f(this.r * (1.0f - coloradjust) + coloradjust, this.g * (1.0f - coloradjust) + coloradjust, this.b * (1.0f - coloradjust) + coloradjust, this.alpha[i]);
                GL11.glPointSize(this.size[i]);
                GL11.glBegin(GL11.GL_POINTS);
                GL11.glVertex3f(this.pos[i][0], this.pos[i][1], this.pos[i][2]);
                GL11.glEnd();
            }
    }
}
