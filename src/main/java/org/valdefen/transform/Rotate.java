/*
 * Holds rotation angles in degrees and applies them to the current GL matrix. bind rotates about
 * x, then y, then z, and the order matters because rotations don't commute.
 */
package org.valdefen.transform;

import org.lwjgl.opengl.GL11;

public class Rotate {

  public float x;
  public float y;
  public float z;

  public Rotate() {
    this(0, 0, 0);
  }

  public Rotate(float rx, float ry, float rz) {
    set(rx, ry, rz);
  }

  public final void bind() {
    GL11.glRotatef(x, 1, 0, 0);
    GL11.glRotatef(y, 0, 1, 0);
    GL11.glRotatef(z, 0, 0, 1);
  }

  /**
   * Each int factor scales one axis angle, e.g. 0 skips that axis and -1 reverses it.
   */
  public final void rotate(int ax, int ay, int az) {
    GL11.glRotatef(x * ax, 1, 0, 0);
    GL11.glRotatef(y * ay, 0, 1, 0);
    GL11.glRotatef(z * az, 0, 0, 1);
  }

  /**
   * Applies a rotation straight to the GL matrix without storing the angle in x.
   */
  public final void setX(float angle) {
    GL11.glRotatef(angle, 1, 0, 0);
  }

  public final void setY(float angle) {
    GL11.glRotatef(angle, 0, 1, 0);
  }

  public final void setZ(float angle) {
    GL11.glRotatef(angle, 0, 0, 1);
  }

  public final void set(float rx, float ry, float rz) {
    x = rx;
    y = ry;
    z = rz;
  }

  public final void add(Rotate rotate) {
    x += rotate.x;
    y += rotate.y;
    z += rotate.z;
  }

  @Override
  public final String toString() {
    return "R:[" + x + "," + y + "," + z + "]";
  }
}
