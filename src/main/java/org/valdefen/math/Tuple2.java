package org.valdefen.math;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;

public class Tuple2 {

    /**
     * The x component of this tuple
     */
    public float x;
    
    /**
     * The y component of this tuple
     */
    public float y;

    /**
     * Public, blank constructor
     */
    public Tuple2() {}
    
    /**
     * Simple helper constructor
     * @param x
     * @param y
     */
    public Tuple2(float x, float y) {
        set(x, y);
    }
        
    public final void scale(float scale) {
        x *= scale;
        y *= scale;
    }
    
    public final void add(Tuple2 tuple) {
        add(tuple.x, tuple.y);
    }
    
    public final void add(float x, float y) {
        this.x += x;
        this.y += y;
    }
    
    public final void sub(Tuple2 tuple) {
        sub(tuple.x, tuple.y);
    }
    
    public final void sub(float x, float y) {
        this.x -= x;
        this.y -= y;
    }
    
    public final Tuple2 copy() {
        return new Tuple2(x, y);
    }
    
    /**
     * flip leaves position 0 and limit 2, so the buffer reads back x then y.
     */
    public final FloatBuffer toFloatBuffer() {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(2);
        buffer.put(x).put(y);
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
        return x * x + y * y;    
    }
    
    /**
     * This method will normalize this tuple. Here, normalizing
     * a tuple is changing each of its components by a factor
     * that will make the length of this tuple equal to 1.
     */
    public final void normalize() {
        // A zero tuple divides by zero and turns both components NaN.
        float length = length();
        x /= length;
        y /= length;
    }
    
    public final float dot(Tuple2 f) {
        return dot(f.x, f.y);
    }
    
    public final float dot(float x, float y) {
        return this.x * x + this.y * y;
    }
    
    @Override
    public final String toString() {
        return "[" + x + ", " + y + "]";
    }

    public final void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
    public final void set(Tuple2 other) {
        set(other.x, other.y);
    }
    
    /**
     * Projects this {@link Tuple2} onto a unit (a {@link Tuple2}
     * of length 1, a normalized {@link Tuple2} works just fine) and stores
     * the projection in resultStore
     * @param unit
     * @param resultStore
     */
    public final void projectOntoUnit(Tuple2 unit, Tuple2 resultStore) {
        // A scalar quantity representing the length of this unit vector that
        // when multiplied by the unit vector gets the input vector's 
        // projection onto the unit vector
        float s = unit.dot(this);
        
        // multiply the unit vector by the scalar value
        resultStore.x = s * unit.x;
        // s was read before resultStore.x was written, and this line reads only unit.y, so
        // resultStore may be this or unit. A non-unit vector scales the result by unit's squared
        // length. Example: (3,4) onto (1,0) gives (3,0).
        resultStore.y = s * unit.y;
        
    }
    
}
