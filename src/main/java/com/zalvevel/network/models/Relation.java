/*
 * A relation type with an id and a name. Equality and hashing are based on the id alone.
 */
package com.zalvevel.network.models;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class Relation implements Serializable {
    String id;
    String name;

    /**
     * Returns the bare name, which is null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object == this) {
            return true;
        }
        // A Relation also equals a carer's RelationAttributes whose relation_type_id matches this
        // id.
        if (object instanceof CarerFull.RelationAttributes) {
            return ((CarerFull.RelationAttributes) object).getRelation_type_id().equals(id);
        } else if (object instanceof Relation) {
            return ((Relation) object).getId().equals(id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the id only, consistent with equals comparing ids, and gives 0 for a null id.
        return id == null ? 0 : id.hashCode();
    }

    @Data
    @AllArgsConstructor
    public static class MultipleHolder {
        List<Relation> relation_types;
    }
}
