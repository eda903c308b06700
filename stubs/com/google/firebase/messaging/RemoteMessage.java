// Stand-in for Firebase Cloud Messaging's RemoteMessage (no messaging server here, so none ever arrives).
package com.google.firebase.messaging;

import java.util.Map;

public abstract class RemoteMessage {
    public abstract Map<String, String> getData();

    public abstract Notification getNotification();

    public abstract static class Notification {
        public abstract String getTitle();

        public abstract String getBody();
    }
}
