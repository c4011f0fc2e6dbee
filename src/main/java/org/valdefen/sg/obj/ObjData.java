package org.valdefen.sg.obj;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.valdefen.math.Face;
import org.valdefen.math.Tuple2;
import org.valdefen.math.Tuple3;
import org.valdefen.transform.Material;
import org.valdefen.util.Stream;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;

/**
 * Parses an OBJ file and its mtllib into ObjGroups; only objGroups is kept after construction.
 */
public class ObjData {
    
	
	// Parsed data
	private List vertices = new ArrayList();	
	private List normals = new ArrayList();	
	private List texCoords = new ArrayList();
	
	// Need to be referenced by objmodel
	protected List objGroups = new ArrayList();	

	// The models built from this data that are not destroyed yet
	protected int users;
	
    private HashMap textureNames = new HashMap();	
    
	/**
	 * usemtl and f lines write into currentObjGroup, the last g line's group, or a default group
	 * when they come before any g line. The reader is closed however the parse ends.
	 */
	@SuppressWarnings("unchecked")
	protected ObjData ( final String source ) throws IOException {
	        
		InputStream in = Stream.getInputStream(source);
		if (in == null) throw new FileNotFoundException(source);

		try (BufferedReader r = new BufferedReader(new InputStreamReader(in))) {

			String line;		

			ObjGroup currentObjGroup = null;
		
			// Extract base path
			StringBuffer sb = new StringBuffer();
	        // Keeps everything up to the last slash: "models/ship.obj" gives "models/", and a name
	        // with no slash gives an empty base.
	        String[] s = source.split("/");
	        for(int i = 0; i < s.length-1; i++) {
	            sb.append( s[i] ).append('/');
	        }
	        String base = sb.toString();
		
			while ((line = r.readLine()) != null) {

				// Read material definitions
				if (line.startsWith("mtllib")) {

					StringTokenizer stk = new StringTokenizer(line, " ");

					stk.nextToken(); // Eat line type
	                String mtlName = stk.nextToken();
                
	                // Material libraries and textures are resolved relative to the OBJ file's own
	                // directory.
	                InputStream mtlIn = Stream.getInputStream(base + mtlName );

	     			List materialNameList = new ArrayList();
	     			List textureNameList = new ArrayList();
     			
	     			String mtlLine;
	     			try (BufferedReader mtlReader = new BufferedReader(new InputStreamReader(mtlIn))) {
		     			while ((mtlLine = mtlReader.readLine()) != null) {

		        			// Read material definitions
		        			if (mtlLine.startsWith("newmtl")) {
		                        stk = new StringTokenizer(mtlLine, " ");
		                        stk.nextToken(); // Eat line type;
		                        materialNameList.add(stk.nextToken());
		                        textureNameList.add(null);
		        			} else if (mtlLine.startsWith("map_Kd")) {
		                        stk = new StringTokenizer(mtlLine, " ");
		                        stk.nextToken(); // Eat line type;
		                        textureNameList.set(textureNameList.size() - 1, stk.nextToken());
		        			}
		     			}
	     			}
	     			// Each newmtl is paired with its own map_Kd line, or with null when it has none.
	     			for(int i = 0; i < materialNameList.size(); i++) {
	     			    textureNames.put(materialNameList.get(i), textureNameList.get(i));
	     			}
					continue;
				}
			
				// Read vertex normals
				if (line.startsWith("vn")) {
					Tuple3 t = ObjReader.readTuple3(line);
					normals.add(t);
					continue;
				}
			
				// Read texture coordinates
				if (line.startsWith("vt")) {

					Tuple2 t = ObjReader.readTuple2(line);
					texCoords.add(t);
					continue;
				}
			
				// Read vertices
				if (line.startsWith("v")) {

					Tuple3 t = ObjReader.readTuple3(line);
					vertices.add(t);
					continue;
				}

				// Add group
				if (line.startsWith("g")) {

					StringTokenizer stk = new StringTokenizer(line, " ");
					stk.nextToken(); // Eat prefix

					String name = stk.nextToken();

					currentObjGroup = new ObjGroup(name);
					objGroups.add(currentObjGroup);
					continue;
				}
			
				// Materials and faces before any g line go to a default group.
				if (currentObjGroup == null && (line.startsWith("usemtl") || line.startsWith("f"))) {
					currentObjGroup = new ObjGroup("default");
					objGroups.add(currentObjGroup);
				}

				// Set material
				if (line.startsWith("usemtl")) {
	                StringTokenizer stk = new StringTokenizer(line, " ");
	                stk.nextToken(); // Eat prefix 

	                String name = stk.nextToken();

	                String textureName = (String) textureNames.get(name);
	                Texture texture = textureName == null ? null : Textures.getTexture( base + textureName, true);
	                Material mat = new Material(texture );
	                currentObjGroup.g.setMaterial( mat );            
			
				    continue;
				}

				// Add polygon face
				if (line.startsWith("f")) {
	                // Face indices point into the lists as read so far, so referenced v, vt and vn
	                // lines must come earlier in the file.
	                Face f = ObjReader.readFace(line, vertices, normals, texCoords);
	                currentObjGroup.faces.add(f);
				}
			} // eof reading lines
		}
		
		// Parse-only state is released; the faces in objGroups are all the model needs.
		vertices.clear();
		normals.clear();
		texCoords.clear();
		
		textureNames.clear();
		
		textureNames = null;
		vertices = null;
		normals = null;
		texCoords = null;
	}
}
