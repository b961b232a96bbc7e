/*
 * Backs a grid of kids kept in a SortedList ordered by name, which reports each insertion,
 * removal, move and change to the RecyclerView. replaceAll is the only way data enters: it drops
 * kids missing from the new list, then adds the new list, all inside one batched update.
 * getSections builds the letter index and caches each letter's first row, which
 * getPositionForSection then reads, so getSections must run before any position lookup. A tap on a
 * row hands that row's kid to the listener given to setClickListener.
 */
package com.zalvevel.screens.kiosk.person_selection;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.zalvevel.databinding.GridListItemPersonBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class KioskKidSelectionAdapter extends RecyclerView.Adapter<KioskKidSelectionAdapter.ViewHolder> implements SectionIndexer {

    /**
     * Plain String.compareTo on names, so ordering is case-sensitive: every capital sorts before
     * any lower-case letter, e.g. "Zoe" comes before "adam".
     */
    private final Comparator<Kid> kidComparator = (o1, o2) -> o1.getName().compareTo(o2.getName());

    private final SortedList<Kid> sortedList;

    private OnItemClickListener clickListener;

    private ArrayList<Integer> sectionPositions;

    public void setClickListener(final OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public KioskKidSelectionAdapter() {
        // Each callback forwards a SortedList change to the matching RecyclerView notification;
        // identity is the kid id, while Kid.equals decides whether a kid with the same id counts
        // as changed and triggers onChanged.
        sortedList = new SortedList<>(Kid.class, new SortedList.Callback<Kid>() {
            @Override
            public int compare(final Kid o1, final Kid o2) {
                return kidComparator.compare(o1, o2);
            }

            @Override
            public void onInserted(final int position, final int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(final int position, final int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(final int fromPosition, final int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(final int position, final int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(final Kid oldItem, final Kid newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(final Kid item1, final Kid item2) {
                return item1.getId().equals(item2.getId());
            }
        });
    }

    // One section per distinct upper-cased first letter; remembers the first position of each.
    @Override
    public Object[] getSections() {
        final List<String> sections = new ArrayList<>(26);
        // Rebuilt on each call so the positions always match the sections array just returned.
        // Example: sorted names "Alex", "Ben", "anna" give sections [A, B] and positions [0, 1],
        // because "anna" upper-cases to an A that is already present.
        sectionPositions = new ArrayList<>(26);
        for (int i = 0, size = sortedList.size(); i < size; i++) {
            // Null or empty names become "", and trimming turns a name of only spaces into "" too,
            // so such kids open no section.
            final String name = TextUtils.isEmpty(sortedList.get(i).getName()) ? "" : sortedList.get(i).getName().trim();

            if (!TextUtils.isEmpty(name)) {
                final String s = String.valueOf(name.charAt(0)).toUpperCase();
                if (!sections.contains(s)) {
                    sections.add(s);
                    sectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Indexes the list filled by the last getSections call; sectionIndex must be below the
        // number of sections that call returned.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new ViewHolder(GridListItemPersonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Kid kid = sortedList.get(position);
        holder.setAdapterPosition(position);
        // The lambda reads clickListener when tapped, so a listener set after binding is still
        // used.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onKidClick(sortedList.get(position));
            }
        });

        holder.binding.nameTv.setText(kid.getNameForGridList());
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), kid);
        holder.binding.avatarView.setStatus(kid, false, false);
    }

    @Override
    public int getItemCount() {
        return sortedList.size();
    }

    public void replaceAll(final List<Kid> newKids) {
        sortedList.beginBatchedUpdates();
        // Walks backwards so removing an item does not shift the positions still to be visited;
        // membership in newKids is decided by Kid.equals through List.contains.
        for (int i = sortedList.size() - 1; i >= 0; i--) {
            final Kid student = sortedList.get(i);
            if (!newKids.contains(student)) {
                sortedList.remove(student);
            }
        }
        // SortedList treats an incoming kid whose id matches an existing one as the same item, so
        // it is updated in place rather than added twice.
        sortedList.addAll(newKids);
        sortedList.endBatchedUpdates();
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onKidClick(final Kid kid);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public GridListItemPersonBinding binding;

        int adapterPosition;

        /**
         * Records the position passed to onBindViewHolder for this holder.
         */
        public void setAdapterPosition(final int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        public ViewHolder(final GridListItemPersonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
