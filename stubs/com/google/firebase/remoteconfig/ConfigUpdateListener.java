// Stand-in for Firebase Remote Config's ConfigUpdateListener (no config server here, so it is never called).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
