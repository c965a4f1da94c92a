// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree of its FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Gson gson = new Gson();
    private static long lastPushTime;
    private static int pushCounter;

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Keys are joined here without any check, while Firebase rejects paths containing '.', '#',
     * '$', '[' or ']' with a DatabaseException.
     */
    public DatabaseReference child(String pathString) {
        String p = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(db, p);
    }

    public DatabaseReference push() {
        return child(nextPushId());
    }

    /**
     * Writes at once and returns an already completed task, whereas Firebase applies the update
     * locally and completes the task only after the server accepts it.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (db) {
            for (Map.Entry<String, Object> e : update.entrySet()) {
                child(e.getKey()).write(e.getValue());
            }
        }
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (db) {
            snapshot = new DataSnapshot(read());
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object read() {
        Object node = db.root;
        for (String k : segments()) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return node == null ? null : toTree(node);
    }

    @SuppressWarnings("unchecked")
    private void write(Object value) {
        String[] keys = segments();
        Map<String, Object> node = db.root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], toTree(value));
        }
    }

    private String[] segments() {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    // Maps and POJOs become sorted maps of plain JSON values, as the real database keeps them.
    private static Object toTree(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() != null) {
                    map.put(String.valueOf(e.getKey()), toTree(e.getValue()));
                }
            }
            return map;
        }
        return fromJson(gson.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    map.put(e.getKey(), fromJson(e.getValue()));
                }
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                list.add(fromJson(e));
            }
            return list;
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsNumber() : p.getAsString();
    }

    /**
     * The 12 trailing characters count up from zero within one millisecond, so the IDs are
     * predictable. Firebase fills them randomly and increments them only for pushes made in the
     * same millisecond.
     */
    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 8; i++, now /= 64) {
            id.insert(0, PUSH_CHARS.charAt((int) (now % 64)));
        }
        long n = pushCounter;
        StringBuilder tail = new StringBuilder();
        for (int i = 0; i < 12; i++, n /= 64) {
            tail.insert(0, PUSH_CHARS.charAt((int) (n % 64)));
        }
        return id.append(tail).toString();
    }
}
