package org.valdefen.math;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.valdefen.util.Texture;
import org.lwjgl.opengl.GL11;

public class Shadow {
	private float radius;
	private float [] cornerX = new float [4];
	private float [] cornerZ = new float [4];
	private Face [] cornerFaces = new Face [4];
	public List verts = new ArrayList();
	private List texCoords = new ArrayList();
	private List boundary = new ArrayList();
	private List terrainFaces;
	private Tuple2 intersection = new Tuple2();
	private Tuple3 [] clipVerts = new Tuple3 [12];
	private Tuple2 [] clipTexCoords = new Tuple2 [12];
	private int clipCount = 0;
	private int texCoordCount = 0;
	private List shadowFaces = new ArrayList();
	private Face [] facePool = new Face [10];	
	private int faceIndex = 0;
	private Tuple3 pointTemp = new Tuple3();
	private Tuple2 texTemp = new Tuple2();
	private List textures = new ArrayList();
	
	public Shadow(float x, float z, float radius, List terrainFaces) {	
		Face firstFace = (Face)terrainFaces.get(0);
		float terrainZSize = firstFace.getVertex(1).z - firstFace.getVertex(0).z;
		float maxPossibleR = terrainZSize/4;
		// The radius must stay below a quarter of the first face's z extent. An extent of 8 allows
		// any radius under 2, and 2 itself throws.
		if(maxPossibleR - radius <= 0.0f) {
			throw new RuntimeException("Maximum r for this terrain is " + maxPossibleR + " suggested using 2 digit floating point precision");
		} 
		this.radius = radius;
		this.terrainFaces = terrainFaces;
		// The 12 clip slots hold the four corners plus the edge crossings. The 10 pooled faces
		// bound the output triangles.
		for (int i = 0; i < 12; i ++) {
			clipVerts [i] = new Tuple3();
			clipTexCoords [i] = new Tuple2();
		}
		for(int i = 0; i < 10; i ++) {
			facePool [i] = new Face(3);
		}
		
		update(x, z);
	}
	
