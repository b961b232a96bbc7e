// Stand-in for ML Kit entity extraction (com.google.mlkit.nl.entityextraction.EntityExtractor).
package com.google.mlkit.nl.entityextraction;

import com.google.android.gms.tasks.Task;

import java.util.List;

public interface EntityExtractor {
    /** The stand-in needs no model, so this completes at once. */
    Task<Void> downloadModelIfNeeded();

    /** Finds the entities of the text, in text order. */
    Task<List<EntityAnnotation>> annotate(String text);
}
