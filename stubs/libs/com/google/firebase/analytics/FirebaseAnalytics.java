// Stand-in for Firebase Analytics (service not rebuilt): an instance that records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    /**
     * Ignores the context, which Firebase uses to set up its instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
