// Stand-in for the host's data service: whole rows of the in-memory store, copied.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Collections;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    public static DynamicObject newDynamicObject(String entity) {
        return new DynamicObject(entity);
    }

    /**
     * Ignores the fields argument and copies whole rows; the host loads only the listed
     * properties.
     */
    public static DynamicObject[] load(String entity, String fields, QFilter[] filters) {
        return SaveServiceHelper.STORE.getOrDefault(entity, Collections.emptyList()).stream()
                .filter(row -> Arrays.stream(filters).allMatch(f -> f.test(row)))
                .map(row -> (DynamicObject) row.clone()).toArray(DynamicObject[]::new);
    }

    public static DynamicObject loadSingleFromCache(String entity, String fields, QFilter[] filters) {
        DynamicObject[] rows = load(entity, fields, filters);
        return rows.length == 0 ? null : rows[0];
    }
}
