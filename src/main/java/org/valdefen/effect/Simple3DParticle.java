/*
 * Draws each particle whose life is above zero as a textured square centred on its position and
 * turned by the camera's orientation, each inside its own pushed matrix.
 */
package org.valdefen.effect;

import org.valdefen.sg.Camera;
import org.lwjgl.opengl.GL11;

public class Simple3DParticle extends Particle {

    public Simple3DParticle(int count, int lifeSpan, float r, float g, float b) {
        super(count, lifeSpan, r, g, b);
    }
    
    @Override
    public final void render() {
        for (int i = 0; i < this.count; i++)
            if (this.life[i] > 0) {
                float coloradjust = this.alpha[i] / 3.0f;
                GL11.glColor4f(this.r * (1.0f - coloradjust) + coloradjust, this.g * (1.0f - coloradjust) + coloradjust, this.b * (1.0f - coloradjust) + coloradjust, this.alpha[i]);
                GL11.glPushMatrix();
                GL11.glTranslatef(this.pos[i][0], this.pos[i][1], this.pos[i][2]);
                // Yaw is applied before pitch, so the square drawn in the local XY plane is turned
                // by the camera's orientation.
                GL11.glRotatef(180 - Camera.getOrientation().y, 0, 1, 0);
                GL11.glRotatef(Camera.getOrientation().x, 1, 0, 0);

                GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
                GL11.glTexCoord2d(1, 1);
                // Strip order top-right, top-left, bottom-right, bottom-left gives two triangles
                // that cover the square, with size as the half-width.
                GL11.glVertex3f(this.size[i], this.size[i], 0);
                GL11.glTexCoord2d(0, 1);
                GL11.glVertex3f(-this.size[i], this.size[i], 0);
                GL11.glTexCoord2d(1, 0);
                GL11.glVertex3f(this.size[i], -this.size[i], 0);
                GL11.glTexCoord2d(0, 0);
                GL11.glVertex3f(-this.size[i], -this.size[i], 0);
                GL11.glEnd();
                // Popping restores the matrix so one particle's translation and rotations do not
                // carry over to the next.
                GL11.glPopMatrix();
            }
    }

}
