/*
 * Shows one row per standard and fills each row with views for that standard's measures and the
 * indicators under them, with dividers between measures. The constructor flag fixes one of two
 * modes. In selection mode each standard can be expanded or collapsed, and checkboxes add ids to
 * or remove them from a set of selected ids that is shared by measures and indicators. In
 * observation mode every measure is drawn, only selected indicators are drawn, checkboxes are
 * hidden, and delete and add-progress buttons report to listeners. Rows are rebuilt from scratch
 * on every bind, so view state always comes from the model objects and the selected-id set.
 */
package com.zalvevel.screens.activities.observations;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemStandardFullBinding;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandardsAdapter extends RecyclerView.Adapter<StandardsAdapter.ViewHolder> {

    /**
     * Holds a new list, but the Standard objects are the caller's, so expand flags changed here
     * also change them.
     */
    private final List<Standard> standards;
    /**
     * One set holds both measure ids and indicator ids; checkbox changes and delete clicks change
     * it.
     */
    private final Set<String> selectedMeasureIds;
    private final boolean observationScreen;

    /**
     * Returns the live set, so changes made by the caller show up the next time rows are bound.
     */
    public Set<String> getSelectedMeasureIds() {
        return selectedMeasureIds;
    }

    /**
     * Gets the size of the selected-id set after each checkbox change in selection mode.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    /**
     * Called with a measure or indicator id after its delete button has removed that id from the
     * selected set.
     */
    public interface DeleteListener {
        void onDeleteMeasure(String measureId);
    }

    /**
     * Called with the item id when the add-progress button is clicked; that button is only wired
     * when the in-app-progress flag is on.
     */
    public interface AddProgressListener {
        void onAddProgress(String measureId);
    }

    public SelectionListener selectionListener;
    public DeleteListener deleteListener;
    public AddProgressListener addProgressListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAddProgressListener(AddProgressListener addProgressListener) {
        this.addProgressListener = addProgressListener;
    }

    /**
     * A null or empty selected set gives an empty set, so later add and remove calls never hit
     * null.
     */
    public StandardsAdapter(List<Standard> standards, Set<String> selectedMeasureIds, boolean observationScreen) {
        this.standards = new ArrayList<>(standards);

        this.selectedMeasureIds = new HashSet<>();
        if (!CollectionsHelper.isEmpty(selectedMeasureIds)) {
            this.selectedMeasureIds.addAll(selectedMeasureIds);
        }
        this.observationScreen = observationScreen;
        notifySelectionCountChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemStandardFullBinding binding = ListItemStandardFullBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Standard standard = standards.get(position);

        // In observation mode the arrow is hidden and the measures layout visibility is left as it
        // is, because drawStandard always fills it in that mode.
        if (observationScreen) {
            holder.binding.dropdownBtn.setVisibility(View.GONE);
        } else {
            holder.binding.dropdownBtn.setImageResource(
                    standard.isExpanded ? R.drawable.ic_arrow_up_grey_24dp : R.drawable.ic_arrow_down_grey_24dp);
            // The click flips the shared flag and rebinds the position captured at bind time,
            // which redraws the arrow and the measures.
            holder.binding.dropdownBtn.setOnClickListener(v -> {
                standard.setIsExpanded(!standard.getIsExpanded());
                notifyItemChanged(position);
            });

            holder.binding.measuresLayout.setVisibility(standard.isExpanded ? View.VISIBLE : View.GONE);
        }

        drawStandard(holder, standard);
    }

    @Override
    public int getItemCount() {
        return standards.size();
    }

    /**
     * Only rows whose flag really changes are rebound; for example, expanding all when two of five
     * rows are already open rebinds three.
     */
    public void expandCollapseAll(boolean flag) {
        for (int i = 0; i < standards.size(); i++) {
            if (standards.get(i).getIsExpanded() != flag) {
                standards.get(i).setIsExpanded(flag);
                notifyItemChanged(i);
            }
        }
    }

    private void drawStandard(ViewHolder holder, Standard standard) {
        holder.binding.shortNameTv.setText(standard.getShort_name());
        holder.binding.nameTv.setText(standard.getName());
        // Recycled holders still hold the measure views of an earlier standard, so the layout is
        // cleared before it is filled again.
        holder.binding.measuresLayout.removeAllViews();

        // A null flag counts as collapsed here; in observation mode measures are drawn whatever
        // the flag says.
        if (observationScreen || (standard.isExpanded != null && standard.isExpanded)) {
            final LayoutInflater inflater = LayoutInflater.from(holder.binding.measuresLayout.getContext());

            final int measuresSize = standard.getMeasures().size();
            for (int i = 0; i < measuresSize; i++) {
                drawMeasure(inflater, holder, standard.getMeasures().get(i));
                // Dividers go only between measures, each after a measure and its indicators:
                // three measures get two dividers and a single measure gets none.
                if (measuresSize > 1) {
                    if (i == measuresSize - 1) {
                        //Don't need bottom divider
                    } else {
                        final View divider = inflater.inflate(R.layout.view_measure_divider, holder.binding.measuresLayout, false);
                        holder.binding.measuresLayout.addView(divider);
                    }
                }
            }
        }
    }

    private void drawMeasure(final LayoutInflater inflater, ViewHolder holder, Measure measure) {
        final ViewGroup containerViewGroup = holder.binding.measuresLayout;
        final View measureView = inflater.inflate(R.layout.list_item_measure_full, containerViewGroup, false);
        final TextView descriptionTv = measureView.findViewById(R.id.list_item_measure_description_tv);
        final AppCompatCheckBox checkBox = measureView.findViewById(R.id.list_item_measure_check_box);
        final ImageView addProgressBtn = measureView.findViewById(R.id.add_progress_btn);
        final ImageView deleteBtn = measureView.findViewById(R.id.delete_measure_btn);
        final TextView indicatorHintTv = measureView.findViewById(R.id.list_item_measure_indicator_hint_tv);
        final TextView progressHintTv = measureView.findViewById(R.id.list_item_measure_progress_hint_tv);


        // The hint shows whenever the measure has indicators; in observation mode its text is only
        // replaced when the in-app-progress flag is on, otherwise the layout's own text stays.
        if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
            indicatorHintTv.setVisibility(View.VISIBLE);
            if (observationScreen) {
                if (FeatureFlagHelper.getInstance().checkFeatureFlag("in-app-progress")) {
                    indicatorHintTv.setText(R.string.screen_activity_observation_milestones_set_for_indicators);
                }
            } else {
                indicatorHintTv.setText(R.string.screen_activity_observation_milestones_select_indicators);
            }
        }

        descriptionTv.setText(measure.fullDescription());
        showEditProgressIconIfNeeded(addProgressBtn, measure.getProgresses());
        showProgressesHintIfNeeded(progressHintTv, measure.getProgresses());

        // Measure rows pass the measure and a null parent id, so checking one also checks its
        // indicators.
        setUpItemView(measure.getId(), checkBox, addProgressBtn, deleteBtn, holder, measure, null);

        holder.binding.measuresLayout.addView(measureView);


        if (!CollectionsHelper.isEmpty(measure.getIndicators())) {

            // Each indicator is stamped with its parent's id before drawing, so that checking the
            // indicator also selects that parent measure.
            for (int i = 0; i < measure.getIndicators().size(); i++) {
                measure.getIndicators().get(i).setMeasure_id(measure.getId());
                drawIndicator(inflater, holder, measure.getIndicators().get(i));
            }
        }
    }

    private void drawIndicator(final LayoutInflater inflater, ViewHolder holder, Measure.Indicator indicator) {

        // In observation mode only selected indicators are drawn, while their measures are drawn
        // whether selected or not.
        if (observationScreen && !selectedMeasureIds.contains(indicator.getId())) {
            return;
        }

        final View measureView = inflater.inflate(R.layout.list_item_indicator_full, holder.binding.measuresLayout, false);
        final TextView descriptionTv = measureView.findViewById(R.id.list_item_indicator_description_tv);
        final AppCompatCheckBox checkBox = measureView.findViewById(R.id.list_item_indicator_check_box);
        final ImageView addProgressBtn = measureView.findViewById(R.id.add_progress_btn);
        final ImageView deleteBtn = measureView.findViewById(R.id.delete_indicator_btn);
        final TextView progressHintTv = measureView.findViewById(R.id.list_item_indicator_progress_hint_tv);

        descriptionTv.setText(indicator.fullDescription());
        showEditProgressIconIfNeeded(addProgressBtn, indicator.getProgresses());
        showProgressesHintIfNeeded(progressHintTv, indicator.getProgresses());

        setUpItemView(indicator.getId(), checkBox, addProgressBtn, deleteBtn, holder, null, indicator.getMeasure_id());

        holder.binding.measuresLayout.addView(measureView);
    }

    private void showEditProgressIconIfNeeded(ImageView addProgressBtn, HashMap<String, String> progresses) {

        // Items with recorded progress get an edit icon in observation mode; every other case gets
        // the add icon.
        if (observationScreen && !MapsHelper.isEmpty(progresses)) {
            addProgressBtn.setImageResource(R.drawable.ic_edit_violet_28dp);
        } else {
            addProgressBtn.setImageResource(R.drawable.ic_add_progress);
        }
    }

    /**
     * Wires one measure or indicator row: measure rows pass a non-null measure, and indicator rows
     * pass the parent measure id instead.
     */
    private void setUpItemView(String itemId, AppCompatCheckBox checkBox, ImageView addProgressBtn, ImageView deleteBtn,
                               ViewHolder holder, Measure measure, String measureId) {
        if (!TextUtils.isEmpty(itemId)) {
            // The checkbox is set from the set before its listener is attached below, so restoring
            // the state fires nothing; an empty id leaves the inflated default.
            checkBox.setChecked(selectedMeasureIds.contains(itemId));
        }

        if (observationScreen) {
            checkBox.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);

            // The id travels in the view tag and is read back when clicked.
            deleteBtn.setTag(itemId);
            deleteBtn.setOnClickListener(v -> {
                final String measureIdToRemove = (String) v.getTag();
                if (!TextUtils.isEmpty(measureIdToRemove)) {
                    selectedMeasureIds.remove(measureIdToRemove);
                    notifyMeasureRemoved(measureIdToRemove);
                }
            });

            // Without the flag the add-progress button keeps the visibility from its layout.
            if (FeatureFlagHelper.getInstance().checkFeatureFlag("in-app-progress")) {

                addProgressBtn.setVisibility(View.VISIBLE);

                addProgressBtn.setTag(itemId);
                addProgressBtn.setOnClickListener(v -> {
                    final String measureIdToUpdate = (String) v.getTag();
                    if (!TextUtils.isEmpty(measureIdToUpdate) && addProgressListener != null) {
                        addProgressListener.onAddProgress(measureIdToUpdate);
                    }
                });
            }

        } else {
            // The tag also lets setIndicatorsChecked find this checkbox by id within the same row.
            checkBox.setTag(itemId);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                final String measureIdToRemove = (String) buttonView.getTag();
                if (!TextUtils.isEmpty(measureIdToRemove)) {

                    // Checking an indicator also selects its parent measure, but unchecking
                    // removes only the indicator id, so the measure stays selected.
                    if (isChecked) {
                        selectedMeasureIds.add(measureIdToRemove);
                        if (measureId != null) {
                            selectedMeasureIds.add(measureId);
                        }
                    } else {
                        selectedMeasureIds.remove(measureIdToRemove);
                    }

                    // Changing the measure's checkbox sets every indicator checkbox too; those
                    // checkboxes fire their own listeners when their state changes, so the count
                    // can be reported several times for one click.
                    if (measure != null) {
                        setIndicatorsChecked(holder, measure, isChecked);
                    }

                    notifySelectionCountChanged();
                }
            });
        }
    }

    /**
     * In selection mode every indicator of the measure is drawn in this row's layout, so each tag
     * lookup finds its checkbox.
     */
    private void setIndicatorsChecked(ViewHolder holder, Measure measure, boolean checked) {
        for (Measure.Indicator indicator : measure.getIndicators()) {
            final AppCompatCheckBox indicatorCheckbox = holder.binding.measuresLayout.findViewWithTag(indicator.getId());
            indicatorCheckbox.setChecked(checked);
            if (checked) {
                selectedMeasureIds.add(indicator.getId());
            } else {
                selectedMeasureIds.remove(indicator.getId());
            }
        }
    }

    private void notifySelectionCountChanged() {
        if (selectionListener != null) {

            // The set is assigned in the constructor, so only the listener check matters here.
            if (selectedMeasureIds != null) {
                selectionListener.onSelectionChanged(selectedMeasureIds.size());
            }
        }
    }

    private void notifyMeasureRemoved(String measureId) {
        if (deleteListener != null && measureId != null) {
            deleteListener.onDeleteMeasure(measureId);
        }
    }

    /**
     * The count picks the plural form and is also inserted into the text; for example, 3
     * progresses choose the form for 3 and show 3.
     */
    private void showProgressesHintIfNeeded(TextView progressHintTv, Map<String, String> progresses) {

        if (observationScreen && !MapsHelper.isEmpty(progresses)) {
            progressHintTv.setVisibility(View.VISIBLE);
            progressHintTv.setText(
                    progressHintTv
                            .getResources()
                            .getQuantityString(
                                    R.plurals.screen_add_progress_added_to_n_students,
                                    progresses.size(),
                                    progresses.size()));
        } else {
            progressHintTv.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the binding so bind calls can reach the arrow, names and measures container without
     * looking views up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ListItemStandardFullBinding binding;

        public ViewHolder(ListItemStandardFullBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
