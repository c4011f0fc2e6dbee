package org.valdefen.math;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;

public class Tuple4 {

    /**
     * The x component of this tuple
     */
    public float x;
    
    /**
     * The y component of this tuple
     */
    public float y;
    
    /**
     * The z component of this tuple
     */
    public float z;
    
    /**
     * The w component of this tuple
     */
    public float w;
    
    /**
     * Public, blank constructor
     */
    public Tuple4() {}

    /**
     * Simple helper constructor
     * @param x
     * @param y
     * @param z
     * @param w
     */
    public Tuple4(float x, float y, float z, float w) {
        set(x, y, z, w);
    }
    
    public Tuple4(Tuple4 other) {
        set(other);
    }
    
        
    public final void set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
    
    public final void set(Tuple4 other) {
        set(other.x, other.y, other.z, other.w);
    }
    
    public final void scale(float scale) {
        x *= scale;
        y *= scale;
        z *= scale;
        w *= scale;
    }
    
    public final void add(Tuple4 tuple) {
        add(tuple.x, tuple.y, tuple.z, tuple.w);
    }
    
    public final void add(float x, float y, float z, float w) {
        this.x += x;
        this.y += y;
        this.z += z;
        this.w += w;
    }
    
    public final Tuple4 copy() {
        return new Tuple4(x, y, z, w);
    }
    
    public final FloatBuffer toFloatBuffer() {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(4);
        buffer.put(x).put(y).put(z).put(w);
        // flip leaves position 0 and limit 4, so the buffer reads x, y, z, w in order.
        buffer.flip();
        return buffer;
    }
    
    /**
     * Computes the length of this tuple. This perfoms
     * a square root operations.
     * @return the length of this tuple
     */
    public final float length() {
        return (float) Math.sqrt(lengthSquared());
    }
    
    /**
     * Computes the length of this tuple squared. This
     * performs no square root operations.
     * @return the length of this tuple
     */
    public final float lengthSquared() {
        return x * x + y * y + z * z + w * w;    
    }
    
    /**
     * This method will normalize this tuple. Here, normalizing
     * a tuple is changing each of its components by a factor
     * that will make the length of this tuple equal to 1.
     */
    public final void normalize() {
        float length = length();
        // A zero tuple gives 1 / 0 = infinity, and all components turn NaN.
        scale(1.0f / length);
    }
    
    /**
     * Conjugates this tuple. Conjugating a tuple is changing the
     * sign of the x, y, z components of this tuple and keeping
     * the w component of this tuple exactly the same.
     */
    public final void conjugate() {
        // w is left untouched; for a unit quaternion this yields its inverse.
        x = -x;
        y = -y;
        z = -z;
    }
    
    /**
     * Multiplies (in a quaternion sense) this tuple by tuple t. 
     * IMPORTANT: This method will modify this tuple so that it
     * no longer contains its original values.
     * @param t
     */
    public final void mult(
            Tuple4 t) {
        // keep the original components, every result depends on all of them
        float qx = x;
        float qy = y;
        float qz = z;
        float qw = w;
        // This is the Hamilton product with this on the left and t on the right. Example:
        // (1,0,0,0) × (0,1,0,0) gives (0,0,1,0), i × j = k. t must not be this, because from the
        // next line on t.x is read after x has been overwritten.
        x = qw * t.x + qx * t.w + qy * t.z - qz * t.y;
        y = qw * t.y - qx * t.z + qy * t.w + qz * t.x;
        z = qw * t.z + qx * t.y - qy * t.x + qz * t.w;
        w = qw * t.w - qx * t.x - qy * t.y - qz * t.z;
    }

}
