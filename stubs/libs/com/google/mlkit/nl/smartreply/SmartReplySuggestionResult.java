// Stand-in for ML Kit smart reply (com.google.mlkit.nl.smartreply.SmartReplySuggestionResult).
package com.google.mlkit.nl.smartreply;

import java.util.Collections;
import java.util.List;

public class SmartReplySuggestionResult {
    private final List<SmartReplySuggestion> suggestions;

    SmartReplySuggestionResult(List<SmartReplySuggestion> suggestions) {
        this.suggestions = Collections.unmodifiableList(suggestions);
    }

    /** The replies, best first; empty when none fits. */
    public List<SmartReplySuggestion> getSuggestions() {
        return suggestions;
    }
}
