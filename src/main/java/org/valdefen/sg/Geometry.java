/*
 * Anything a Group draws by calling render inside its own pushed matrix.
 */
package org.valdefen.sg;

public interface Geometry {

    public void render();
}