	public void update(float x, float z) {
		//Lxz is the x point at the top left, z point at the top left
		cornerX [0] = x - radius;
		cornerZ [0] = z + radius;
		
		//Rxz is the x point at the top right, z point at top right
		cornerX [1] = x + radius;
		cornerZ [1] = z + radius;
				
		//Rxz is the x point at the bottom right, z point at bottom right
		cornerX [2] = x + radius;
		cornerZ [2] = z - radius;
		
		//Lxz is the x point at the bottom left, z point at bottom left
		cornerX [3] = x - radius;
		cornerZ [3] = z - radius;

		//find the faces in the terrain that each corner intersects, the colition vertex must be one
		//of the vertex's of that face
		verts.clear();
		texCoords.clear();
		boundary.clear();
		clipCount = 0;
		texCoordCount = 0;
		for(int i = 0; i < 4; i ++) {
			for (Iterator iter = terrainFaces.iterator(); iter.hasNext();) {
				Face face = (Face) iter.next();
				
				if(TestUtil.pointTriangle(cornerX [i], cornerZ [i], face) == TestUtil.TestResult.POINT_INSIDE_TRIANGLE) {
					cornerFaces [i] = face;
					
					// Writes the corner, projected onto its face, into the next clip slot. Only
					// the first face containing the corner is used.
					TestUtil.pointTriangle(cornerX [i], cornerZ [i], cornerFaces [i].getVertex(0), cornerFaces [i].getVertex(1),
							cornerFaces [i].getVertex(2), clipVerts [clipCount]);
					clipCount ++;
					break;
				}
			}
		}

		//check each edge and clip them if they intersect the planes of the new shadow
		for(int i = 0; i < 4; i ++) {
			// Corners are added in order TL, TR, BR, BL, matching texture coordinates (0,0),
			// (1,0), (1,1), (0,1).
			addVertex(clipVerts [i]);
			Tuple2 texCoord = clipTexCoords [texCoordCount ++];	
			switch(i) {
				case 0:
					texCoord.set(0,0);
					break;
				case 1:
					texCoord.set(1,0);
					break;
				case 2:
					texCoord.set(1,1);
					break;
				case 3:
				default:
					texCoord.set(0,1);
					break;				
			}			
			addTexCoord(texCoord);
			
			int v1 = i;
			int v2 = v1 + 1;
			if(v1 > 3)
				v1 = 0;
			// Wraps 3 to 0 so the last edge joins bottom-left back to top-left.
			if(v2 > 3)
				v2 = 0;
			// Both corners lie in one face, so this edge crosses no terrain edge and needs no
			// clipping.
			if(cornerFaces [v1] == cornerFaces [v2])
				continue;
				
			clipEdge(v1, v2, v1);
				
			Face f1 = cornerFaces [v1];
			Face f2 = cornerFaces [v2];
			//test if the faces are adjacent		
			boolean adjacent = false;
			int count = 0;
			// Faces are adjacent when they share two vertex objects; identity is compared, not
			// coordinates.
			adj:for (int j = 0; j < 3; j ++) {
				for (int k = 0; k < 3; k ++) {
					if(f1.getVertex(j) == f2.getVertex(k)) {
						count ++;
						if(count > 1) {
							adjacent = true;
							break adj;
						}
					}
				}
			}

			
			//if they are not adjacent add the point in between
			if(!adjacent) {
				// Non-adjacent faces need a second crossing, taken against v2's face, to close the
				// gap between them.
				clipEdge(v1, v2, v2);
			}
		}
				
		clipCount = 0;
		// Faces come from the pool, so a list from getFaces is overwritten on the next update.
		shadowFaces.clear();
		int texGroup = 0;
		int vertCount = verts.size();
		int bCount = boundary.size();
		faceIndex = 0;
		
		switch(bCount) {
			case 0:
				// With no boundary crossings the whole square lies in one face. texGroup 0 gives
				// triangle 0,1,2, and texGroup 2 gives 2,3,0, where 4 wraps to 0.
				for (int i = 0; i < 4; i ++) {
					int i2 = texGroup + 1;
					if(i2 > 3) i2 = 0;
					int i3 = texGroup + 2;
					if(i3 > 3) i3 = 0;
					Face f = facePool [faceIndex];
					faceIndex ++;

					f.setPoint((Tuple3)verts.get(texGroup), (Tuple2)texCoords.get(texGroup), null, 0);
					f.setPoint((Tuple3)verts.get(i2), (Tuple2)texCoords.get(i2), null, 1);
					f.setPoint((Tuple3)verts.get(i3), (Tuple2)texCoords.get(i3), null, 2);
					shadowFaces.add(f);
					texGroup += 2;
					if(shadowFaces.size() >= 2) {
						break;
					}
				}
				break;
			case 2:
				Tuple3 boundaryVert = (Tuple3)boundary.get(0);
				// Fans from the first boundary vertex: two triangles for a quad, otherwise up to
				// four.
				for(int i = 0; i < vertCount; i ++) {
					Tuple3 v = (Tuple3)verts.get(i);
					if(boundaryVert.x == v.x && boundaryVert.z == v.z) {
						int prev = i + 1;
						if(prev > vertCount - 1) prev = 0;	
						int post = prev + 1;
						if(post > vertCount - 1) post = 0;	
						for (int j = 0; j < vertCount; j ++) {
							Face f = facePool [faceIndex];
							faceIndex ++;	
							
							f.setPoint(v, (Tuple2)texCoords.get(i), null, 0);
							f.setPoint((Tuple3)verts.get(prev), (Tuple2)texCoords.get(prev), null, 1);
							f.setPoint((Tuple3)verts.get(post), (Tuple2)texCoords.get(post), null, 2);
							shadowFaces.add(f);
							prev ++;
							if(prev > vertCount - 1) prev = 0;	
							post ++;
							if(post > vertCount - 1) post = 0;	
							if(vertCount == 4) {
								if(shadowFaces.size() >= 2)
									break;
							} else {
								if(shadowFaces.size() >= 4)
									break;
							}
						}
						break;
					}
				}
				
				break;
			case 4:
				for (int i = 0; i < 4; i ++) {
					int i2 = texGroup + 1;
					if(i2 > 3) i2 = 0;
					int i3 = texGroup + 2;
					if(i3 > 3) i3 = 0;
					Face f = facePool [faceIndex];
					faceIndex ++;
					
					// texCoords is looked up through the vertex's position in verts, so both lists
					// must stay in step.
					f.setPoint((Tuple3)boundary.get(texGroup), (Tuple2)texCoords.get(verts.indexOf(boundary.get(texGroup))), null, 0);
					f.setPoint((Tuple3)boundary.get(i2), (Tuple2)texCoords.get(verts.indexOf(boundary.get(i2))), null, 1);
					f.setPoint((Tuple3)boundary.get(i3), (Tuple2)texCoords.get(verts.indexOf(boundary.get(i3))), null, 2);
					shadowFaces.add(f);
					texGroup += 2;
					
					if(shadowFaces.size() >= 2) {
						break;
					}
				}
				//create faces to fill in the verticies
				for (int i = 0; i < vertCount; i ++) {
					Tuple3 v = (Tuple3)verts.get(i);
					boolean intersecting = false;
					
					for(int j = 0; j < bCount; j ++) {
						Tuple3 b = (Tuple3)boundary.get(j);
						if(v.x == b.x && v.z == b.z) {
							intersecting = true;
							break;
						}
					}
					
					if(!intersecting) {
						//find previous vert
						int prevI = i - 1;
						
						if(prevI < 0) prevI = vertCount - 1;
						
						//find next vert
						int nextI = i + 1;
						
						if(nextI > vertCount - 1) nextI = 0;
						
						//check if next intersects
						boolean nextIntersects = false;
						Tuple3 nextVert = (Tuple3)verts.get(nextI);
						for(int j = 0; j < bCount; j ++) {
							Tuple3 b = (Tuple3)boundary.get(j);
							if(nextVert.x == b.x && nextVert.z == b.z) {
								nextIntersects = true;
								break;
							}
						}
						
						if(!nextIntersects) {
							nextI ++;
							if(nextI > vertCount - 1) nextI = 0;
						}
						
						Tuple3 prev = (Tuple3)verts.get(prevI);
						Tuple3 next = (Tuple3)verts.get(nextI);
						Face f = facePool [faceIndex];
						faceIndex ++;	
						f.setPoint(prev, (Tuple2)texCoords.get(prevI), null, 0);
						f.setPoint(v, (Tuple2)texCoords.get(i), null, 1);
						f.setPoint(next, (Tuple2)texCoords.get(nextI), null, 2);
						shadowFaces.add(f);
						if(shadowFaces.size() == 6)
							break;
					}					
				}				
				
				break;
			default:
				if(bCount > 4) {
					Tuple3 p1 = (Tuple3)boundary.get(0);
					Tuple3 p2 = (Tuple3)boundary.get(3);
					Tuple3 p3 = (Tuple3)boundary.get(1);
					Tuple3 p4 = (Tuple3)boundary.get(4);

					//this is need to calculate the texture coords
					if(TestUtil.lines(p1.x, p1.z, p2.x, p2.z, p3.x, p3.z, p4.x, p4.z, intersection) == TestUtil.TestResult.LINES_INTERSECT) {
						// The hub takes its height from the terrain face it lies in.
						for (Iterator iter = terrainFaces.iterator(); iter.hasNext();) {
							Face face = (Face) iter.next();
							if(TestUtil.pointTriangle(intersection.x, intersection.y, face) == TestUtil.TestResult.POINT_INSIDE_TRIANGLE) {
								TestUtil.pointTriangle(intersection,
									face.getVertex(0),
									face.getVertex(1),
									face.getVertex(2), pointTemp);
								break;
							}
						}

						//find the slope of the quad, if it is a line
						float widthSlope = cornerX [1] - cornerX [0];

						//if the widthSlope is degenerate use the other side
						if(widthSlope == 0)
							widthSlope = cornerX [3] - cornerX [0];
						float midWidth = pointTemp.x - cornerX [0];
						float midWidthSlope = midWidth/widthSlope;

						//do the same for the height
						float heightSlope = cornerZ [1] - cornerZ [0];

						//if the heightSlope is degenerate use the other side
						if(heightSlope == 0)
							heightSlope = cornerZ [3] - cornerZ [0];
						float midHeight = pointTemp.z - cornerZ [0];
						// cornerZ[1] always equals cornerZ[0], so the height falls back to
						// cornerZ[3] - cornerZ[0] = -2r. With the shadow centred at z = 5 and r =
						// 1, a hub at z = 5 gives (5 - 6) / -2 = 0.5.
						float midHeightSlope = midHeight/heightSlope;			
						
						texTemp.set(midWidthSlope, midHeightSlope);
						//create faces to fill in the verticies
						for (int i = 0; i < vertCount; i ++) {
							int i2 = i + 1;
							if(i2 > vertCount - 1) i2 = 0;
							Face f = facePool [faceIndex];
							faceIndex ++;	
							f.setPoint(pointTemp, texTemp, null, 0);
							f.setPoint((Tuple3)verts.get(i), (Tuple2)texCoords.get(i), null, 1);
							f.setPoint((Tuple3)verts.get(i2), (Tuple2)texCoords.get(i2), null, 2);
							shadowFaces.add(f);
							
							// The cap of 10 matches the size of facePool.
							if(shadowFaces.size() == 10)
								break;
						}				
					}
				}
				
				break;
		}
	}
	
