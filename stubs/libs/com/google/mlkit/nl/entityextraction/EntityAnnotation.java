// Stand-in for ML Kit entity extraction (com.google.mlkit.nl.entityextraction.EntityAnnotation).
package com.google.mlkit.nl.entityextraction;

import java.util.Collections;
import java.util.List;

/** A span of the annotated text [start, end) and the entities found in it. */
public class EntityAnnotation {
    private final int start;
    private final int end;
    private final List<Entity> entities;

    public EntityAnnotation(int start, int end, List<Entity> entities) {
        this.start = start;
        this.end = end;
        this.entities = Collections.unmodifiableList(entities);
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
