/*
 * Draws one GL line from ori to dir; dir is used here as the second end point, not as a direction.
 * Both tuples are held by reference.
 */
package org.valdefen.sg;

import org.valdefen.math.Tuple3;
import org.lwjgl.opengl.GL11;

public class Segment implements Geometry {

    public Tuple3 ori;

    public Tuple3 dir;

    /**
     * Leaves both tuples null, so they must be assigned before set or render.
     */
    public Segment() {

    }

    public Segment(Tuple3 ori, Tuple3 dir) {
        this.dir = dir;
        this.ori = ori;
    }

    /**
     * Writes into the existing tuples, so any code sharing them sees the new values.
     */
    public void set(float ox, float oy, float oz, float dx, float dy, float dz) {
        ori.set(ox, oy, oz);
        dir.set(dx, dy, dz);
    }

    public void render() {
        GL11.glBegin(GL11.GL_LINES);
        {
            GL11.glVertex3f(ori.x, ori.y, ori.z);
            GL11.glVertex3f(dir.x, dir.y, dir.z);
        }
        GL11.glEnd();
    }
}
