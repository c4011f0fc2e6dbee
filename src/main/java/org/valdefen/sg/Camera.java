/*
 * Keeps one global camera in static state: update turns input events and mouse motion into
 * orientation, zoom and position, and render feeds the result to gluLookAt. Orientation holds
 * pitch in x and yaw in y, in degrees. From these, update derives the forward and up vectors that
 * render reads, so update must run before render in each frame. With zoom above zero the eye sits
 * behind position and looks at it; with zoom at zero it looks out from position along forward. The
 * input events are registered once, when the class is first used.
 */
package org.valdefen.sg;

import org.valdefen.math.Maths;
import org.valdefen.math.Tuple3;
import org.valdefen.util.Log;
import org.valdefen.window.Input;
import org.valdefen.window.InputEvent;
import org.valdefen.window.InputEvent.InputEventType;
import org.valdefen.window.Screen;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.util.glu.GLU;

public final class Camera {

    private static boolean autoVerticalZoom = true;

    /**
     * Amount added to or taken from zoom by one zoom step; setZoomFactor keeps it between 0 and
     * 0.5.
     */
    private static float zoomFactor = 0.1f;

    private static boolean verticalRotation = true;

    private static boolean cursorEnabled = true;

    private static float speed = 1.0f;

    private static float sensitivity = 0.2f;

    private static float zoom = 2.0f;

    private static float maxAngleY = 360.0f;

    private static float minAngleY = -360.0f;

    private static float maxAngleX = 90.0f;

    private static float minAngleX = -90.0f;

    private static float maxZoom = 2.0f;

    private static float minZoom = 0.0f;

    private static final Tuple3 position = new Tuple3(0, 0, 0);

    /**
     * Pitch in x and yaw in y, in degrees; the camera starts looking down at 45 degrees.
     */
    private static final Tuple3 orientation = new Tuple3(-45, 135, 0);

    private static final Tuple3 forward = new Tuple3();

    private static final Tuple3 up = new Tuple3();

    /**
     * Eye and center are scratch tuples rewritten by each render call; the getters hand out these
     * same objects.
     */
    private static final Tuple3 eye = new Tuple3();

    private static final Tuple3 center = new Tuple3();

    private static final InputEvent zoomOutEvent = new InputEvent("ZOOM OUT", InputEventType.SCROLL_UP, 2);

    private static final InputEvent zoomInEvent = new InputEvent("ZOOM IN", InputEventType.SCROLL_DOWN, 2);

    private static final InputEvent rotationKeyLockEvent = new InputEvent("ROTATION KEY LOCK", InputEventType.MOUSE_DOWN,
            1);

    private static final InputEvent forwardEvent = new InputEvent("FORWARD", InputEventType.KEY_DOWN, Keyboard.KEY_W);

    private static final InputEvent backwardEvent = new InputEvent("BACKWARD", InputEventType.KEY_DOWN, Keyboard.KEY_S);

    private static final InputEvent leftEvent = new InputEvent("LEFT", InputEventType.KEY_DOWN, Keyboard.KEY_A);

    private static final InputEvent rightEvent = new InputEvent("RIGHT", InputEventType.KEY_DOWN, Keyboard.KEY_D);

    static {
        Input.add(zoomOutEvent);
        Input.add(zoomInEvent);
        Input.add(rotationKeyLockEvent);
        Input.add(forwardEvent);
        Input.add(backwardEvent);
        Input.add(leftEvent);
        Input.add(rightEvent);
    }

    private Camera() {
    }

    /**
     * A zoom factor of zero makes every later zoom step leave zoom unchanged, so scrolling and
     * auto zoom cannot move the eye out of first person.
     */
    public static final void initFirstPersonView(boolean verticalRotation) {
        setZoomFactor(0);
        setZoom(0);
        setCursorEnabled(false);
        setVerticalRotationEnabled(verticalRotation);
    }

    public static final void initThirdPersonView(float zoomFactor, float zoom) {
        setCursorEnabled(true);
        setZoomFactor(zoomFactor);
        setZoom(zoom);
        setVerticalRotationEnabled(true);
        setAutoVerticalZoomEnabled(true);
    }

