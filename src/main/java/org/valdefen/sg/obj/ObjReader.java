/*
 * Parses single OBJ lines for ObjData: each method splits on spaces, skips the leading keyword and
 * parses the tokens left. The tuple readers take the first three or two numbers; readFace reads
 * three v/vt/vn corners and looks each index up in the lists built so far, so a face can only use
 * data defined above it.
 */
package org.valdefen.sg.obj;

import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;

import org.valdefen.math.Face;
import org.valdefen.math.Tuple2;
import org.valdefen.math.Tuple3;

public final class ObjReader {

    private ObjReader() {
    }

    /**
     * Throws an IOException if a component is not a number, so no null reaches the lists.
     */
    public static final Tuple3 readTuple3(String line) throws IOException {
        
        // Runs of spaces count as one separator, but tabs are not split on.
        StringTokenizer st = new StringTokenizer(line, " ");
        st.nextToken(); // Eat prefix

        Tuple3 result = null;
        
        try {
            
            // Tokens after the third are ignored, so the w in "v 1 2 3 1" is dropped; fewer than
            // three throw NoSuchElementException, not IOException.
            float v0 = Float.parseFloat(st.nextToken());
            float v1 = Float.parseFloat(st.nextToken());
            float v2 = Float.parseFloat(st.nextToken());
            
            result = new Tuple3(v0, v1, v2);
            
        } catch (NumberFormatException e) {
            throw new IOException("Not a number in: " + line, e);
        }
        return result;
    }
    
    public static final Tuple2 readTuple2(String line) throws IOException {

        StringTokenizer st = new StringTokenizer(line, " ");
        st.nextToken(); // Eat prefix

        Tuple2 result = null;
      
      try {
          // A third texture value on the line is ignored.
          float v0 = Float.parseFloat(st.nextToken());
          float v1 = Float.parseFloat(st.nextToken());
          
          result = new Tuple2(v0, v1);
          
      } catch (NumberFormatException e) {
          throw new IOException("Not a number in: " + line, e);
      }
      
      return result;
    }

    public static final Face readFace(String line, List vertices, List normals, List texCoords) throws IOException {
        StringTokenizer cornersSt = new StringTokenizer(line, " ");
        cornersSt.nextToken(); //Eat prefix

        // Counts the corners after the prefix: "f 1/1/1 2/2/2 3/3/3" gives 3.
        int vCount = cornersSt.countTokens();
        
        // Anything other than a triangle throws, as number errors do.
        if(vCount != 3) {
            throw new RuntimeException("Only triangles are supported: " + line);
        }
        Face f = new Face( vCount );
        
        try {
            for(int i = 0; i < vCount; i++) {
                String element = cornersSt.nextToken();
                // Empty fields are skipped, so a corner like 1//1 gives only two tokens and the
                // third nextToken throws.
                StringTokenizer ind = new StringTokenizer(element, "/");
                int vertexIndex = Integer.parseInt(ind.nextToken());
                int texCoordIndex = Integer.parseInt(ind.nextToken());
                int normalIndex = Integer.parseInt(ind.nextToken());
                
                // OBJ indices start at 1, so index 1 reads slot 0; an index of 0, a negative one
                // or one past the end throws IndexOutOfBoundsException.
                f.addPoint(
                        (Tuple3)vertices.get(vertexIndex-1),
                        (Tuple2)texCoords.get(texCoordIndex-1),
                        (Tuple3)normals.get(normalIndex-1));
            }
        } catch (NumberFormatException e) {
            // Only number errors become IOException; missing tokens and bad indices leave as
            // unchecked exceptions.
            throw new IOException("Not a number in: " + line, e);
        }
        return f;
    }
}
