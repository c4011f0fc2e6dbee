package org.valdefen.math;

import org.valdefen.sg.Group;
import org.valdefen.transform.Scale;
import org.valdefen.transform.Translate;
import org.lwjgl.opengl.GL11;

/**
 * A class that contains bounding box and cylinder information of an object.
 */
public class Bounds {
    /**
     * A point representing the center of the bounds.
     */
    public Tuple3 center;
    /**
     * The smallest x value of the bounds of this object.
     */
    public float minX;
    /**
     * The largest x value of the bounds of this object.
     */    
    public float maxX;
    /**
     * The smallest y value of the bounds of this object.
     */    
    public float minY;
    /**
     * The largest y value of the bounds of this object.
     */    
    public float maxY;
    /**
     * The smallest z value of the bounds of this object.
     */    
    public float minZ;
    /**
     * The largest z value of the bounds of this object.
     */    
    public float maxZ = -Float.MAX_VALUE;  
    /**
     * The furthest horizontal bounds radius from the object's origin.
     */
    public float r;
    /**
     * A group that links to any transformations of this object.
     */
    public Group g;

    public Bounds() {
    	this(null);
    }

    /**
     * Mins start at Float.MAX_VALUE and maxes at -Float.MAX_VALUE so the first addToBound sets
     * both sides. maxZ gets this start value from its field initializer. g must be set before the
     * collision and render methods, which read its totals.
     */
    public Bounds(Group g) {
    	this.minX = Float.MAX_VALUE;
    	this.minY = Float.MAX_VALUE;
    	this.minZ = Float.MAX_VALUE;
    	this.maxX = -Float.MAX_VALUE;
    	this.maxY = -Float.MAX_VALUE;
    	this.g = g;
    }

    public final void setToBound(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    	this.minX = minX;
    	this.maxX = maxX;
    	this.minY = minY;
    	this.maxY = maxY;
        this.minZ = minZ;
    	this.maxZ = maxZ;
   
        // The radius uses only maxX and maxZ and is stored unsquared, so endBounds is not needed
        // after this. For example, maxX 3 and maxZ 4 give r 5.
        this.r = (float)Math.sqrt(maxX*maxX+maxZ*maxZ);        
        // The center is the midpoint of each range: x from -2 to 4 gives 1.
        this.center = new Tuple3(this.minX + (this.maxX-this.minX)/2, this.minY + (this.maxY-this.minY)/2, this.minZ + (this.maxZ-this.minZ)/2);
    }

    public final void addToBound(float x, float y, float z) {
    	this.minX = Math.min(this.minX, x);
        this.maxX = Math.max(this.maxX, x);
    	this.minY = Math.min(this.minY, y);
        this.maxY = Math.max(this.maxY, y);
        this.minZ = Math.min(this.minZ, z);
        this.maxZ = Math.max(this.maxZ, z);

        // holds the squared radius until endBounds() is called
        this.r = Math.max(this.r, x*x + z*z);
    }
    
    /**
     * Call once, after the last addToBound. A second call would take the root of the root.
     */
    public final void endBounds() {
        // r is 0 only when every point added had x and z of 0, or none was added. The y range is
        // then collapsed to 0.
        if (this.r == 0.0f) {
            this.minY = 0.0f;
            this.maxY = 0.0f;
        } else {
            this.r = (float)Math.sqrt(this.r);
        }
        
        this.center = new Tuple3(this.minX + (this.maxX-this.minX)/2, this.minY + (this.maxY-this.minY)/2, this.minZ + (this.maxZ-this.minZ)/2);
    }

    /**
     * Tests vertical overlap, then whether the horizontal distance between translates is below the
     * radius sum. Scale is not applied.
     */
    public final boolean collidedCylinder(Bounds b) {
        // An object never collides with itself.
        if (this == b)
            return false;

        Translate a1 = this.g.getTotalTranslate();
        Translate b1 = b.g.getTotalTranslate();

        float dx = a1.x - b1.x;
        float dz = a1.z - b1.z;
        float radsum = this.r + b.r;

        if (a1.y + this.maxY > b1.y + b.minY
                && a1.y + this.minY < b1.y + b.maxY) {
            float temp = dx*dx+dz*dz;
            // The comparison is strict, so radii 1 and 2 at distance exactly 3 do not collide.
            if (temp < radsum*radsum)
                return true;
        }

        return false;
    }

    /**
     * Tests axis-aligned overlap of the local bounds offset by each group's total translate. Scale
     * is not applied, and touching faces do not count.
     */
    public final boolean collidedBox(Bounds b) {
        if (this == b)
            return false;

        Translate a1 = this.g.getTotalTranslate();
        Translate b1 = b.g.getTotalTranslate();

        if (a1.y + this.maxY > b1.y + b.minY // upper check
            && a1.y + this.minY < b1.y + b.maxY // bottom check
            && a1.x + this.maxX > b1.x + b.minX // left check 
            && a1.x + this.minX < b1.x + b.maxX // right check
            && a1.z + this.maxZ > b1.z + b.minZ // front check
            && a1.z + this.minZ < b1.z + b.maxZ) // back check        
            return true;

        return false;
    }

