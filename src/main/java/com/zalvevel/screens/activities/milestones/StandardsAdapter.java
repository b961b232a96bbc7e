/*
 * Shows each standard as a row with its measures listed under it, each with a checkbox, and keeps
 * the set of checked measure ids. The set starts as a copy of the ids passed in. It changes when a
 * checkbox is toggled or a measure row is tapped. Construction and every change report the set's
 * size through the listener. Measure views are rebuilt on each bind, so check state comes from the
 * set, not from recycled views.
 */
package com.zalvevel.screens.activities.milestones;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemStandardFullBinding;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StandardsAdapter extends RecyclerView.Adapter<StandardsAdapter.ViewHolder> {

    public interface SelectionListener{
        /**
         * Receives the size of the checked-id set.
         */
        void onSelectionChanged(int selectionCount);
    }

    private final List<Standard> standards;
    private final Set<String> selectedMeasureIds;
    private final SelectionListener selectionListener;

    /**
     * Returns the live set. The activity passes it to the next adapter, whose constructor copies
     * it.
     */
    public Set<String> getSelectedMeasureIds() {
        return selectedMeasureIds;
    }

    StandardsAdapter(List<Standard> standards, Set<String> selectedMeasureIds, SelectionListener selectionListener) {
        this.standards = new ArrayList<>(standards);

        this.selectedMeasureIds = new HashSet<>();
        if(!CollectionsHelper.isEmpty(selectedMeasureIds)) {
            this.selectedMeasureIds.addAll(selectedMeasureIds);
        }
        this.selectionListener = selectionListener;

        // Reports the starting count at once so the counter reflects preselected ids before any
        // tap.
        notifySelectionCountChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemStandardFullBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        drawStandard(holder, standards.get(position));
    }

    @Override
    public int getItemCount() {
        return standards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ListItemStandardFullBinding binding;

        public ViewHolder(ListItemStandardFullBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    private void drawStandard(ViewHolder holder, Standard standard) {
        holder.binding.shortNameTv.setText(standard.getShort_name());
        holder.binding.nameTv.setText(standard.getName());
        // Holders are recycled, so the measure views of the previously bound standard are cleared
        // first.
        holder.binding.measuresLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(holder.binding.measuresLayout.getContext());

        int size = standard.getMeasures().size();
        for(int i = 0; i < size; i++){
            drawMeasure(inflater, holder, standard.getMeasures().get(i));
            // Dividers go only between consecutive measures: three measures get two dividers.
            if(size > 1 && i != size - 1){ // add divider
                View divider = inflater.inflate(R.layout.view_measure_divider, holder.binding.measuresLayout, false);
                holder.binding.measuresLayout.addView(divider);
            }
        }
    }

    private void drawMeasure(LayoutInflater inflater, ViewHolder holder, Measure measure) {
        View measureView = inflater.inflate(R.layout.list_item_measure_full, holder.binding.measuresLayout, false);

        TextView descriptionTv = measureView.findViewById(R.id.list_item_measure_description_tv);
        AppCompatCheckBox checkBox = measureView.findViewById(R.id.list_item_measure_check_box);

        // A measure without an id keeps the checkbox's default state, and both handlers ignore it
        // because its tag is empty.
        if(!TextUtils.isEmpty(measure.getId())) {
            // Checked before the listener is attached, so this initial state does not fire a count
            // report.
            checkBox.setChecked(selectedMeasureIds.contains(measure.getId()));
        }
        descriptionTv.setText(measure.fullDescription());
        // Indicators are drawn in normal weight and plain measures in bold.
        descriptionTv.setTypeface(descriptionTv.getTypeface(), measure.getIsIndicator() ? Typeface.NORMAL : Typeface.BOLD);

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The id is read from the tag when the event fires. The tag is set just below.
            String id = (String) buttonView.getTag();
            if(!TextUtils.isEmpty(id)) {
                if (isChecked) {
                    selectedMeasureIds.add(id);
                } else {
                    selectedMeasureIds.remove(id);
                }
                notifySelectionCountChanged();
            }
        });
        checkBox.setTag(measure.getId());

        measureView.setTag(measure.getId());
        // Tapping the row toggles the id and then syncs the checkbox. When the box state changes,
        // its listener repeats the same add or remove, which leaves the set as it is.
        measureView.setOnClickListener(v -> {
            String id = (String) v.getTag();
            if(!TextUtils.isEmpty(id)) {
                if (selectedMeasureIds.contains(id)) {
                    selectedMeasureIds.remove(id);
                } else {
                    selectedMeasureIds.add(id);
                }
                checkBox.setChecked(selectedMeasureIds.contains(id));
                notifySelectionCountChanged();
            }
        });

        holder.binding.measuresLayout.addView(measureView);
    }

    private void notifySelectionCountChanged() {
        // The listener may be null, in which case counts are not reported.
        if(selectionListener != null && selectedMeasureIds != null){
            selectionListener.onSelectionChanged(selectedMeasureIds.size());
        }
    }
}
