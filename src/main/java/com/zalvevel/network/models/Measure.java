package com.zalvevel.network.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

/**
 * A measure of a standard, with its indicators. An indicator may travel as a Measure with
 * isIndicator set. progresses maps a kid id to the chosen progress id.
 */
@Data
public class Measure implements Serializable {
    String id;
    String name;
    String short_name;
    String description;
    Boolean isIndicator = false;
    Standard standard;
    List<Indicator> indicators;
    HashMap<String, String> progresses;

    public String fullDescription() {
        return joinNameAndDescription(name, description);
    }

    /**
     * Attaches the standard this measure belongs to.
     */
    public void addStandard(Standard standard) {
        this.standard = standard;
    }

    public Indicator toIndicator() {
        Indicator indicator = new Indicator();
        indicator.setId(id);
        indicator.setName(name);
        indicator.setDescription(description);
        indicator.setProgresses(progresses);
        return indicator;
    }

    /**
     * "name: description", or whichever of the two is set.
     */
    static String joinNameAndDescription(String name, String description) {
        if (TextUtils.isEmpty(name)) return description == null ? "" : description;
        if (TextUtils.isEmpty(description)) return name;
        return name + ": " + description;
    }

    @Data
    public static class Indicator implements Serializable {
        String id;
        String name;
        String description;
        String measure_id;
        HashMap<String, String> progresses;

        public String fullDescription() {
            return joinNameAndDescription(name, description);
        }

        public Measure toMeasure() {
            Measure measure = new Measure();
            measure.setId(id);
            measure.setName(name);
            measure.setDescription(description);
            measure.setProgresses(progresses);
            measure.setIsIndicator(true);
            return measure;
        }
    }
}
