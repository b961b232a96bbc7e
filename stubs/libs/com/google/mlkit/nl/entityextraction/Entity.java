// Stand-in for ML Kit entity extraction (com.google.mlkit.nl.entityextraction.Entity).
package com.google.mlkit.nl.entityextraction;

/** One kind of thing found in a text span. */
public class Entity {
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_DATE_TIME = 2;
    public static final int TYPE_EMAIL = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_URL = 5;

    private final int type;

    public Entity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
