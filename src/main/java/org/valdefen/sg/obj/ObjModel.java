package org.valdefen.sg.obj;

import java.util.Iterator;
import java.util.List;

import org.valdefen.math.Bounds;
import org.valdefen.math.Face;
import org.valdefen.math.Tuple2;
import org.valdefen.math.Tuple3;
import org.valdefen.sg.Group;
import org.valdefen.sg.RenderableBuffer;

/**
 * The ObjGroup list and its Groups come from the cached ObjData, so every model loaded from the
 * same file shares them, and the buffers in them: the first model builds them and the last one
 * destroyed frees them.
 */
public class ObjModel extends Group {
	public Bounds bounds = new Bounds(this);

	public List objGroups;

	private final ObjData data;

	protected ObjModel(ObjData data) {
		this.data = data;
		objGroups = data.objGroups;
		data.users++;

		Iterator it = objGroups.iterator();
		while (it.hasNext()) {

			ObjGroup objGroup = (ObjGroup) it.next();
			Group sceneGroup = objGroup.g;

			RenderableBuffer rb = RenderableBuffer.getRenderableBuffer(false);
			// Three unindexed points per triangle, e.g. 4 faces give 12 points.
			rb.startSet(objGroup.faces.size() * 3);

			int rbIndex = 0;

			for (Iterator it2 = objGroup.faces.iterator(); it2.hasNext();) {

				Face face = (Face) it2.next();

				for (int i = 0; i < 3; i++) {

					Tuple3 v = face.getVertex(i);
					Tuple3 n = face.getNormal(i);
					Tuple2 t = face.getTexCoord(i);

					rb.addPoint(v.x, v.y, v.z, n.x, n.y, n.z, t.x, t.y, rbIndex);

					bounds.addToBound(v.x, v.y, v.z);
					rbIndex++;
				}
			}
			rb.endSet();
			if (sceneGroup.getGeometries().isEmpty()) {
				sceneGroup.addGeometry(rb);
			} else {
				rb.destroy();
			}
			addGroup(sceneGroup);
		}
		bounds.endBounds();
	}

	/**
	 * Destroys every RenderableBuffer attached to each group's scene Group, once no other model
	 * loaded from the same data is left.
	 */
	public final void destroy() {
		if (--data.users > 0) {
			return;
		}
		for (Iterator it = objGroups.iterator(); it.hasNext();) {
			ObjGroup g = (ObjGroup) it.next();
			Group sg = g.g;
			// Delete all renderables
			for (Iterator it2 = sg.getGeometries().iterator(); it2.hasNext();) {
				RenderableBuffer rb = (RenderableBuffer) it2.next();
				rb.destroy();
			}
			sg.getGeometries().clear();
		}
	}

	/**
	 * Returns the first group with this name, or null if there is none.
	 */
	public final ObjGroup getObjGroup(String name) {
		Iterator it = objGroups.iterator();
		while (it.hasNext()) {
			ObjGroup objGroup = (ObjGroup) it.next();
			if (objGroup.name.equals(name)) {
				return objGroup;
			}
		}
		return null;
	}
}
