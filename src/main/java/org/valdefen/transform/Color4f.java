/*
 * RGBA color with components normally in 0 to 1, fed to the fixed-function GL color state by bind
 * and color. The named constants are shared mutable instances, so set or bind(float) on one
 * changes it for every user.
 */
package org.valdefen.transform;

import org.lwjgl.opengl.GL11;

public class Color4f {

  public static final Color4f WHITE = new Color4f(1, 1, 1, 1);
  public static final Color4f RED = new Color4f(1, 0, 0, 1);
  public static final Color4f GREEN = new Color4f(0, 1, 0, 1);
  public static final Color4f BLUE = new Color4f(0, 0, 1, 1);
  public static final Color4f CYAN = new Color4f(0.3f, 0.99f, 0.98f, 1);
  public static final Color4f YELLOW = new Color4f(1, 1, 0, 1);
  public static final Color4f ORANGE = new Color4f(0.85f, 0.64f, 0.008f, 1);
  public static final Color4f BLACK = new Color4f(0, 0, 0, 1);
  public static final Color4f PURPLE = new Color4f(1.0f, 0.0f, 1.0f, 1);
  public static final Color4f LIGHT_GREY = new Color4f(0.75f, 0.75f, 0.75f, 1);
  public static final Color4f BROWN = new Color4f(0.35f, 0.06f, 0.02f, 1);
  public static final Color4f DARK_GREY = new Color4f(0.5f, 0.5f, 0.5f, 1);

  private static Color4f darkerScratch = new Color4f();
  private static Color4f lighterScratch = new Color4f();

  public float r;
  public float g;
  public float b;
  public float a;

  public Color4f(float r, float g, float b, float a) {
    this.r = r;
    this.g = g;
    this.b = b;
    this.a = a;
  }

  /**
   * Byte-style components are scaled to 0 to 1, e.g. 128 gives about 0.502; alpha is fully opaque.
   */
  public Color4f(int red, int green, int blue) {
    r = red / 255f;
    g = green / 255f;
    b = blue / 255f;
    a = 1.0f;
  }

  public Color4f() {
    r = g = b = a = 1.0f;
  }

  public final void bind() {
    GL11.glColor4f(r, g, b, a);
  }

  /**
   * Stores the alpha before binding, so it stays on this color for later binds.
   */
  public final void bind(float a) {
    this.a = a;
    bind();
  }

  /**
   * Each int scales one component, so passing 1, 1, 1, 0 draws this color fully transparent.
   */
  public final void color(int ar, int ag, int ab, int aa) {
    GL11.glColor4f(ar * r, ag * g, ab * b, aa * a);
  }

  public final void set(float r, float g, float b, float a) {
    this.r = r;
    this.g = g;
    this.b = b;
    this.a = a;
  }

  @Override
  public final String toString() {
    return "C:[" + r + "," + g + "," + b + "," + a + "]";
  }

  /**
   * Returns one shared scratch color, so the next call overwrites the previous result; copy it
   * with set to keep it.
   */
  public final Color4f darker() {
    darkerScratch.set(r / 2f, g / 2f, b / 2f, a);
    return darkerScratch;
  }

  /**
   * Doubles each component without clamping, e.g. r 0.6 becomes 1.2; the result is a shared
   * scratch like darker's.
   */
  public final Color4f lighter() {
    lighterScratch.set(r * 2f, g * 2f, b * 2f, a);
    return lighterScratch;
  }

  public final void set(Color4f c) {
    set(c.r, c.g, c.b, c.a);
  }
}
