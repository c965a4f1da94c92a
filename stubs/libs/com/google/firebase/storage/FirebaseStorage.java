// Stand-in for Firebase Storage's FirebaseStorage: buckets are folders under java.io.tmpdir/firebase-storage.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    public static FirebaseStorage getInstance() {
        return instance;
    }

    // gs://bucket/path -> root/bucket/path
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (!fullUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        return new StorageReference(new File(root, fullUrl.substring("gs://".length())));
    }
}
