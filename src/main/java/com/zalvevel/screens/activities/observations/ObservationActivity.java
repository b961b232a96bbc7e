/*
 * Lets staff create or edit an observation activity for a list of kids: they set a date and time,
 * a description and a photo, pick standards with measures and indicators, and mark each kid's
 * progress on them. The selectedStandards list is the shared state. It is restored from JSON in
 * the saved-state bundle, and it is replaced by the view model's loaded standards or by the
 * milestones picker's result. Progress results and deletions change it, and drawStandards redraws
 * it into the milestones adapter. The two request-body overrides flatten that list into measure
 * ids, indicator ids and per-kid progress records. onCreate must init the view model before
 * setUpViews, because the observers registered there read from it.
 */
package com.zalvevel.screens.activities.observations;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.databinding.ScreenActivityObservationBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.MarkedProgress;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.network.models.request_body_models.Request_Activiable;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.screens.activities.BaseEditActivity;
import com.zalvevel.screens.activities.StaffOnlyHelper;
import com.zalvevel.screens.activities.StaffPresentHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements ProgressConfirmationDialog.Listener so that the confirmation dialog shown from
 * addProgress can call back into onProgressOverrideConfirmation.
 */
public class ObservationActivity extends BaseEditActivity implements ProgressConfirmationDialog.Listener {
    /**
     * Bundle key for the selected standards, each stored as a Gson JSON string, so the selection
     * survives recreation of the activity.
     */
    private static final String STANDARDS_KEY = "selectedStandards";
    /**
     * Request codes that tell the two result screens apart in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_ADD_PROGRESSES = 8999;
    private static final int REQUEST_ADD_MILESTONES = 9999;
    private ScreenActivityObservationBinding binding;
    private MilestonesAdapter adapter;
    private ObservationActivityVM viewModel;
    /**
     * Holds the activity time. setUpViews creates it, fillActivityData moves it to the stored time
     * in edit mode, and both request builders read it.
     */
    private Calendar calendar;
    /**
     * Null on a new instance until it is restored from the bundle, set by the view-model observer
     * or returned by the milestones picker. The request helpers treat null or empty as no
     * selection.
     */
    ArrayList<Standard> selectedStandards;
    private Gson gson;

