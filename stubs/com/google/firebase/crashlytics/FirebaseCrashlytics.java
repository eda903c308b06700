// Stand-in for Firebase Crashlytics (no Crashlytics server here): the collection switch, logs and
// recorded exceptions are kept in memory and never sent.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    /** Nothing is ever sent from here, so there is nothing to send. */
    public void sendUnsentReports() {
    }
}