	private void clipEdge(int v1, int v2, int cornerIndex) {
		// Walks the corner face's edges (2,1), (1,0) and (0,2), clipping the shadow edge v1-v2
		// against each one.
		for (int j = 2; j >= 0; j --) {
			int start = j; 
			int end = start - 1;
			if(end < 0) end = 2;
			
			if(TestUtil.lines(cornerX [v1], cornerZ [v1], cornerX [v2], cornerZ [v2], 
					cornerFaces [cornerIndex].getVertex(start).x, cornerFaces [cornerIndex].getVertex(start).z, 
					cornerFaces [cornerIndex].getVertex(end).x, cornerFaces [cornerIndex].getVertex(end).z, intersection) == TestUtil.TestResult.LINES_INTERSECT) {
				//use the face off of the start of v1 to back project.  If the point is not within the face,
				//it is on an edge and may or may not form the boundary for the shadow.
				
				Tuple3 clip1 = clipVerts [clipCount];
									
				TestUtil.TestResult result = TestUtil.pointTriangle(intersection, cornerFaces [cornerIndex].getVertex(0), cornerFaces [cornerIndex].getVertex(1),
					cornerFaces [cornerIndex].getVertex(2), clip1);
				if(result == TestUtil.TestResult.POINT_INSIDE_TRIANGLE || 
						result == TestUtil.TestResult.POINT_OUTSIDE_TRIANGLE_1 || 
						result == TestUtil.TestResult.POINT_OUTSIDE_TRIANGLE_2) {
					addVertex(clip1);
					// boundary holds the pooled clipVerts objects themselves, so the next update
					// overwrites their contents.
					if(!boundary.contains(clip1))
						boundary.add(clip1);
					Tuple2 texCoord = clipTexCoords [texCoordCount ++];	
					//find the slope of the quad, if it is a line
					float widthSlope = cornerX [v2] - cornerX [0];

					//if the widthSlope is degenerate use the other side
					if(widthSlope == 0)
						widthSlope = cornerX [v1] - cornerX [0];
					// Texture coordinates are the fraction of the way from the top-left corner.
					// With r = 1 and cornerX[0] = 4, a crossing at x = 4.5 gives 0.5 / 2 = 0.25.
					float midWidth = clip1.x - cornerX [0];
					float midWidthSlope = midWidth/widthSlope;

					//if both sides are degenerate they must be zero
					if(widthSlope == 0 && midWidth == 0)
						midWidthSlope  = 0.0f;

					//do the same for the height
					float heightSlope = cornerZ [v2] - cornerZ [0];

					//if the heightSlope is degenerate use the other side
					if(heightSlope == 0)
						heightSlope = cornerZ [v1] - cornerZ [0];
					float midHeight = clip1.z - cornerZ [0];
					float midHeightSlope = midHeight/heightSlope;

					//if both sides are degenerate they must be zero
					if(heightSlope == 0 && midHeight == 0)
						midHeightSlope  = 0.0f;

					texCoord.set(midWidthSlope, midHeightSlope);
					addTexCoord(texCoord);
					clipCount ++;
				}
			}
		}			
	}
	