    /**
     * Renders the bounds box of this object.
     */
    public final void renderBox() {
        // Unlike the collision tests, drawing applies the group's total scale.
        Scale scale = this.g.getTotalScale();
        Translate translate = this.g.getTotalTranslate();
        float width = (this.maxX-this.minX)*scale.x;
        float depth = (this.maxZ-this.minZ)*scale.z;
        float x = this.minX*scale.x;
        float yLower = this.minY*scale.y;
        float yUpper = this.maxY*scale.y;
        float z = this.minZ*scale.z;
        // Draws the bottom loop, then the top loop, then the four vertical edges.
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex3f(translate.x+x, translate.y+yLower, translate.z+z);
        GL11.glVertex3f(translate.x+x+width, translate.y+yLower, translate.z+z);
        GL11.glVertex3f(translate.x+x+width, translate.y+yLower, translate.z+z+depth);
        GL11.glVertex3f(translate.x+x, translate.y+yLower, translate.z+z+depth);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex3f(translate.x+x, translate.y+yUpper, translate.z+z);
        GL11.glVertex3f(translate.x+x+width, translate.y+yUpper, translate.z+z);
        GL11.glVertex3f(translate.x+x+width, translate.y+yUpper, translate.z+z+depth);
        GL11.glVertex3f(translate.x+x, translate.y+yUpper, translate.z+z+depth);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex3f(translate.x+x, translate.y+yLower, translate.z+z);
        GL11.glVertex3f(translate.x+x, translate.y+yUpper, translate.z+z);
        GL11.glVertex3f(translate.x+x+width, translate.y+yLower, translate.z+z);
        GL11.glVertex3f(translate.x+x+width, translate.y+yUpper, translate.z+z);
        GL11.glVertex3f(translate.x+x+width, translate.y+yLower, translate.z+z+depth);
        GL11.glVertex3f(translate.x+x+width, translate.y+yUpper, translate.z+z+depth);
        GL11.glVertex3f(translate.x+x, translate.y+(this.minY*scale.y), translate.z+z+depth);
        GL11.glVertex3f(translate.x+x, translate.y+(this.maxY*scale.y), translate.z+z+depth);
        GL11.glEnd();
    }

    /**
     * Renders the cylindrical bounds of this object as a square prism.
     */
    public final void render() {
        Scale scale = this.g.getTotalScale();
        Translate translate = this.g.getTotalTranslate();
        float y1 = this.maxY*scale.y + translate.y;
        float y2 = this.minY*scale.y + translate.y;
        // The horizontal scale is the mean of the x and z scales: r 2 with scales 1 and 3 draws a
        // half-width of 4.
        float rad = this.r* ( (scale.x + scale.z) / 2);
        
        // Drawn around the translate, not around center: four vertical edges, then the bottom and
        // top squares as line pairs.
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex3f(translate.x+rad, y2, translate.z+rad);
        GL11.glVertex3f(translate.x+rad, y1, translate.z+rad); 
        GL11.glVertex3f(translate.x+rad, y2,  translate.z-rad);
        GL11.glVertex3f(translate.x+rad, y1, translate.z-rad); 
        GL11.glVertex3f(translate.x-rad, y2, translate.z-rad);
        GL11.glVertex3f(translate.x-rad, y1, translate.z-rad); 
        GL11.glVertex3f(translate.x-rad, y2, translate.z+rad);
        GL11.glVertex3f(translate.x-rad, y1, translate.z+rad);

        GL11.glVertex3f(translate.x+rad, y2, translate.z+rad);
        GL11.glVertex3f(translate.x+rad, y2, translate.z-rad);
        GL11.glVertex3f(translate.x+rad, y2, translate.z+rad);
        GL11.glVertex3f(translate.x-rad, y2, translate.z+rad);
        GL11.glVertex3f(translate.x-rad, y2, translate.z-rad);
        GL11.glVertex3f(translate.x+rad, y2, translate.z-rad);
        GL11.glVertex3f(translate.x-rad, y2, translate.z-rad);
        GL11.glVertex3f(translate.x-rad, y2, translate.z+rad);

        GL11.glVertex3f(translate.x+rad, y1, translate.z+rad);
        GL11.glVertex3f(translate.x+rad, y1, translate.z-rad);
        GL11.glVertex3f(translate.x+rad, y1, translate.z+rad);
        GL11.glVertex3f(translate.x-rad, y1, translate.z+rad);
        GL11.glVertex3f(translate.x-rad, y1, translate.z-rad);
        GL11.glVertex3f(translate.x+rad, y1, translate.z-rad);
        GL11.glVertex3f(translate.x-rad, y1, translate.z-rad);
        GL11.glVertex3f(translate.x-rad, y1, translate.z+rad);
        GL11.glEnd();
    }

    /**
     * Returns the equivalent string of this object.
     * @return The equivalent string of this object.
     */
    @Override
    public final String toString() {
    	return "[" + this.minX + ", " + this.maxX + "] [" + this.minY + ", " + this.maxY + "] [" + this.minZ + ", " + this.maxZ + "] [" + this.r + "] " + this.center;
    }
}
