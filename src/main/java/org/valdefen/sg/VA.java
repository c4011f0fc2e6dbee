/*
 * Keeps vertex, normal, texture and index data in client-side direct buffers and draws them as
 * vertex arrays on every frame, so nothing lives on the GPU. After startSet sizes the buffers,
 * rebuilding goes clearSet, addPoint for each vertex, then endSet. Nothing is reallocated, and the
 * capacity fixed by startSet bounds every rebuild.
 */
package org.valdefen.sg;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class VA extends RenderableBuffer {

    @Override
    public final void startSet(int verticesSize) {
        vertices = BufferUtils.createFloatBuffer(verticesSize * 3);
        normals = BufferUtils.createFloatBuffer(verticesSize * 3);
        textures = BufferUtils.createFloatBuffer(verticesSize << 1);
        indices = BufferUtils.createIntBuffer(verticesSize);
    }

    /**
     * Resets each position to zero and each limit to capacity, so addPoint can overwrite the data
     * from the start.
     */
    public final void clearSet() {
        vertices.clear();
        normals.clear();
        textures.clear();
        indices.clear();
    }

    @Override
    public final void addPoint(float vx, float vy, float vz, float nx, float ny, float nz, float tx, float ty,
            int index) {
        vertices.put(vx).put(vy).put(vz);
        normals.put(nx).put(ny).put(nz);
        textures.put(tx).put(ty);
        indices.put(index);
    }

    @Override
    public final void endSet() {
        // Flipping leaves each position at zero and each limit at the written count, which is the
        // range the pointer and draw calls read.
        indices.flip();
        vertices.flip();
        normals.flip();
        textures.flip();
    }

    @Override
    public final void renderBuffer() {
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
        // Stride 0 means tightly packed: three floats per position and normal, two per texture
        // coordinate.
        GL11.glVertexPointer(3, 0, vertices);
        GL11.glNormalPointer(0, normals);
        GL11.glTexCoordPointer(2, 0, textures);
        GL11.glDrawElements(GL11.GL_TRIANGLES, indices);
        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
    }

    /**
     * Nothing to free here; the direct buffers are released when they are garbage collected.
     */
    @Override
    public final void destroy() {
    }
}
