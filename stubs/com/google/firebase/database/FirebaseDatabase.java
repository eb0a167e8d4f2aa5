// Stand-in for Firebase Realtime Database, which no package registry serves: the whole tree lives
// in memory in this process. A node is a String or a SortedMap of child key to node, in Firebase's
// key order; a write builds new maps along its path, so a snapshot never changes once taken.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Keys that are 32-bit integers come first, by number, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInteger(a), y = asInteger(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private Object root;
    private long pushed;
    private final List<Listening> listening = new ArrayList<>();

    /**
     * Needs no FirebaseApp here; Firebase's getInstance throws until one is initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The tree is kept in memory either way: there is no disk copy to turn on. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** Equal widths keep string order the same as push order; the '-' keeps the key a string. */
    synchronized String nextPushKey() {
        // Keys count up from 1 in this process; Firebase push keys are 20 characters built from
        // the time and random bits.
        return String.format("-%016d", ++pushed);
    }

    DataSnapshot snapshot(List<String> path) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), valueAt(root, path));
    }

    void write(List<String> path, Object value) {
        // Listeners are called at once, inside the write; Firebase calls them later, on the main
        // thread.
        Object before = root;
        root = put(root, path, 0, toNode(value));
        for (Listening each : new ArrayList<>(listening)) {
            if (listening.contains(each) && !Objects.equals(valueAt(before, each.path), valueAt(root, each.path))) {
                each.listener.onDataChange(snapshot(each.path));
            }
        }
    }

    void listen(List<String> path, ValueEventListener listener) {
        listening.add(new Listening(path, listener));
        listener.onDataChange(snapshot(path));
    }

    void stopListening(List<String> path, ValueEventListener listener) {
        for (Listening each : new ArrayList<>(listening)) {
            if (each.listener == listener && each.path.equals(path)) {
                listening.remove(each);
            }
        }
    }

    static List<String> segments(List<String> parent, String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid Firebase Database path: " + path);
        }
        List<String> result = new ArrayList<>(parent);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) result.add(segment);
        }
        return result;
    }

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof SortedMap ? ((SortedMap<?, ?>) node).get(key) : null;
        }
        return node;
    }

    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        SortedMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof SortedMap) map.putAll(cast(node));
        Object child = put(map.get(path.get(depth)), path, depth + 1, value);
        if (child == null) map.remove(path.get(depth));
        else map.put(path.get(depth), child);
        return map.isEmpty() ? null : map;
    }

    /** Strings are leaves, maps become nodes, and null or an empty map deletes. */
    private static Object toNode(Object value) {
        if (value == null || value instanceof String) return value;
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Only strings, maps and null are stored, not " + value.getClass().getName());
        }
        SortedMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = toNode(entry.getValue());
            if (child != null) map.put(String.valueOf(entry.getKey()), child);
        }
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    static SortedMap<String, Object> cast(Object node) {
        return (SortedMap<String, Object>) node;
    }

    private static Integer asInteger(String key) {
        try {
            int number = Integer.parseInt(key);
            return String.valueOf(number).equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static class Listening {
        final List<String> path;
        final ValueEventListener listener;

        Listening(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
