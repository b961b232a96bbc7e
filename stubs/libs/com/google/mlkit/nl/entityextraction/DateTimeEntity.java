// Stand-in for ML Kit entity extraction (com.google.mlkit.nl.entityextraction.DateTimeEntity).
package com.google.mlkit.nl.entityextraction;

/** A date and time. The stand-in extractor finds none, but the type is part of its results. */
public class DateTimeEntity extends Entity {
    private final long timestampMillis;

    public DateTimeEntity(long timestampMillis) {
        super(TYPE_DATE_TIME);
        this.timestampMillis = timestampMillis;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
