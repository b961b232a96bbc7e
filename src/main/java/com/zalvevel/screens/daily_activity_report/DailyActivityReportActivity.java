/*
 * Shows one child's daily activity report for one date. A caller builds the launch Intent with
 * getIntent, and its extras end up in kidId, kidFirstName and activityDate. onCreate hands the id
 * and date to the view model, which loads the report, and then sets up the title, message and
 * list. Two LiveData observers drive the screen: the loading flag shows or cancels a single
 * progress dialog, and each non-null list of report items replaces the RecyclerView adapter. Taps
 * on media thumbnails open a preview screen.
 */
package com.zalvevel.screens.daily_activity_report;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.databinding.ScreenDailyActivityReportBinding;
import com.zalvevel.screens.preview.PhotoPreviewActivity;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class DailyActivityReportActivity extends BaseActivity {

    private static final String KEY_KID_ID = "keyKidId";
    private static final String KEY_KID_FIRST_NAME = "keyKidFirstName";
    private static final String KEY_ACTIVITY_DATE = "keyActivityDate";

    @InjectExtra(KEY_KID_ID)
    String kidId;

    @InjectExtra(KEY_KID_FIRST_NAME)
    String kidFirstName;

    @InjectExtra(KEY_ACTIVITY_DATE)
    String activityDate;

    private ScreenDailyActivityReportBinding binding;

    private DailyActivityReportActivityVM viewModel;

    private ProgressDialog progressDialog;

    /**
     * The keys must match the ones the injector reads. All three values are required there, so a
     * null value for any of them makes the injector throw IllegalStateException.
     */
    public static Intent getIntent(Context context, String kidId, String kidFirstName, String activityDate) {
        return new Intent(context, DailyActivityReportActivity.class)
                .putExtra(KEY_KID_ID, kidId)
                .putExtra(KEY_KID_FIRST_NAME, kidFirstName)
                .putExtra(KEY_ACTIVITY_DATE, activityDate);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenDailyActivityReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders returns the same view model while the activity is recreated, for
        // example on rotation. init then skips the network load, because the list is already
        // filled.
        viewModel = ViewModelProviders.of(this).get(DailyActivityReportActivityVM.class);
        // init reads kidId and activityDate, so both must hold the extras by the time
        // super.onCreate returns.
        viewModel.init(kidId, activityDate);

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        // activityDate arrives in the API date format. It is parsed and reformatted as a short
        // month and day for the title placeholder.
        setTitle(getString(R.string.screen_daily_activity_report_title,
                DateFormatHelper.monthDayShort(DateFormatHelper.parseRegularApiDate(activityDate))));

        // Parent builds and staff builds show different explanatory text above the same list.
        binding.messageTv.setText(UserDataStorage.isParentApp()
                ? R.string.screen_daily_activity_report_message_parents
                : R.string.screen_daily_activity_report_message_staff);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));

        setUpVmObservers();
    }

    private void setUpVmObservers() {
        // The dialog is created before the loading observer is registered, so the observer never
        // sees a null dialog. A null loading value counts as not loading and cancels it.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) progressDialog.show();
            else progressDialog.cancel();
        });

        // Each non-null emission builds a fresh adapter with its own copy of the items instead of
        // updating the old one, so the list always matches the latest value.
        viewModel.getDailyActivities().observe(this, dailyActivities -> {
            if (dailyActivities == null) return;

            final ReportDailyActivitiesAdapter reportDailyActivitiesAdapter
                    = new ReportDailyActivitiesAdapter(dailyActivities, kidFirstName, Glide.with(self));

            // Photos open the preview with only the main URL. Videos also pass the video file URL.
            reportDailyActivitiesAdapter.setMediaListener(dailyActivity -> {
                if (!dailyActivity.getActiviable().getIsVideo()) {
                    startActivity(PhotoPreviewActivity.getIntent(self, dailyActivity.getActiviable().getMainUrl()));
                } else {
                    startActivity(PhotoPreviewActivity.getIntent(self, dailyActivity.getActiviable().getMainUrl(), dailyActivity.getActiviable().getVideoFileUrl()));
                }
            });

            binding.recyclerView.setAdapter(reportDailyActivitiesAdapter);
        });
    }
}
