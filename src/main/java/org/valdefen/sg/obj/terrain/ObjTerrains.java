/*
 * Loads terrain models by resource name, caching the parsed data so repeat loads skip parsing but
 * still get a fresh model each time. Every model made is kept so that destroy can release them all
 * at once.
 */
package org.valdefen.sg.obj.terrain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.valdefen.util.Log;

public final class ObjTerrains {

  private static final Map<String, ObjTerrainData> cache = new HashMap<String, ObjTerrainData>();
  private static final List<ObjTerrainModel> models = new ArrayList<ObjTerrainModel>();

  private ObjTerrains() {
  }

  public static final ObjTerrainModel load(String resource) {
    ObjTerrainData modelData = null;
    ObjTerrainModel model = null;

    if (cache.get(resource) != null) {
      modelData = cache.get(resource);
    }
    else {
      try {
        modelData = new ObjTerrainData(resource);
        // A failed read is never cached, so a later load of the same name tries again.
        cache.put(resource, modelData);
      }
      catch (IOException e) {
        // A resource that can't be read gives no model.
        Log.log(e);
        return null;
      }
    }

    model = new ObjTerrainModel(modelData);
    models.add(model);

    return model;
  }

  public static final void destroy() {
    for (ObjTerrainModel model : models) {
      model.destroy();
    }
    models.clear();
  }
}
