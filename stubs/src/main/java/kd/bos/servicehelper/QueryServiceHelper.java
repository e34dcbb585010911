// Stand-in for the host's query service: flat rows keyed by the selected names, one per entry line
// when a selected or filtered name starts with an entry field.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters) {
        String[] names = fields.trim().split("\\s*,\\s*");
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (DynamicObject row : SaveServiceHelper.STORE.getOrDefault(entity, Collections.emptyList())) {
            DynamicObjectCollection lines = new DynamicObjectCollection();
            lines.add(row);
            for (Map.Entry<String, Object> e : row.entrySet()) {
                String key = e.getKey();
                if (e.getValue() instanceof DynamicObjectCollection
                        && (Arrays.stream(names).anyMatch(n -> n.equals(key) || n.startsWith(key + "."))
                        || Arrays.stream(filters).anyMatch(f -> f.uses(key)))) {
                    lines.clear();
                    for (DynamicObject line : (DynamicObjectCollection) e.getValue()) {
                        DynamicObject view = (DynamicObject) row.clone();
                        view.put(key, line);
                        lines.add(view);
                    }
                }
            }
            for (DynamicObject line : lines) {
                if (Arrays.stream(filters).allMatch(f -> f.test(line))) {
                    DynamicObject flat = new DynamicObject(entity);
                    for (String name : names) {
                        flat.put(name, QFilter.path(line, name));
                    }
                    result.add(flat);
                }
            }
        }
        return result;
    }

    public static boolean exists(String entity, QFilter[] filters) {
        return !query(entity, "id", filters).isEmpty();
    }
}
