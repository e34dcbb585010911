// Stand-in for the host's data row: a map of field values made with its entity name.
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.LinkedHashMap;

public class DynamicObject extends LinkedHashMap<String, Object> {
    public final String entity;

    public DynamicObject(String entity) {
        this.entity = entity;
    }

    public String getString(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public long getLong(String key) {
        Object v = get(key);
        return v == null ? 0L : ((Number) v).longValue();
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public Date getDate(String key) {
        return (Date) get(key);
    }

    public DynamicObject getDynamicObject(String key) {
        return (DynamicObject) get(key);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        return (DynamicObjectCollection) get(key);
    }

    public Object getPkValue() {
        return get("id");
    }

    public void set(String key, Object value) {
        put(key, value);
    }
}
