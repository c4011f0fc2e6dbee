/*
 * Draws each particle whose life is above zero as a textured square in the XY plane, with its
 * colour pulled toward white while alpha is high.
 */
package org.valdefen.effect;

import org.lwjgl.opengl.GL11;

public class Simple2DParticle extends Particle {

    public Simple2DParticle(int count, int lifeSpan, float r, float g, float b) {
        super(count, lifeSpan, r, g, b);
    }
    
    @Override
    public final void render() {
        // glBegin is called once outside the loop and only colour, texture and vertex calls happen
        // inside, so all squares go out in one GL_QUADS batch.
        GL11.glBegin(GL11.GL_QUADS);

        for (int i = 0; i < this.count; i++)
            if (this.life[i] > 0) {
                float coloradjust = this.alpha[i] / 3.0f;
                GL11.glColor4f(this.r * (1.0f - coloradjust) + coloradjust, this.g * (1.0f - coloradjust) + coloradjust, this.b * (1.0f - coloradjust) + coloradjust, this.alpha[i]);
                GL11.glTexCoord2f(0, 0);
                // Size is a half-width: a particle at (5, 5) with size 2 covers 3 to 7 on both
                // axes.
                GL11.glVertex2f(this.pos[i][0] - this.size[i], this.pos[i][1] - this.size[i]);
                GL11.glTexCoord2f(0, 1);
                GL11.glVertex2f(this.pos[i][0] - this.size[i], this.pos[i][1] + this.size[i]);
                GL11.glTexCoord2f(1, 1);
                GL11.glVertex2f(this.pos[i][0] + this.size[i], this.pos[i][1] + this.size[i]);
                GL11.glTexCoord2f(1, 0);
                GL11.glVertex2f(this.pos[i][0] + this.size[i], this.pos[i][1] - this.size[i]);
            }

        GL11.glEnd();
    }
}
