/*
 * A named binding of an input type and a code to an action, checked by Input.update on every
 * frame. Input sets triggered from its snapshot and, when it is true, calls doAction, which does
 * nothing here and is overridden by subclasses. The code is a key code for KEY types and a mouse
 * button for MOUSE types; the scroll types ignore it.
 */
package org.valdefen.window;

public class InputEvent {

    public InputEvent(String name, InputEventType type, int code) {
        this.name = name;
        this.type = type;
        this.code = code;
    }

    private String name;

    private InputEventType type;

    private int code;

    /**
     * Rewritten by Input on every update, so it is true only for the frame in which the condition
     * held.
     */
    private boolean triggered;

    public void doAction() {
    }


    public final String getName() {
        return name;
    }


    public final InputEventType getType() {
        return type;
    }


    public final int getCode() {
        return code;
    }


    public final boolean isTriggered() {
        return triggered;
    }


    public final void setName(String name) {
        this.name = name;
    }


    public final void setType(InputEventType type) {
        this.type = type;
    }


    public final void setCode(int code) {
        this.code = code;
    }


    public final void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }


    @Override
    public final String toString() {
        return this.getName() + "  [" + this.getType() + "] [ " + this.getCode() + "]";
    }

    public static enum InputEventType {

        KEY_PRESSED,
        KEY_DOWN,
        KEY_RELEASED,
        SCROLL_UP,
        SCROLL_DOWN,
        MOUSE_PRESSED,
        MOUSE_DOWN,
        MOUSE_RELEASED;
    }
}
