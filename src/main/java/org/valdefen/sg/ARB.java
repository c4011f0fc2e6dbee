/*
 * Collects positions, normals, texture coordinates and indices into direct buffers, then uploads
 * them to OpenGL vertex buffer objects through the ARB extension and draws indexed triangles from
 * them. Callers go startSet, one addPoint per vertex, endSet once, renderBuffer each frame, and
 * destroy at the end. For static buffers, positions and normals are uploaded once in endSet with a
 * static-draw hint. For dynamic ones, they stay in the Java buffers and are re-sent with a
 * stream-draw hint on every draw. Texture coordinates always go up once. Indices never leave
 * client memory and are passed to glDrawElements directly.
 */
package org.valdefen.sg;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBVertexBufferObject;
import org.lwjgl.opengl.GL11;

public class ARB extends RenderableBuffer {

    private int vertexBufferId;

    private int textureBufferId;

    private int normalBufferId;

    /**
     * Asks the driver for one new buffer name through a one-element IntBuffer and returns it.
     */
    private static int createBufferId() {
        IntBuffer buffer = BufferUtils.createIntBuffer(1);
        ARBVertexBufferObject.glGenBuffersARB(buffer);
        return buffer.get();
    }

    @Override
    public final void startSet(int verticesSize) {
        vertices = BufferUtils.createFloatBuffer(verticesSize * 3);
        normals = BufferUtils.createFloatBuffer(verticesSize * 3);
        // The shift doubles the count for two texture coordinates per vertex; for 36 vertices that
        // is 72 floats, against 108 for positions and normals and 36 indices.
        textures = BufferUtils.createFloatBuffer(verticesSize << 1);
        indices = BufferUtils.createIntBuffer(verticesSize);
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
        // Flipping sets each limit to what addPoint wrote and the position back to zero, so the
        // uploads and the draw read only the filled part.
        indices.flip();
        vertices.flip();
        normals.flip();
        textures.flip();
        // Names are created even for dynamic data, because renderBuffer binds them and fills them
        // there.
        vertexBufferId = createBufferId();
        textureBufferId = createBufferId();
        normalBufferId = createBufferId();
        // dynamic vertex and normal data is uploaded on every renderBuffer call instead
        if (!dynamic) {
            ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, vertexBufferId);
            ARBVertexBufferObject.glBufferDataARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, vertices,
                    ARBVertexBufferObject.GL_STATIC_DRAW_ARB);
            ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, normalBufferId);
            ARBVertexBufferObject.glBufferDataARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, normals,
                    ARBVertexBufferObject.GL_STATIC_DRAW_ARB);
        }
        ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, textureBufferId);
        ARBVertexBufferObject.glBufferDataARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, textures,
                ARBVertexBufferObject.GL_STATIC_DRAW_ARB);
        // Clearing puts the positions back to zero, which the per-frame dynamic uploads rely on;
        // the texture buffer is dropped because its data now lives only in the GPU buffer.
        vertices.clear();
        normals.clear();
        textures.clear();
        textures = null;
    }

    @Override
    public final void renderBuffer() {
        // The three client arrays are enabled only for this draw and disabled again afterwards, so
        // later immediate-mode or list drawing does not read them.
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
        if (dynamic) {
            ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, vertexBufferId);
            ARBVertexBufferObject.glBufferDataARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, vertices,
                    ARBVertexBufferObject.GL_STREAM_DRAW_ARB);
            // With a buffer bound, the final 0 is a byte offset into that buffer, so each bind
            // must come right before its pointer call.
            GL11.glVertexPointer(3, GL11.GL_FLOAT, 0, 0L);
            ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, normalBufferId);
            ARBVertexBufferObject.glBufferDataARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, normals,
                    ARBVertexBufferObject.GL_STREAM_DRAW_ARB);
            GL11.glNormalPointer(GL11.GL_FLOAT, 0, 0L);
        } else {
            ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, vertexBufferId);
            GL11.glVertexPointer(3, GL11.GL_FLOAT, 0, 0L);
            ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, normalBufferId);
            GL11.glNormalPointer(GL11.GL_FLOAT, 0, 0L);
        }
        ARBVertexBufferObject.glBindBufferARB(ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB, textureBufferId);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 0, 0L);
        GL11.glDrawElements(GL11.GL_TRIANGLES, indices);
        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
    }

    @Override
    public final void destroy() {
        // Each name is deleted through its own one-element buffer; the flip makes that single
        // entry the remaining content read by the delete call.
        IntBuffer vBufferIds = BufferUtils.createIntBuffer(1);
        vBufferIds.put(vertexBufferId);
        vBufferIds.flip();
        ARBVertexBufferObject.glDeleteBuffersARB(vBufferIds);
        IntBuffer tBufferIds = BufferUtils.createIntBuffer(1);
        tBufferIds.put(textureBufferId);
        tBufferIds.flip();
        ARBVertexBufferObject.glDeleteBuffersARB(tBufferIds);
        IntBuffer nBufferIds = BufferUtils.createIntBuffer(1);
        nBufferIds.put(normalBufferId);
        nBufferIds.flip();
        ARBVertexBufferObject.glDeleteBuffersARB(nBufferIds);
    }
}
