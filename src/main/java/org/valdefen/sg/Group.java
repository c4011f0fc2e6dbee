/*
 * Forms a tree of scene nodes, each holding child groups, geometries and optional material, color,
 * translate, rotate and scale. render pushes the matrix and binds whichever attributes are set, in
 * a fixed order. It then draws its geometries before its child groups and pops, so children see
 * the node's transforms and siblings do not. The getTotal methods walk parent links up to the root
 * and fold the transforms found on the way into one cached object per kind.
 */
package org.valdefen.sg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.valdefen.transform.Color4f;
import org.valdefen.transform.Material;
import org.valdefen.transform.Rotate;
import org.valdefen.transform.Scale;
import org.valdefen.transform.Translate;
import org.lwjgl.opengl.GL11;

public class Group {

    private Group parent;

    /**
     * A raw list holding Group children, cast back in render.
     */
    private List groups = new ArrayList();

    private List geometries = new ArrayList();

    private Material material;

    private Color4f color4f;

    private Rotate rotate;

    private Scale scale;

    private Translate translate;

    /**
     * Scratch results reused by the getTotal methods; each call overwrites the object returned by
     * the previous one.
     */
    private Rotate totalRotate;

    private Scale totalScale;

    private Translate totalTranslate;

    public final void render() {
        GL11.glPushMatrix();
        {
            // Attributes are bound in the order material, translate, rotate, scale, color, and a
            // null one is skipped.
            if (material != null) {
                material.bind();
            }
            if (translate != null) {
                translate.bind();
            }
            if (rotate != null) {
                rotate.bind();
            }
            if (scale != null) {
                scale.bind();
            }
            if (color4f != null) {
                color4f.bind();
            }
            for (Iterator iter = geometries.iterator(); iter.hasNext();) {
                ((Geometry) iter.next()).render();
            }
            for (Iterator iter = groups.iterator(); iter.hasNext();) {
                ((Group) iter.next()).render();
            }
        }
        GL11.glPopMatrix();
    }

    public final Group getParent() {
        return parent;
    }

    public final boolean isRoot() {
        return parent == null;
    }

    /**
     * Sets the child's parent link and returns this node, so calls can be chained.
     */
    public final Group addGroup(Group group) {
        groups.add(group);
        group.parent = this;
        return this;
    }

    /**
     * This returns the live list; a group added through it gets no parent link, so the getTotal
     * methods and isRoot do not see this node as its parent.
     */
    public final List getGroups() {
        return groups;
    }

    public final Group addGeometry(Geometry geometry) {
        geometries.add(geometry);
        return this;
    }

    public final List getGeometries() {
        return geometries;
    }

    public final Rotate getRotate() {
        return rotate;
    }

    public final void setRotate(Rotate rotate) {
        this.rotate = rotate;
    }

    public final Scale getScale() {
        return scale;
    }

    public final void setScale(Scale scale) {
        this.scale = scale;
    }

    public final Translate getTranslate() {
        return translate;
    }

    public final void setTranslate(Translate translate) {
        this.translate = translate;
    }

    public final Material getMaterial() {
        return material;
    }

    public final void setMaterial(Material material) {
        this.material = material;
    }

    public final Color4f getColor4f() {
        return color4f;
    }

    public final void setColor4f(Color4f color4f) {
        this.color4f = color4f;
    }

    public final Rotate getTotalRotate() {
        // Starts from the node's own rotation, or zero when there is none. It then passes each
        // ancestor's rotation to add, up to and including the root. Parent links must not form a
        // cycle, or this loop never ends.
        if (totalRotate == null) {
            totalRotate = new Rotate();
        }
        if (rotate != null) {
            totalRotate.set(rotate.x, rotate.y, rotate.z);
        } else {
            totalRotate.set(0, 0, 0);
        }
        Group currGroup = parent;
        if (currGroup != null) {
            while (true) {
                if (currGroup.rotate != null) {
                    totalRotate.add(currGroup.rotate);
                }
                if (currGroup.isRoot()) {
                    break;
                } else {
                    currGroup = currGroup.parent;
                }
            }
        }
        return totalRotate;
    }

    public final Translate getTotalTranslate() {
        if (totalTranslate == null) {
            totalTranslate = new Translate();
        }
        // Same walk as getTotalRotate; a node without a translate starts from zero.
        if (translate != null) {
            totalTranslate.set(translate.x, translate.y, translate.z);
        } else {
            totalTranslate.set(0, 0, 0);
        }
        Group currGroup = parent;
        if (currGroup != null) {
            while (true) {
                if (currGroup.translate != null) {
                    totalTranslate.add(currGroup.translate);
                }
                if (currGroup.isRoot()) {
                    break;
                } else {
                    currGroup = currGroup.parent;
                }
            }
        }
        return totalTranslate;
    }

    public final Scale getTotalScale() {
        if (totalScale == null) {
            totalScale = new Scale();
        }
        if (scale != null) {
            totalScale.set(scale.x, scale.y, scale.z);
        } else {
            // A missing scale starts from one on each axis. Ancestors' scales are combined through
            // add, the same as the other totals.
            totalScale.set(1, 1, 1);
        }
        Group currGroup = parent;
        if (currGroup != null) {
            while (true) {
                if (currGroup.scale != null) {
                    totalScale.add(currGroup.scale);
                }
                if (currGroup.isRoot()) {
                    break;
                } else {
                    currGroup = currGroup.parent;
                }
            }
        }
        return totalScale;
    }
}
