/*
 * Matrix, vector and quaternion helpers for skeletal animation. They work on 3x4 row-major float
 * arrays whose columns 0 to 2 hold a rotation and whose column 3 holds a translation, with an
 * implied bottom row of 0 0 0 1. Euler angles in radians become matrices through angleMatrix or
 * quaternions through angleQuaternion, quaternions are blended by quaternionSlerp and turned back
 * into matrices by quaternionMatrix, and r_ConcatTransforms chains transforms. The vector
 * functions apply a matrix or, for the I-named ones, its inverse, assuming the 3x3 part is a pure
 * rotation.
 */
package org.valdefen.sg.ms3d;

import org.valdefen.math.Maths;

public final class Ms3dMathUtil {
    //
    // MATH UTILITIES
    //

    private Ms3dMathUtil() {
    }

    /**
     * Leaves a vertex where it is; it skins the vertices bound to no joint.
     */
    static final float[][] IDENTITY = {{1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}};

    /**
     * Uses only the first three entries, so it also accepts a 4-float matrix row and ignores its
     * translation.
     */
    public static final float dot(final float[] a,
                                  final float[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    /**
     * Builds Rz(a[2]) * Ry(a[1]) * Rx(a[0]) and zeroes the translation column. For example, a =
     * (0, 0, pi/2) gives m[1][0] = 1 and m[0][1] = -1, turning the x axis onto y.
     */
    public static final void angleMatrix(final float a[],
                                         final float m[][]) {
        float sr = (float) Math.sin(a[2]);
        float cr = (float) Math.cos(a[2]);
        float sp = (float) Math.sin(a[1]);
        float cp = (float) Math.cos(a[1]);
        float sy = (float) Math.sin(a[0]);
        float cy = (float) Math.cos(a[0]);
        m[0][0] = cp * cr;
        m[1][0] = cp * sr;
        m[2][0] = -sp;
        m[0][1] = sy * sp * cr + cy * -sr;
        m[1][1] = sy * sp * sr + cy * cr;
        m[2][1] = sy * cp;
        m[0][2] = cy * sp * cr + -sy * -sr;
        m[1][2] = cy * sp * sr + -sy * cr;
        m[2][2] = cy * cp;
        m[0][3] = 0.0F;
        m[1][3] = 0.0F;
        m[2][3] = 0.0F;
    }

    /**
     * Multiplies in1 by in2 as 4x4 transforms, so in2 is applied first and in1's translation is
     * added last. out must be a separate array from both inputs, because entries are written while
     * later ones still read in1 and in2.
     */
    public static final void r_ConcatTransforms(float in1[][],
                                                float in2[][],
                                                float out[][]) {
        out[0][0] = in1[0][0] * in2[0][0] + in1[0][1] * in2[1][0] + in1[0][2] * in2[2][0];
        out[0][1] = in1[0][0] * in2[0][1] + in1[0][1] * in2[1][1] + in1[0][2] * in2[2][1];
        out[0][2] = in1[0][0] * in2[0][2] + in1[0][1] * in2[1][2] + in1[0][2] * in2[2][2];
        out[0][3] = in1[0][0] * in2[0][3] + in1[0][1] * in2[1][3] + in1[0][2] * in2[2][3] + in1[0][3];
        out[1][0] = in1[1][0] * in2[0][0] + in1[1][1] * in2[1][0] + in1[1][2] * in2[2][0];
        out[1][1] = in1[1][0] * in2[0][1] + in1[1][1] * in2[1][1] + in1[1][2] * in2[2][1];
        out[1][2] = in1[1][0] * in2[0][2] + in1[1][1] * in2[1][2] + in1[1][2] * in2[2][2];
        out[1][3] = in1[1][0] * in2[0][3] + in1[1][1] * in2[1][3] + in1[1][2] * in2[2][3] + in1[1][3];
        out[2][0] = in1[2][0] * in2[0][0] + in1[2][1] * in2[1][0] + in1[2][2] * in2[2][0];
        out[2][1] = in1[2][0] * in2[0][1] + in1[2][1] * in2[1][1] + in1[2][2] * in2[2][1];
        out[2][2] = in1[2][0] * in2[0][2] + in1[2][1] * in2[1][2] + in1[2][2] * in2[2][2];
        out[2][3] = in1[2][0] * in2[0][3] + in1[2][1] * in2[1][3] + in1[2][2] * in2[2][3] + in1[2][3];
    }

    /**
     * Multiplies by the transpose of the 3x3 part, which undoes a pure rotation, and ignores the
     * translation. out must not be in1, because out[0] is written before in1[0] is read again.
     */
    public static final void vectorIRotate(float in1[],
                                           float in2[][],
                                           float out[]) {
        out[0] = in1[0] * in2[0][0] + in1[1] * in2[1][0] + in1[2] * in2[2][0];
        out[1] = in1[0] * in2[0][1] + in1[1] * in2[1][1] + in1[2] * in2[2][1];
        out[2] = in1[0] * in2[0][2] + in1[1] * in2[1][2] + in1[2] * in2[2][2];
    }

    /**
     * Applies the 3x3 part without translation; vectorTransform is the same plus the translation
     * column.
     */
    public static final void vectorRotate(float in1[],
                                          float in2[][],
                                          float out[]) {
        out[0] = dot(in1, in2[0]);
        out[1] = dot(in1, in2[1]);
        out[2] = dot(in1, in2[2]);
    }

    public static final void vectorTransform(float in1[],
                                             float in2[][],
                                             float out[]) {
        out[0] = dot(in1, in2[0]) + in2[0][3];
        out[1] = dot(in1, in2[1]) + in2[1][3];
        out[2] = dot(in1, in2[2]) + in2[2][3];
    }

    /**
     * This is the inverse of vectorTransform for a rotation-plus-translation matrix: subtract the
     * translation, then rotate by the transpose. Copying into in1t first lets out be the same
     * array as in1.
     */
    public static final void vectorITransform(float in1[],
                                              float in2[][],
                                              float out[]) {
        float in1t[] = new float[3];
        in1t[0] = in1[0] - in2[0][3];
        in1t[1] = in1[1] - in2[1][3];
        in1t[2] = in1[2] - in2[2][3];
        out[0] = in1t[0] * in2[0][0] + in1t[1] * in2[1][0] + in1t[2] * in2[2][0];
        out[1] = in1t[0] * in2[0][1] + in1t[1] * in2[1][1] + in1t[2] * in2[2][1];
        out[2] = in1t[0] * in2[0][2] + in1t[1] * in2[1][2] + in1t[2] * in2[2][2];
    }

    /**
     * Half angles build an (x, y, z, w) quaternion, with w last, for the same rotation order as
     * angleMatrix; zero angles give (0, 0, 0, 1).
     */
    public static final void angleQuaternion(final float angle[],
                                             final float out[]) {
        float sr = (float) Math.sin(angle[2] * 0.5F);
        float cr = (float) Math.cos(angle[2] * 0.5F);
        float sp = (float) Math.sin(angle[1] * 0.5F);
        float cp = (float) Math.cos(angle[1] * 0.5F);
        float sy = (float) Math.sin(angle[0] * 0.5F);
        float cy = (float) Math.cos(angle[0] * 0.5F);
        out[0] = sy * cp * cr - cy * sp * sr;
        out[1] = cy * sp * cr + sy * cp * sr;
        out[2] = cy * cp * sr - sy * sp * cr;
        out[3] = cy * cp * cr + sy * sp * sr;
    }

    /**
     * Expects a unit quaternion and fills only columns 0 to 2, leaving column 3 to the caller.
     */
    public static final void quaternionMatrix(final float q[],
                                              final float out[][]) {
        out[0][0] = 1.0F - 2.0F * q[1] * q[1] - 2.0F * q[2] * q[2];
        out[1][0] = 2.0F * q[0] * q[1] + 2.0F * q[3] * q[2];
        out[2][0] = 2.0F * q[0] * q[2] - 2.0F * q[3] * q[1];
        out[0][1] = 2.0F * q[0] * q[1] - 2.0F * q[3] * q[2];
        out[1][1] = 1.0F - 2.0F * q[0] * q[0] - 2.0F * q[2] * q[2];
        out[2][1] = 2.0F * q[1] * q[2] + 2.0F * q[3] * q[0];
        out[0][2] = 2.0F * q[0] * q[2] + 2.0F * q[3] * q[1];
        out[1][2] = 2.0F * q[1] * q[2] - 2.0F * q[3] * q[0];
        out[2][2] = 1.0F - 2.0F * q[0] * q[0] - 2.0F * q[1] * q[1];
    }

    public static final void quaternionSlerp(final float p[],
                                             final float q[],
                                             float t,
                                             final float qt[]) {
        int i;
        float omega, cosom, sinom, sclp, sclq;
        float a = 0.0F;
        float b = 0.0F;
        // If p is nearer to -q than to q, q is negated in the caller's array so the blend takes
        // the shorter arc. t = 0 yields p, and t = 1 yields q, negated if it was flipped.
        for (i = 0; i < 4; i++) {
            a += (p[i] - q[i]) * (p[i] - q[i]);
            b += (p[i] + q[i]) * (p[i] + q[i]);
        }
        if (a > b)
            for (i = 0; i < 4; i++)
                q[i] = -q[i];
        cosom = p[0] * q[0] + p[1] * q[1] + p[2] * q[2] + p[3] * q[3];
        // Nearly equal quaternions, with cosom within 1e-8 of 1, fall back to a linear blend,
        // because sinom would be near zero and dividing by it unstable.
        if (cosom + 1.0F > 1.0E-08F) {
            if (1.0F - cosom > 1.0E-08F) {
                omega = (float) Math.acos(cosom);
                sinom = (float) Math.sin(omega);
                sclp = (float) Math.sin((1.0F - t) * omega) / sinom;
                sclq = (float) Math.sin(t * omega) / sinom;
            } else {
                sclp = 1.0F - t;
                sclq = t;
            }
            for (i = 0; i < 4; i++)
                qt[i] = sclp * p[i] + sclq * q[i];
        } else {
            // For nearly opposite quaternions, a quaternion perpendicular to p is built from p's
            // components and blended in with the sines of a quarter turn.
            qt[0] = -p[1];
            qt[1] = p[0];
            qt[2] = -p[3];
            qt[3] = p[2];
            sclp = (float) Math.sin((1.0F - t) * 0.5F * Maths.MATH_PI);
            sclq = (float) Math.sin(t * 0.5F * Maths.MATH_PI);
            for (i = 0; i < 3; i++)
                qt[i] = sclp * p[i] + sclq * qt[i];
        }
    }

    /**
     * Copies all twelve entries from src into dest.
     */
    public static final void copy(float src[][],
                                  float dest[][]) {
        dest[0][0] = src[0][0];
        dest[1][0] = src[1][0];
        dest[2][0] = src[2][0];
        dest[0][1] = src[0][1];
        dest[1][1] = src[1][1];
        dest[2][1] = src[2][1];
        dest[0][2] = src[0][2];
        dest[1][2] = src[1][2];
        dest[2][2] = src[2][2];
        dest[0][3] = src[0][3];
        dest[1][3] = src[1][3];
        dest[2][3] = src[2][3];
    }

}
