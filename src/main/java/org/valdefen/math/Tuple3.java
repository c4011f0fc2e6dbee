package org.valdefen.math;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;

public class Tuple3 {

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
     * Public, blank constructor
     */
    public Tuple3() {}

    /**
     * Simple helper constructor
     * @param x
     * @param y
     * @param z
     */
    public Tuple3(float x, float y, float z) {
        set(x, y, z);
    }
    
    public Tuple3(Tuple3 other) {
        set(other);
    }
    
    /**
     * The array must hold exactly three entries; any other length throws rather than being
     * truncated or padded.
     */
    public Tuple3(float[] components) {
        if(components.length != 3) {
            throw new IllegalArgumentException("A Tuple3 takes a float[] " +
                    "of size 3");
        }

        set(components[0], components[1], components[2]);
    }

    public final void add(Tuple3 tuple) {
        add(tuple.x, tuple.y, tuple.z);
    }
    
    /**
     * Adds a value to each of the components of this {@link Tuple3}; 
     * this method provides an efficient way to add multiple components
     * into a {@link Tuple3}
     * @param x
     * @param y
     * @param z
     */
    public final void add(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }
    
    public final Tuple3 copy() {
        return new Tuple3(x, y, z);
    }
    
    public final FloatBuffer toFloatBuffer() {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(3);
        buffer.put(x).put(y).put(z);
        buffer.flip();
        return buffer;
    }
    
    public final void sub(Tuple3 tuple) {
        sub(tuple.x, tuple.y, tuple.z);
    }
    
    /**
     * Subtracts a value from each of the components of this {@link Tuple3}; 
     * this method provides an efficient way to subtract multiple components
     * from a {@link Tuple3}
     * @param x
     * @param y
     * @param z
     */
    public final void sub(float x, float y, float z) {
        this.x -= x;
        this.y -= y;
        this.z -= z;
    }
    
    /**
     * Crosses this {@link Tuple3} with {@link Tuple3} t and
     * stores the result in the given result {@link Tuple3} and
     * then returns the result {@link Tuple3}.  Here, cross product
     * is defined as the normal of the plane formed between this
     * {@link Tuple3} and {@link Tuple3} t; if t was parallel
     * to this {@link Tuple3}, then the cross product will be
     * undefined.
     * @param t a {@link Tuple3}
     * @param result the result {@link Tuple3}
     * @return the result {@link Tuple3}
     */
    public final Tuple3 cross(
            Tuple3 t, Tuple3 result) {
        return cross(t.x, t.y, t.z, result);
    }
    
    /**
     * Crosses this {@link Tuple3} with the {@link Tuple3} 
     * defined by the given x, y, and z and
     * stores the result in the given result {@link Tuple3} and
     * then returns the result {@link Tuple3}.  Here, cross product
     * is defined as the normal of the plane formed between this
     * {@link Tuple3} and {@link Tuple3} t; if t was parallel
     * to this {@link Tuple3}, then the cross product will be
     * undefined.
     * @param x the x component of the {@link Tuple3}
     * @param y the y component of the {@link Tuple3}
     * @param z the z component of the {@link Tuple3}
     * @param result the result {@link Tuple3}
     * @return the result {@link Tuple3}
     */
    public final Tuple3 cross(
            float x, float y, float z, Tuple3 result) {
        // All three arguments are evaluated before set writes, so result may be this. The order is
        // this × (x, y, z), and parallel inputs give the zero vector. Example: (1,0,0) × (0,1,0) =
        // (0,0,1).
        result.set(
            this.y * z - this.z * y,
            this.z * x - this.x * z,
            this.x * y - this.y * x);
        return result;
    }
    
    /**
     * Computes the dot product between this {@link Tuple3} and the
     * {@link Tuple3} t.
     * @param t the other {@link Tuple3} to dot with
     * @return the result of the dot product between this {@link Tuple3} 
     * and {@link Tuple3} t.
     */
    public final float dot(Tuple3 t) {
        return dot(t.x, t.y, t.z);
    }
    
    /**
     * Computes the dot product between this {@link Tuple3} and the
     * {@link Tuple3} defined by the given x, y, and z.
     * @param x The x component of the {@link Tuple3} to dot with
     * @param y The y component of the {@link Tuple3} to dot with
     * @param z The z component of the {@link Tuple3} to dot with
     * @return The dot product between this {@link Tuple3} and {@link Tuple3}
     * defined by the given x, y, and z
     */
    public final float dot(float x, float y, float z) {
        return this.x * x + this.y * y + this.z * z;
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
        return x * x + y * y + z * z;
    }
    
    /**
     * Returns true if this tuple has any non-zero components
     * @return true if this tuple has non-zero component
     */
    public final boolean isNonZero() {
        // -0.0 == 0 holds, so negative zeros count as zero, while a NaN component makes the tuple
        // count as nonzero.
        boolean zero = x == 0 && y == 0 && z == 0;
        return !zero;
    }
    
    public final void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public final void set(Tuple3 other) {
        set(other.x, other.y, other.z);
    }
    
    /**
     * This method will normalize this tuple. Here, normalizing
     * a tuple is changing each of its components by a factor
     * that will make the length of this tuple equal to 1.
     */
    public final void normalize() {
        // A zero tuple scales by infinity, and every component becomes NaN.
        scale(1.0f / length());
    }
    
    public final void scale(float scale) {
        x *= scale;
        y *= scale;
        z *= scale;
    }
        
    @Override
    public final int hashCode() {
        // Tuples equal under equals give the same hash, since products of 0.0 and -0.0 both cast
        // to 0. Any zero component, or a product below 1 in magnitude, hashes to 0, and products
        // beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE. The fields are public and
        // mutable, so a tuple changed while held in a hash collection can no longer be found.
        return (int)(x * y * z);
    }

    public final float distance(Tuple3 other) {
        float dX = other.x - x;
        float dY = other.y - y;
        float dZ = other.z - z;
        return (float) Math.sqrt(dX * dX + dY * dY + dZ * dZ);
    }
    
    @Override
    public final boolean equals(Object other) {
        if( other instanceof Tuple3 ) {
            Tuple3 t3 = (Tuple3)other;
            // Float ==: a NaN component makes a tuple unequal even to itself.
            return t3.x == this.x && t3.y == this.y && t3.z == this.z; 
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }

    public final void extendUpTo(Tuple3 other) {
        // Componentwise max, so repeated calls grow this toward the largest corner seen; a NaN on
        // either side propagates.
        this.x = Math.max(other.x, x);
        this.y = Math.max(other.y, y);
        this.z = Math.max(other.z, z);
    }
    
    public final void extendDownTo(Tuple3 other) {
        // Componentwise min, the counterpart of extendUpTo; NaN propagates here too.
        this.x = Math.min(other.x, x);
        this.y = Math.min(other.y, y);
        this.z = Math.min(other.z, z);
    }
        
}
