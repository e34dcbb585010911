// Stand-in for the host's query filter, tested against the in-memory store's rows.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(String property, String cp, Object value) {
        ands.add(new QFilter(property, cp, value));
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /** Whether this filter or one added to it names a field under the given one. */
    public boolean uses(String field) {
        return property.startsWith(field + ".") || ands.stream().anyMatch(f -> f.uses(field));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean test(DynamicObject row) {
        Object a = norm(path(row, property)), b = norm(value);
        boolean ok;
        if ("=".equals(cp) || "!=".equals(cp)) {
            ok = Objects.equals(a, b) == "=".equals(cp);
        } else {
            // Only "=", "!=" and ">=" are really evaluated in this stub; any other operator is
            // read as "not >=", unlike the host's filter, which also handles "in", "like" and
            // others.
            ok = a != null && (((Comparable) a).compareTo(b) >= 0) == ">=".equals(cp);
        }
        return ok && ands.stream().allMatch(f -> f.test(row));
    }

    /** The value under a dotted path, walking references. */
    public static Object path(DynamicObject row, String path) {
        Object v = row;
        for (String name : path.split("\\.")) {
            v = v instanceof DynamicObject ? ((DynamicObject) v).get(name) : null;
        }
        return v;
    }

    private static Object norm(Object v) {
        if (v instanceof DynamicObject) {
            v = ((DynamicObject) v).getPkValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? "1" : "0";
        }
        return v instanceof Number ? (Object) ((Number) v).longValue() : v;
    }
}
