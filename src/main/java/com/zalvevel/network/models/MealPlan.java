package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * The meal items planned for one day and meal type.
 */
@Data
public class MealPlan implements Serializable {
    String id;
    String date;
    String meal_type;
    ArrayList<Label> items;

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<MealPlan> meal_plans;
    }
}
