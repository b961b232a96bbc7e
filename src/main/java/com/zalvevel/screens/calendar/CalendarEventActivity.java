/*
 * Screen that creates a calendar event or edits the one passed under KEY_EVENT. Observers on
 * CalendarEventActivityVM fill the name, description, staff-only flag, rooms, date and times, and
 * the pickers push new values back through the view model. Saving validates the form, then posts
 * either directly (staff-only events, no notification) or after SendEventPushConfirmationDialog
 * returns a choice through onChoice. When the view model publishes the saved event, the activity
 * returns it as its result and closes.
 */
package com.zalvevel.screens.calendar;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenCalendarEventBinding;
import com.zalvevel.network.models.Event;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public class CalendarEventActivity extends BaseActivity implements SendEventPushConfirmationDialog.Listener {

    public static final String KEY_EVENT = "keyEvent";
    private static final int REQUEST_PICK_ROOM = 5533;

    /**
     * Set from the KEY_EVENT extra by CalendarEventActivity$$ExtraInjector; when it stays null,
     * the view model treats the screen as creating a new event.
     */
    Event event;

    private CalendarEventActivityVM viewModel;
    private ProgressDialog progressDialog;
    private ScreenCalendarEventBinding binding;

    public static Intent getIntent(Context context, Event editableEvent) {
        return new Intent(context, CalendarEventActivity.class).putExtra(KEY_EVENT, editableEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(CalendarEventActivityVM.class);
        // init runs on every onCreate, also when the view model was retained across recreation, so
        // the start time, and for an edited event its rooms and times, are set again from the
        // event.
        viewModel.init(event);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity window.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenCalendarEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_PICK_ROOM:
                // The picker returns its choice under "keySelectedSections"; only RESULT_OK
                // results reach this point.
                ArrayList<Section> sections = (ArrayList<Section>) data.getExtras().getSerializable("keySelectedSections");
                viewModel.onSectionsSelect(sections);
                break;
        }
    }

    // SendEventPushConfirmationDialog.Listener
    @Override
    public void onChoice(boolean notifyParents) {
        // Receives the dialog's choice for events that are not staff-only; the form was already
        // validated before the dialog opened.
        CalendarEventActivity.this.viewModel.postEvent(
                binding.nameLet.getText(),
                binding.descriptionLet.getText(),
                binding.staffOnlyCheck.isChecked(),
                notifyParents
        );
    }

    private void setUpViews() {
        setUpVmObservers();
        // Edit mode depends on the event given to init, so init must have run before this.
        binding.saveBtn.setText(viewModel.isInEditMode() ? R.string.all_save : R.string.all_done);
        binding.saveBtn.setOnClickListener(v -> {
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(binding.saveBtn);
                // Staff-only events are posted without asking and never notify; other events ask
                // first through the dialog.
                if (binding.staffOnlyCheck.isChecked()) {
                    CalendarEventActivity.this.viewModel.postEvent(
                            binding.nameLet.getText(),
                            binding.descriptionLet.getText(),
                            binding.staffOnlyCheck.isChecked(),
                            false
                    );
                } else {
                    SendEventPushConfirmationDialog.show(self);
                }
            }
        });
        binding.roomLtv.setOnClickListener(v -> {
            // The picker opens with the current selection, and its result arrives in
            // onActivityResult.
            startActivityForResult(PickSectionActivity.getIntent(self, viewModel.getSelectedSections().getValue()), REQUEST_PICK_ROOM);
        });
        binding.endTimeLtv.setOnClickListener(v -> {
            // This listener serves only until an end time exists: it starts from the current time,
            // and once setEndTime publishes a value the endTime observer calls setUpEndTime, which
            // replaces it with one bound to that Calendar.
            Calendar requestCalendar = Calendar.getInstance();
            new TimePickerDialog(self, (timePicker, hour, minute) -> {
                requestCalendar.set(Calendar.HOUR_OF_DAY, hour);
                requestCalendar.set(Calendar.MINUTE, minute);
                // setEndTime then copies the start's year, month and day onto this Calendar.
                viewModel.setEndTime(requestCalendar);
            }, requestCalendar.get(Calendar.HOUR_OF_DAY), requestCalendar.get(Calendar.MINUTE), false).show();
        });
        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));
    }

    private void setUpVmObservers() {
        // Created before the observers because the isLoading observer shows and dismisses it.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) progressDialog.show();
            else progressDialog.dismiss();
        });

        viewModel.getSelectedSectionsString().observe(self, sectionsString -> binding.roomLtv.setText(sectionsString));
        viewModel.getEvent().observe(self, e -> {
            // A non-null event means the create or edit request succeeded; it is returned under
            // KEY_EVENT, and a success toast is shown only for a new event.
            if (e != null) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_EVENT, e));
                finish();
                if (!viewModel.isInEditMode())
                    ToastsHelper.showCustom(self, R.string.screen_calendar_event_added, InfoMessageView.Type.SUCCESS);
            }
        });
        viewModel.getEditableEvent().observe(self, e -> {
            if (e != null) fillEventData(e);
        });
        // Each new start or end value rebinds its labels and click listeners to the published
        // Calendar instance.
        viewModel.getStartTime().observe(self, calendar -> {
            if (calendar != null) setUpStartTime(calendar);
        });
        viewModel.getEndTime().observe(self, calendar -> {
            if (calendar != null) setUpEndTime(calendar);
        });
    }

    private boolean fieldsValid() {
        // Every check runs even after a failure, so all invalid fields show their errors at once.
        boolean isValid = true;
        if (!FieldValidators.notEmpty(binding.nameLet)) {
            binding.nameLet.setError(getString(R.string.validation_event_name));
            isValid = false;
        }

        if (CollectionsHelper.isEmpty(viewModel.getSelectedSections().getValue())) {
            binding.roomLtv.setError(getString(R.string.validation_event_room));
            isValid = false;
        }

        // Passes when either time is missing or the end equals the start.
        if (!viewModel.isEndTimeAfterStartTime()) {
            binding.endTimeLtv.setError(getString(R.string.validation_enter_valid_date));
            isValid = false;
        }

        return isValid;
    }

    private void fillEventData(Event event) {
        binding.nameLet.setText(event.getTitle());
        binding.descriptionLet.setText(event.getDescription());
        binding.staffOnlyCheck.setChecked(event.getStaff_only());
    }

    private void setUpStartTime(Calendar requestCalendar) {
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(requestCalendar.getTime()));
        // The pickers change the published Calendar directly, then pass it back through
        // setStartTime so the end is re-synced and observers run; DatePickerDialog months are
        // zero-based like Calendar.MONTH.
        binding.dateLtv.setOnClickListener(v -> {
            new DatePickerDialog(self, (datePicker, year, month, day) -> {
                requestCalendar.set(Calendar.YEAR, year);
                requestCalendar.set(Calendar.MONTH, month);
                requestCalendar.set(Calendar.DAY_OF_MONTH, day);
                viewModel.setStartTime(requestCalendar);
            }, requestCalendar.get(Calendar.YEAR), requestCalendar.get(Calendar.MONTH), requestCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        binding.startTimeLtv.setTime(requestCalendar.getTime());
        binding.startTimeLtv.setOnClickListener(v -> {
            new TimePickerDialog(self, (timePicker, hour, minute) -> {
                requestCalendar.set(Calendar.HOUR_OF_DAY, hour);
                requestCalendar.set(Calendar.MINUTE, minute);
                viewModel.setStartTime(requestCalendar);
            }, requestCalendar.get(Calendar.HOUR_OF_DAY), requestCalendar.get(Calendar.MINUTE), false).show();
        });
    }

    private void setUpEndTime(Calendar calendar) {
        binding.endTimeLtv.setTime(calendar.getTime());
        // Only hour and minute are picked here; the end's date follows the start through the view
        // model's sync.
        binding.endTimeLtv.setOnClickListener(v -> {
            new TimePickerDialog(self, (timePicker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                viewModel.setEndTime(calendar);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
        });
    }
}
