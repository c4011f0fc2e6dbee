/*
 * Wraps an optional texture; binding a material with no texture leaves GL state untouched.
 */
package org.valdefen.transform;

import org.valdefen.util.Texture;

public class Material {

  private Texture texture;

  public Material() {
  }

  public Material(Texture tx) {
    texture = tx;
  }

  public final void bind() {
    if (texture != null) {
      texture.bind();
    }
  }

  public final void set(Texture tx) {
    texture = tx;
  }

  public final Texture getTexture() {
    return texture;
  }

  @Override
  public final String toString() {
    return "T:[" + texture + "]";
  }
}
