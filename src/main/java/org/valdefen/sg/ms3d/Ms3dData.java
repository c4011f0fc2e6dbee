/*
 * Loads a binary MS3D model from a file into lists of vertices, triangles, mesh groups, materials
 * and joints, then prepares and poses the joint skeleton for skinning. The constructor reads every
 * section in one fixed order from a ByteBuffer, so each skipped byte count keeps later fields
 * aligned. setupJoints must then run before setFrame: it resolves parent indices, builds each
 * joint's bind-pose matrices and translation tangents, and stores vertex positions and normals
 * relative to their joints. setFrame interpolates keyframes at a given time into each joint's
 * finalMatrix using those results, and clear releases the lists and ends use of the instance.
 */
package org.valdefen.sg.ms3d;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.valdefen.util.Stream;
import org.valdefen.util.Textures;

public class Ms3dData {

    /**
     * The raw lists hold Vertex, Triangle, MeshGroup, Ms3dMaterial and Joint objects in file
     * order. Triangles refer to m_vertices, groups to m_triangles and vertices to m_joints by list
     * position, so entries must not be reordered or removed.
     */
    protected List m_vertices = new ArrayList();
    protected List m_triangles = new ArrayList();
    protected List m_groups = new ArrayList();
    protected List m_materials = new ArrayList();
    /**
     * m_animationFps scales keyframe times at load time and is at least 1. m_currentTime and
     * m_totalFrames are stored as read.
     */
    protected float m_animationFps;
    protected float m_currentTime;
    protected int m_totalFrames;
    protected List m_joints = new ArrayList();

    /**
     * Holds the group count read from the file, which equals m_groups.size() after loading.
     */
    protected short numGroups;

