package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A milestone standard with its measures. isExpanded is list state of the milestone screens.
 */
@Data
public class Standard implements Serializable {
    String id;
    String name;
    String short_name;
    String description;
    List<Measure> measures;
    public Boolean isExpanded = false;

    /**
     * A copy with the same id and names and an empty, fillable measures list.
     */
    public Standard toStandard() {
        Standard standard = new Standard();
        standard.setId(id);
        standard.setName(name);
        standard.setShort_name(short_name);
        standard.setDescription(description);
        standard.setMeasures(new ArrayList<>());
        return standard;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Standard> standards;
    }
}