    public static final void update(long delta) {
        // While pitch is above zero, scrolling out first lowers it one degree per event; only from
        // 0 or below does zoom grow. For example, at pitch 3 the first three events bring it to 0.
        if (zoomOutEvent.isTriggered()) {
            if (orientation.x <= 0) {
                zoom(false);
            } else {
                orientation.x -= 1;
            }
        } else if (zoomInEvent.isTriggered()) {
            zoom(true);
        }
        if (verticalRotation) {
            // With the cursor shown, rotation follows the mouse only while the lock event is
            // triggered. With it hidden, rotation is constant and the cursor is put back at the
            // screen center, so the next mouse delta is measured from there.
            if (cursorEnabled) {
                if (rotationKeyLockEvent.isTriggered()) {
                    updatePitch();
                    updateYaw();
                }
            } else {
                updatePitch();
                updateYaw();
                Mouse.setCursorPosition(Screen.getCenterX(), Screen.getCenterY());
            }
        } else {
            if (cursorEnabled) {
                if (rotationKeyLockEvent.isTriggered()) {
                    updateYaw();
                }
            } else {
                updateYaw();
                Mouse.setCursorPosition(Screen.getCenterX(), Screen.getCenterY());
            }
        }
        final float angleRotX = Maths.toRadians(orientation.x);
        final float angleRotY = Maths.toRadians(orientation.y);
        final float cosX = (float) Math.cos(angleRotX);
        final float sinY = (float) Math.sin(angleRotY);
        final float cosY = (float) Math.cos(angleRotY);
        if (verticalRotation) {
            // Forward is a unit vector from pitch and yaw. At pitch 0 and yaw 0 it is (0,0,1) with
            // up (0,1,0); at pitch 0 and yaw 90 forward becomes (-1,0,0).
            final float sinX = (float) Math.sin(angleRotX);
            up.set(sinX * sinY, cosX, -sinX * cosY);
            forward.set(-cosX * sinY, sinX, cosX * cosY);
        } else {
            // Without vertical rotation, forward ignores pitch and stays level, while up is scaled
            // by the pitch cosine.
            up.set(0, cosX, 0);
            forward.set(-sinY, 0, cosY);
        }
        // Only one direction moves per update, in the order forward, backward, left, right. Motion
        // stays in the XZ plane using yaw alone, so pitch never lifts the camera.
        if (forwardEvent.isTriggered()) {
            // Delta is in milliseconds, so speed is in units per second; delta 16 at speed 1 moves
            // 0.016.
            final float step = (delta / 1000.0f) * speed;
            position.x += -sinY * step;
            position.z += cosY * step;
        } else if (backwardEvent.isTriggered()) {
            final float step = (delta / 1000.0f) * speed;
            position.x += sinY * step;
            position.z += -cosY * step;
        } else if (leftEvent.isTriggered()) {
            final float step = (delta / 1000.0f) * speed;
            // Left is (cosY, sinY), at right angles to the level forward direction (-sinY, cosY).
            position.x += cosY * step;
            position.z += sinY * step;
        } else if (rightEvent.isTriggered()) {
            final float step = (delta / 1000.0f) * speed;
            position.x += -cosY * step;
            position.z += -sinY * step;
        }
    }

    private static final void updateYaw() {
        float currAngleX = orientation.x % 360.0f;
        // Java's remainder keeps the sign of the left side, so 350 plus a 20 degree turn gives 10
        // and -370 gives -10. With the default limits of plus and minus 360 the clamp never binds;
        // narrower limits set through the setters do.
        float currAngleY = (orientation.y + Mouse.getDX() * sensitivity) % 360.0f;
        if (currAngleY < minAngleY) {
            currAngleY = minAngleY;
        } else if (currAngleY > maxAngleY) {
            currAngleY = maxAngleY;
        }
        orientation.x = currAngleX;
        orientation.y = currAngleY;
    }

    private static final void updatePitch() {
        // Pitch is clamped to minAngleX..maxAngleX, by default -90..90; 85 plus a mouse delta of
        // 50 at sensitivity 0.2 gives 95, stored as 90.
        float currAngleX = (orientation.x + Mouse.getDY() * sensitivity) % 360.0f;
        float currAngleY = orientation.y % 360.0f;
        if (currAngleX < minAngleX) {
            currAngleX = minAngleX;
        } else if (currAngleX > maxAngleX) {
            currAngleX = maxAngleX;
        }
        orientation.x = currAngleX;
        orientation.y = currAngleY;
        // Each pitch update that ends above zero takes one zoom step in, so looking up pulls the
        // eye toward position.
        if (autoVerticalZoom) {
            if (currAngleX > 0.0f) {
                zoom(true);
            }
        }
    }

    public static final void render() {
        eye.set(position);
        center.set(position);
        // For example, zoom 2 with forward (0,0,1) at the origin puts the eye at (0,0,-2), looking
        // at the origin. At zoom 0 the eye is at position and the center is one unit ahead.
        if (zoom > 0.0f) {
            eye.x -= forward.x * zoom;
            eye.y -= forward.y * zoom;
            eye.z -= forward.z * zoom;
        } else {
            center.x += forward.x;
            center.y += forward.y;
            center.z += forward.z;
        }
        GLU.gluLookAt(eye.x, eye.y, eye.z, center.x, center.y, center.z, up.x, up.y, up.z);
    }

    public static final boolean isAutoVerticalZoomEnabled() {
        return autoVerticalZoom;
    }

