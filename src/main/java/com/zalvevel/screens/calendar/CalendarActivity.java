/*
 * Shows the events of one month from the view model as a paged list, with arrows and a month
 * picker to change the month. When canEdit holds, there is an add button, a section title that
 * opens filters, and edit and delete on each event; a filter change posted on EventBus reloads for
 * the new section. Copying an event to the device calendar sends the system insert intent, and on
 * return that event id is stored as added. The codes for new, edit and device-calendar requests
 * are told apart in onActivityResult.
 */
package com.zalvevel.screens.calendar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenCalendarBinding;
import com.zalvevel.network.models.Event;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;

/**
 * The school calendar, one month at a time. Staff see the events of the current room and may add,
 * edit and delete them; parents see their kids' events. Any event can be copied to the device
 * calendar.
 */
public class CalendarActivity extends BaseActivity implements MonthPickerDialog.Listener, CalendarEventsAdapter.ClickListener {

    private static final int REQUEST_NEW_EVENT = 4100;
    private static final int REQUEST_EDIT_EVENT = 4101;
    private static final int REQUEST_NATIVE_CALENDAR = 4102;

    private ScreenCalendarBinding binding;
    private CalendarActivityVM viewModel;
    private ProgressDialog loading;
    private ProgressDialog deleting;
    private CalendarEventsAdapter adapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, CalendarActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(CalendarActivityVM.class);
        // Registered here and unregistered in onDestroy, so onEvent only runs while the activity
        // exists.
        EventBus.getDefault().register(this);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        if (loading != null) loading.dismiss();
        if (deleting != null) deleting.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without edit rights the menu stays empty, so there is no way to add an event.
        if (viewModel.canEdit()) getMenuInflater().inflate(R.menu.new_item_light, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.new_item) {
            startActivityForResult(CalendarEventActivity.getIntent(self, null), REQUEST_NEW_EVENT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The device calendar return is handled whatever the result code, before any RESULT_OK
        // checks.
        if (requestCode == REQUEST_NATIVE_CALENDAR) {
            // Calendar apps seldom report RESULT_OK, so coming back counts as added.
            if (viewModel.getPendingNativeCalendarEventId() != null) {
                // The id is kept in the view model while the calendar app is open, then cleared so
                // a later return does not store it again.
                UserDataStorage.addAddedCalendarEvent(viewModel.getPendingNativeCalendarEventId());
                viewModel.setPendingNativeCalendarEventId(null);
                // The adapter is told so the event's row can show that it was added.
                if (adapter != null) adapter.notifyEventAddedToNativeCalendar();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_NEW_EVENT) {
            viewModel.newEventWasAdded();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_EVENT && data != null) {
            Event event = (Event) data.getSerializableExtra(CalendarEventActivity.KEY_EVENT);
            if (event != null) viewModel.onEventWasEdited(event);
        }
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        // The title is redrawn because the filter change may have picked another section, and the
        // view model reloads for it.
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        viewModel.sectionWasChanged();
    }

    // MonthPickerDialog.Listener
    @Override
    public void dateSelected(int year, int month) {
        viewModel.dateWasChanged(year, month);
    }

    // CalendarEventsAdapter.ClickListener
    @Override
    public void onItemEdit(Event event) {
        startActivityForResult(CalendarEventActivity.getIntent(self, event), REQUEST_EDIT_EVENT);
    }

    @Override
    public void onItemDelete(Event event) {
        // The event's title is put into the question so the user sees which event will be deleted.
        new AlertDialog.Builder(self)
                .setMessage(getString(R.string.screen_calendar_delete_question, event.getTitle()))
                .setPositiveButton(R.string.all_ok, (d, w) -> viewModel.deleteEvent(event.getId()))
                .setNegativeButton(R.string.all_cancel, null)
                .show();
    }

    @Override
    public void onEventAdd(Event event) {
        // A date that cannot be parsed leaves its time extra out of the intent.
        Date start = DateFormatHelper.parseRegularApiDate(event.getStarts_at());
        Date end = DateFormatHelper.parseRegularApiDate(event.getEnds_at());
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                .putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription());
        if (start != null) intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime());
        if (end != null) intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime());
        // If no app can handle the insert, a warning toast shows and no id is marked as pending.
        if (!IntentsHelper.isIntentAvailable(self, intent)) {
            ToastsHelper.showCustom(self, R.string.screen_calendar_no_device_calendar, InfoMessageView.Type.WARNING);
            return;
        }
        // The id is stored before launching so onActivityResult knows which event was copied.
        viewModel.setPendingNativeCalendarEventId(event.getId());
        startActivityForResult(intent, REQUEST_NATIVE_CALENDAR);
    }

    @Override
    public void onEventAddRepeatedly(Event event) {
        // An event already copied asks for confirmation before it is added again.
        new AlertDialog.Builder(self)
                .setMessage(R.string.screen_calendar_add_again_question)
                .setPositiveButton(R.string.all_ok, (d, w) -> onEventAdd(event))
                .setNegativeButton(R.string.all_cancel, null)
                .show();
    }

    private void setUpViews() {
        // With edit rights the title shows the current section and tapping the toolbar opens
        // filters. Otherwise the title is fixed.
        if (viewModel.canEdit()) {
            setToolbarTitle(UserDataStorage.getCurrentSectionName());
            if (toolbar != null) toolbar.setOnClickListener(v -> startActivity(FiltersActivity.getIntent(self, true, true)));
        } else {
            setToolbarTitleNoDrawable(getString(R.string.screen_calendar_title));
        }
        binding.monthBackBtn.setOnClickListener(v -> viewModel.monthBackward());
        binding.monthForwardBtn.setOnClickListener(v -> viewModel.monthForward());
        binding.monthPanel.setOnClickListener(v -> showMonthPicker());
        binding.monthTv.setOnClickListener(v -> showMonthPicker());

        binding.emptyView.setBottomMessage(R.string.screen_calendar_no_events);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.swipeRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
        setUpVmObservers();
    }

    private void showMonthPicker() {
        // The dialog gets a clone so changing its month never alters the view model's calendar.
        // Nothing opens until a month is held.
        if (viewModel.getCalendar().getValue() != null)
            MonthPickerDialog.show(self, (Calendar) viewModel.getCalendar().getValue().clone());
    }

    private void setUpVmObservers() {
        loading = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) loading.show();
            else loading.dismiss();
        });
        // Deleting has its own dialog so its text differs from the loading one and both can be
        // toggled on their own.
        deleting = ProgressDialogsHelper.create(self, R.string.progress_dialogs_deleting);
        viewModel.getIsDeleting().observe(self, isDeleting -> {
            if (isDeleting != null && isDeleting) deleting.show();
            else deleting.dismiss();
        });
        viewModel.getSwipeRefreshShouldStop().observe(self, v -> binding.swipeRefreshLayout.setRefreshing(false));
        viewModel.getOnErrorLoading().observeEvent(self, v ->
                ToastsHelper.showCustom(self, R.string.screen_calendar_loading_failed, InfoMessageView.Type.ERROR));
        viewModel.getCalendar().observe(self, calendar -> {
            if (calendar != null) binding.monthTv.setText(DateFormatHelper.monthYear(calendar.getTime()));
        });
        viewModel.getEvents().observe(self, holder -> {
            if (holder == null) return;
            // The first emission creates the adapter with the next-page callback, this activity as
            // click listener and the edit flag. Later emissions only replace its events and paging
            // flag.
            if (adapter == null) {
                adapter = new CalendarEventsAdapter(holder.getEvents(), () -> viewModel.loadNextPage(),
                        holder.canLoadMore(), this, viewModel.canEdit());
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.setEvents(holder.getEvents(), holder.canLoadMore());
            }
        });
    }
}
