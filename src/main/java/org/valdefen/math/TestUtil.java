package org.valdefen.math;

import org.valdefen.sg.Ray;
import org.valdefen.transform.Scale;
import org.valdefen.transform.Translate;

/**
 * Provides various useful tests.
 */
public final class TestUtil {

    private TestUtil() {}
    
    /**
     * A sufficiently small number, useful when testing floating point numbers
     * for nearness to 0.
     */
    public static final float SMALL_NUM = 0.0000001f;
    
    /**
     * Returns true if the given {@link Ray} is potentially able to intersect the 
     * given {@link Bounds}. If this method returns false, then the ray cannot
     * intersect the bounds, but if this method returns true, then it is
     * possible that the ray and bounds intersect. This method should not
     * generally be used by itself because it's results might cause bugs when
     * used in isolation.
     * @param ray The ray to do testing with
     * @param bounds The bounds to do testing with
     * @return true if it's possible that the ray can intersect the bounds,
     * false if there is no way they could ever intersect.
     */
    public static final boolean rayBounds(Ray ray, Bounds bounds) {
        Translate translation = bounds.g.getTotalTranslate();
        float boundsX = ray.ori.x - translation.x;
        float boundsZ = ray.ori.z - translation.z;
        // The test treats the bounds as an upright cylinder: a y range shifted by the translation,
        // and a squared xz distance compared with r squared, which avoids a square root.
        float radius = bounds.r;
        if( ray.ori.y + ray.dir.y  > translation.y + bounds.minY &&
            ray.ori.y  < translation.y + bounds.maxY &&
            boundsX * boundsX + boundsZ * boundsZ < radius * radius ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns true if the given {@link Ray} is potentially able to intersect the 
     * given {@link Bounds}. If this method returns false, then the ray cannot
     * intersect the bounds under any circumstance. If this method returns true,
     * then it is possible that the ray and bounds intersect. This method should
     * not be used in isolation because it is not guaranteed to return accurate
     * results.
     * @param ray The ray to do testing with
     * @param bounds The bounds to do testing with
     * @param scale The scale of the group that the bounds and ray are in
     * @return true if it's possible that the ray can intersect the bounds,
     * false if there is no way they could ever intersect.
     */
    public static final boolean rayBounds(Ray ray, Bounds bounds, Scale scale) {
        Translate translation = bounds.g.getTotalTranslate();
        // A null scale leaves the translation unscaled; otherwise each component is multiplied by
        // the matching scale component before the same cylinder test.
        if( scale != null ) {
            translation.x *= scale.x;
            translation.y *= scale.y;
            translation.z *= scale.z;
        }
        float boundsX = ray.ori.x - translation.x;
        float boundsZ = ray.ori.z - translation.z;
        float radius = bounds.r;
        if( ray.ori.y + ray.dir.y  > translation.y + bounds.minY &&
            ray.ori.y  < translation.y + bounds.maxY &&
            boundsX * boundsX + boundsZ * boundsZ < radius * radius ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Tests a point in a two dimensional space and a triangle against each
     * other. This method also optionally computations the point of intersection
     * around the triangle and the ray where the intersection occurs.
     * 
     * @param pointX The x-coordinate of the point to test.
     * @param pointY The y-coordinate of the point to test.
     * @param t1 The first point of the triangle.
     * @param t2 The second point of the triangle.
     * @param t3 The third point of the triangle.
     * @param intersection The place where the point of intersection is stored
     * in this argument. If this argument is null, then the point of intersection
     * is discarded.
     * @return A {@link TestResult} for indicating the result of the test.
     */
    public static final TestResult pointTriangle(float pointX, float pointY,
            Tuple3 t1, Tuple3 t2, Tuple3 t3, Tuple3 intersection) {
        
        float ax = t2.x - t1.x;
        float ay = t2.y - t1.y;
        float az = t2.z - t1.z;
        
        float bx = t3.x - t1.x;
        float by = t3.y - t1.y;
        float bz = t3.z - t1.z;
        
        // n is the cross product of the two edges from t1, so its direction depends on vertex
        // order; swapping t2 and t3 flips it.
        float nx = ay * bz - az * by;
        float ny = az * bx - ax * bz;
        float nz = ax * by - ay * bx;
        
        // This is exactly zero only when the edges are parallel or a vertex repeats. Nearly
        // collinear triangles still pass and can give very large s and t.
        if( nx == 0.0f && ny == 0.0f && nz == 0.0f ) {
            return TestResult.TRIANGLE_DEGENERATED;
        }
        
        // the ray's origin
        float ox = pointX;
        // The 2D point is read as x and z. The ray starts at y = -2 and its direction is always
        // (0, 4, 0), so dx and dz are 0.
        float oy = -2.0f;
        float oz = pointY;
        
        // the ray's direction
        float dx = pointX - ox;
        float dy = 2.0f - oy;
        float dz = pointY - oz;
        
        float c = -(nx * (pointX - t1.x) + ny * (-2 - t1.y) + nz * (pointY - t1.z));
        float f = nx * dx + ny * dy + nz * dz;
        
        // Only an f near 0, a triangle standing upright, takes this branch. A normal with negative
        // y gives a negative f and the same hit, since c changes sign with it. Example: t1
        // (0,0,0), t2 (1,0,0), t3 (0,0,1) gives n (0,-1,0) and f = -4.
        if( Math.abs(f) < SMALL_NUM ) {
            if( c == 0.0f ) {
                return TestResult.POINT_PARALLEL_LIES_IN_TRIANGLE;
            } else {
                return TestResult.POINT_PARALLEL_DISJOINT_FROM_TRIANGLE;
            }
        } else {
            // d is the ray parameter of the plane hit. d < 0 means the plane lies below y = -2.
            float d = c / f;
            
            if( d < 0.0f ) {
                return TestResult.POINT_GOES_AWAY_FROM_TRIANGLE;
            } else {
                float x = dx * d;
                float y = dy * d;
                float z = dz * d;
                
                x = pointX + x;
                y = -2.0f + y;
                z = pointY + z;
                
                float uu = ax * ax + ay * ay + az * az;
                float uv = ax * bx + ay * by + az * bz;
                float vv = bx * bx + by * by + bz * bz;
                
                // The hit point is written before the inside test, so intersection is also filled
                // for both OUTSIDE results.
                if( intersection != null ) {
                    intersection.set(x, y, z);
                }
                
                x -= t1.x;
                y -= t1.y;
                z -= t1.z;
                
                float wu = x * ax + y * ay + z * az;
                float wv = x * bx + y * by + z * bz;
                
                // For a nondegenerate triangle, D equals minus the squared length of n, so it is
                // negative. s weighs t2 - t1 and t weighs t3 - t1. Example: t1 (0,0,0), t2
                // (0,0,1), t3 (1,0,0), point (0.25, 0.25) gives hit (0.25, 0, 0.25), uu = vv = 1,
                // uv = 0, D = -1, s = t = 0.25, so the point is inside.
                float D = uv * uv - uu * vv;
                float s = uv * wv - vv * wu;
                float t = uv * wu - uu * wv;
                
                s /= D;
                
                if( s < 0.0f || s > 1.0f ) {
                    return TestResult.POINT_OUTSIDE_TRIANGLE_1;
                } else {
                    // t is divided only after s passes, so the _1 result never depends on t.
                    t /= D;
                    if( t < 0.0f || s + t > 1.0f ) {
                        return TestResult.POINT_OUTSIDE_TRIANGLE_2;
                    } else {
                        return TestResult.POINT_INSIDE_TRIANGLE;
                    } 
                }       
            }
        }
    }
    
    /**
     * Tests a point in a two dimensional space and a triangle against each
     * other. This method also optionally computations the point of intersection
     * around the triangle and the ray where the intersection occurs.
     * 
     * @param point The point to test
     * @param t1 The first point of the triangle.
     * @param t2 The second point of the triangle.
     * @param t3 The third point of the triangle.
     * @param intersection The place where the point of intersection is stored
     * in this argument. If this argument is null, then the point of intersection
     * is discarded.
     * @return A {@link TestResult} for indicating the result of the test.
     */
    public static final TestResult pointTriangle(Tuple2 point,
            Tuple3 t1, Tuple3 t2, Tuple3 t3, Tuple3 intersection) {
        // Only point.x and point.y are read, and point.y becomes the z of the vertical ray.
        return TestUtil.pointTriangle(point.x, point.y, t1, t2, t3, intersection);
    }
    
    /**
     * Tests a three dimensional ray and a three dimensional triangle against
     * each other. This method also optionally computations the point of intersection
     * around the triangle and the ray where the intersection occurs.
     * 
     * @param ray The ray to test
     * @param t1 The first point of the triangle.
     * @param t2 The second point of the triangle.
     * @param t3 The third point of the triangle.
     * @param intersection The place where the point of intersection is stored
     * in this argument. If this argument is null, then the point of intersection
     * is discarded.
     * @return A {@link TestResult} for indicating the result of the test.
     */
    public static final TestResult rayTriangle(Ray ray, 
            Tuple3 t1, 
            Tuple3 t2, 
            Tuple3 t3, 
            Tuple3 intersection) {
        
        float ax = t2.x - t1.x;
        float ay = t2.y - t1.y;
        float az = t2.z - t1.z;
        
        float bx = t3.x - t1.x;
        float by = t3.y - t1.y;
        float bz = t3.z - t1.z;
        
        // This is the same normal as in the 2D version; which side faces the ray depends on the
        // order of t1, t2, t3.
        float nx = ay * bz - az * by;
        float ny = az * bx - ax * bz;
        float nz = ax * by - ay * bx;
        
        if( nx == 0.0f && ny == 0.0f && nz == 0.0f ) {
            return TestResult.TRIANGLE_DEGENERATED;
        }
        
        float dx = ray.dir.x;
        float dy = ray.dir.y;
        float dz = ray.dir.z;
        
        float o2t1x = ray.ori.x - t1.x;
        float o2t1y = ray.ori.y - t1.y;
        float o2t1z = ray.ori.z - t1.z;
        
        // c / f is the ray parameter where the ray meets the triangle's plane. ray.dir need not be
        // unit length, and d scales inversely with it.
        float c = -(nx * o2t1x + ny * o2t1y + nz * o2t1z);
        float f = nx * dx + ny * dy + nz * dz;
        
        // Only an f near 0, a ray parallel to the plane, lands here; a ray meeting the face from
        // the side opposite n has a negative f and c, so d is the same. c == 0 is exact float
        // equality.
        if( Math.abs(f) < SMALL_NUM ) {
            if( c == 0.0f ) {
                return TestResult.RAY_PARALLEL_LIES_IN_TRIANGLE;
            } else {
                return TestResult.RAY_PARALLEL_DISJOINT_FROM_TRIANGLE;
            }
        } else {
            float d = c / f;
            
            // d < 0 puts the plane behind ray.ori. d has no upper cap, so hits at any distance
            // ahead count.
            if( d < 0.0f ) {
                return TestResult.RAY_GOES_AWAY_FROM_TRIANGLE;
            } else {
                float x = dx * d;
                float y = dy * d;
                float z = dz * d;
                
                x = ray.ori.x + x;
                y = ray.ori.y + y;
                z = ray.ori.z + z;
                
                float uu = ax * ax + ay * ay + az * az;
                float uv = ax * bx + ay * by + az * bz;
                float vv = bx * bx + by * by + bz * bz;
                
                // This is written before the barycentric test, so intersection also holds the
                // plane hit when an OUTSIDE value is returned.
                if( intersection != null ) {
                    intersection.set(x, y, z);
                }
                
                x -= t1.x;
                y -= t1.y;
                z -= t1.z;
                
                float wu = x * ax + y * ay + z * az;
                float wv = x * bx + y * by + z * bz;
                
                // By the Lagrange identity D = -(nx² + ny² + nz²), which is negative here because
                // the degenerate case returned earlier. The point is inside when s ≥ 0, t ≥ 0 and
                // s + t ≤ 1, edges included.
                float D = uv * uv - uu * vv;
                float s = uv * wv - vv * wu;
                float t = uv * wu - uu * wv;
                
                s /= D;
               
                if( s < 0.0f || s > 1.0f ) {
                    return TestResult.RAY_OUTSIDE_TRIANGLE_1;
                } else {
                    t /= D;
                    if( t < 0.0f || s + t > 1.0f ) {
                        return TestResult.RAY_OUTSIDE_TRIANGLE_2;
                    } else {
                        return TestResult.RAY_INSIDE_TRIANGLE;
                    } 
                }       
            }
        }
    }
    
    /**
     * Tests the intersection of two 2D lines.
     * 
     * @param l1X1 The x-coordinate of the first point on line 1
     * @param l1Y1 The y-coordinate of the first point on line 1
     * @param l1X2 The x-coordinate of the second point on line 1
     * @param l1Y2 The y-coordinate of the second point on line 1
     * @param l2X1 The x-coordinate of the first point on line 2
     * @param l2Y1 The y-coordinate of the first point on line 2
     * @param l2X2 The x-coordinate of the second point on line 2
     * @param l2Y2 The y-coordinate of the second point on line 2
     * @param intersection the point of intersection, this is discarded if this
     * is null
     * @return A {@link TestResult} that describes the results of this test
     */
    public static final TestResult lines(float l1X1, float l1Y1,
            float l1X2, float l1Y2, float l2X1, float l2Y1, float l2X2,
            float l2Y2, Tuple2 intersection) {
        float d0 = l1X2 - l1X1;
        float d1 = l1Y2 - l1Y1;
        float d2 = l2X2 - l2X1;
        float d3 = l2Y2 - l2Y1;
        
        // den is zero for parallel or collinear segments. The divisions then give NaN or infinity,
        // which fail every range check below and yield LINES_NOT_INTERSECT.
        float den = (-d2 * d1) + d0 * d3;
        float num1 = (-d1 * (l1X1 - l2X1) + d0 * (l1Y1 - l2Y1));
        float num2 = (d2 * (l1Y1 - l2Y1) - d3 * (l1X1 - l2X1));
        
        // num2 / den is the position along segment 1 and num1 / den the position along segment 2;
        // both must lie in [0, 1], endpoints included. Example: (0,0)-(2,0) against (1,-1)-(1,1)
        // gives den 4, both values 0.5, and hit (1, 0).
        float ua = num1 / den;
        float ub = num2 / den;
        
        if( !(ua >= 0.0f && ua <= 1.0f &&
                ub >= 0.0f && ub <= 1.0f) ) {
            // if the line intersection takes place before segment 1 or 2 starts
            // or after they end, then the lines don't intersect
            return TestResult.LINES_NOT_INTERSECT;
        } else {
            // they intersect
            if( intersection != null ) {
                // ub comes from num2, the parameter along segment 1, so it is paired
                // with d0 and d1 starting from l1X1, l1Y1.
                intersection.x = l1X1 + (ub * d0);
                intersection.y = l1Y1 + (ub * d1);
            }
            return TestResult.LINES_INTERSECT;
        }
    }
    
    /**
     * Checks if a point is contained within a {@link Face}.
     * @param pointX The x value of the point
     * @param pointY The y value of the point
     * @param face The {@link Face} to check
     * @return {@link TestResult#POINT_INSIDE_TRIANGLE} if the point is contained
     * in thie face, {@link TestResult#POINT_OUTSIDE_TRIANGLE} if the point is not
     * inside of the face.
     */
    public static final TestResult pointTriangle(
            float pointX, float pointY, Face face) {
        
        int i;
        int j;
        
        boolean inside = false;
        // This is a crossing-number test in the x-z plane, with pointY compared to vertex z. j
        // trails i and starts at 2, so the edge from vertex 2 back to vertex 0 is included.
        for (i = 0, j = 2; i < 3; j = i++) {
              Tuple3 vertexI = face.getVertex(i);
              Tuple3 vertexJ = face.getVertex(j);
              // The strict > on both ends counts a vertex lying exactly at pointY for only one of
              // its two edges. The division runs only when the edge straddles pointY, so vertexJ.z
              // - vertexI.z is never zero there.
              if ( (vertexI.z > pointY) != (vertexJ.z > pointY) &&
                    (pointX < (vertexJ.x-vertexI.x) * (pointY-vertexI.z) 
                    / (vertexJ.z-vertexI.z) + vertexI.x) )
                 inside = !inside;
        }

        return inside ? TestResult.POINT_INSIDE_TRIANGLE : 
            TestResult.POINT_OUTSIDE_TRIANGLE;
        
    }
    
    /**
     * Tests a point against a line
     * @param lX1 the x of the first point on the line
     * @param lY1 the y of the first point on the line
     * @param lX2 the x of the second point on the line
     * @param lY2 the y of the second point on the line
     * @param pX the x of the point
     * @param pY the y of the point
     * @return a {@link TestResult} of the point in relation to the line
     */
    public static final TestResult pointLine(float lX1, float lY1, float lX2,
            float lY2, float pX, float pY) {
        float lx = lX2 - lX1;
        float ly = lY2 - lY1;
        // This compares slopes measured from (lX1, lY1). A vertical line, or a point straight
        // above or below lX1, gives infinity or NaN; NaN makes every comparison false, which
        // yields POINT_BEHIND_LINE. Example: line (0,0)-(2,1) has slope 0.5 and point (2,2) has
        // slope 1, giving POINT_IN_FRONT_OF_LINE.
        float angle = ly / lx;
        
        float px = pX - lX1;
        float py = pY - lY1;
        
        float pointAngle = py / px;
        
        // This is exact float equality, so a point on the line may still fall to either side after
        // rounding.
        if( pointAngle == angle ) {
            return TestResult.POINT_INSIDE_LINE;
        } else if( pointAngle > angle ) {
            return TestResult.POINT_IN_FRONT_OF_LINE;
        } else {
            return TestResult.POINT_BEHIND_LINE;
        }
    }

    /**
     * Returns the minimum distance between a line segment ends on the points
     * (lX1, lY1) and (lX2, lY2) and a single point (pX, pY). 
     * 
     * @param lX1 The x of the first point on the line segment
     * @param lY1 The y of the first point on the line segment
     * @param lX2 The x of the second point on the line segment
     * @param lY2 The y of the second point on the line segment
     * @param pX The x of the point
     * @param pY The y of the point
     * @return the minimum distance between the line segment and the point
     * @exception IllegalArgumentException Thrown if the given line points
     * are the exact same point (lx1 == lx2 && ly1 == ly2)
     */
    public static final float pointLineDistance(float lX1, float lY1,
            float lX2, float lY2, float pX, float pY) {
        // get the raw x/y values of the line and point
        float lx = lX2 - lX1;
        float ly = lY2 - lY1;
        
        // make sure the line is a true line
        if( lx == 0f && ly == 0f ) {
            throw new IllegalArgumentException("l1 and l2 cannot be the same point");
        }
        
        // find the parametric value for the point as it is projected
        // onto the line
        float u = (pX - lX1) * lx + (pY - lY1) * ly;
        // u is the point's projection scaled so 0 is (lX1, lY1) and 1 is (lX2, lY2). Example: line
        // (0,0)-(4,0) with point (2,3) gives u = 8 / 16 = 0.5, nearest (2,0), distance 3. Point
        // (6,3) gives u = 1.5, which clamps to (4,0), distance √13.
        u /= (lx * lx + ly * ly);
        
        // clamp u if its value is outside the bounds of the line
        float x;
        float y;
        if(u < 0f ) {
            x = lX1;
            y = lY1;
        } else if( u > 1f ) {
            x = lX2;
            y = lY2;
        } else {
            // the point is inbetween the line ends so calculate 
            // the parametric position
            x = lX1 + u * lx;
            y = lY1 + u * ly;
        }
        
        // get the difference between the point and point parametric component 
        float dx = pX - x;
        float dy = pY - y;
        
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    
    /**
     * Given a polygon defined by the centroid of points (xPoly[0], yPoly[0]) ...
     * (xPoly[polySides-1], yPoly[polySides-1]) and a test point (x,y), this returns
     * whether the point is inside or outside of the polygon.
     * NOTE: This method may only be used in to determine if things are in side
     * concave polygons
     * 
     * @param polySides The number of sides the polygon has
     * @param xPoly The x points of the polygon
     * @param yPoly The y points of the polygon
     * @param x The x of the point to test
     * @param y The y of the point to test
     * @return true if the point lies inside of the polygon, false if it does not
     */
    public static final boolean pointConcavePolygon(int polySides, 
                float[] xPoly, float[] yPoly, float x, float y) {
        
        int i;
        // j starts at the last vertex, so the first edge closes the polygon from vertex polySides
        // - 1 to vertex 0. polySides of 0 returns false, and both arrays need at least polySides
        // entries.
        int j = polySides - 1;
        
        boolean oddNodes = false;
        
        for ( i = 0; i < polySides; i++) {
            // && binds tighter than ||, so this asks whether the edge crosses the horizontal line
            // through y, with one end counted as above. The division below runs only then, so
            // yPoly[j] - yPoly[i] is nonzero.
            if (yPoly[i] < y
                    && yPoly[j] >= y || yPoly[j] < y
                                    && yPoly[i] >= y) {
                if (xPoly[i] + (y - yPoly[i])
                                / (yPoly[j] - yPoly[i])
                                * (xPoly[j] - xPoly[i]) < x) {
                    // Each crossing left of x flips the flag; an odd count means inside.
                    oddNodes = !oddNodes;
                }
            }
            j = i;
        }
        
        return oddNodes;

    }

    /**
     * Describes what happened within the test of two things
     */
    public static enum TestResult {

        POINT_BEHIND_LINE,
        POINT_IN_FRONT_OF_LINE,
        POINT_INSIDE_LINE,
        
        LINES_NOT_INTERSECT,
        LINES_INTERSECT,
        
        /**
         * The Face test returns these two; the vector tests also return POINT_INSIDE_TRIANGLE.
         */
        POINT_OUTSIDE_TRIANGLE,
        POINT_INSIDE_TRIANGLE,
        
        POINT_PARALLEL_LIES_IN_TRIANGLE,
        POINT_PARALLEL_DISJOINT_FROM_TRIANGLE,
        POINT_GOES_AWAY_FROM_TRIANGLE,
        
        /**
         * _1 means s fell outside [0, 1]; _2 means s passed but t < 0 or s + t > 1.
         */
        POINT_OUTSIDE_TRIANGLE_1,
        POINT_OUTSIDE_TRIANGLE_2,
        
        RAY_OUTSIDE_TRIANGLE,
        RAY_INSIDE_TRIANGLE,
        
        RAY_PARALLEL_LIES_IN_TRIANGLE,
        RAY_PARALLEL_DISJOINT_FROM_TRIANGLE,
        RAY_GOES_AWAY_FROM_TRIANGLE,
        
        TRIANGLE_DEGENERATED,
        
        /**
         * Same split as the POINT _1 and _2 values: _1 for s, _2 for t or s + t.
         */
        RAY_OUTSIDE_TRIANGLE_1,
        RAY_OUTSIDE_TRIANGLE_2;

    }

}
