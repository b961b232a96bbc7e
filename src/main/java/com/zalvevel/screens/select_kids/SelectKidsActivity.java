/*
 * Lets the user pick kids from a grid and returns the choice to the caller as an activity result.
 * The mode flags in the intent decide the title, which bulk-select buttons show, what Next writes
 * to the result, and whether all kids start selected. The kid list is passed through
 * BundleSingleton by the intent factories, and the ViewModel fetches it when the singleton holds
 * none. ViewModel LiveData drives the progress dialog and the grid adapter, and the adapter's
 * selection listener enables or disables Next. EventBus filter-change events refresh the title and
 * the empty-list message.
 */
package com.zalvevel.screens.select_kids;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.AlphabetIndexHelper;
import com.zalvevel.databinding.ScreenSelectKidsBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectKidsActivity extends BaseActivity {

    /**
     * Result extra holding the selected kids as a Serializable list.
     */
    public static final String KEY_KIDS = "keyKids";
    public static final String KEY_FOR_DA_EDIT = "keyForDaEdit";
    public static final String KEY_FOR_DA_DELETE = "keyForDaDelete";
    public static final String KEY_ACTIVITY = "keyForActivity";
    /**
     * Result extra for delete mode holding the isDelete flag computed in the Next handler.
     */
    public static final String KEY_DELETE = "keyDelete";


    /**
     * These values must match the keys read by the extra injector, which fails when any of the
     * flag keys is missing.
     */
    public static final String KEY_FOR_NAP = "keyForNap", KEY_FOR_MEAL = "keyForMeal", KEY_FOR_NAME_TO_FACE = "keyForNameToFace", KEY_FOR_BILLING = "keyForBilling";

    private ScreenSelectKidsBinding binding;
    private SelectKidsGridAdapter adapter;
    private SelectKidsActivityVM viewModel;
    /**
     * Created in setUpVmObservers and dismissed in onDestroy so a visible dialog does not outlive
     * the window.
     */
    private ProgressDialog progressDialog;

    @InjectExtra(KEY_FOR_NAP)
    boolean isForNapActivity;

    @InjectExtra(KEY_FOR_MEAL)
    boolean isForMealActivity;

    @InjectExtra(KEY_FOR_NAME_TO_FACE)
    boolean isForNameToFaceActivity;

    @InjectExtra(KEY_FOR_BILLING)
    boolean isForBillingActivity;

    @InjectExtra(KEY_FOR_DA_EDIT)
    boolean isForDaEdit;

    @InjectExtra(KEY_FOR_DA_DELETE)
    boolean isForDaDelete;

    /**
     * Only the DA edit and DA delete factories put this extra, so it is null in the other modes.
     */
    @InjectExtra(KEY_ACTIVITY) @Nullable
    DailyActivity dailyActivity;

    /**
     * The list goes into the singleton rather than into the intent, and the ViewModel reads it
     * when it is constructed.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> kids, boolean isForNapActivity, boolean isForMealActivity, boolean isForNameToFaceActivity, boolean isForBillingActivity) {
        BundleSingleton.getInstance().setKids(kids);
        return getIntent(context, isForNapActivity, isForMealActivity, isForNameToFaceActivity, isForBillingActivity);
    }

    /**
     * Does not touch the singleton, so the ViewModel uses whatever list it already holds or
     * fetches one when it is null.
     */
    public static Intent getIntent(Context context, boolean isForNapActivity, boolean isForMealActivity, boolean isForNameToFaceActivity, boolean isForBillingActivity) {
        return new Intent(context, SelectKidsActivity.class)
                .putExtra(KEY_FOR_NAP, isForNapActivity)
                .putExtra(KEY_FOR_MEAL, isForMealActivity)
                .putExtra(KEY_FOR_NAME_TO_FACE, isForNameToFaceActivity)
                .putExtra(KEY_FOR_BILLING, isForBillingActivity)
                .putExtra(KEY_FOR_DA_EDIT, false)
                .putExtra(KEY_FOR_DA_DELETE, false);
    }

    /**
     * Edit mode clears the meal, name-to-face and billing flags, so only the nap flag varies.
     */
    public static Intent getIntentForDaEdit(Context context, DailyActivity dailyActivity, ArrayList<Kid> kids, boolean isForNapActivity) {
        BundleSingleton.getInstance().setKids(kids);
        return new Intent(context, SelectKidsActivity.class)
                .putExtra(KEY_FOR_NAP, isForNapActivity)
                .putExtra(KEY_FOR_MEAL, false)
                .putExtra(KEY_FOR_NAME_TO_FACE, false)
                .putExtra(KEY_FOR_BILLING, false)
                .putExtra(KEY_FOR_DA_EDIT, true)
                .putExtra(KEY_FOR_DA_DELETE, false)
                .putExtra(KEY_ACTIVITY, dailyActivity);
    }

    /**
     * Same as the edit factory but with the delete flag set; Next then reports a removal instead
     * of a new participant list.
     */
    public static Intent getIntentForDaDelete(Context context, DailyActivity dailyActivity, ArrayList<Kid> kids, boolean isForNapActivity) {
        BundleSingleton.getInstance().setKids(kids);
        return new Intent(context, SelectKidsActivity.class)
                .putExtra(KEY_FOR_NAP, isForNapActivity)
                .putExtra(KEY_FOR_MEAL, false)
                .putExtra(KEY_FOR_NAME_TO_FACE, false)
                .putExtra(KEY_FOR_BILLING, false)
                .putExtra(KEY_FOR_DA_EDIT, false)
                .putExtra(KEY_FOR_DA_DELETE, true)
                .putExtra(KEY_ACTIVITY, dailyActivity);
    }


    @Override
    protected void setUpViewBinding() {
        binding = ScreenSelectKidsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(self).get(SelectKidsActivityVM.class);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down so a dialog left showing by the loading
        // observer is closed.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        updateEmptyView();
    }



    /**
     * Configures the screen from the mode flags, then wires observers, click listeners and the
     * grid in that order.
     */
    private void setUpViews() {
        /******* Setup title *********/
        if (isForDaEdit || isForDaDelete)
            setToolbarTitleNoDrawable(getString(R.string.screen_select_kids_title));
        else
            setToolbarTitle(UserDataStorage.getCurrentSectionName());

        /******* Setup selection buttons *********/
        binding.btnsLayout.setVisibility(isForNameToFaceActivity ? View.GONE : View.VISIBLE);
        // Name-to-face mode hides every bulk-selection button.
        binding.selectAllBtn.setVisibility(isForNameToFaceActivity ? View.GONE : View.VISIBLE);
        // display Select Signed In button in case we are not in Nap / Name to face / Billing / DA activity
        binding.selectSignedInBtn.setVisibility(isForNapActivity || isForBillingActivity || isForNameToFaceActivity || isForDaEdit || isForDaDelete ? View.GONE : View.VISIBLE);
        // display Select Napping button in case we are in Nap activity
        binding.selectNappingBtn.setVisibility(isForNapActivity ? View.VISIBLE : View.GONE);


        /******* Setup info layout *********/
        binding.infoLayoutView.setVisibility(UserDataStorage.getShouldShowNameToFaceInfo() && isForNameToFaceActivity ? View.VISIBLE : View.GONE);
        // Hiding the panel also stores the preference, so later name-to-face screens keep it
        // hidden.
        binding.closeBtn.setOnClickListener(v -> {
            binding.infoLayoutView.setVisibility(View.GONE);
            UserDataStorage.setShouldShowNameToFaceInfo(false);
        });

        /******* Change next button text in case we are in DA delete module *********/
        if (isForDaDelete) binding.nextBtn.setText(R.string.screen_kid_profile_menu_remove);

        // Observers run before setOnClickListeners disables Next; LiveData delivers its value only
        // once the activity is started, so the adapter is built after that.
        setUpVmObservers();
        setOnClickListeners();
        setUpRecyclerView();
    }

    /**
     * Builds the adapter on the first non-null list and swaps the list into it on later ones.
     */
    private void setUpVmObservers() {
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        // A null value is treated as not loading.
        viewModel.getIsLoading().observe(self, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        // On a replacement list the selections are cleared first, so positions chosen in the old
        // list do not select different kids in the new one.
        viewModel.getKids().observe(self, kids -> {
            if (kids != null) {
                if (adapter != null) {
                    adapter.clearSelections();
                    adapter.setKids(kids);
                } else {
                    // Meal mode always shows allergy icons; other modes follow the stored setting.
                    adapter = new SelectKidsGridAdapter(kids, isForMealActivity ? SelectKidsGridAdapter.AllergyIconDisplay.ALWAYS : SelectKidsGridAdapter.AllergyIconDisplay.DEPENDING_ON_SETTING, isForNameToFaceActivity);
                    adapter.setSelectionListener(new SelectKidsGridAdapter.SelectionListener() {
                        @Override
                        public void kidsSelected() {
                            setNextBtnClickable(true);
                        }

                        @Override
                        public void kidsNotSelected() {
                            setNextBtnClickable(false);
                        }
                    });
                    binding.recyclerView.setAdapter(adapter);
                    // Edit and delete modes preselect every kid when the adapter is created, and
                    // the selection listener then enables Next.
                    if (isForDaEdit || isForDaDelete)
                        selectAllKids();
                }
            }
        });
    }

    private void setOnClickListeners() {
        binding.selectAllBtn.setOnClickListener(v -> selectAllKids());

        binding.selectSignedInBtn.setOnClickListener(v -> {
            // The recycler has no adapter until the first list arrives, so a tap before that does
            // nothing.
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof SelectKidsGridAdapter)
                ((SelectKidsGridAdapter) adapter).selectSignedInKids();
        });

        binding.selectNappingBtn.setOnClickListener(v -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof SelectKidsGridAdapter)
                ((SelectKidsGridAdapter) adapter).selectNappingKids();
        });

        binding.nextBtn.setOnClickListener(v -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof SelectKidsGridAdapter) {
                List<Kid> selectedKids = ((SelectKidsGridAdapter) adapter).getSelectedKids();
                // An empty selection is ignored and the activity stays open.
                if (!selectedKids.isEmpty()) {
                    if (isForDaEdit) {
                        setResult(Activity.RESULT_OK, new Intent()
                                .putExtra(KEY_ACTIVITY, dailyActivity)
                                .putExtra(KEY_KIDS, (Serializable) selectedKids));
                    } else if (isForDaDelete) {
                        // Example: with 5 participants and all 5 selected, isDelete becomes false
                        // and the participants stay as they are; with 2 of 5 selected, each
                        // selected kid's id is passed to remove on the participants and isDelete
                        // is true. A null dailyActivity leaves isDelete true.
                        boolean isDelete = true;
                        if (dailyActivity != null)
                            if(dailyActivity.getActivity_participants().size() == selectedKids.size()) {
                                isDelete = false;
                            } else {
                                for(Kid kid : selectedKids) dailyActivity.getActivity_participants().remove(kid.getId());
                                isDelete = true;
                            }
                        setResult(Activity.RESULT_OK, new Intent()
                                .putExtra(KEY_ACTIVITY, dailyActivity)
                                .putExtra(KEY_DELETE, isDelete));
                    } else {
                        // Nap, meal, name-to-face, billing and plain modes all return only the
                        // selected kids.
                        setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_KIDS, (Serializable) selectedKids));
                    }
                    finish();
                }
            }
        });

        // The filters screen is reachable from the toolbar except in the DA edit and delete modes.
        if (toolbar != null && !isForDaEdit && !isForDaDelete)
                toolbar.setOnClickListener(view -> startActivity(FiltersActivity.getIntent(self, true, false, true, false, false)));


        // Next starts disabled and is enabled only when the selection listener reports at least
        // one selected kid.
        setNextBtnClickable(false);
    }

    /**
     * Does nothing until the adapter exists; selecting then notifies the listener, which updates
     * Next.
     */
    private void selectAllKids() {
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter instanceof SelectKidsGridAdapter)
            ((SelectKidsGridAdapter) adapter).selectAllKids();
    }




    /**
     * Grid column count comes from resources, and item animations are turned off.
     */
    private void setUpRecyclerView() {
        updateEmptyView();
        //set empty view (it will be displayed in case that recycler view does not have data)
        binding.recyclerView.setEmptyView(binding.emptyView);

        // disable item change animations
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(self, getResources().getInteger(R.integer.grid_list_columns_count)));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        AlphabetIndexHelper.setUpAlphabetIndexPanel(binding.recyclerView);
    }

    /**
     * Shows a no-match message when filters are applied, otherwise a no-students message.
     */
    private void updateEmptyView() {
        binding.emptyView.setBottomMessage(UserDataStorage.isFiltersApplied()
                ? R.string.all_no_students_match_found : R.string.all_no_student_added);
    }



    /**
     * A disabled Next is also faded to 40% opacity, animating the change over 200 ms.
     */
    private void setNextBtnClickable(boolean isClickable) {
        if (isClickable) {
            binding.nextBtn.setEnabled(true);
            binding.nextBtn.animate().alpha(1f).setDuration(200).start();
        } else {
            binding.nextBtn.setEnabled(false);
            binding.nextBtn.animate().alpha(0.4f).setDuration(200).start();

        }
    }
}