    /**
     * Reads the whole file through Stream.readByte and parses it in one pass. A wrong signature or
     * a version other than 4 throws RuntimeException, and a file shorter than its counts demand
     * fails in the ByteBuffer reads with BufferUnderflowException.
     */
    protected Ms3dData(final String filename) throws IOException {
        final ByteBuffer data = Stream.readByte(filename);

        /*
         * The MS3D format is a in-lined binary format.
         */
        final String VERSION = "MS3D000000";

        // flip sets the limit to the current position and the position to zero, so parsing starts
        // at the buffer's first byte; this relies on readByte leaving the position just past the
        // file data.
        data.flip();

        // The 10-byte signature is compared after trim, so trailing spaces or zero padding in the
        // file would still match.
        if (!get(data, 10).equals(VERSION)) throw new RuntimeException("This is not a valid MS3D file format!");

        final int version = data.getInt();
        if (version != 4) throw new RuntimeException("This is not a valid MS3D file version!");

        // Each vertex record takes 15 bytes: one skipped byte, three position floats, the bone
        // byte and one more skipped byte.
        short numVertices = data.getShort();
        for (int j = 0; j < numVertices; j++) {
            final Vertex vertex = new Vertex(this);
            data.position(data.position() + 1);
            for (int a = 0; a < 3; a++)
                vertex.position[a] = data.getFloat();
            // Stored as a signed byte: an index into m_joints, or -1 for a vertex bound to no joint.
            vertex.boneId = data.get();
            data.position(data.position() + 1);
            m_vertices.add(vertex);
        }

        // Each triangle record is 70 bytes: two skipped bytes, three vertex indices into
        // m_vertices, three normals of three floats each, three s and three t texture coordinates,
        // and two trailing skipped bytes.
        final short numTriangles = data.getShort();
        for (int j = 0; j < numTriangles; j++) {
            final Triangle triangle = new Triangle(this);
            data.position(data.position() + 2);
            for (int a = 0; a < 3; a++)
                triangle.vertexIndices[a] = data.getShort();
            for (int a = 0; a < 3; a++) {
                final float[] b = triangle.normals[a];
                for (int k = 0; k < 3; k++)
                    b[k] = data.getFloat();
            }
            for (int a = 0; a < 3; a++)
                triangle.texS[a] = data.getFloat();
            for (int a = 0; a < 3; a++)
                triangle.texT[a] = data.getFloat();
            data.position(data.position() + 2);
            m_triangles.add(triangle);
        }

        // After 33 skipped bytes, a group gives its triangle count, that many indices into
        // m_triangles and a signed material index byte. A negative count makes the triangleIndices
        // allocation throw NegativeArraySizeException.
        numGroups = data.getShort();
        for (int j = 0; j < numGroups; j++) {
            final MeshGroup meshgroup = new MeshGroup(this);
            data.position(data.position() + 33);
            meshgroup.numTriangles = data.getShort();
            meshgroup.triangleIndices = new short[meshgroup.numTriangles];
            for (int a = 0; a < meshgroup.numTriangles; a++)
                meshgroup.triangleIndices[a] = data.getShort();
            meshgroup.materialIndex = data.get();
            m_groups.add(meshgroup);
        }

        // Each material record is 361 bytes: a 32-byte name, 16 colour floats, 2 more floats, a
        // mode byte and two 128-byte file names.
        short numMaterials = data.getShort();
        // The prefix is the directory part of filename, up to and including the last '/', and is
        // used to resolve texture names. For example, "models/orc/orc.ms3d" splits into three
        // parts and gives "models/orc/", while a name without '/' gives an empty prefix.
        StringBuffer path = new StringBuffer();
        final String[] parts = filename.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            path.append(parts[i]).append('/');
        }
        final String prefix = path.toString();
        System.out.println(prefix);
        for (int j = 0; j < numMaterials; j++) {
            final Ms3dMaterial material = new Ms3dMaterial(this);
            // The first 32-byte field of each material is its name.
            final String fname = get(data, 32);
            System.out.println(prefix + fname);
            for (int a = 0; a < 4; a++)
                material.ambient[a] = data.getFloat();
            for (int a = 0; a < 4; a++)
                material.diffuse[a] = data.getFloat();
            for (int a = 0; a < 4; a++)
                material.specular[a] = data.getFloat();
            for (int a = 0; a < 4; a++)
                material.emissive[a] = data.getFloat();
            // The first of the two floats after the colours is read and discarded. The second is
            // written into element 3 of all four colours, replacing the alpha values just read; a
            // value of 0.5 gives ambient, diffuse, specular and emissive an alpha of 0.5.
            data.getFloat();
            float temp = data.getFloat();
            material.ambient[3] = temp;
            material.diffuse[3] = temp;
            material.specular[3] = temp;
            material.emissive[3] = temp;
            // A mode byte, the 128-byte texture file name handed to Textures.getTexture (empty for
            // none) and the 128-byte alpha map name.
            data.position(data.position() + 1);
            final String texture = get(data, 128);
            // Textures are loaded while parsing, with the model's directory prefixed. An empty
            // name leaves material.texture as Ms3dMaterial initialised it.
            if (texture.length() > 0) material.texture = Textures.getTexture(prefix + texture, false);
            data.position(data.position() + 128);
            m_materials.add(material);
        }

        // The animation header follows the materials: frames per second, current time and total
        // frame count. An fps below 1, whether zero, negative or fractional, is raised to 1, so
        // scaling key times by it neither collapses them all to zero nor reverses their order.
        m_animationFps = data.getFloat();
        if (m_animationFps < 1.0F) m_animationFps = 1.0F;
        m_currentTime = data.getFloat();
        m_totalFrames = data.getInt();

