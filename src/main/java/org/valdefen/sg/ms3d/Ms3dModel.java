/*
 * Builds a skinned mesh from shared Ms3dData: for each mesh group it fills one RenderableBuffer
 * with bone-transformed positions and normals, three points per triangle, under a child Group that
 * carries that group's texture material. update moves m_currentTime forward, poses that frame
 * through data.setFrame, and rewrites the vertex and normal buffers of visible groups in the
 * constructor's corner order. Ms3ds caches one Ms3dData per file, so models from the same file
 * overwrite the same Triangle and Vertex scratch arrays.
 */
package org.valdefen.sg.ms3d;

import org.valdefen.math.Bounds;
import org.valdefen.sg.Group;
import org.valdefen.sg.RenderableBuffer;
import org.valdefen.transform.Material;
import org.valdefen.util.Texture;

/**
 * Animated MS3D model, one renderable buffer per mesh group.
 * 
 */
public class Ms3dModel extends Group {
	public Bounds bounds = new Bounds(this);

	public float m_currentTime;
	public Ms3dData data;

	public RenderableBuffer[] rbs;

	protected Ms3dModel(Ms3dData data) {

		this.data = data;
		m_currentTime = data.m_currentTime;
		// Joints are set up and a frame is set before the loop below calls boneMatrix.
		data.setupJoints();
		data.setFrame(-1.0F);

		rbs = new RenderableBuffer[data.numGroups];

		for (int i = 0; i < data.numGroups; i++) {
			Group g = new Group();
			MeshGroup meshGroup = (MeshGroup) data.m_groups.get(i);
			Ms3dMaterial ms3dMaterial = (Ms3dMaterial) data.m_materials.get(meshGroup.materialIndex);
			Texture texture  = ms3dMaterial.texture;

			g.setMaterial( new Material( texture));
			
			rbs[i] = RenderableBuffer.getRenderableBuffer(true);

			int numTriangles = meshGroup.triangleIndices.length;
			// Corners are not shared between triangles, so 10 triangles give 30 points.
			rbs[i].startSet(3 * numTriangles);

			int currentRBIndex = 0;
			for (int t = 0; t < numTriangles; t++) {
				Triangle tri = (Triangle) data.m_triangles
						.get(meshGroup.triangleIndices[t]);
				for (int v = 0; v < 3; v++) {
					Vertex vert = (Vertex) data.m_vertices
							.get(tri.vertexIndices[v]);
					float[][] bone = data.boneMatrix(vert);
					// The bind position and normal go through the vertex's bone matrix into
					// scratch arrays that are read right after.
					Ms3dMathUtil.vectorRotate(tri.normals[v], bone,
							tri.rotatedNormals[v]);
					Ms3dMathUtil.vectorTransform(vert.bindPosition,
							bone, vert.worldPosition);

					rbs[i].addPoint(vert.worldPosition[0],
							vert.worldPosition[1], vert.worldPosition[2],
							tri.rotatedNormals[v][0], tri.rotatedNormals[v][1],
							tri.rotatedNormals[v][2], tri.texS[v], tri.texT[v],
							currentRBIndex);
					// Bounds come from this first pose only; update never changes them.
					bounds.addToBound(vert.worldPosition[0],
							vert.worldPosition[1], vert.worldPosition[2]);
					// Numbers points across the whole group, from 0 to 3 * numTriangles - 1.
					currentRBIndex++;
				}
			}
			rbs[i].endSet();
			g.addGeometry(rbs[i]);
			addGroup(g);
		}
		bounds.endBounds();
	}



	/*
	 * Advances the animation by dT, wrapping back to startFrame once endFrame
	 * is passed, and refreshes the buffers of all visible groups.
	 */
	public final void update(float dT, float startFrame, float endFrame) {

		m_currentTime += dT;

		if (endFrame > data.m_totalFrames) {
			endFrame = data.m_totalFrames;
		}

		// Wraps only once endFrame is passed, and the extra time is dropped: with start 0 and end
		// 10, a time of 9.5 plus 1 gives 10.5, which becomes 0.
		if (m_currentTime > endFrame) {
			m_currentTime = startFrame;
		}

		setFrame( m_currentTime );
		
		for (int i = 0; i < data.numGroups; i++) {
			RenderableBuffer rb = rbs[i];
			// Hidden groups keep their last pose until an update runs while they are visible.
			if(!rb.visible) {
				continue;
			}
			// Refilled in the constructor's corner order, so points still line up with the texture
			// coordinates set there, which are not rewritten.
			rb.normals.clear();
			rb.vertices.clear();
			MeshGroup group = (MeshGroup) data.m_groups.get(i);
			int numTriangles = group.triangleIndices.length;
			for (int t = 0; t < numTriangles; t++) {
				Triangle tri = (Triangle) data.m_triangles
						.get(group.triangleIndices[t]);
				for (int v = 0; v < 3; v++) {
					Vertex vert = (Vertex) data.m_vertices
							.get(tri.vertexIndices[v]);
					float[][] bone = data.boneMatrix(vert);
					Ms3dMathUtil.vectorRotate(tri.normals[v], bone,
							tri.rotatedNormals[v]);
					Ms3dMathUtil.vectorTransform(vert.bindPosition,
							bone, vert.worldPosition);
					rb.normals.put(tri.rotatedNormals[v][0]).put(tri.rotatedNormals[v][1]).put(tri.rotatedNormals[v][2]);
					rb.vertices.put(vert.worldPosition[0]).put(vert.worldPosition[1]).put(vert.worldPosition[2]);
				}
			}
			// Sets the limit to what was written and the position to 0, so readers see only this
			// frame.
			rb.normals.flip();
			rb.vertices.flip();
			
		}

	}

	public final void update(float dT) {
		update(dT, 0.0f, data.m_totalFrames);
	}

	public final void destroy() {
		for (RenderableBuffer buffer : rbs) {
			buffer.destroy();
		}
	}

	/**
	 * Poses the data and stores the time, but buffers change only on the next update.
	 */
	public final void setFrame(float f) {
		data.setFrame(f);
		m_currentTime = f;
	}
	


}
