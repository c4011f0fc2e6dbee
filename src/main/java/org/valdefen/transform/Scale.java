/*
 * Holds per-axis scale factors and applies them to the current GL matrix.
 */
package org.valdefen.transform;

import org.lwjgl.opengl.GL11;

public class Scale {

  public float x;
  public float y;
  public float z;

  public Scale() {
    this(1, 1, 1);
  }

  public Scale(float s) {
    this(s, s, s);
  }

  public Scale(float sx, float sy, float sz) {
    x = sx;
    y = sy;
    z = sz;
  }

  public final void bind() {
    GL11.glScalef(x, y, z);
  }

  /**
   * Int factors multiply each axis, e.g. -1 mirrors it.
   */
  public final void scale(int ax, int ay, int az) {
    GL11.glScalef(x * ax, y * ay, z * az);
  }

  public final void set(float sx, float sy, float sz) {
    x = sx;
    y = sy;
    z = sz;
  }

  public final void set(Scale scale) {
    set(scale.x, scale.y, scale.z);
  }

  /**
   * Combines scales by multiplying, so adding a scale of 2 to one of 3 gives 6.
   */
  public final void add(Scale scale) {
    x *= scale.x;
    y *= scale.y;
    z *= scale.z;
  }

  @Override
  public final String toString() {
    return "S:[" + x + "," + y + "," + z + "]";
  }
}