    /**
     * Builds the launch intent, passing the kids as a Serializable extra under "keyKids".
     */
    public static Intent getIntent(Context packageContext, ArrayList<Kid> kids) {
        return new Intent(packageContext, ObservationActivity.class).putExtra("keyKids", kids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityObservationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson must exist before the restore loop below and before onSaveInstanceState serialises
        // the standards.
        gson = new Gson();
        if (savedInstanceState != null) {
            ArrayList<String> selectedStandardsArray = savedInstanceState.getStringArrayList(STANDARDS_KEY);
            if (selectedStandardsArray != null) {
                // A freshly created instance has a null field, so the list is created here before
                // the restored standards are appended.
                if (selectedStandards == null) {
                    selectedStandards = new ArrayList<>();
                }
                for (String standardString : selectedStandardsArray) {
                    Standard standard = gson.fromJson(standardString, Standard.class);
                    selectedStandards.add(standard);
                }
            }
        }
        // ViewModelProviders keeps the view model across configuration changes. init receives the
        // inherited dailyActivity, which is the activity being edited, or null when creating.
        viewModel = ViewModelProviders.of(this).get(ObservationActivityVM.class);
        viewModel.init(dailyActivity);
        setUpViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when a selection exists, so on restore a missing key leaves
        // selectedStandards null.
        ArrayList<String> selectedStandardsArray = new ArrayList<>();
        if (selectedStandards != null) {
            for (Standard standard : selectedStandards) {
                selectedStandardsArray.add(gson.toJson(standard));
            }
            outState.putStringArrayList(STANDARDS_KEY, selectedStandardsArray);
        }
    }

    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean isCreating) {
        Request_CreateDailyActivity request_createDailyActivity = new Request_CreateDailyActivity();
        if (isCreating) {
            request_createDailyActivity.setKidIds(selectedKids);
        }
        DailyActivity dailyActivity = new DailyActivity();
        if (isCreating) {
            dailyActivity.setActivity_type("observation_activity");
        }
        dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // When the user may not share observations, the activity is always sent as staff only,
        // matching the note shown in setUpViews instead of the checkbox.
        if (ObservationActivityVM.isAbleToShareObservationActivity()) {
            dailyActivity.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "observation_activity"));
        } else {
            dailyActivity.setIs_staff_only(true);
        }
        dailyActivity.setNew_photo_url(newPhotoUrl);
        // Measure ids, indicator ids and progress records are all derived from selectedStandards
        // at the moment of saving.
        dailyActivity.setMeasure_ids(measureIds());
        dailyActivity.setIndicator_ids(indicatorIds());
        dailyActivity.setKid_progresses(markedProgresses());
        dailyActivity.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));
        dailyActivity.setData(getActivityData());
        request_createDailyActivity.setDaily_activity(dailyActivity);
        return request_createDailyActivity;
    }

    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity requestCreateUpdateActivity = new Request_CreateActivity();
        requestCreateUpdateActivity.setKidIds(selectedKids);
        DailyActivity dailyActivity = new DailyActivity();
        dailyActivity.setActivity_type("observation_activity");
        dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // With no newly picked photo, the edited activity's existing photo URL is sent so the
        // photo is kept. When creating without a photo, the field stays unset.
        if (newPhotoUrl != null) {
            dailyActivity.setNew_photo_url(newPhotoUrl);
        } else if (this.dailyActivity != null) {
            dailyActivity.setNew_photo_url(this.dailyActivity.getPhoto_url());
        }
        if (ObservationActivityVM.isAbleToShareObservationActivity()) {
            dailyActivity.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "observation_activity"));
        } else {
            dailyActivity.setApprovalStatus(true);
        }

        requestCreateUpdateActivity.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLayout.staffPresentLs));
        Request_Activiable activityObject = new Request_Activiable();
        Request_Activiable.Observations obj = new Request_Activiable.Observations();
        obj.setMeasure_ids(measureIds());
        obj.setIndicator_ids(indicatorIds());
        obj.setKid_progresses(markedProgresses());
        activityObject.setObservations(obj);
        requestCreateUpdateActivity.setActiviable(activityObject);
        dailyActivity.setData(getActivityData());
        requestCreateUpdateActivity.setActivity(dailyActivity);
        return requestCreateUpdateActivity;
    }


    /**
     * Wraps the description text in the data object that both request formats attach.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData activityData = new DailyActivity.DailyActivityData();
        activityData.setDesc(binding.descriptionLet.getText());
        return activityData;
    }

    /**
     * Produces one record per kid for every measure or indicator that has a progress map. For
     * example, measure M1 with {k1: p2, k2: p3} yields (k1, M1, p2) and (k2, M1, p3). An empty or
     * null selection returns an immutable empty list.
     */
    private List<MarkedProgress> markedProgresses() {
        if (CollectionsHelper.isEmpty(selectedStandards)) {
            return Collections.emptyList();
        }

        // Progress records already saved on the edited activity are indexed by measure id, so
        // records sent again carry their server id. Because the map is keyed by measure id alone,
        // duplicate ids keep the last record, and every kid's entry for that id reuses that
        // record's id.
        HashMap<String, MarkedProgress> existingProgresses = new HashMap<>();
        if (dailyActivity != null && !CollectionsHelper.isEmpty(dailyActivity.getKid_progresses())) {
            for (MarkedProgress progress : dailyActivity.getKid_progresses()) {
                existingProgresses.put(progress.getMeasure_id(), progress);
            }
        }

        List<MarkedProgress> markedProgressList = new ArrayList<>();
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (!MapsHelper.isEmpty(measure.getProgresses())) {
                    fillMarkedProgresses(markedProgressList, existingProgresses, measure.getId(), measure.getProgresses());
                }
                // Indicators are handled like measures: each indicator's own id goes into the
                // record's measure_id field.
                if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
                    for (Measure.Indicator indicator : measure.getIndicators()) {
                        if (!MapsHelper.isEmpty(indicator.getProgresses())) {
                            fillMarkedProgresses(markedProgressList, existingProgresses, indicator.getId(), indicator.getProgresses());
                        }
                    }
                }
            }
        }
        return markedProgressList;
    }

    /**
     * Appends to markedProgresses one record for each kid-id to progress-id entry. For example,
     * {k1: p2} with measureId M1 and an existing record for M1 with id 55 adds (kid k1, measure
     * M1, progress p2, id 55).
     */
    private void fillMarkedProgresses(List<MarkedProgress> markedProgresses, HashMap<String, MarkedProgress> existingProgresses, String measureId, Map<String, String> progresses) {
        // This guard repeats the caller's check, so the method also works on its own.
        if (MapsHelper.isEmpty(progresses)) {
            return;
        }
        for (Map.Entry<String, String> entry : progresses.entrySet()) {
            MarkedProgress markedProgress = new MarkedProgress();
            markedProgress.setKid_id(entry.getKey());
            markedProgress.setMeasure_id(measureId);
            markedProgress.setProgress_id(entry.getValue());
            if (existingProgresses.containsKey(measureId)) {
                markedProgress.setId(existingProgresses.get(measureId).getId());
            }
            markedProgresses.add(markedProgress);
        }
    }

    @Override
    protected void onImageFileSelected() {
        drawNewPhoto(binding.descriptionLet);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled picker leaves the selection and its
        // progress marks unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_PROGRESSES) {
                // The progresses extra is a raw HashMap, cast without a check, that maps kid id to
                // progress id for the returned measure or indicator.
                Measure measure = (Measure) data.getSerializableExtra("keyMeasure");
                HashMap<String, String> progresses = (HashMap) data.getSerializableExtra("keyProgresses");
                setSelectedProgresses(measure, progresses);
            } else if (requestCode == REQUEST_ADD_MILESTONES) {
                ArrayList<Standard> selectedStandards = (ArrayList<Standard>) data.getSerializableExtra("keyStandards");
                setSelectedMilestones(selectedStandards);
            }
        }
    }

    @Override
    protected void updateSaveBtnText() {
        if (saveBtn == null) {
            return;
        }
        saveBtn.setText(dailyActivity != null ? R.string.screen_activity_observation_update_observation : R.string.screen_activity_observation_add_observation);
    }

    /**
     * The picker returns standards without the marks made on this screen. So the progress maps are
     * first collected by id from the old selection and then copied onto matching ids in the new
     * one. The collection must happen before the field is replaced, or the old marks would be
     * lost.
     */
    private void setSelectedMilestones(ArrayList<Standard> selectedStandards) {
        // map selected progresses
        HashMap<String, HashMap<String, String>> progressesMap = mapSelectedProgressesToSelectionId(this.selectedStandards);
        this.selectedStandards = selectedStandards;
        // fill selected progresses where it belongs
        if (progressesMap.size() > 0) {
            fillSelectedProgressesToNewSelection(this.selectedStandards, progressesMap);
        }
        drawStandards();
    }

    /**
     * Returns the progress maps keyed by measure or indicator id, holding the map objects returned
     * by the getters. A null or empty selection gives an empty map, which makes
     * setSelectedMilestones skip the copy step.
     */
    private HashMap<String, HashMap<String, String>> mapSelectedProgressesToSelectionId(ArrayList<Standard> selectedStandards) {
        HashMap<String, HashMap<String, String>> progressesMap = new HashMap<>();
        if (CollectionsHelper.isEmpty(selectedStandards)) {
            return progressesMap;
        }
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (!MapsHelper.isEmpty(measure.getProgresses())) {
                    progressesMap.put(measure.getId(), measure.getProgresses());
                }
                if (CollectionsHelper.isEmpty(measure.getIndicators())) {
                    continue;
                }
                for (Measure.Indicator indicator : measure.getIndicators()) {
                    if (!MapsHelper.isEmpty(indicator.getProgresses())) {
                        progressesMap.put(indicator.getId(), indicator.getProgresses());
                    }
                }
            }
        }
        return progressesMap;
    }

    /**
     * Copies the collected progress maps onto every measure or indicator in the new selection
     * whose id has an entry. Ids without an entry keep whatever progress the picker returned.
     */
    private void fillSelectedProgressesToNewSelection(ArrayList<Standard> selectedStandards,
                                                      HashMap<String, HashMap<String, String>> progressesMap) {
        if (CollectionsHelper.isEmpty(selectedStandards)) {
            return;
        }
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (progressesMap.containsKey(measure.getId())) {
                    measure.setProgresses(progressesMap.get(measure.getId()));
                }

                if (CollectionsHelper.isEmpty(measure.getIndicators())) {
                    continue;
                }
                for (Measure.Indicator indicator : measure.getIndicators()) {
                    if (progressesMap.containsKey(indicator.getId())) {
                        indicator.setProgresses(progressesMap.get(indicator.getId()));
                    }
                }
            }
        }
    }

    /**
     * Applies the progress map returned by AddProgressActivity. The first measure or indicator
     * whose id matches gets the map, and the list is redrawn once. If no id matches, nothing
     * changes and nothing is redrawn.
     */
    private void setSelectedProgresses(Measure selectedMeasure, HashMap<String, String> progresses) {
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (measure.getId().equals(selectedMeasure.getId())) {
                    // Marking a measure also assigns the same map instance to every indicator
                    // under it, replacing their own marks. That is why addProgress asks for
                    // confirmation first when indicators already carry progress.
                    measure.setProgresses(progresses);
                    if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
                        for (Measure.Indicator indicator : measure.getIndicators()) {
                            indicator.setProgresses(progresses);
                        }
                    }
                    drawStandards();
                    return;
                }

                if (CollectionsHelper.isEmpty(measure.getIndicators())) {
                    continue;
                }
                for (Measure.Indicator indicator : measure.getIndicators()) {
                    if (indicator.getId().equals(selectedMeasure.getId())) {
                        // set progresses to indicator
                        indicator.setProgresses(progresses);
                        drawStandards();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the screen. The recycler view is configured before the observers are registered, so a
     * standards value delivered straight away draws into a ready list. The calendar is created
     * before fillActivityData overwrites it in edit mode.
     */
    private void setUpViews() {
        setUpRecyclerView();
        setVmObservers();
        // Sharing permission decides whether the staff-only checkbox panel or the fixed staff-only
        // note is shown, in line with the request builders.
        if (ObservationActivityVM.isAbleToShareObservationActivity()) {
            binding.staffOnlyPanel.setVisibility(View.VISIBLE);
            binding.staffOnlyNoteTv.setVisibility(View.GONE);
        } else {
            binding.staffOnlyPanel.setVisibility(View.GONE);
            binding.staffOnlyNoteTv.setVisibility(View.VISIBLE);
        }
        binding.studentImagesLayout.setKids(selectedKids);
        calendar = Calendar.getInstance();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        // Behind this feature flag, the section title mentions progress as well as milestones.
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("in-app-progress")) {
            binding.milestonesTitle.setText(R.string.screen_activity_observation_milestones_progress);
        }

        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        updateSaveBtnText();
        // fieldsValid currently always passes. isInEditMode decides between the inherited
        // editActivity and addActivity flows.
        saveBtn.setOnClickListener(v -> {
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(saveBtn);
                if (isInEditMode()) {
                    editActivity();
                } else {
                    addActivity();
                }
            }
        });
        binding.addMilestonesBtn.setOnClickListener(v -> {
            // The current selection is passed to the picker, and the picker's result comes back
            // through REQUEST_ADD_MILESTONES.
            startActivityForResult(MilestonesActivity.getIntent(this, selectedStandards), REQUEST_ADD_MILESTONES);
        });
        binding.descriptionLet.setListener(new LabeledTextWithImageView.Listener() {
            @Override
            public void onAddImageBtnClicked(View anchorView) {
                showAddPhotoMenu(anchorView);
            }

            @Override
            public void onRemoveImageBtnClicked() {
                // Both the displayed image and the in-memory image are cleared, so that the view
                // and the stored photo state agree.
                binding.descriptionLet.clearImage();
                clearInMemoryImage();
            }
        });
        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

        // fillActivityData reads dailyActivity directly, so it runs only in edit mode.
        if (isInEditMode()) {
            fillActivityData();
        }
    }

    private void setVmObservers() {
        // One dialog is created and shared by the loading observer. A null loading value is
        // treated as not loading and dismisses it.
        ProgressDialog progressDialog = ProgressDialogsHelper.create(this, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
        viewModel.getStandards().observe(this, standards -> {
            // Empty results are ignored, so an empty load does not erase a restored or picked
            // selection. A non-empty value replaces the current list, including one restored from
            // the bundle.
            if (!CollectionsHelper.isEmpty(standards)) {
                selectedStandards = standards;
                drawStandards();
            }
        });
    }

    private void fillActivityData() {
        // The stored API time string drives the date label, the calendar used by the request
        // builders and the time view.
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date parsedDate = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        calendar.setTime(parsedDate);
        binding.timeLtv.setTime(parsedDate);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        // The checkbox is set only when sharing is allowed, because it is hidden otherwise.
        if (ObservationActivityVM.isAbleToShareObservationActivity()) {
            staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());
        }
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    /**
     * Collects the ids of top-level measures. Measures whose indicator flag is set are left out,
     * because their ids belong with the indicators.
     */
    private List<String> measureIds() {
        if (CollectionsHelper.isEmpty(selectedStandards)) {
            return Collections.emptyList();
        }
        List<String> measureIds = new ArrayList<>();
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (!measure.getIsIndicator()) {
                    measureIds.add(measure.getId());
                }
            }
        }
        return measureIds;
    }

    /**
     * Collects the id of every indicator under every selected measure, in selection order.
     */
    private List<String> indicatorIds() {
        if (CollectionsHelper.isEmpty(selectedStandards)) {
            return Collections.emptyList();
        }
        List<String> indicatorIds = new ArrayList<>();
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
                    for (Measure.Indicator indicator : measure.getIndicators()) {
                        indicatorIds.add(indicator.getId());
                    }
                }
            }
        }
        return indicatorIds;
    }

    private void setUpRecyclerView() {
        // These calls configure the custom recycler view: no empty-state view, no index bar, and
        // tiny margins between items.
        binding.recyclerView.setEmptyView(null);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.TINY_MARGIN));
        binding.recyclerView.setIndexBarVisibility(false);
    }

    /**
     * Updates the hint and the add-button label for an empty or non-empty selection, then pushes
     * the data to the adapter. The progress hint is shown only behind the feature flag, and it is
     * hidden again only when the selection becomes empty.
     */
    private void drawStandards() {
        if (CollectionsHelper.isEmpty(selectedStandards)) {
            binding.progressHint.setVisibility(View.GONE);
            binding.addMilestonesBtnTv.setText(R.string.screen_activity_observation_add_milestones);
        } else {
            if (FeatureFlagHelper.getInstance().checkFeatureFlag("in-app-progress")) {
                binding.progressHint.setVisibility(View.VISIBLE);
            }
            binding.addMilestonesBtnTv.setText(R.string.screen_activity_observation_add_additional_milestones);
        }
        setUpMilestonesAdapter();
    }

    /**
     * The adapter is created once, with the delete and add-progress callbacks. Later calls only
     * swap in the new items and selected ids.
     */
    private void setUpMilestonesAdapter() {
        if (adapter == null) {
            adapter = new MilestonesAdapter(new Handler(), milestoneItems(selectedStandards), getSelectedMeasureIds(), true);
            adapter.setDeleteListener(this::removeMeasure);
            adapter.setAddProgressListener(this::addProgress);
            binding.recyclerView.setAdapter(adapter);
            return;
        }
        adapter.setMilestones(milestoneItems(selectedStandards), getSelectedMeasureIds());
    }

    /**
     * Flattens the selection into adapter rows. For example, standard S with measure A (indicators
     * a1, a2) and measure B gives S, A, a1, a2, B with a separator, and a margin. One extra margin
     * is added at the end.
     */
    private List<MilestonesAdapter.MilestoneItem> milestoneItems(List<Standard> selectedStandards) {
        List<MilestonesAdapter.MilestoneItem> milestoneItems = new ArrayList<>();
        for (Standard standard : selectedStandards) {
            milestoneItems.add(MilestonesAdapter.MilestoneItem.fromStandard(standard));
            boolean shouldShowSeparatorLine = false;
            for (Measure measure : standard.getMeasures()) {
                MilestonesAdapter.MilestoneItem item = MilestonesAdapter.MilestoneItem.fromMeasure(measure, standard);
                // The first measure of a standard gets no separator line, and each later measure
                // does.
                if (shouldShowSeparatorLine) {
                    item.setShouldShowHorizontalSeparator(true);
                } else {
                    shouldShowSeparatorLine = true;
                }
                milestoneItems.add(item);
                if (CollectionsHelper.isEmpty(measure.getIndicators())) {
                    continue;
                }
                for (Measure.Indicator indicator : measure.getIndicators()) {
                    // Each indicator is given its parent measure's id before its row is built.
                    indicator.setMeasure_id(measure.getId());
                    MilestonesAdapter.MilestoneItem indicatorItem = MilestonesAdapter.MilestoneItem.fromIndicator(indicator, standard);
                    milestoneItems.add(indicatorItem);
                }
            }
            // The group's last row is flagged only if it is a measure or an indicator. A standard
            // with no measures ends on its own header, which is left unflagged.
            MilestonesAdapter.MilestoneItem lastItem = milestoneItems.get(milestoneItems.size() - 1);
            if (lastItem.getType() == MilestonesAdapter.MilestoneItem.Type.MEASURE || lastItem.getType() == MilestonesAdapter.MilestoneItem.Type.INDICATOR) {
                lastItem.setIsLastItemInGroup(true);
            }
            milestoneItems.add(MilestonesAdapter.MilestoneItem.marginSeparator());
        }
        milestoneItems.add(MilestonesAdapter.MilestoneItem.marginSeparator());
        return milestoneItems;
    }

    /**
     * Removes the measure or indicator with the given id, as reported by the adapter's delete
     * callback. Removing a measure drops its standard when no measures remain. Removing an
     * indicator never removes its measure or its standard.
     */
    private void removeMeasure(String measureId) {
        Standard standardToBeRemoved = null;
        Measure measureToBeRemoved = null;
        Measure.Indicator indicatorToBeRemoved = null;
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (measureId.equals(measure.getId())) {
                    measureToBeRemoved = measure;
                    break;
                } else if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
                    for (Measure.Indicator indicator : measure.getIndicators()) {
                        if (measureId.equals(indicator.getId())) {
                            indicatorToBeRemoved = indicator;
                            break;
                        }
                    }
                    if (indicatorToBeRemoved != null) {
                        measure.getIndicators().remove(indicatorToBeRemoved);
                        break;
                    }
                }
            }
            if (measureToBeRemoved != null) {
                standard.getMeasures().remove(measureToBeRemoved);
                if (CollectionsHelper.isEmpty(standard.getMeasures())) {
                    standardToBeRemoved = standard;
                }
                break;
            }
        }
        if (standardToBeRemoved != null) {
            selectedStandards.remove(standardToBeRemoved);
        }
        drawStandards();
    }

    /**
     * Every measure and indicator id in the selection, which the adapter receives as its selected
     * set.
     */
    private Set<String> getSelectedMeasureIds() {
        Set<String> selectedSet = new HashSet<>();
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                selectedSet.add(measure.getId());
                if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
                    for (Measure.Indicator indicator : measure.getIndicators()) {
                        selectedSet.add(indicator.getId());
                    }
                }
            }
        }
        return selectedSet;
    }

    /**
     * Looks up the tapped measure or indicator and opens the progress screen. An unknown id does
     * nothing. When the screen would overwrite indicator marks, the confirmation dialog is shown
     * first.
     */
    private void addProgress(String id) {
        Measure measure = getMeasureOrIndicatorById(id);
        if (measure == null) {
            return;
        }
        if (shouldShowProgressConfirmationDialog(measure)) {
            ProgressConfirmationDialog.show(this, measure);
        } else {
            launchAddProgressScreen(measure);
        }
    }

    /**
     * Confirmation is needed only when marking a measure would replace existing indicator marks,
     * since setSelectedProgresses copies a measure's map onto all its indicators. Indicators, and
     * measures without marked indicators, skip the dialog.
     */
    private boolean shouldShowProgressConfirmationDialog(Measure sourceMeasure) {
        // measure has indicators filled with progresses - yes
        // measure is indicator per say - no
        // measure has valued progresses - no
        if (sourceMeasure.getIsIndicator() != null && sourceMeasure.getIsIndicator()) {
            return false;
        }
        if (CollectionsHelper.isEmpty(sourceMeasure.getIndicators())) {
            return false;
        }
        for (Measure.Indicator indicator : sourceMeasure.getIndicators()) {
            if (!MapsHelper.isEmpty(indicator.getProgresses())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the selected measure itself, or the Measure built by toMeasure for an indicator.
     * Either way, the containing standard is attached through addStandard, and the result is null
     * when the id is not found.
     */
    private Measure getMeasureOrIndicatorById(String id) {
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (measure.getId().equals(id)) {
                    measure.addStandard(standard);
                    return measure;
                }
                if (CollectionsHelper.isEmpty(measure.getIndicators())) {
                    continue;
                }
                for (Measure.Indicator indicator : measure.getIndicators()) {
                    if (indicator.getId().equals(id)) {
                        Measure measureForIndicator = indicator.toMeasure();
                        measureForIndicator.addStandard(standard);
                        return measureForIndicator;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called by the confirmation dialog once the user agrees to replace the indicator marks.
     */
    @Override
    public void onProgressOverrideConfirmation(Measure sourceMeasure) {
        launchAddProgressScreen(sourceMeasure);
    }

    /**
     * The progress screen returns keyMeasure and keyProgresses, which onActivityResult hands to
     * setSelectedProgresses.
     */
    private void launchAddProgressScreen(Measure measure) {
        startActivityForResult(AddProgressActivity.getIntent(this, selectedKids, measure), REQUEST_ADD_PROGRESSES);
    }

    /**
     * Gate for the save button. It currently accepts every input.
     */
    private boolean fieldsValid() {
        // insert fields validation
        return true;
    }
}
