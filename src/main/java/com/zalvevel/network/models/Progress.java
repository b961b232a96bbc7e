package com.zalvevel.network.models;

import android.content.Context;

import com.zalvevel.R;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * A progress level that can be marked for a kid on a measure.
 */
@Data
public class Progress implements Serializable {
    private static final String ID_NO_SELECTION = "noSelectionId";

    String id;
    String name;

    /**
     * The local first entry of the picker that clears a kid's progress.
     */
    public static Progress noSelectionListItem(Context context) {
        Progress progress = new Progress();
        progress.setId(ID_NO_SELECTION);
        progress.setName(context.getString(R.string.model_progress_no_selection));
        return progress;
    }

    public boolean isNoSelectionItem() {
        return ID_NO_SELECTION.equals(id);
    }

    @Override
    public String toString() {
        return name;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Progress> progresses;
    }
}
