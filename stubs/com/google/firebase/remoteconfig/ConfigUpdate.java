// Stand-in for Firebase Remote Config's ConfigUpdate (no config server here, so no update ever arrives).
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