        // The joint count is read into numVertices, whose vertex count is no longer needed. Each
        // joint record has a skipped byte, a 32-byte name and a 32-byte parent name, three
        // rotation floats and three position floats. Then come the rotation and translation key
        // counts, each followed by that many 16-byte keys (a time and three values).
        numVertices = data.getShort();
        for (int j = 0; j < numVertices; j++) {
            final Joint joint = new Joint(this);
            data.position(data.position() + 1);
            joint.name = get(data, 32);
            joint.parentName = get(data, 32);
            for (int a = 0; a < 3; a++)
                joint.rotation[a] = data.getFloat();
            for (int a = 0; a < 3; a++)
                joint.position[a] = data.getFloat();
            final short numKeyRotations = data.getShort();
            final short numKeyTranslations = data.getShort();
            joint.rotationKeyframes = new Keyframe[numKeyRotations];
            for (int k = 0; k < numKeyRotations; k++) {
                joint.rotationKeyframes[k] = new Keyframe(this);
                joint.rotationKeyframes[k].time = data.getFloat();
                for (int a = 0; a < 3; a++)
                    joint.rotationKeyframes[k].value[a] = data.getFloat();
                // Key times are multiplied by m_animationFps, so setFrame compares its toTime
                // against scaled times; a key at 0.5 in a 24 fps file is stored at 12.
                joint.rotationKeyframes[k].time *= m_animationFps;
            }
            joint.translationKeyframes = new Keyframe[numKeyTranslations];
            for (int k = 0; k < numKeyTranslations; k++) {
                joint.translationKeyframes[k] = new Keyframe(this);
                joint.translationKeyframes[k].time = data.getFloat();
                for (int a = 0; a < 3; a++)
                    joint.translationKeyframes[k].value[a] = data.getFloat();
                joint.translationKeyframes[k].time *= m_animationFps;
            }
            m_joints.add(joint);
        }

