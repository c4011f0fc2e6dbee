/*
 * Sets out the build-and-draw contract for triangle geometry: startSet sizes the storage, addPoint
 * feeds one vertex at a time, endSet finishes the data, renderBuffer draws it and destroy releases
 * it. render draws only while visible is true. getRenderableBuffer chooses an implementation: the
 * ARB buffer-object path when that extension is supported, otherwise client vertex arrays for
 * dynamic data and a display list for static data.
 */
package org.valdefen.sg;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.valdefen.window.Screen;

public abstract class RenderableBuffer implements Geometry {

    public IntBuffer indices;

    public FloatBuffer vertices;

    public FloatBuffer normals;

    public FloatBuffer textures;

    public boolean visible = true;

    /**
     * When true, data is meant to be re-sent at each draw; ARB re-uploads positions and normals in
     * renderBuffer.
     */
    protected boolean dynamic;

    public abstract void startSet(int verticesSize);

    public abstract void addPoint(float vx, float vy, float vz, float nx, float ny, float nz, float tx, float ty,
            int index);

    public abstract void endSet();

    public abstract void renderBuffer();

    public abstract void destroy();

    public final void render() {
        if (visible) {
            renderBuffer();
        }
    }

    public static final RenderableBuffer getRenderableBuffer(boolean dynamic) {
        if (Screen.extensionSupported("GL_ARB_vertex_buffer_object")) {
            ARB b = new ARB();
            b.dynamic = dynamic;
            return b;
        } else {
            if (dynamic) {
                VA b = new VA();
                b.dynamic = dynamic;
                return b;
            } else {
                // The display-list path never receives the flag, which stays false.
                return new DL();
            }
        }
    }
}
