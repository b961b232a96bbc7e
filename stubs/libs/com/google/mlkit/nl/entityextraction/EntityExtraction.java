// Stand-in for ML Kit entity extraction (com.google.mlkit.nl.entityextraction.EntityExtraction):
// finds e-mail addresses, phone numbers and URLs with android.util.Patterns, nothing else.
package com.google.mlkit.nl.entityextraction;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EntityExtraction {
    /** Fewer digits than this are not taken for a phone number (times, dates, amounts). */
    private static final int MIN_PHONE_DIGITS = 7;

    private EntityExtraction() {
    }

    /**
     * The options, the model language among them, are ignored, so every client behaves alike,
     * unlike ML Kit.
     */
    public static EntityExtractor getClient(EntityExtractorOptions options) {
        return new EntityExtractor() {
            @Override
            public Task<Void> downloadModelIfNeeded() {
                return Tasks.forResult(null);
            }

            @Override
            public Task<List<EntityAnnotation>> annotate(String text) {
                // Returns an already completed Task, where ML Kit annotates in the background.
                return Tasks.forResult(find(text == null ? "" : text));
            }
        };
    }

    private static List<EntityAnnotation> find(String text) {
        List<EntityAnnotation> found = new ArrayList<>();
        // E-mails go first, so the domain of an address is not also taken for a URL.
        add(found, text, Patterns.EMAIL_ADDRESS, Entity.TYPE_EMAIL);
        add(found, text, Patterns.WEB_URL, Entity.TYPE_URL);
        add(found, text, Patterns.PHONE, Entity.TYPE_PHONE);
        Collections.sort(found, Comparator.comparingInt(EntityAnnotation::getStart));
        return found;
    }

    private static void add(List<EntityAnnotation> found, String text, Pattern pattern, int type) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (type == Entity.TYPE_PHONE && countDigits(text, start, end) < MIN_PHONE_DIGITS) continue;
            if (overlaps(found, start, end)) continue;
            found.add(new EntityAnnotation(start, end, Collections.singletonList(new Entity(type))));
        }
    }

    private static int countDigits(String text, int start, int end) {
        int digits = 0;
        for (int i = start; i < end; i++) {
            if (Character.isDigit(text.charAt(i))) digits++;
        }
        return digits;
    }

    private static boolean overlaps(List<EntityAnnotation> found, int start, int end) {
        for (EntityAnnotation annotation : found) {
            if (start < annotation.getEnd() && annotation.getStart() < end) return true;
        }
        return false;
    }
}
