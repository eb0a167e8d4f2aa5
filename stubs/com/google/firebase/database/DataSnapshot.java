// Stand-in for Firebase Realtime Database (not served by a package registry): see FirebaseDatabase.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

/** The value of one node when it was read: a String, a SortedMap of children, or null. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.segments(new ArrayList<String>(), path);
        return new DataSnapshot(segments.get(segments.size() - 1), FirebaseDatabase.valueAt(value, segments));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof SortedMap) {
            for (Map.Entry<String, Object> entry : FirebaseDatabase.cast(value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * A String leaf as String, or a node as a model: made with its no-argument constructor, then
     * each child handed to the setter named after its key (d_id goes to setD_id).
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (valueType == String.class || value instanceof String) {
            if (!valueType.isInstance(value)) {
                // This throws IllegalArgumentException; Firebase throws DatabaseException when a
                // conversion fails.
                throw new IllegalArgumentException("Can't convert " + key + " to " + valueType.getName());
            }
            return valueType.cast(value);
        }
        try {
            T model = valueType.getConstructor().newInstance();
            for (Map.Entry<String, Object> entry : FirebaseDatabase.cast(value).entrySet()) {
                String name = entry.getKey();
                Method setter = setter(valueType, "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
                // Only String children are set; Firebase also converts numbers, booleans, lists
                // and nested objects.
                if (setter != null && entry.getValue() instanceof String) {
                    setter.invoke(model, entry.getValue());
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't convert " + key + " to " + valueType.getName(), e);
        }
    }

    private static Method setter(Class<?> type, String name) {
        try {
            return type.getMethod(name, String.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