	private void addVertex(Tuple3 point) {
		if(!verts.contains(point)) {
			verts.add(point);
		}
	}
	
	private void addTexCoord(Tuple2 coord) {
		if(!texCoords.contains(coord)) {
			texCoords.add(coord);
		}
	}
	
	public List getFaces() {
		return shadowFaces;
	}
	
	public void add(Texture texture) {
		if(!textures.contains(texture))
			textures.add(texture);
	}
	
	public void render(float divet) {
		// Every added texture draws all faces again, one pass per texture.
		for (Iterator it = textures.iterator(); it.hasNext();) {
			Texture t = (Texture) it.next();
			t.bind();
			GL11.glBegin(GL11.GL_TRIANGLES);
				//send the texture coordinates and vertices of each face
				for (Iterator iter = getFaces().iterator(); iter.hasNext();) {
					Face face = (Face) iter.next();
					for(int i = 0; i < 3; i ++) {
						Tuple2 uv = face.getTexCoord(i);
						GL11.glTexCoord2f(uv.x, uv.y);
						Tuple3 vert = face.getVertex(i);
						// Lifting by divet plus 0.0001 keeps the shadow above the terrain surface
						// to avoid z-fighting.
						GL11.glVertex3f(vert.x, vert.y + divet + .0001f, vert.z);
					}
				}
			GL11.glEnd();
		}
	}		
}
