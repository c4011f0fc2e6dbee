/*
 * Keeps a per-frame snapshot of keyboard and mouse input and fires registered InputEvent objects
 * from it. update resets the pressed and released fields to NO_INPUT, drains the LWJGL keyboard
 * and mouse queues into them, then walks EVENTS to set each event's triggered flag and run its
 * action. The pressed and released queries compare against that snapshot, while the down queries
 * read live LWJGL state.
 */
package org.valdefen.window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.valdefen.util.Log;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public final class Input {

    private Input() {

    }


    /**
     * No input has occured.
     */
    public static final int NO_INPUT = Integer.MIN_VALUE;

    /**
     * Last key pressed in the latest update; when several keys go down in one frame only the last
     * is kept.
     */
    private static int pressedKey;

    private static int releasedKey;

    private static int mousePressedButton;

    /**
     * Overwritten by every mouse event whose button state is up, so it holds the last such button
     * value in the frame.
     */
    private static int mouseReleasedButton;

    private static char charPressed;

    private static int wheelDelta;

    public static final List EVENTS = new ArrayList();


    /**
     *  Update the input events with trigger consideration
     */
    public static final void update() {
        // Update global input
        releasedKey = NO_INPUT;
        // Cleared before polling so a press from the previous frame is not reported again.
        pressedKey = NO_INPUT;
        mouseReleasedButton = NO_INPUT;
        mousePressedButton = NO_INPUT;
        charPressed = Character.MIN_VALUE;

        Input.pollKeyboard();
        Input.pollMouse();
        // Update events
        Input.pollInputEvents();
    }

    /**
     * Poll mouse events
     */
    private static final void pollMouse() {
        while (Mouse.next()) {
            if (Mouse.getEventButtonState()) {
                mousePressedButton = Mouse.getEventButton();
                // Reading the wheel here resets its accumulated delta, so the read after the loop
                // can report less movement, or none, in a frame with a button press.
                Mouse.getDWheel();
            }
            else {
                mouseReleasedButton = Mouse.getEventButton();
            }
        }
        // Positive means scroll up, negative scroll down, zero neither.
        wheelDelta = Mouse.getDWheel();
    }

    /**
     * Poll keyboard events
     */
    private static final void pollKeyboard() {
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState()) {
                pressedKey = Keyboard.getEventKey();
                charPressed = Keyboard.getEventCharacter();
            }
            else {
                releasedKey = Keyboard.getEventKey();
            }
        }
    }

    /**
     * Update the input events with trigger consideration
     */
    private static final void pollInputEvents() {
        for (final Iterator iter = EVENTS.iterator(); iter.hasNext();) {
            final InputEvent event = (InputEvent)iter.next();
            event.setTriggered(false);
        }

        // Sets each flag from this frame's snapshot, after the first pass cleared them all, and
        // runs doAction at once, in the order the events were added; PRESSED and RELEASED types
        // fire once on the frame the edge is polled, DOWN types on every frame the key or button
        // is held.
        for (final Iterator iter = EVENTS.iterator(); iter.hasNext();) {
            final InputEvent event = (InputEvent)iter.next();
            switch (event.getType()) {
            case KEY_PRESSED:
                event.setTriggered(Input.isKeyPressed(event.getCode()));
                break;
            case KEY_DOWN:
                event.setTriggered(Input.isKeyDown(event.getCode()));
                break;
            case KEY_RELEASED:
                event.setTriggered(Input.isKeyReleased(event.getCode()));
                break;
            case SCROLL_UP:
                event.setTriggered(Input.isScrollUp());
                break;
            case SCROLL_DOWN:
                event.setTriggered(Input.isScrollDown());
                break;
            case MOUSE_PRESSED:
                event.setTriggered(Input.isMousePressed(event.getCode()));
                break;
            case MOUSE_DOWN:
                event.setTriggered(Input.isMouseDown(event.getCode()));
                break;
            case MOUSE_RELEASED:
                event.setTriggered(Input.isMouseReleased(event.getCode()));
                break;
            }
            if (event.isTriggered()) {
                event.doAction();
            }
        }
    }


    public static final char getCharPressed() {
        return charPressed;
    }


    public static final boolean isScrollUp() {
        if (wheelDelta > 0) {
            return true;
        }

        return false;
    }


    public static final boolean isScrollDown() {
        if (wheelDelta < 0) {
            return true;
        }

        return false;
    }


    /**
     * Example: pressing A and then B in one frame leaves only B's code matching.
     */
    public static final boolean isKeyPressed(int code) {
        if (pressedKey == code) {
            return true;
        }

        return false;
    }


    public static final boolean isKeyDown(int code) {
        return Keyboard.isKeyDown(code);
    }


    public static final boolean isKeyReleased(int code) {
        if (releasedKey == code) {
            return true;
        }

        return false;
    }


    public static final boolean isMouseDown(int button) {
        return Mouse.isButtonDown(button);
    }


    public static final boolean isMousePressed(int button) {
        if (mousePressedButton == button) {
            return true;
        }

        return false;
    }


    public static final boolean isMouseReleased(int button) {
        if (mouseReleasedButton == button) {
            return true;
        }

        return false;
    }


    public static final int getMouseX() {
        return Mouse.getX();
    }


    /**
     * Get the mouse y-pos in the current screen's coordinate system
     */
    public static final int getMouseY() {
        // LWJGL counts y up from the bottom; subtracting from Screen.h gives a top-down y that
        // matches Screen.enterOrtho, e.g. h 600 and raw y 100 give 500.
        return Screen.h - Mouse.getY();
    }


    /**
     * Get the mouse y-pos in the ScreenH system
     */
    public static final int getMouseYH() {
        return Mouse.getY();
    }


    /**
     * Rejects the same object and any event whose name is already listed, logging either case.
     */
    public static final void add(InputEvent event) {
        if (EVENTS.contains(event)) {
            Log.log("EVENTS Already contain " + event);
            return;
        }
        for (final Iterator iter = EVENTS.iterator(); iter.hasNext();) {
            final InputEvent inevent = (InputEvent)iter.next();
            if (inevent.getName().equals(event.getName())) {
                Log.log("Same InputEvent name already exist!");
                return;
            }
        }

        EVENTS.add(event);
    }


    public static final void clearInputEvents() {
        EVENTS.clear();
    }


    /**
     * Keeps oldEvent's position, so the firing order is unchanged; does nothing when oldEvent is
     * not registered.
     */
    public static final void replaceInputEvents(InputEvent oldEvent, InputEvent newEvent) {
        if (!EVENTS.contains(oldEvent)) {
            return;
        }
        EVENTS.set(EVENTS.indexOf(oldEvent), newEvent);
    }
}
