/*
 * Shows one row per kid with a spinner of progress options and records the option chosen for each
 * kid. Choices live in selectedProgresses, a kid id to progress id map seeded from a copy of the
 * measure's existing progresses. When a row is bound, progressesPositions turns a saved progress
 * id back into a spinner index. Each change updates the map and reports the number of kids with a
 * selection to the SelectionListener, and callers read the final choices through
 * getSelectedProgresses.
 */
package com.zalvevel.screens.activities.observations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemKidProgressBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Progress;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.MapsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgressesAdapter extends RecyclerView.Adapter<ProgressesAdapter.ViewHolder> {
    private final ArrayList<Kid> kids;
    private final List<Progress> progresses;
    /**
     * Copied in the constructor, so edits here do not change the measure's own progresses map.
     */
    private final HashMap<String, String> selectedProgresses;
    /**
     * Maps each progress id to its index in progresses, excluding the no-selection item; for
     * example, options [none, A, B] give {A: 1, B: 2}.
     */
    private final HashMap<String, Integer> progressesPositions;

    public HashMap<String, String> getSelectedProgresses() {
        return selectedProgresses;
    }

    public SelectionListener selectionListener;

    public void setSelectionListener(final SelectionListener listener){
        selectionListener = listener;
    }

    public ProgressesAdapter(Measure measure, ArrayList<Kid> kids, List<Progress> progresses) {
        this.kids = kids;
        this.progresses = progresses;

        if (!MapsHelper.isEmpty(measure.getProgresses())) {
            selectedProgresses = new HashMap<>(measure.getProgresses());
        }
        else {
            selectedProgresses = new HashMap<>();
        }

        progressesPositions = new HashMap<>();
        fillProgressesPositions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(ListItemKidProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Kid kid = kids.get(position);

        AvatarsHelper.load(viewHolder.binding.avatarView.getAvatarImg(), kid);
        viewHolder.binding.nameTv.setText(kid.getName());
        // The kid id is carried on the spinner's tag, so the listener reads it from the spinner
        // that fires.
        viewHolder.binding.progressSpinner.setTag(kid.getId());
        viewHolder.binding.progressSpinner.setAdapter(progresses);

        // A saved selection is restored only while its progress id is still among the options;
        // otherwise the spinner shows its prompt.
        if (kid.getId() != null
                && selectedProgresses.containsKey(kid.getId())
                && progressesPositions.containsKey(selectedProgresses.get(kid.getId()))) {
            Integer positionInAdapter = progressesPositions.get(selectedProgresses.get(kid.getId()));

            if (positionInAdapter != null) {
                viewHolder.binding.progressSpinner.setSelection(positionInAdapter);
            }
        }
        else {
            viewHolder.binding.progressSpinner.setPromptSelection();
        }

        viewHolder.binding.progressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int progressPosition, long id) {
                Progress progress = progresses.get(progressPosition);
                String kidId = (String) parent.getTag();

                // Choosing the no-selection item clears the kid's entry and rebinds the row, which
                // then takes the prompt branch.
                if (progress.isNoSelectionItem()) {
                    selectedProgresses.remove(kidId);
                    notifyItemChanged(position);
                }
                else {
                    selectedProgresses.put(kidId, progress.getId());
                }

                // The count is the map size, so with three kids of whom two have a choice it
                // reports 2.
                if(selectionListener != null)
                    selectionListener.onSelectionChanged(selectedProgresses.size());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    private void fillProgressesPositions() {
        // If two options share an id, the later index wins.
        for (int i = 0; i < progresses.size(); i++) {
            Progress progress = progresses.get(i);

            if (!progress.isNoSelectionItem()) {
                progressesPositions.put(progress.getId(), i);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemKidProgressBinding binding;

        public ViewHolder(ListItemKidProgressBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
    public interface SelectionListener{
        void onSelectionChanged(int progressesSelected);
    }
}
