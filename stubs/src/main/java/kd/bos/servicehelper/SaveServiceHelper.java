// Stand-in for the host's save service: the in-memory store of rows per entity is its whole database.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {
    public static final Map<String, List<DynamicObject>> STORE = new HashMap<>();

    public static void save(DynamicObject[] rows) {
        for (DynamicObject row : rows) {
            List<DynamicObject> stored = STORE.computeIfAbsent(row.entity, k -> new ArrayList<>());
            stored.removeIf(o -> Objects.equals(o.getPkValue(), row.getPkValue()));
            stored.add((DynamicObject) row.clone());
        }
    }
}
