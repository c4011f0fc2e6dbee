/*
 * Copies the faces of parsed terrain data into a renderable buffer as a flat run of triangle
 * corners, grows a bounding box over every corner, and adds the buffer as this group's geometry.
 * The face list is shared with the data object and also serves 2D point lookups.
 */
package org.valdefen.sg.obj.terrain;

import java.util.List;

import org.valdefen.math.Bounds;
import org.valdefen.math.Face;
import org.valdefen.math.TestUtil;
import org.valdefen.math.TestUtil.TestResult;
import org.valdefen.math.Tuple2;
import org.valdefen.math.Tuple3;
import org.valdefen.sg.Group;
import org.valdefen.sg.RenderableBuffer;

public class ObjTerrainModel extends Group {

  private RenderableBuffer buffer;
  private List<Face> faces;
  public Bounds bounds = new Bounds(this);

  public ObjTerrainModel(ObjTerrainData modelData) {
    Tuple3 vertex;
    Tuple3 normal;
    Tuple2 texCoord;
    Face face;
    int count = 0;

    faces = modelData.faces;
    buffer = RenderableBuffer.getRenderableBuffer(false);
    // three vertices per triangle face
    buffer.startSet(faces.size() * 3);

    for (int i = 0, ilen = faces.size(); i < ilen; i++) {
      face = faces.get(i);
      for (int f = 0; f < 3; f++) {
        vertex = face.getVertex(f);
        normal = face.getNormal(f);
        texCoord = face.getTexCoord(f);
        // count gives each corner a running index, so corner f of face i gets index i * 3 + f; two
        // faces use indices 0 to 5.
        buffer.addPoint(vertex.x, vertex.y, vertex.z, normal.x, normal.y, normal.z, texCoord.x, texCoord.y, count++);
        bounds.addToBound(vertex.x, vertex.y, vertex.z);
      }
    }

    buffer.endSet();
    bounds.endBounds();
    addGeometry(buffer);

  }

  public final void destroy() {
    if (buffer != null) {
      buffer.destroy();
    }
  }

  public final List<Face> getFaces() {
    return faces;
  }

  /**
   * Linear scan returning the first face whose triangle holds (x, y) by the point test, or null if
   * none does.
   */
  public final Face getFace(float x, float y) {
    for (Face face : faces) {
      if (TestUtil.pointTriangle(x, y, face) == TestResult.POINT_INSIDE_TRIANGLE) {
        return face;
      }
    }

    return null;
  }

}
