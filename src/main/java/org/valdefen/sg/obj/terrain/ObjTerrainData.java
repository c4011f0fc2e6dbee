/*
 * Reads a model resource line by line into position, normal and texture-coordinate lists. It
 * builds a face from each "f" line using those lists, then drops the lists so that only the faces
 * remain. Subclasses and the terrain model read the result through the face list and its
 * accessors.
 */
package org.valdefen.sg.obj.terrain;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.valdefen.math.Face;
import org.valdefen.math.Tuple2;
import org.valdefen.math.Tuple3;
import org.valdefen.sg.obj.ObjReader;
import org.valdefen.util.Stream;

public class ObjTerrainData {

  /**
   * Working lists used only while parsing; the constructor clears and nulls them once every line
   * has been read.
   */
  private List<Tuple3> vertices = new ArrayList<Tuple3>();
  private List<Tuple3> normals = new ArrayList<Tuple3>();
  private List<Tuple2> texCoords = new ArrayList<Tuple2>();
  protected List<Face> faces = new ArrayList<Face>();

  protected ObjTerrainData(String resourceName) throws IOException {
    InputStream is = Stream.getInputStream(resourceName);
    if (is == null) throw new FileNotFoundException(resourceName);
    try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
      String line;
      Tuple3 tuple3;
      Tuple2 tuple2;
      Face face;

      while ((line = br.readLine()) != null) {
        // The "vn" and "vt" tests must come before the plain "v" test, since those lines also
        // start with "v" and would otherwise be read as positions.
        if (line.startsWith("vn")) {
          tuple3 = ObjReader.readTuple3(line);
          normals.add(tuple3);
          continue;
        }

        if (line.startsWith("vt")) {
          tuple2 = ObjReader.readTuple2(line);
          texCoords.add(tuple2);
          continue;
        }

        if (line.startsWith("v")) {
          tuple3 = ObjReader.readTuple3(line);
          vertices.add(tuple3);
          continue;
        }

        if (line.startsWith("f")) {
          face = ObjReader.readFace(line, vertices, normals, texCoords);
          faces.add(face);
          continue;
        }
      }
    }

    vertices.clear();
    normals.clear();
    texCoords.clear();

    vertices = null;
    normals = null;
    texCoords = null;

  }

  protected final int getFaceCount() {
    return faces.size();
  }

  protected final Face getFace(int index) {
    return faces.get(index);
  }

}
