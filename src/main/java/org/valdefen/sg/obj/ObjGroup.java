/*
 * Names a scene Group and keeps the Face list that ObjData's f lines fill.
 */
package org.valdefen.sg.obj;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.sg.Group;

public class ObjGroup {
	public Group g;
	public List faces;
	public String name;

	protected ObjGroup(String name) {
		this.name = name;
		this.g = new Group();
		this.faces = new ArrayList();
	}
}
