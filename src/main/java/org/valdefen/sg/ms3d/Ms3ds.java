package org.valdefen.sg.ms3d;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.valdefen.util.Log;

/**
 * Caching lookup for MS3D files
 * Remember to call Ms3ds.destroy() when model is no longer needed
 * The strategy is to destroy all models when they are no longer needed
 * 
 */
public final class Ms3ds {

	private Ms3ds() {
	}

	/**
	 * Keyed by file name; each load still builds a new model with its own buffers from the shared
	 * data.
	 */
	private final static Map cache = new HashMap();
	/**
	 * Every loaded model stays here so destroy() can release all of them together.
	 */
	private final static List models = new ArrayList();
	
	public final static Ms3dModel load(String fileName) {

		Ms3dData data = null;

		// cached
		if (cache.get(fileName) != null) {
			data = (Ms3dData) cache.get(fileName);
		} else {
			try {
				data = new Ms3dData(fileName);
				cache.put(fileName, data);
			} catch (IOException e) {
				// A file that can't be read gives no model.
				Log.log(e);
				return null;
			}
		}
		
		Ms3dModel model = new Ms3dModel(data); 
		models.add(model);
		return model;
	}


	
	public final static void destroy() {
		for(Iterator it = models.iterator(); it.hasNext(); ) {
			Ms3dModel model = (Ms3dModel)it.next();
			model.destroy();
		}
		models.clear();
	}
}
