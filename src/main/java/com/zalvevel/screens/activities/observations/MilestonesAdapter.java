/*
 * Drives a RecyclerView that shows standards, their measures and the measures' indicators as one
 * flat list, plus blank separator rows. Expanding a standard inserts its measures and indicators
 * right after it, and collapsing removes them again by matching their host id. The shared set of
 * selected ids sets the checkbox state on the milestones screen, decides which indicators are
 * drawn on the observation screen, and is updated by checkbox and delete taps. Callers learn about
 * changes through three listener interfaces that report the selection size, deleted ids and
 * add-progress taps.
 */
package com.zalvevel.screens.activities.observations;

import android.os.Handler;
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
import com.zalvevel.databinding.ListItemMilestoneIndicatorBinding;
import com.zalvevel.databinding.ListItemMilestoneMeasureBinding;
import com.zalvevel.databinding.ListItemMilestoneSeparatorBinding;
import com.zalvevel.databinding.ListItemMilestoneStandardBinding;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

public class MilestonesAdapter extends RecyclerView.Adapter<MilestonesAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each MilestoneItem.Type maps to exactly one of them.
     */
    private final int TYPE_STANDARD = 1111;
    private final int TYPE_MEASURE = 1112;
    private final int TYPE_INDICATOR = 1113;
    private final int TYPE_MARGIN_SEPARATOR = 1114;

    /**
     * When true, rows get delete and add-progress buttons and no checkboxes or expand arrows; when
     * false, rows get checkboxes and standards can be expanded.
     */
    private final boolean observationScreen;

    /**
     * Measure and indicator items of an expanded standard sit directly after that standard, with
     * each measure followed by its own indicators.
     */
    private final List<MilestoneItem> milestones;

    // all selected measures and indicators
    private final Set<String> selectedMeasureIds;

    /**
     * Used only to defer the cascade from a measure checkbox to its indicators; may be null, in
     * which case no cascade happens.
     */
    private final Handler handler;

    public SelectionListener selectionListener;
    public DeleteListener deleteListener;
    public AddProgressListener addProgressListener;

    /**
     * The list and the id set are copied, so later changes by the caller do not reach this
     * adapter. No listener can have been set yet when the selection count is first reported here,
     * so that report reaches no one.
     */
    public MilestonesAdapter(Handler handler, List<MilestoneItem> milestones, Set<String> selectedMeasureIds, boolean observationScreen) {
        this.handler = handler;
        this.milestones = new ArrayList<>(milestones);
        this.selectedMeasureIds = new HashSet<>();
        if (!CollectionsHelper.isEmpty(selectedMeasureIds)) {
            this.selectedMeasureIds.addAll(selectedMeasureIds);
        }
        this.observationScreen = observationScreen;
        notifySelectionCountChanged();
    }

    /**
     * Returns the live set rather than a copy, so changes made through it show up in checkboxes at
     * the next bind.
     */
    public Set<String> getSelectedMeasureIds() {
        return selectedMeasureIds;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setAddProgressListener(AddProgressListener listener) {
        this.addProgressListener = listener;
    }

    /**
     * Items are replaced, but selected ids are only added to the existing set, never removed, so
     * earlier selections survive a reload.
     */
    void setMilestones(List<MilestoneItem> newMilestones, Set<String> selectedMeasureIds) {
        milestones.clear();
        milestones.addAll(newMilestones);
        if (!CollectionsHelper.isEmpty(selectedMeasureIds)) {
            this.selectedMeasureIds.addAll(selectedMeasureIds);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MilestoneItem item = milestones.get(position);
        switch (item.getType()) {
            case STANDARD:
                return TYPE_STANDARD;
            case MEASURE:
                return TYPE_MEASURE;
            case INDICATOR:
                return TYPE_INDICATOR;
            case SEPARATOR:
                return TYPE_MARGIN_SEPARATOR;
            default:
                throw new IllegalArgumentException("Unknown milestone type: " + item.getType());
        }
    }

    @NonNull
    @Override
    public MilestonesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own binding, and the matching ViewHolder constructor fills
        // only that binding field.
        switch (viewType) {
            case TYPE_STANDARD:
                return new ViewHolder(ListItemMilestoneStandardBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_MEASURE:
                return new ViewHolder(ListItemMilestoneMeasureBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_INDICATOR:
                return new ViewHolder(ListItemMilestoneIndicatorBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_MARGIN_SEPARATOR:
                return new ViewHolder(ListItemMilestoneSeparatorBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                throw new IllegalArgumentException("Unknown milestone item type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MilestonesAdapter.ViewHolder holder, int position) {
        MilestoneItem milestoneItem = milestones.get(position);
        // Separator rows have no case here, so they show their inflated layout with no data bound.
        switch (getItemViewType(position)) {
            case TYPE_STANDARD:
                drawStandard(holder.standardBinding, milestoneItem, position);
                break;
            case TYPE_MEASURE:
                drawMeasure(holder, milestoneItem);
                break;
            case TYPE_INDICATOR:
                drawIndicator(holder, milestoneItem);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return milestones.size();
    }

    /**
     * While expanding, the loop also walks over the items inserted at i + 1, but those are
     * measures or indicators and are skipped. Example: for [S1, S2] where S1 has two measures, the
     * list becomes [S1, M, M, S2] and S2 is reached at index 3. Standards that are already
     * expanded are skipped, so their items are not inserted twice.
     */
    public void expandCollapseAll(boolean isExpand) {
        if (isExpand) {
            for (int i = 0; i < milestones.size(); i++) {
                MilestoneItem milestoneItem = milestones.get(i);
                if (milestoneItem.getType() == MilestoneItem.Type.STANDARD && !milestoneItem.getStandard().getIsExpanded()) {
                    milestoneItem.getStandard().setIsExpanded(true);
                    revealMeasuresAndIndicators(milestoneItem.getStandard(), i);
                }
            }
        } else {
            hideAllMeasuresAndIndicators();
        }
    }

    private void drawStandard(ListItemMilestoneStandardBinding binding, MilestoneItem milestoneItem, int position) {
        Standard standard = milestoneItem.getStandard();

        // set view properties that don't depend on screen type
        binding.shortNameTv.setText(standard.getShort_name());
        binding.nameTv.setText(standard.getName());

        // observation screen has no Expand button
        if (observationScreen) {
            binding.dropdownBtn.setVisibility(View.GONE);
            return;
        }

        int bg;
        // The expanded background is used only when the standard actually has measures to show
        // below it.
        if (standard.getIsExpanded() && !CollectionsHelper.isEmpty(standard.getMeasures())) {
            bg = R.drawable.milestone_standard_expanded_bg;
        } else {
            bg = R.drawable.milestone_standard_bg;
        }
        binding.getRoot().setBackgroundResource(bg);

        int resId;
        resId = standard.getIsExpanded() ? R.drawable.ic_arrow_up_grey_24dp
                : R.drawable.ic_arrow_down_grey_24dp;
        binding.dropdownBtn.setImageResource(resId);

        // The click handler uses the position from this bind. Reveal and hide both call
        // notifyDataSetChanged, so every row is rebound and later clicks see current positions.
        binding.dropdownBtn.setOnClickListener(v -> {
            standard.setIsExpanded(!standard.getIsExpanded());
            if (standard.getIsExpanded()) {
                revealMeasuresAndIndicators(standard, position);
            } else {
                hideMeasureAndIndicators(standard);
            }
        });
    }

    private void drawMeasure(ViewHolder holder, MilestoneItem milestoneItem) {
        Measure measure = milestoneItem.getMeasure();
        ListItemMilestoneMeasureBinding binding = holder.measureBinding;

        // The hint is made visible only when the measure has indicators, and its wording depends
        // on the screen.
        if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
            binding.indicatorHintTv.setVisibility(View.VISIBLE);
            binding.indicatorHintTv.setText(observationScreen ?
                    R.string.screen_activity_observation_milestones_set_for_indicators :
                    R.string.screen_activity_observation_milestones_select_indicators);
        }

        binding.descriptionTv.setText(measure.fullDescription());

        int bg;
        // Only the final measure or indicator of an expanded standard carries this flag, which is
        // set in revealMeasuresAndIndicators.
        if (milestoneItem.isLastItemInGroup) {
            bg = R.drawable.milestone_measure_last_item_bg;
        } else {
            bg = R.drawable.milestone_measure_bg;
        }
        binding.getRoot().setBackgroundResource(bg);

        // Set for every measure of a standard except the first, so the line appears between
        // measures and not above the first one.
        binding.separator.setVisibility(milestoneItem.getShouldShowHorizontalSeparator() ? View.VISIBLE : View.GONE);

        showEditProgressIconIfNeeded(binding.addProgressBtn, measure.getProgresses());
        showProgressesHintIfNeeded(binding.progressHintTv, measure.getProgresses());

        // A measure passes itself and no parent id, while an indicator passes no measure and its
        // parent id; setUpItemForMilestonesScreen relies on this to tell the two kinds apart.
        setUpItemView(measure.getId(), binding.checkBox, binding.addProgressBtn, binding.deleteMeasureBtn, measure, null);
    }

    private void showEditProgressIconIfNeeded(ImageView addProgressBtn, HashMap<String, String> progresses) {
        // The edit icon appears only on the observation screen once at least one progress entry
        // exists; otherwise the add icon is shown.
        if (observationScreen && !MapsHelper.isEmpty(progresses)) {
            addProgressBtn.setImageResource(R.drawable.ic_edit_violet_28dp);
        } else {
            addProgressBtn.setImageResource(R.drawable.ic_add_progress);
        }
    }

    private void showProgressesHintIfNeeded(TextView progressHintTv, Map<String, String> progresses) {
        if (observationScreen && !MapsHelper.isEmpty(progresses)) {
            progressHintTv.setVisibility(View.VISIBLE);
            // The size is used both to pick the plural form and as the format argument. For
            // example, three progress entries select the form for 3 and insert 3 into the text.
            progressHintTv.setText(progressHintTv.getResources().getQuantityString(
                    R.plurals.screen_add_progress_added_to_n_students,
                    progresses.size(),
                    progresses.size()));
        } else {
            progressHintTv.setVisibility(View.GONE);
        }
    }

    private void setUpItemView(String itemId, AppCompatCheckBox checkBox, ImageView addProgressBtn, ImageView deleteBtn, Measure measure, String parentMeasureId) {
        if (observationScreen) {
            setUpItemForObservationScreen(itemId, checkBox, addProgressBtn, deleteBtn);
        } else {
            setUpItemForMilestonesScreen(itemId, checkBox, measure, parentMeasureId);
        }
    }

    private void setUpItemForObservationScreen(String itemId, AppCompatCheckBox checkBox, ImageView addProgressBtn, ImageView deleteBtn) {
        checkBox.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.VISIBLE);

        // The id is stored in the tag so the shared click handler acts on the item currently bound
        // to this recycled view.
        deleteBtn.setTag(itemId);
        deleteBtn.setOnClickListener(v -> {
            String id = (String) v.getTag();
            if (!TextUtils.isEmpty(id)) {
                // Only the selection set and the delete listener are updated here; the item stays
                // in the adapter's list.
                selectedMeasureIds.remove(id);
                notifyMeasureRemoved(id);
            }
        });

        // The add-progress button is made visible only when the in-app-progress feature flag is
        // on; when the flag is off its visibility is left as it was.
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("in-app-progress")) {
            addProgressBtn.setVisibility(View.VISIBLE);
            addProgressBtn.setTag(itemId);
            addProgressBtn.setOnClickListener(v -> {
                String id = (String) v.getTag();
                if (!TextUtils.isEmpty(id) && addProgressListener != null) {
                    addProgressListener.onAddProgress(id);
                }
            });
        }
    }

    private void setUpItemForMilestonesScreen(String itemId, AppCompatCheckBox checkBox, Measure measure, String parentMeasureId) {
        // The listener is cleared before setChecked so that rebinding a recycled checkbox does not
        // fire the previous item's listener and change the selection.
        checkBox.setOnCheckedChangeListener(null);
        // With an empty id, the checked state and the tag keep whatever values the recycled view
        // had.
        if (!TextUtils.isEmpty(itemId)) {
            checkBox.setChecked(selectedMeasureIds.contains(itemId));
            checkBox.setTag(itemId);
        }
        checkBox.setOnCheckedChangeListener((checkBox1, isChecked) -> {
            String id = (String) checkBox1.getTag();
            if (!TextUtils.isEmpty(id)) {
                if (isChecked) {
                    selectedMeasureIds.add(id);
                    if (parentMeasureId != null) {
                        // parentMeasureId not null means it's an indicator -
                        // if indicator selected, make sure that its parent measure is too
                        selectedMeasureIds.add(parentMeasureId);
                    }
                } else {
                    // Unchecking an indicator removes only its own id; its parent measure stays
                    // selected.
                    selectedMeasureIds.remove(id);
                }
                // for measures when they're selected and have indicators then child indicators are auto selected
                if (measure != null && handler != null) {
                    // Posting defers the indicator update until this checkbox callback has
                    // returned, so notifyItemRangeChanged is not called from inside the click. If
                    // the handler is null, checking a measure never cascades to its indicators.
                    // The count reported on the next line is reported again once the posted
                    // update has run.
                    handler.post(() -> {
                        setIndicatorsChecked(measure, isChecked);
                        notifySelectionCountChanged();
                    });
                }
                // The count is reported right away, so the caller sees the change to this row
                // before the cascade to the indicators runs.
                notifySelectionCountChanged();
            }
        });
    }

    private void drawIndicator(ViewHolder holder, MilestoneItem milestoneItem) {
        Measure.Indicator indicator = milestoneItem.getIndicator();
        ListItemMilestoneIndicatorBinding binding = holder.indicatorBinding;

        // On the observation screen an unselected indicator keeps its row in the list, but its
        // views are not bound.
        if (observationScreen && !selectedMeasureIds.contains(indicator.getId())) {
            return; // don't show unselected indicators on observation screen
        }

        binding.descriptionTv.setText(indicator.fullDescription());

        int bg;
        if (milestoneItem.isLastItemInGroup) {
            bg = R.drawable.milestone_measure_last_item_bg;
        } else {
            bg = R.drawable.milestone_measure_bg;
        }
        binding.getRoot().setBackgroundResource(bg);

        showEditProgressIconIfNeeded(binding.addProgressBtn, indicator.getProgresses());
        showProgressesHintIfNeeded(binding.progressHintTv, indicator.getProgresses());

        // The parent id comes from revealMeasuresAndIndicators, which links each indicator to its
        // measure before inserting it.
        setUpItemView(indicator.getId(), binding.checkBox, binding.addProgressBtn, binding.deleteIndicatorBtn, null, indicator.getMeasure_id());
    }

    /**
     * Builds the child rows in order. Example: measures A (with indicators a1 and a2) and B give
     * [A, a1, a2, B]. Here B shows a separator because it is not the first measure, and B is
     * marked as the last item in the group.
     */
    private void revealMeasuresAndIndicators(Standard standard, int position) {
        List<MilestoneItem> items = new ArrayList<>();
        boolean isFirst = true;
        for (Measure measure : standard.getMeasures()) {
            MilestoneItem measureItem = MilestoneItem.fromMeasure(measure, standard);
            if (isFirst) {
                isFirst = false;
            } else {
                measureItem.setShouldShowHorizontalSeparator(true);
            }
            items.add(measureItem);
            if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
                for (Measure.Indicator indicator : measure.getIndicators()) {
                    // link indicator to its parent measure
                    indicator.setMeasure_id(measure.getId());
                    items.add(MilestoneItem.fromIndicator(indicator, standard));
                }
            }
        }

        if (!CollectionsHelper.isEmpty(items)) {
            // last measure or indicator also needs to be marked properly
            items.get(items.size() - 1).setIsLastItemInGroup(true);
        }

        // The position must be the standard's own index, so that its children land directly below
        // it.
        milestones.addAll(position + 1, items);
        notifyDataSetChanged();
    }

    /**
     * The loop runs backwards so that removing an item does not shift indices the loop has yet to
     * visit. The standard's id must be non-null, since equals is called on it.
     */
    private void hideMeasureAndIndicators(Standard standard) {
        // go through the list backwards and remove measure and indicator items from list
        // just remove items with parent ids equal to the standard id
        for (int i = milestones.size() -1; i >= 0; i--) {
            MilestoneItem item = milestones.get(i);
            MilestoneItem.Type itemType = item.getType();
            if ((itemType == MilestoneItem.Type.MEASURE || itemType == MilestoneItem.Type.INDICATOR) && standard.getId().equals(item.getHost_id())) {
                milestones.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Standards and separator rows stay in the list; every standard is also marked collapsed, so
     * its arrow and background match at the next bind.
     */
    private void hideAllMeasuresAndIndicators() {
        // go through the list backwards and remove measure and indicator items from list
        for (int i = milestones.size() -1; i >= 0; i--) {
            MilestoneItem item = milestones.get(i);
            MilestoneItem.Type itemType = item.getType();
            switch (itemType) {
                case MEASURE:
                case INDICATOR:
                    milestones.remove(i);
                    break;
                case STANDARD:
                    item.getStandard().setIsExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    private void notifySelectionCountChanged() {
        // The count reported is the number of distinct ids in the set, which covers measures and
        // indicators alike.
        if (selectionListener != null && selectedMeasureIds != null) {
            selectionListener.onSelectionChanged(selectedMeasureIds.size());
        }
    }

    private void notifyMeasureRemoved(String measureId) {
        if (deleteListener != null && measureId != null) {
            deleteListener.onDeleteMeasure(measureId);
        }
    }

    /**
     * Works only on indicators currently in the list, so indicators of a collapsed standard are
     * left unchanged. The refreshed range assumes the matching indicators are contiguous, as
     * reveal inserts them. Example: a measure at 4 with indicators at 5, 6 and 7 gives
     * notifyItemRangeChanged(5, 3).
     */
    private void setIndicatorsChecked(Measure measure, boolean isChecked) {
        int firstItemPosition = -1;
        int itemCount = 0;
        for (int i = 0; i < milestones.size(); i++) {
            MilestoneItem item = milestones.get(i);

            // Each indicator in the list must have a non-null parent id, since equals is called on
            // it.
            if (item.getType() == MilestoneItem.Type.INDICATOR && item.getIndicator().getMeasure_id().equals(measure.getId())) {
                if (firstItemPosition == -1) {
                    firstItemPosition = i;
                }
                itemCount++;
                if (isChecked) {
                    selectedMeasureIds.add(item.getIndicator().getId());
                } else {
                    selectedMeasureIds.remove(item.getIndicator().getId());
                }
            }
        }

        if (itemCount > 0) {
            notifyItemRangeChanged(firstItemPosition, itemCount);
        }
    }

    /**
     * Exactly one binding field is non-null in each holder, namely the one for the view type it
     * was created for.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ListItemMilestoneStandardBinding standardBinding;
        ListItemMilestoneMeasureBinding measureBinding;
        ListItemMilestoneIndicatorBinding indicatorBinding;
        ListItemMilestoneSeparatorBinding separatorBinding;

        public ViewHolder(ListItemMilestoneStandardBinding binding) {
            super(binding.getRoot());
            this.standardBinding = binding;
        }

        public ViewHolder(ListItemMilestoneMeasureBinding binding) {
            super(binding.getRoot());
            this.measureBinding = binding;
        }

        public ViewHolder(ListItemMilestoneIndicatorBinding binding) {
            super(binding.getRoot());
            this.indicatorBinding = binding;
        }

        public ViewHolder(ListItemMilestoneSeparatorBinding binding) {
            super(binding.getRoot());
            this.separatorBinding = binding;
        }
    }

    /**
     * Receives the size of the selected id set after each change.
     */
    public interface SelectionListener {
        void onSelectionChanged(int newSelectionCount);
    }

    /**
     * Called after the id has already been removed from the selected set.
     */
    public interface DeleteListener {
        void onDeleteMeasure(String measureId);
    }

    /**
     * Receives the id of the measure or indicator whose add-progress button was tapped.
     */
    public interface AddProgressListener {
        void onAddProgress(String measureId);
    }

    /**
     * One row of the flat list. The type says which of standard, measure or indicator is set, and
     * a separator row sets none of them. Lombok's Data generates the accessors that the adapter
     * uses.
     */
    @Data
    static class MilestoneItem implements Serializable {

        /**
         * Holds the id of the standard a measure or indicator was revealed under, and stays null
         * for standards and separators; hideMeasureAndIndicators matches on it.
         */
        String host_id; // used when displaying standard, measure and indicator as a flat list
        Type type;
        Boolean isLastItemInGroup = false;
        Boolean shouldShowHorizontalSeparator = false;

        Standard standard;
        Measure measure;
        Measure.Indicator indicator;

        enum Type {
            STANDARD,
            MEASURE,
            INDICATOR,
            SEPARATOR
        }

        public boolean isStandard() {
            return type != null && type == Type.STANDARD;
        }

        /**
         * A standard row gets no host id, so hideMeasureAndIndicators never removes it.
         */
        public static MilestoneItem fromStandard(Standard standard) {
            MilestoneItem item = new MilestoneItem();
            item.setStandard(standard);
            item.setType(Type.STANDARD);
            return item;
        }

        public static MilestoneItem fromMeasure(Measure measure, Standard standard) {
            MilestoneItem item = new MilestoneItem();
            item.setMeasure(measure);
            item.setHost_id(standard.getId());
            item.setType(Type.MEASURE);
            return item;
        }

        public static MilestoneItem fromIndicator(Measure.Indicator indicator, Standard standard) {
            MilestoneItem item = new MilestoneItem();
            item.setIndicator(indicator);
            item.setHost_id(standard.getId());
            item.setType(Type.INDICATOR);
            return item;
        }

        /**
         * A separator carries no data; onBindViewHolder binds nothing to it.
         */
        public static MilestoneItem marginSeparator() {
            MilestoneItem item = new MilestoneItem();
            item.setType(Type.SEPARATOR);
            return item;
        }
    }
}
