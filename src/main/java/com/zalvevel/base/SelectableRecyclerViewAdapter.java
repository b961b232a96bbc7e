package com.zalvevel.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A RecyclerView adapter that keeps a set of selected positions. Every change rebinds the
 * affected items so they can draw their state with isSelected.
 */
public abstract class SelectableRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final TreeSet<Integer> selectedPositions = new TreeSet<>();

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    public void toggleSelection(int position) {
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        notifyItemChanged(position);
    }

    /**
     * Selects the given positions, keeping the ones already selected.
     */
    public void toggleSelectionForPositions(List<Integer> positions) {
        if (positions == null) {
            return;
        }
        selectedPositions.addAll(positions);
        notifyDataSetChanged();
    }

    /**
     * Selects all items, or clears the selection when all of them are already selected.
     */
    public void toggleSelectionForAll(int itemCount) {
        if (itemCount > 0 && selectedPositions.size() == itemCount) {
            selectedPositions.clear();
        } else {
            selectedPositions.clear();
            for (int i = 0; i < itemCount; i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelections() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemsCount() {
        return selectedPositions.size();
    }

    /**
     * Ascending positions.
     */
    public List<Integer> getSelectedItemPositions() {
        return new ArrayList<>(selectedPositions);
    }
}
