// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory tree per database URL.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    final Map<String, Object> root = new TreeMap<>();

    /**
     * Any string gets an instance; Firebase rejects malformed database URLs.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase db = instances.get(url);
        if (db == null) {
            db = new FirebaseDatabase();
            instances.put(url, db);
        }
        return db;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
