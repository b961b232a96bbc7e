// Stand-in for ML Kit smart reply (com.google.mlkit.nl.smartreply.SmartReplyGenerator): suggests
// short replies to the remote user's last message when it is a greeting or a question.
package com.google.mlkit.nl.smartreply;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class SmartReplyGenerator {
    private static final Pattern GREETING = Pattern.compile(
            "^(hi|hello|hey|good (morning|afternoon|evening))\\b.*", Pattern.DOTALL);
    private static final Pattern YES_NO_QUESTION = Pattern.compile(
            "^(is|are|am|was|were|do|does|did|can|could|will|would|should|shall|may|have|has)\\b.*", Pattern.DOTALL);

    SmartReplyGenerator() {
    }

    /** Messages in time order; the last one decides what to suggest. */
    public Task<SmartReplySuggestionResult> suggestReplies(List<TextMessage> conversation) {
        // Only the last message is read, through fixed English patterns, and the result carries no
        // status. ML Kit's model weighs the conversation and reports a status with its result.
        List<SmartReplySuggestion> suggestions = new ArrayList<>();
        TextMessage last = conversation.isEmpty() ? null : conversation.get(conversation.size() - 1);
        if (last != null && !last.isLocalUser() && last.getMessageText() != null) {
            String text = last.getMessageText().trim().toLowerCase(Locale.US);
            if (text.endsWith("?")) {
                if (YES_NO_QUESTION.matcher(text).matches()) {
                    add(suggestions, "Yes", "No", "I'm not sure");
                } else {
                    add(suggestions, "Let me check", "I'll get back to you", "Good question!");
                }
            } else if (GREETING.matcher(text).matches()) {
                add(suggestions, "Hi!", "Hello!", "Hi, how are you?");
            }
        }
        return Tasks.forResult(new SmartReplySuggestionResult(suggestions));
    }

    private static void add(List<SmartReplySuggestion> suggestions, String... texts) {
        for (String text : texts) suggestions.add(new SmartReplySuggestion(text));
    }
}
