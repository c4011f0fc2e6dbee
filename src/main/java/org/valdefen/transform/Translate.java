/*
 * Holds an offset and applies it to the current GL matrix; the no-argument constructor leaves it
 * at the origin.
 */
package org.valdefen.transform;

import org.lwjgl.opengl.GL11;

public class Translate {

  public float x;
  public float y;
  public float z;

  public Translate() {
  }

  public Translate(float xx, float yy, float zz) {
    set(xx, yy, zz);
  }

  public final void set(float xx, float yy, float zz) {
    x = xx;
    y = yy;
    z = zz;
  }

  /**
   * Arguments multiply the stored offset per axis rather than adding to it, e.g. x 2 with xx 3
   * moves by 6.
   */
  public final void translate(float xx, float yy, float zz) {
    GL11.glTranslatef(x * xx, y * yy, z * zz);
  }

  public final void bind() {
    GL11.glTranslatef(x, y, z);
  }

  public final void add(Translate translate) {
    x += translate.x;
    y += translate.y;
    z += translate.z;
  }

  @Override
  public final String toString() {
    return "T:[" + x + "," + y + "," + z + "]";
  }
}
