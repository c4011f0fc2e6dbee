/*
 * Container that positions its child components and passes update and render calls to them. add
 * records each child's layout and offsets and makes this panel the child's parent. Each update
 * recomputes every child's screen position from the panel's own position before calling the
 * child's update. renderUI draws children in insertion order, so later ones paint over earlier
 * ones. Positions change only while the panel itself is updated, so children of an inactive or
 * hidden panel keep their last positions.
 */
package org.valdefen.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.valdefen.util.Point;

/**
 * Represents a container to hold various GUI components.
 */
public class GPanel extends GComponent {

    protected List components;
    /**
     * One shared Point is refilled on each getRelativeLocation call, so a returned value stays
     * valid only until the next call.
     */
    private Point locationBuffer;

    /**
     * Creates a new panel component.
     *
     * @param x      x-position
     * @param y      y-position
     * @param w      width
     * @param h      height
     */
    public GPanel(int x, int y, int w, int h) {
        super(x, y, w, h);

        components = new ArrayList();

        locationBuffer = new Point(0, 0);
    }

    /**
     * Adds a component to the panel.
     *
     * @param comp   the component to add
     * @param layout the component's positioning on the panel
     * @param x      x-position offset
     * @param y      y-position offset
     */
    public final void add(GComponent comp, GLayout layout, int x, int y) {

        comp.layoutX = x;
        comp.layoutY = y;
        comp.layout = layout;

        components.add(comp);

        comp.parent = this;
    }

    protected void updateUI(long delta) {
        for (Iterator it = components.iterator(); it.hasNext(); ) {
            GComponent comp = (GComponent) it.next();

            Point location = getRelativeLocation(comp.layoutX, comp.layoutY, comp);
            // Screen position is the base offset plus the layout offset plus the panel's position.
            // It is set even for a hidden child, because the child's own update does the
            // visibility check.
            comp.x = comp.oldX + location.x + this.x;
            comp.y = comp.oldY + location.y + this.y;

            comp.update(delta);
        }
    }

    protected void renderUI() {
        for (Iterator it = components.iterator(); it.hasNext(); ) {
            GComponent c = (GComponent) it.next();
            c.render();
        }
    }

    public final Point getRelativeLocation(int offX, int offY, GComponent comp) {
        switch (comp.layout) {
            case TOP_LEFT:
                locationBuffer.x = offX;
                locationBuffer.y = offY;
                break;
            case TOP_RIGHT:
                locationBuffer.x = w - offX - comp.w;
                locationBuffer.y = offY;
                break;
            case BOTTOM_LEFT:
                locationBuffer.x = offX;
                locationBuffer.y = h - offY - comp.h;
                break;
            // For a 200x100 panel and a 50x20 child with zero offsets this gives (150, 80);
            // positive offsets move the child inward from the right and bottom edges.
            case BOTTOM_RIGHT:
                locationBuffer.x = w - offX - comp.w;
                locationBuffer.y = h - offY - comp.h;
                break;
            case TOP_CENTER:
                // Uses integer division: a panel width of 201 and a child width of 51 give 100 -
                // 25 = 75 before offX is added.
                locationBuffer.x = (w / 2) - (comp.w / 2) + offX;
                locationBuffer.y = offY;
                break;
            case BOTTOM_CENTER:
                locationBuffer.x = (w / 2) - (comp.w / 2) + offX;
                locationBuffer.y = h - offY - comp.h;
                break;
            case CENTER:
                locationBuffer.x = (w / 2) - (comp.w / 2) + offX;
                locationBuffer.y = (h / 2) - (comp.h / 2) + offY;
                break;
            // NONE ignores the offsets and leaves the child at its constructor position relative
            // to the panel.
            case NONE:
                locationBuffer.x = 0;
                locationBuffer.y = 0;
                break;
            default:
                locationBuffer.x = 0;
                locationBuffer.y = 0;
                break;
        }

        return locationBuffer;
    }

    /**
     * Represents the placement of GUI components.
     */
    public enum GLayout {

        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP_CENTER,
        BOTTOM_CENTER,
        CENTER,
        NONE;
    }
}
