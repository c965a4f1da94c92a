// Stand-in for Firebase Instance ID (push token service, not rebuilt): a random id made on this device, once per run.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here, unlike Firebase before a token is issued.
     */
    public String getToken() {
        return token;
    }
}
