/*
 * Scene named Game whose init and update do nothing; render only calls Screen.renderFPS.
 */
package org.valdefen.window;

final class GameScene extends Scene {

    @Override
    public final void init() {
    }

    @Override
    public final void update(final long delta) {
    }

    @Override
    public final void render() {
        Screen.renderFPS();
    }

    @Override
    public final String getName() {
        return "Game";
    }
}
