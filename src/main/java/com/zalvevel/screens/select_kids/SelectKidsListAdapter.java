/*
 * Displays kids as selectable avatar rows and reports, after each selection change made here,
 * whether anything is selected to an optional listener. Taps toggle a single row through the base
 * selectable adapter. The bulk helpers select all kids, signed-in kids or napping kids; the
 * signed-in and napping helpers act as toggles, remembered by their cached position lists, which
 * selectAllKids resets. As a SectionIndexer, getSections builds first-letter sections and records
 * where each starts, and getPositionForSection reads that record, so getSections must run before
 * any lookup.
 */
package com.zalvevel.screens.select_kids;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.SelectableRecyclerViewAdapter;
import com.zalvevel.databinding.ListItemKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectKidsListAdapter
        extends SelectableRecyclerViewAdapter<SelectKidsListAdapter.ViewHolder>
        implements SectionIndexer {


    /**
     * kidsSelected fires when at least one item is selected after a change, kidsNotSelected when
     * none is.
     */
    public interface SelectionListener {
        void kidsSelected();
        void kidsNotSelected();
    }

    private List<Kid> kids;
    /**
     * Adapter position of the first kid in each section, at the same index as the array
     * getSections returns; it stays null until getSections has run.
     */
    private ArrayList<Integer> sectionPositions;

    private SelectionListener selectionListener;

    public void setSelectionListener(final SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Picks the callback from the base adapter's selected count and does nothing when no listener
     * is set.
     */
    private void notifySelectionStatusChanged() {
        if (selectionListener != null) {
            if (getSelectedItemsCount() > 0) {
                selectionListener.kidsSelected();
            } else
                selectionListener.kidsNotSelected();


        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ListItemKidBinding binding;

        public ViewHolder(ListItemKidBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A non-null list means that bulk selection was the last one applied, so the next call for it
     * clears selections instead of selecting again.
     */
    private List<Integer> signedInKidsPositions;
    private List<Integer> nappingKidsPositions;

    public SelectKidsListAdapter(List<Kid> kids) {
        this.kids = kids;
    }

    @Override
    public Object[] getSections() {
        // Letters are collected in list order, so sections are alphabetical only if the kids are
        // already sorted by name. For example, "Anna", "ben", "Alex" give sections A, B with
        // positions 0, 1, and the later "A" is not added again.
        List<String> sectionsList = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        int length = kids.size();
        for (int i = 0; i < length; i += 1) {
            // Null, empty and whitespace-only names end up empty after this step and are skipped,
            // so those kids belong to no section.
            String name = TextUtils.isEmpty(kids.get(i).getName()) ? "" : kids.get(i).getName().trim();
            if (!TextUtils.isEmpty(name)) {

                // Upper-casing puts "a" and "A" in one section.
                String firstCharacter = String.valueOf(name.charAt(0)).toUpperCase();
                if (!sectionsList.contains(firstCharacter)) {
                    sectionsList.add(firstCharacter);
                    sectionPositions.add(i);
                }
            }
        }
        return sectionsList.toArray(new String[0]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Reads the list filled by the last getSections call; sectionIndex must be within the
        // array that call returned.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectKidsListAdapter.ViewHolder holder, final int position) {

        final Kid kid = kids.get(position);


        // The click toggles the row at the position it was bound with, then reports the new
        // selection status.
        holder.binding.getRoot().setOnClickListener(v -> {
            toggleSelection(position);
            notifySelectionStatusChanged();
        });

        holder.binding.nameTv.setText(kid.getNameForGridList());

        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), kid);
        // The highlight comes from the base adapter's selection state, so a rebind shows the
        // current toggle.
        holder.binding.avatarView.setSelection(isSelected(position));
        holder.binding.avatarView.setStatus(kid,false,false);


        // Kids whose signed-in flag is true get the primary text color; false or null gets the
        // secondary color.
        holder.binding.nameTv.setTextColor(holder
                .binding.nameTv.getContext().getResources()
                .getColor((kid
                .getIs_signed_in() != null && kid
                .getIs_signed_in())
                ? R.color.t_dark_primary : R.color.t_dark_secondary));
    }

    @NonNull
    @Override
    public SelectKidsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectKidsListAdapter.ViewHolder(ListItemKidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    /**
     * Kids come out in the order getSelectedItemPositions yields, and each position indexes the
     * current kids list.
     */
    public ArrayList<Kid> getSelectedKids() {
        ArrayList<Kid> selectedKids = new ArrayList<>();
        List<Integer> positions = getSelectedItemPositions();
        for (Integer position : positions) {
            selectedKids.add(kids.get(position));
        }
        return selectedKids;
    }

    /**
     * Both cached lists are cleared so the next signed-in or napping call starts a fresh selection
     * rather than clearing one.
     */
    public void selectAllKids() {
        signedInKidsPositions = null;
        nappingKidsPositions = null;
        int length = kids.size();
        toggleSelectionForAll(length);
        notifySelectionStatusChanged();
    }

    void selectSignedInKids() {
        toggleSelectionForSignedIn();
    }

    void selectNappingKids() {
        toggleSelectionForNapping();
    }

    /**
     * The first call gathers napping kids' positions, toggles them and keeps the list. The next
     * call clears every selection, not only the napping ones, and drops the list.
     */
    private void toggleSelectionForNapping() {
        if (nappingKidsPositions == null) {
            nappingKidsPositions = new ArrayList<>();
            int length = kids.size();

            for (int i = 0; i < length; i += 1) {
                Kid kid = kids.get(i);
                if (kid.getIs_napping()) {
                    nappingKidsPositions.add(i);
                }
            }
            toggleSelectionForPositions(nappingKidsPositions);
        } else {
            clearSelections();
            nappingKidsPositions = null;
        }


        notifySelectionStatusChanged();
    }

    private void toggleSelectionForSignedIn() {
        if (signedInKidsPositions == null) {
            signedInKidsPositions = new ArrayList<>();
            int length = kids.size();

            for (int i = 0; i < length; i += 1) {
                Kid kid = kids.get(i);
                // A null signed-in flag counts as not signed in.
                if (kid.getIs_signed_in() != null && kid.getIs_signed_in()) {
                    signedInKidsPositions.add(i);
                }
            }
            toggleSelectionForPositions(signedInKidsPositions);
        } else {
            clearSelections();
            signedInKidsPositions = null;
        }


        notifySelectionStatusChanged();
    }


    /**
     * Replaces the list, redraws every row and reports status; selections and cached position
     * lists are not reset here, so they refer to positions in the new list.
     */
    public void setKids(List<Kid> kids) {
        this.kids = kids;
        notifyDataSetChanged();
        notifySelectionStatusChanged();
    }
}
