/*
 * Shows the lesson plans of one day for the current section, with buttons that step the day back
 * or forward. The activity only renders: LessonsActivityVM owns the day, the lessons and the
 * loading flag, and this screen observes all three to drive the progress dialog, the date label
 * and the list adapter. A filters change received on the EventBus refreshes the toolbar title and
 * refetches the same day. Row taps and share buttons open the details and share screens, and an OK
 * result from either becomes this screen's result.
 */
package com.zalvevel.screens.lessons;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenLessonsBinding;
import com.zalvevel.network.models.Lesson;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The room's lesson plans, one day at a time. A lesson opens its details or is shared with
 * parents as a learning activity; a share returns RESULT_OK.
 */
public class LessonsActivity extends BaseActivity implements LessonsAdapter.Listener {

    /**
     * Both the details screen and the share screen are started with this code, so RESULT_OK from
     * either of them is passed on.
     */
    private static final int REQUEST_SHARE_LESSON = 5100;

    private ScreenLessonsBinding binding;
    private LessonsActivityVM viewModel;
    private ProgressDialog progressDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, LessonsActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenLessonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity and fetches the first day in its constructor,
        // so no explicit load call is made here.
        viewModel = ViewModelProviders.of(self).get(LessonsActivityVM.class);
        // Registration happens before the views are set up and is undone in onDestroy; a
        // subscriber left registered would keep this destroyed activity reachable.
        EventBus.getDefault().register(this);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is forwarded; any other result leaves this screen's result as it was.
        if (requestCode == REQUEST_SHARE_LESSON && resultCode == RESULT_OK) setResult(RESULT_OK);
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        // The section name may have changed, so the title is reread, and the view model refetches
        // the currently shown day.
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        viewModel.sectionWasChanged();
    }

    @Override
    public void onLessonClick(Lesson lesson) {
        startActivityForResult(LessonDetailsActivity.getIntent(self, lesson), REQUEST_SHARE_LESSON);
    }

    @Override
    public void onLessonShare(Lesson lesson) {
        startActivityForResult(LessonShareActivity.getIntent(self, lesson), REQUEST_SHARE_LESSON);
    }

    private void setUpViews() {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        // The filters screen is started without a result code; its changes come back through
        // EventFiltersChanged.
        if (toolbar != null) toolbar.setOnClickListener(v -> startActivity(FiltersActivity.getIntent(self, true, true)));
        binding.dateBack.setOnClickListener(v -> viewModel.dayBackward());
        binding.dateForward.setOnClickListener(v -> viewModel.dayForward());
        binding.emptyView.setBottomMessage(R.string.screen_lessons_no_lessons);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);

        // The dialog must exist before the loading observer is attached, because LiveData hands an
        // observer its current value, and the view model already set the flag to true while
        // fetching in its constructor.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null flag is treated as not loading.
            if (isLoading != null && isLoading) progressDialog.show();
            else progressDialog.dismiss();
        });
        viewModel.getDay().observe(self, day -> {
            if (day != null) binding.dateTv.setText(DateFormatHelper.formatLessonsDate(day));
        });
        viewModel.getLessons().observe(self, lessons -> {
            // Every new list gets a fresh adapter rather than an update, and a null list is
            // ignored so the previous rows stay.
            if (lessons != null) binding.recyclerView.setAdapter(new LessonsAdapter(lessons, this));
        });
    }
}
