/*
 * Records triangles straight into a compiled display list: startSet opens the list, each addPoint
 * issues a normal, a texture coordinate and a vertex, and endSet closes it. The vertex count and
 * index arguments are not used, so points must arrive in triangle order.
 */
package org.valdefen.sg;

import org.lwjgl.opengl.GL11;

public class DL extends RenderableBuffer {

    private int dList;

    @Override
    public final void startSet(int verticesSize) {
        dList = GL11.glGenLists(1);
        GL11.glNewList(dList, GL11.GL_COMPILE);
        GL11.glBegin(GL11.GL_TRIANGLES);
    }

    @Override
    public final void addPoint(float vx, float vy, float vz, float nx, float ny, float nz, float tx, float ty,
            int index) {
        // Normal and texture coordinate must come before glVertex3f, which takes the current
        // attributes for the vertex it emits.
        GL11.glNormal3f(nx, ny, nz);
        GL11.glTexCoord2f(tx, ty);
        GL11.glVertex3f(vx, vy, vz);
    }

    @Override
    public final void endSet() {
        GL11.glEnd();
        GL11.glEndList();
    }

    @Override
    public final void renderBuffer() {
        GL11.glCallList(dList);
    }

    @Override
    public final void destroy() {
        GL11.glDeleteLists(dList, 1);
    }
}
