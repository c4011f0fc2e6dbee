/*
 * Draws a textured square at a fixed height, turned to lie flat, and scrolls its texture sideways
 * over time. Each update advances a texture offset from speed and elapsed time, and render adds
 * that offset to the u coordinates of all four corners.
 */
package org.valdefen.effect;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.lwjgl.opengl.GL11;

public class Cloud {
    protected float size;
    protected float height;
    protected float speed;
    protected Texture texture;
    private float texOffset;

    public Cloud(float size, float ypos, float speed, String texfile) {
        this.size = size;
        this.height = ypos;
        this.speed = speed;
        texture = Textures.getTexture(texfile, true);
    }

    public final void update(long delta) {
        // With speed 1 and delta 50 the offset grows by 0.01 per call; once it passes 1 it snaps
        // back to 0.
        texOffset += speed * delta / 5000;
        if (texOffset > 1)
            texOffset = 0;
    }

    public final void render() {
        Color4f.WHITE.bind();
        texture.bind();
        GL11.glPushMatrix();
        GL11.glTranslated(0, height, 0);
        // Rotating 90 degrees about X turns the square, built in the local XY plane, into a
        // horizontal square at the translated height.
        GL11.glRotatef(90, 1, 0, 0);
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2d(1 + texOffset, 1);
        GL11.glVertex3f(size, size, 0);
        GL11.glTexCoord2d(texOffset, 1);
        GL11.glVertex3f(-size, size, 0);
        GL11.glTexCoord2d(1 + texOffset, 0);
        GL11.glVertex3f(size, -size, 0);
        GL11.glTexCoord2d(texOffset, 0);
        GL11.glVertex3f(-size, -size, 0);
        GL11.glEnd();
        GL11.glPopMatrix();
    }
}
