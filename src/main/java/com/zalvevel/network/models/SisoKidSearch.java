package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.functions.Function;
import lombok.Data;

/**
 * A kid and the carers allowed to pick it up, for the parent kiosk.
 */
@Data
public class SisoKidSearch implements Serializable {
    KidFull kid;
    ArrayList<CarerFull> carers;

    /**
     * Gives each carer this kid as the kid to sign in or out, and returns the carers.
     */
    public static Function<SisoKidSearch, ArrayList<CarerFull>> fillData() {
        return search -> {
            ArrayList<CarerFull> carers = search.getCarers() == null ? new ArrayList<>() : search.getCarers();
            for (CarerFull carer : carers) {
                carer.setKids(new ArrayList<>(Collections.singletonList(search.getKid())));
                carer.setCarpool_kids(null);
            }
            return carers;
        };
    }
}
