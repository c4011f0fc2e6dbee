package org.valdefen.math;

/**
 * A {@link Plane} is a mathematically defined, two dimensional, infinite
 * space in three dimensional space. 
 * 
 * <p>A {@link Plane} is not considered to be a {@link Face} because
 * it does not represent a real three dimensional object, it is purely
 * a mathematical construct. To think of a {@link Plane} space as being two 
 * dimensional really depends on the coordinate system that you are using, 
 * here I'm modelling them as normals which means that what seems like a
 * two dimensional space is actually a three dimensional space with its
 * direction described by a {@link Tuple3}, but still extends forever in
 * all directions.
 * 
 * <p>This {@link Plane} will be defined in three-dimensional space like such:
 * there is the {@link Plane} surface defined by the normal of the 
 * {@link Plane} (which can be used for determining which direction this
 * {@link Plane} faces), the distance that the plane's normal is set off from
 * the origin, and when using the signed distance formulas the distance 
 * between the plane and any point is calculated with the normal pointing 
 * towards the point. 
 * 
 * <p>Here we will also accept the idea of taking three {@link Tuple3}s that
 * define a {@link Face} then we can get the normal and signed distance from
 * the x, y, and z of those {@link Tuple3}s
 * 
 */
final class Plane {
    
    /**
     * a normalized {@link Tuple3} representing the plane's normal
     */
    private Tuple3 normal;
    
    /**
     * A value representing the distance that this {@link Plane}'s normal
     * is from the origin
     */
    private float offset;
    
    /**
     * Temporary variable for storing stuff
     */
    private Tuple3 edge1;
    
    /**
     * Temporary variable for storing stuff
     */
    private Tuple3 edge2;

    /**
     * Creates a new, blank {@link Plane}
     */
    public Plane() {
        // edge1 and edge2 are scratch space rewritten by every setFromPoints, so one Plane must
        // not be set from two threads at once.
        this.normal = new Tuple3();
        this.edge1 = new Tuple3();
        this.edge2 = new Tuple3();
    }
    
    /**
     * Sets this {@link Plane} from three {@link Tuple3}s that
     * are on its surface
     * @param t1 one of the {@link Tuple3} on the surface of this
     * {@link Plane}
     * @param t2 one of the {@link Tuple3} on the surface of this
     * {@link Plane}
     * @param t3 one of the {@link Tuple3} on the surface of this
     * {@link Plane}
     */
    public final void setFromPoints(Tuple3 t1, Tuple3 t2, Tuple3 t3) {
        // edge1 and edge2 are taken relative to t2 and
        // used in a cross product to compute the normal
        this.edge1.set(t1);
        // Both edges start at t2, so the normal is (t3 - t2) × (t1 - t2) and signedDistance is
        // zero at t2. Reversing the point order flips the normal and the sign of every distance.
        this.edge1.sub(t2);
        
        this.edge2.set(t3);
        this.edge2.sub(t2);
        
        // calculate the normal
        edge2.cross(edge1, normal);
        // Collinear or repeated points give a zero cross product, which normalize turns into NaN.
        // Example: t1 (1,0,0), t2 (0,0,0), t3 (0,0,1) give normal (0,1,0) and offset 0.
        normal.normalize();
        
        // get the offset from the origin by projecting t2
        // onto the normal
        this.offset = -normal.dot(t2);
    }
    
    /**
     * Computes the signed distance between the given {@link Tuple3} and
     * this {@link Plane}. "Signed distance" is a strange term for this
     * and might be thought of better as "Tuple3 Direction Distance", 
     * but the point is that a signed distance can have a negative or
     * positive value. If the signed distance is a negative value it means
     * that the {@link Tuple3} is behind the {@link Plane} (in the opposite
     * direction that the normal is pointing) and if the signed distance is 
     * positive it means the {@link Tuple3} is in front of the normal 
     * (in the direction that the normal is pointing).
     * @param p
     * @return positive or negative number, implying up or down
     */
    public final float signedDistance(Tuple3 p) {
        // offset is minus the normal's dot with t2, so this equals normal · (p - t2). Example:
        // with normal (0,1,0) and offset 0, p (0,5,0) gives 5 and (0,-2,0) gives -2.
        return offset + normal.dot(p);
    }
    
}
