/*
 * Base for scenes that Screen inits once at start, swaps with leave and enter, and updates then
 * renders each frame.
 */
package org.valdefen.window;

public abstract class Scene {

    public Scene() {
    }

    public abstract void init();

    public abstract void update(long delta);

    public abstract void render();

    public void enter() {
    }

    public void leave() {
    }


    public String getName() {
        return this.getClass().getSimpleName();
    }

}
