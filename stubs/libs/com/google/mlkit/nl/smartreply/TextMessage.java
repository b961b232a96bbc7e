// Stand-in for ML Kit smart reply (com.google.mlkit.nl.smartreply.TextMessage): one chat message.
package com.google.mlkit.nl.smartreply;

public class TextMessage {
    private final String text;
    private final long timestampMillis;
    private final boolean localUser;
    private final String userId;

    private TextMessage(String text, long timestampMillis, boolean localUser, String userId) {
        this.text = text;
        this.timestampMillis = timestampMillis;
        this.localUser = localUser;
        this.userId = userId;
    }

    public static TextMessage createForLocalUser(String text, long timestampMillis) {
        return new TextMessage(text, timestampMillis, true, null);
    }

    public static TextMessage createForRemoteUser(String text, long timestampMillis, String userId) {
        return new TextMessage(text, timestampMillis, false, userId);
    }

    public String getMessageText() {
        return text;
    }

    public boolean isLocalUser() {
        return localUser;
    }
}
