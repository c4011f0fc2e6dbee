package org.valdefen.sg;

import org.valdefen.math.Tuple3;
import org.lwjgl.opengl.GL11;

public class Ray extends Segment {

    public final static float DEFAULT_LENGTH = 2.0f;

    public float len;

    /**
     * Converts dir from an end point into the unit vector from ori towards it, in place, so the
     * caller's dir tuple is changed; len is the distance between the two points.
     */
    public Ray(Tuple3 ori, Tuple3 dir) {
        this.ori = ori;
        this.dir = dir;
        this.dir.sub(ori);
        len = this.dir.length();
        this.dir.normalize();
    }

    public Ray(Tuple3 ori, Tuple3 dir, float len) {
        super(ori, dir);
        // A non-positive len is ignored and the field keeps 0.
        if (len > 0.0f) {
            this.len = len;
        }
    }

    @Override
    public final void set(float ox, float oy, float oz, float dx, float dy, float dz) {
        super.set(ox, oy, oz, dx, dy, dz);
        // As in the constructor, the second point becomes a unit vector and len the distance.
        dir.sub(ori);
        len = dir.length();
        dir.normalize();
    }

    @Override
    public final void render() {
        GL11.glBegin(GL11.GL_LINES);
        {
            GL11.glVertex3f(ori.x, ori.y, ori.z);
            // The end point is ori + dir * len.
            GL11.glVertex3f(ori.x + (dir.x * len), ori.y + (dir.y * len), ori.z + (dir.z * len));
        }
        GL11.glEnd();
    }
}
