/*
 * RecyclerView adapter that lists sections, each row showing an initials avatar, the section name
 * and a check icon. The inherited SelectableRecyclerViewAdapter methods keep the selected
 * positions. A row click toggles its position and then tells the optional SelectionListener
 * whether any row is now selected. getSelectedSections turns the selected positions back into
 * Section objects from the same list.
 */
package com.zalvevel.screens.calendar;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.SelectableRecyclerViewAdapter;
import com.zalvevel.databinding.ListItemPickSectionBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.InitialsDrawableHelper;

import java.util.ArrayList;
import java.util.List;

public class PickSectionAdapter extends SelectableRecyclerViewAdapter<PickSectionAdapter.ViewHolder> {

    /**
     * Indexed by adapter position; the selection state stores positions into this list, not
     * Section objects.
     */
    private List<Section> sections;
    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener {
        void sectionsSelected();
        void sectionsNotSelected();
    }

    PickSectionAdapter(List<Section> sections) {
        this.sections = sections;
    }

    /**
     * Calls sectionsSelected when the selected count is above zero and sectionsNotSelected when it
     * is zero; does nothing if no listener is set. It runs after user clicks and selectAllKids,
     * but not after preSelectSections.
     */
    private void notifySelectionStatusChanged() {
        if (selectionListener != null) {
            if (getSelectedItemsCount() > 0) {
                selectionListener.sectionsSelected();
            } else {
                selectionListener.sectionsNotSelected();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(ListItemPickSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Section section = sections.get(position);

        // The lambda captures the position passed to this bind, so the click toggles that index
        // and then re-reports the overall selection state.
        viewHolder.binding.getRoot().setOnClickListener(view -> {
            toggleSelection(position);
            notifySelectionStatusChanged();
        });

        // The font is looked up on every bind and used for the initials drawable.
        Typeface typeface = ResourcesCompat.getFont(viewHolder.binding.initialImg.getContext(), R.font.gothamrounded);

        viewHolder.binding.initialImg.setImageDrawable(InitialsDrawableHelper.generate(section, typeface));
        viewHolder.binding.nameTv.setText(section.getName());
        // The icon reflects the selection state of this position as it is when the row binds.
        viewHolder.binding.checkImg.setImageResource(isSelected(position) ?
                R.drawable.pick_section_check_selected : R.drawable.pick_section_check_unselected);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Order follows getSelectedItemPositions; each stored position must be below sections.size(),
     * or get throws IndexOutOfBoundsException.
     */
    public ArrayList<Section> getSelectedSections() {
        ArrayList<Section> selectedSections = new ArrayList<>();

        for (Integer selectedSectionPosition : getSelectedItemPositions()) {
            selectedSections.add(sections.get(selectedSectionPosition));
        }

        return selectedSections;
    }

    /**
     * Delegates to toggleSelectionForPositions and does not notify the SelectionListener.
     */
    public void preSelectSections(List<Integer> selectedSectionPositions) {
        toggleSelectionForPositions(selectedSectionPositions);
    }

    /**
     * Passes the current section count to the base class, then reports the resulting selection
     * state to the listener.
     */
    public void selectAllKids() {
        toggleSelectionForAll(sections.size());
        notifySelectionStatusChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemPickSectionBinding binding;

        public ViewHolder(ListItemPickSectionBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }
}
