package org.valdefen.sg.obj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.valdefen.util.Log;

/**
 * Caching lookup for OBJ-files Remember to call Objs.destroy() when model is no
 * longer needed.  The strategy is to destroy all models when they are no longer needed.
 */
public final class Objs {

    private Objs() {
    }

    /**
     * Keyed by source path; a file is parsed once and its ObjData is reused by later loads.
     */
    private final static Map cache = new HashMap();

    /**
     * Every loaded model stays here so destroy() can release them all at once.
     */
    private final static List models = new ArrayList();

    public final static ObjModel load(String fileName) {

        ObjData data = null;

        // cached
        if (cache.get(fileName) != null) {
            data = (ObjData) cache.get(fileName);
        } else {
            try {
                data = new ObjData(fileName);
                cache.put(fileName, data);
            } catch (IOException e) {
                // A file that can't be read gives no model.
                Log.log(e);
                return null;
            }
        }

        ObjModel model = new ObjModel(data);
        models.add(model);
        return model;
    }

    public final static void destroy() {
        for (Iterator it = models.iterator(); it.hasNext();) {
            ObjModel model = (ObjModel) it.next();
            model.destroy();
        }
        models.clear();
        cache.clear();
    }
}
