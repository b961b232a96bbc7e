/*
 * Shows carers as rows with name and avatar, reports row taps to a listener, and supplies
 * SectionIndexer data for an alphabet index. getSections builds the list of first letters and, as
 * a side effect, fills sectionPositions, which getPositionForSection reads. getSections therefore
 * has to run before any section-to-position lookup.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemKidBinding;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

public class KioskPickupListAdapter extends RecyclerView.Adapter<KioskPickupListAdapter.ViewHolder> implements SectionIndexer {

    private OnClickListener selectionListener;

    /**
     * Holds the adapter position of the first carer in each section, in the same order as the
     * array from getSections. It is null until getSections runs.
     */
    private ArrayList<Integer> sectionPositions;

    /**
     * Holds the caller's list as passed in, with no copy made.
     */
    private final List<CarerFull> carers;

    public void setSelectionListener(final OnClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    KioskPickupListAdapter(List<CarerFull> carers) {
        this.carers = carers;
    }


    @Override
    public Object[] getSections() {
        final List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);

        final int size = carers.size();

        for (int i = 0; i < size; i++) {
            // Null or empty names become "" and names are trimmed, so leading spaces don't pick
            // the letter; such carers start no section.
            final String name = TextUtils.isEmpty(carers.get(i).getName()) ? "" : carers.get(i).getName().trim();

            if (!TextUtils.isEmpty(name)) {
                // Example: names "bob", "Bea", "alice" in that order give sections ["B", "A"] and
                // positions [0, 2]. Sections follow list order, not alphabetical order, and case
                // is folded by toUpperCase.
                final String section = String.valueOf(name.charAt(0)).toUpperCase();
                if (!sections.contains(section)) {
                    sections.add(section);
                    sectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemKidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarerFull carer = carers.get(position);

        holder.binding.getRoot().setOnClickListener(v -> {
            // The listener is checked at tap time, so one set after binding still receives the
            // tap.
            if (selectionListener != null) {
                selectionListener.onClicked(carers.get(position));
            }
        });

        holder.binding.nameTv.setText(carer.getName());

        // The avatar goes into the avatar view's image through the shared helper, which is given
        // the whole carer.
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), carer);
    }

    @Override
    public int getItemCount() {
        return carers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemKidBinding binding;

        public ViewHolder(ListItemKidBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public interface OnClickListener {
        void onClicked(CarerFull carer);
    }
}