    public static final void setAutoVerticalZoomEnabled(boolean enabled) {
        autoVerticalZoom = enabled;
    }

    public static final float getZoomFactor() {
        return zoomFactor;
    }

    public static final void setZoomFactor(float factor) {
        // Values outside 0..0.5 are only logged, and the old factor stays.
        if (factor < 0.0f || factor > 0.5f) {
            Log.log("Camera zoom factor < 0.0f || > 0.5f!");
        } else {
            zoomFactor = factor;
        }
    }

    public static final boolean isVerticalRotationEnabled() {
        return verticalRotation;
    }

    public static final void setVerticalRotationEnabled(boolean enabled) {
        verticalRotation = enabled;
    }

    public static final boolean isCursorEnabled() {
        return cursorEnabled;
    }

    public static final void setCursorEnabled(boolean enabled) {
        cursorEnabled = enabled;
    }

    public static final float getSpeed() {
        return speed;
    }

    public static final void setSpeed(float speed) {
        if (speed <= 0.0f) {
            Log.log("Camera move speed <= 0.0f!");
        } else {
            Camera.speed = speed;
        }
    }

    public static final float getSensitivity() {
        return sensitivity;
    }

    public static final void setSensitivity(float sensitivity) {
        if (sensitivity <= 0.0f) {
            Log.log("Camera mouse sensitivity <= 0.0f!");
        } else {
            Camera.sensitivity = sensitivity;
        }
    }

    public static final float getZoom() {
        return zoom;
    }

    public static final void setZoom(float zoom) {
        // A zoom outside minZoom..maxZoom or below zero is logged and ignored.
        if (zoom < 0.0f || zoom > maxZoom || zoom < minZoom) {
            Log.log("Camera zoom < 0.0f || > maxZoom || < minZoom!");
        } else {
            Camera.zoom = zoom;
        }
    }

    /**
     * The getters return the live tuples, so changing them changes the camera directly.
     */
    public static final Tuple3 getPosition() {
        return position;
    }

    public static final Tuple3 getOrientation() {
        return orientation;
    }

    public static final Tuple3 getForward() {
        return forward;
    }

    public static final Tuple3 getUp() {
        return up;
    }

    public static final Tuple3 getCenter() {
        return center;
    }

    public static final Tuple3 getEye() {
        return eye;
    }

    /**
     * Each step is clamped to minZoom..maxZoom; for example, zoom 0.05 stepped in by 0.1 gives
     * -0.05, which is stored as minZoom.
     */
    public static final void zoom(boolean in) {
        if (in) {
            zoom -= zoomFactor;
            if (zoom <= minZoom) {
                zoom = minZoom;
            }
        } else {
            zoom += zoomFactor;
            if (zoom >= maxZoom) {
                zoom = maxZoom;
            }
        }
    }

    public static final float getMaxAngleY() {
        return maxAngleY;
    }

    /**
     * The angle limits are stored as given and only take effect at the next pitch or yaw update,
     * which clamps against them.
     */
    public static final void setMaxAngleY(float maxAngleY) {
        Camera.maxAngleY = maxAngleY;
    }

    public static final float getMinAngleY() {
        return minAngleY;
    }

    public static final void setMinAngleY(float minAngleY) {
        Camera.minAngleY = minAngleY;
    }

    public static final float getMaxAngleX() {
        return maxAngleX;
    }

    public static final void setMaxAngleX(float maxAngleX) {
        Camera.maxAngleX = maxAngleX;
    }

    public static final float getMinAngleX() {
        return minAngleX;
    }

    public static final void setMinAngleX(float minAngleX) {
        Camera.minAngleX = minAngleX;
    }

    public static final float getMaxZoom() {
        return maxZoom;
    }

    /**
     * The new maximum may not be negative or below minZoom; when it is accepted, a current zoom
     * above it is pulled down to it.
     */
    public static final void setMaxZoom(float zoom) {
        if (zoom < 0.0f) {
            Log.log("Camera max zoom < 0.0f!");
            return;
        } else if (zoom < minZoom) {
            Log.log("Camera max zoom < min zoom");
            return;
        }
        maxZoom = zoom;
        if (Camera.zoom > maxZoom) {
            Camera.zoom = maxZoom;
        }
    }

    public static final float getMinZoom() {
        return minZoom;
    }

    /**
     * The mirror of setMaxZoom: the minimum may not be negative or above maxZoom, and a current
     * zoom below it is raised to it.
     */
    public static final void setMinZoom(float zoom) {
        if (zoom < 0.0f) {
            Log.log("Camera min zoom < 0.0f!");
            return;
        } else if (zoom > maxZoom) {
            Log.log("Camera min zoom > max zoom");
            return;
        }
        minZoom = zoom;
        if (Camera.zoom < minZoom) {
            Camera.zoom = minZoom;
        }
    }
}