        // The trailing sections are read only to move past them, and nothing is kept. An older
        // file ends before them. After 4 skipped bytes come four counts, each followed by records
        // of an int index (not in the last, the model comment), an int length and that many bytes.
        if (!data.hasRemaining()) return;
        data.position(data.position() + 4);
        for (int j = 0; j < 4; j++) {
            int k = data.getInt();
            while (k > 0) {
                if (j < 3) data.getInt();
                final int length = data.getInt();
                data.position(data.position() + length);
                k--;
            }
        }
    }

    /**
     * Reads exactly size bytes at the current position, advancing it, and decodes them with the
     * platform default charset. trim drops leading and trailing characters up to U+0020, zero
     * bytes included, so a 32-byte field holding "Bone01" followed by 26 zero bytes returns
     * "Bone01". Throws BufferUnderflowException if fewer than size bytes remain.
     */
    protected final String get(final ByteBuffer data,
                               final int size) {
        final byte[] bytes = new byte[size];
        data.get(bytes);
        return new String(bytes).trim();
    }

    /**
     * The absoluteMatrix of the vertex's joint, or the identity for a vertex bound to no joint.
     */
    final float[][] boneMatrix(final Vertex vertex) {
        return vertex.boneId < 0 ? Ms3dMathUtil.IDENTITY : ((Joint) m_joints.get(vertex.boneId)).absoluteMatrix;
    }

    //
    // INTERNAL METHODS
    //
    protected final void clear() {
        // Each list is emptied and then set to null, so clear must be the last use of the
        // instance: a later call to boneMatrix, setupJoints or setFrame throws
        // NullPointerException.
        m_vertices.clear();
        m_triangles.clear();
        m_groups.clear();
        m_materials.clear();
        m_joints.clear();
        m_joints = null;
        m_materials = null;
        m_groups = null;
        m_triangles = null;
        m_vertices = null;
    }

    /**
     * Must run once after loading and before setFrame, since setFrame reads the parentIndex,
     * localMatrix, absoluteMatrix and extents that this method fills.
     */
    protected final void setupJoints() {
        //
        // Reset parentJointIndex values.
        //
        for (final Iterator it = m_joints.iterator(); it.hasNext(); ) {
            final Joint joint = (Joint) it.next();
            // The parent lookup is a linear search by name over all joints. The first joint with a
            // matching name wins, and no match leaves -1, which marks a root.
            int index = -1;
            final String name = joint.parentName;
            for (int i = 0; i < m_joints.size(); i++)
                if (((Joint) m_joints.get(i)).name.equals(name)) {
                    index = i;
                    break;
                }
            joint.parentIndex = index;
        }

        //
        // Generate absolute transformation matrix for each joint.
        //
        for (final Iterator it = m_joints.iterator(); it.hasNext(); ) {
            final Joint joint = (Joint) it.next();
            // The local bind matrix is the Euler rotation from angleMatrix, with the joint's
            // position placed in the translation column.
            Ms3dMathUtil.angleMatrix(joint.rotation, joint.localMatrix);

            joint.localMatrix[0][3] = joint.position[0];
            joint.localMatrix[1][3] = joint.position[1];
            joint.localMatrix[2][3] = joint.position[2];

            if (joint.parentIndex == -1) {
                Ms3dMathUtil.copy(joint.localMatrix, joint.absoluteMatrix);
                continue;
            }

            // The parent's absoluteMatrix is used as it stands at this point, so a parent must
            // come before its children in m_joints; otherwise the child would combine with a
            // parent matrix not yet set for this model.
            Joint parentJoint = (Joint) m_joints.get(joint.parentIndex);
            Ms3dMathUtil.r_ConcatTransforms(parentJoint.absoluteMatrix, joint.localMatrix, joint.absoluteMatrix);
        }

        //
        // Compute the tangents of each joint's translation keyframes.
        //
        for (final Iterator it = m_joints.iterator(); it.hasNext(); ) {
            final Joint joint = (Joint) it.next();

            final int numKey = joint.translationKeyframes.length;
            // extents hold per-key tangents: min is the incoming tangent and max the outgoing one
            // used by setFrame's Hermite curve. They stay zero for tracks of two or fewer keys, so
            // those tracks interpolate with zero tangents.
            joint.extents = new Range3[numKey];

            for (int m = 0; m < numKey; m++) {
                joint.extents[m] = new Range3(this);

                joint.extents[m].min[0] = 0.0F;
                joint.extents[m].min[1] = 0.0F;
                joint.extents[m].min[2] = 0.0F;
                joint.extents[m].max[0] = 0.0F;
                joint.extents[m].max[1] = 0.0F;
                joint.extents[m].max[2] = 0.0F;
            }

            if (numKey <= 2) continue;

            for (int m = 0; m < numKey; m++) {
                // Neighbours wrap around: the first key uses the last key as its previous one, and
                // the last key uses the first as its next.
                int prev = m - 1;
                if (prev < 0) prev = numKey - 1;

                int next = m + 1;
                if (next >= numKey) next = 0;

                final float dx1 = joint.translationKeyframes[next].value[0] - joint.translationKeyframes[prev].value[0];
                final float dy1 = joint.translationKeyframes[next].value[1] - joint.translationKeyframes[prev].value[1];
                final float dz1 = joint.translationKeyframes[next].value[2] - joint.translationKeyframes[prev].value[2];

                final float a0 = joint.translationKeyframes[m].time - joint.translationKeyframes[prev].time;
                final float a1 = joint.translationKeyframes[next].time - joint.translationKeyframes[m].time;

                // The central difference next minus prev is split by the time on each side. For
                // keys at times 0, 10 and 30 with x values 0, 5 and 20, key 1 gets dx1 = 20, a0 =
                // 10 and a1 = 20, so min[0] = 20*10/30 ≈ 6.67 and max[0] = 20*20/30 ≈ 13.33.
                final float denom1 = a0 + a1;

                joint.extents[m].min[0] = dx1 * a0 / denom1;
                joint.extents[m].min[1] = dy1 * a0 / denom1;
                joint.extents[m].min[2] = dz1 * a0 / denom1;
                joint.extents[m].max[0] = dx1 * a1 / denom1;
                joint.extents[m].max[1] = dy1 * a1 / denom1;
                joint.extents[m].max[2] = dz1 * a1 / denom1;
            }
        }

        // Each triangle corner's normal and its vertex's position are mapped back through the
        // inverse of the bone's bind matrix, giving joint-space values in rotatedNormals and
        // bindPosition. A vertex shared by several triangles is recomputed each time, with the
        // same result.
        for (final Iterator it = m_triangles.iterator(); it.hasNext(); ) {
            final Triangle pTri = (Triangle) it.next();
            for (int j1 = 0; j1 < 3; j1++) {
                final Vertex pVert = (Vertex) m_vertices.get(pTri.vertexIndices[j1]);
                final float[][] pBone = boneMatrix(pVert);
                Ms3dMathUtil.vectorIRotate(pTri.normals[j1], pBone, pTri.rotatedNormals[j1]);
                Ms3dMathUtil.vectorITransform(pVert.position, pBone, pVert.bindPosition);
            }
        }
    }

    /**
     * These scratch values are reused for every joint and every setFrame call, so one instance
     * must not run setFrame on two threads at once.
     */
    private float[] frameQuaternion = {0.0F, 0.0F, 0.0F, 1.0F};
    private float[][] frameMatrix = new float[3][4];
    private float[] quaternionFrom = new float[4];
    private float[] quaternionTo = new float[4];

    /**
     * A negative toTime restores the bind pose by copying localMatrix and absoluteMatrix.
     * Otherwise each joint's translation and rotation are sampled at toTime and combined into a
     * frame matrix. That matrix is applied on top of the local bind matrix and then chained
     * through the parent's finalMatrix.
     */
    protected final void setFrame(float toTime) {
        if (toTime < 0.0F) {
            for (final Iterator it = m_joints.iterator(); it.hasNext(); ) {
                final Joint joint = (Joint) it.next();
                Ms3dMathUtil.copy(joint.localMatrix, joint.relativeFinalMatrix);
                Ms3dMathUtil.copy(joint.absoluteMatrix, joint.finalMatrix);
            }

            return;
        }

        for (int i = 0; i < m_joints.size(); i++) {
            final Joint joint = (Joint) m_joints.get(i);

            // With no translation keys, trans stays zero and only the bind translation remains.
            final float trans[] = {
                    0.0F, 0.0F, 0.0F
            };
            int numFrames = joint.translationKeyframes.length;
            if (numFrames > 0) {
                int key = -1;
                int nextKey = -1;
                // A linear scan finds the key pair with key.time <= toTime < next.time. With a
                // single key the loop runs zero times and the clamp branches below pick that key.
                for (int k = 0; k < numFrames - 1; k++) {
                    if (toTime >= joint.translationKeyframes[k].time && toTime < joint.translationKeyframes[k + 1].time) {
                        key = k;
                        nextKey = k + 1;
                        break;
                    }
                }
                if (key != -1 && nextKey != -1) {
                    final Keyframe keyFrame = joint.translationKeyframes[key];
                    final Keyframe nextKeyFrame = joint.translationKeyframes[nextKey];

                    final Range3 range = joint.extents[key];
                    final Range3 nextRange = joint.extents[nextKey];

                    final float t = toTime - joint.translationKeyframes[key].time;
                    final float tm = joint.translationKeyframes[nextKey].time - joint.translationKeyframes[key].time;
                    // u is the fraction of the way from key to nextKey, in [0, 1).
                    final float u = t / tm;

                    final float t2 = u * u;
                    final float t3 = t2 * u;

                    // These are the cubic Hermite basis weights. At u = 0.5 they are h1 = 0.5, h2
                    // = 0.5, h3 = 0.125 and h4 = -0.125, so the midpoint is the average of the two
                    // values plus an eighth of the outgoing tangent minus an eighth of the
                    // incoming one.
                    float h1 = 2.0F * t3 - 3.0F * t2 + 1.0F;
                    float h2 = -2.0F * t3 + 3.0F * t2;
                    float h3 = t3 - 2.0F * t2 + u;
                    float h4 = t3 - t2;

                    trans[0] = h1 * keyFrame.value[0] + h3 * range.max[0] + h2 * nextKeyFrame.value[0] + h4 * nextRange.min[0];
                    trans[1] = h1 * keyFrame.value[1] + h3 * range.max[1] + h2 * nextKeyFrame.value[1] + h4 * nextRange.min[1];
                    trans[2] = h1 * keyFrame.value[2] + h3 * range.max[2] + h2 * nextKeyFrame.value[2] + h4 * nextRange.min[2];
                } else if (toTime < joint.translationKeyframes[0].time) {
                    trans[0] = joint.translationKeyframes[0].value[0];
                    trans[1] = joint.translationKeyframes[0].value[1];
                    trans[2] = joint.translationKeyframes[0].value[2];
                } else if (toTime >= joint.translationKeyframes[numFrames - 1].time) {
                    trans[0] = joint.translationKeyframes[numFrames - 1].value[0];
                    trans[1] = joint.translationKeyframes[numFrames - 1].value[1];
                    trans[2] = joint.translationKeyframes[numFrames - 1].value[2];
                }
            }


            // The quaternion is reset to identity for each joint because frameQuaternion is
            // shared; otherwise a joint with no rotation keys would keep the previous joint's
            // rotation.
            frameQuaternion[3] = 1.0f;
            frameQuaternion[2] = 0.0F;
            frameQuaternion[1] = 0.0F;
            frameQuaternion[0] = 0.0F;
            numFrames = joint.rotationKeyframes.length;
            if (numFrames > 0) {
                int key = -1;
                int nextKey = -1;
                for (int k = 0; k < numFrames - 1; k++) {
                    if (toTime >= joint.rotationKeyframes[k].time && toTime < joint.rotationKeyframes[k + 1].time) {
                        key = k;
                        nextKey = k + 1;
                        break;
                    }
                }
                if (key != -1 && nextKey != -1) {
                    final float t = toTime - joint.rotationKeyframes[key].time;
                    final float dt = joint.rotationKeyframes[nextKey].time - joint.rotationKeyframes[key].time;
                    // The slerp fraction runs from 0 at key to just below 1 at nextKey. Euler keys
                    // are turned into quaternions first, so the blend follows the rotation arc
                    // instead of interpolating the angles.
                    final float slerp = t / dt;

                    Ms3dMathUtil.angleQuaternion(joint.rotationKeyframes[key].value, quaternionFrom);
                    Ms3dMathUtil.angleQuaternion(joint.rotationKeyframes[nextKey].value, quaternionTo);
                    Ms3dMathUtil.quaternionSlerp(quaternionFrom, quaternionTo, slerp, frameQuaternion);
                } else if (toTime < joint.rotationKeyframes[0].time) {
                    Ms3dMathUtil.angleQuaternion(joint.rotationKeyframes[0].value, frameQuaternion);
                } else if (toTime >= joint.rotationKeyframes[numFrames - 1].time) {
                    Ms3dMathUtil.angleQuaternion(joint.rotationKeyframes[numFrames - 1].value, frameQuaternion);
                }
            }


            // quaternionMatrix writes only the 3x3 rotation part, so the translation column is
            // filled from trans afterwards.
            Ms3dMathUtil.quaternionMatrix(frameQuaternion, frameMatrix);

            frameMatrix[0][3] = trans[0];
            frameMatrix[1][3] = trans[1];
            frameMatrix[2][3] = trans[2];

            // relativeFinalMatrix = localMatrix * frameMatrix, so the keyframe transform acts in
            // the joint's local space on top of its bind pose.
            Ms3dMathUtil.r_ConcatTransforms(joint.localMatrix, frameMatrix, joint.relativeFinalMatrix);

            if (joint.parentIndex == -1) {
                Ms3dMathUtil.copy(joint.relativeFinalMatrix, joint.finalMatrix);
                continue;
            }

            final Joint parentJoint = (Joint) m_joints.get(joint.parentIndex);
            // finalMatrix = parent finalMatrix * relativeFinalMatrix, which relies on the same
            // parent-before-child order as setupJoints.
            Ms3dMathUtil.r_ConcatTransforms(parentJoint.finalMatrix, joint.relativeFinalMatrix, joint.finalMatrix);
        }
    }
}
