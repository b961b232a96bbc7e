// Stand-in for ML Kit smart reply (com.google.mlkit.nl.smartreply.SmartReplySuggestion).
package com.google.mlkit.nl.smartreply;

public class SmartReplySuggestion {
    private final String text;

    SmartReplySuggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
