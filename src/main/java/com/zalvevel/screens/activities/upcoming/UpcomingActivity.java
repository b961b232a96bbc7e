/*
 * Shows the reminders for the user's current school and section as a list ordered by trigger time,
 * with a loading dialog while the list is prepared. onCreate obtains the view model, which starts
 * loading as it is built, then sets up the recycler view and the observers. The view model's
 * loading flag shows or dismisses the progress dialog, and each reminders value swaps in a new
 * list adapter. The dialog is created when the observers are registered and dismissed again in
 * onDestroy.
 */
package com.zalvevel.screens.activities.upcoming;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenActivityUpcomingBinding;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.newrelic.agent.android.instrumentation.Trace;

import java.util.List;

public class UpcomingActivity extends BaseActivity {

    private ScreenActivityUpcomingBinding binding;
    private UpcomingActivityVM viewModel;
    private ProgressDialog progressDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, UpcomingActivity.class);
    }

    /* Lifecycle methods *******************************************************************/

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityUpcomingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Trace
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is tied to this activity, so it survives a configuration change and its
        // constructor, which starts the load, runs once per screen rather than on every recreate.
        viewModel = ViewModelProviders.of(self).get(UpcomingActivityVM.class);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // The dialog exists only once setVmObservers has run; dismissing it here keeps a showing
        // dialog from outliving the activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /* SetUp UI ***************************************************************************/

    private void setUpViews() {
        setUpRecyclerView();
        setVmObservers();
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        // This list is flat and already ordered by time, so the index bar is turned off.
        binding.recyclerView.setIndexBarVisibility(false);
    }

    /* Observers **************************************************************************/

    @Trace
    private void setVmObservers() {
        // The dialog must exist before the loading observer is registered, because that observer
        // calls show or dismiss on it with the flag's current value.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            // A null flag, from before the view model sets it, counts as not loading.
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
        viewModel.getReminders().observe(self, this::drawReminders);
    }

    /* UpdateUI methods *******************************************************************/

    private void drawReminders(List<ReminderData> reminders) {
        // Each emission gets a fresh adapter instead of mutating the old one; the adapter keeps
        // its own copy of the list.
        binding.recyclerView.setAdapter(new UpcomingRemindersAdapter(reminders));
    }
}
