// Stand-in for ML Kit smart reply (com.google.mlkit.nl.smartreply.SmartReply).
package com.google.mlkit.nl.smartreply;

public final class SmartReply {
    private SmartReply() {
    }

    public static SmartReplyGenerator getClient() {
        return new SmartReplyGenerator();
    }
}
