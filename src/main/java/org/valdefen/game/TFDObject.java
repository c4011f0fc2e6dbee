/*
 * Drives a game object through four states: NORMAL draws it still, FOUND pulses it, MOVE spins and
 * shrinks it while flying it to (726, 523), and DISAPPEAR stops drawing it. Outline points are
 * collected with add, then addTo turns them into screen-space polyX/polyY arrays and registers the
 * object. status selects what both update and render do. reset returns everything to NORMAL at the
 * starting spot.
 */
package org.valdefen.game;

import java.util.LinkedList;
import java.util.List;

import org.valdefen.math.Mover;
import org.valdefen.transform.Translate;
import org.valdefen.util.Point;
import org.valdefen.util.Texture;
import org.valdefen.window.Screen;

/**
 * basis class of all objects
 * 
 * 
 */
public class TFDObject {
    protected String groupName;// group name of object

    protected String name;
    protected Texture t;
    protected Point p;// position
    protected int sides;// side count
    protected List<Point> points;
    protected float[] polyX;// x point array
    protected float[] polyY;// y point array
    protected boolean big;
    protected Mover mover;
    /**
     * Updates spent in FOUND, used to delay the first pulse.
     */
    private int timer;
    /**
     * Pulses completed in FOUND.
     */
    private int count;
    protected float r;
    protected float s;

    protected static final int NORMAL = 0;
    protected static final int FOUND = 1;
    protected static final int MOVE = 2;
    protected static final int DISAPPEAR = 3;

    protected int status;

    protected TFDObject(String groupName, String name, Texture texture, Point position) {
        this(name, texture, position);
        this.groupName = groupName;
    }

    protected TFDObject(String name, Texture texture, Point position) {
        this.name = name;
        this.t = texture;
        this.p = position;
        points = new LinkedList<Point>();
        // The screen y position is kept in the mover's z coordinate, which render reads back
        // through getZ; x carries the same +58 offset used by addTo and reset.
        mover = new Mover(new Translate(position.x + 58, 0, position.y));
        status = NORMAL;
        s = 1;
    }

    protected final void add(Point point) {
        points.add(point);
    }

    protected final void addTo(List<TFDObject> objects) {
        sides = points.size();
        polyX = new float[points.size()];// init x array
        polyY = new float[points.size()];// init y array
        int index = 0;
        for (Point point : points) {
            // Example: with p = (100, 200), a 64x64 texture and point (10, 5), the vertex is 58 +
            // 10 + 100 - 32 = 136 and 5 + 200 - 32 = 173.
            polyX[index] = 58 + point.x + p.x - t.getImageWidth() / 2;
            polyY[index] = point.y + p.y - t.getImageHeight() / 2;
            index++;
        }
        points.clear();
        // The list is dropped here, so add can only be used before addTo.
        points = null;
        objects.add(this);
    }

    protected final void reset() {
        mover.setLocation(58 + p.x, 0, p.y);
        big = false;
        r = 0;
        s = 1;
        status = NORMAL;
        count = 0;
        timer = 0;
    }

    protected final void update(long delta) {
        switch (status) {
            case FOUND:
                // Pulsing starts after 10 updates in FOUND; timer is cleared only by reset.
                if (++timer > 10) {
                    if (!big) {
                        s += 0.01f;
                        if (s > 1.2f) {
                            s = 1.2f;
                            big = true;
                        }
                    } else if (big) {
                        s -= 0.01f;
                        if (s < 1) {
                            s = 1;
                            big = false;
                            // Each pulse takes about 40 updates, from 1 up to 1.2 and back in
                            // steps of 0.01. When count reaches 4 after the fourth pulse, FOUND
                            // ends and Play.bagIndex is set to 1 for the flight.
                            if (++count > 3) {
                                count = 0;
                                Play.bagIndex = 1;
                                status = MOVE;
                            }
                        }
                    }
                }
                break;
            case MOVE:
                r += 10;
                // Rotation grows by 10 each update, and scale shrinks by 0.008 while it is still
                // positive.
                if (s > 0) {
                    s -= 0.008f;
                }
                // On arrival, bagIndex returns to 0, a sound plays and the object enters
                // DISAPPEAR, which neither update nor render handles, so it is no longer drawn.
                if (mover.moveTo(delta, 726, 523, 0.7f)) {
                    Play.bagIndex = 0;
                    TFDSounds.effects[4].playAsEffect(1, 1);
                    status = DISAPPEAR;
                }
                break;
        }
    }

    protected final void render() {
        // MOVE is drawn by renderMove instead, so the caller can draw flying objects in a separate
        // pass.
        switch (status) {
            case NORMAL:
                t.draw(mover.getX(), mover.getZ());
                break;
            case FOUND:
                Screen.pushMatrix();
                Screen.translate(mover.getX(), mover.getZ(), 0);
                Screen.scale(s, s, s);
                t.draw();
                Screen.popMatrix();
                break;
        }
    }

    protected final void renderMove() {
        if (status == MOVE) {
            Screen.pushMatrix();
            Screen.translate(mover.getX(), mover.getZ(), 0);
            Screen.scale(s, s, s);
            Screen.rotate(r, 0f, 0f, 1f);
            t.draw();
            Screen.popMatrix();
        }
    }
}
