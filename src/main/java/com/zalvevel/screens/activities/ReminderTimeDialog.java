/*
 * Shows a number picker for a reminder time and reports the chosen position to the host activity.
 * show stores the starting position and a flag in the arguments under keyTimeId and keyAdd10Min.
 * The matching injector copies those keys into timeId and addTenMinutes, which onCreateDialog uses
 * to choose the range, labels and starting value. On save, the position goes to the host through
 * Listener, which onAttach requires the host to implement.
 */
package com.zalvevel.screens.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogReminderMinutesBinding;

public class ReminderTimeDialog extends BaseDialogFragment {
    public static final String TAG = "reminderTimeDialog";

    /**
     * Left package-private, which lets the injector in this package assign them directly; null
     * means no value was supplied.
     */
    Integer timeId;
    Boolean addTenMinutes;

    private static final String KEY_TIME_ID = "keyTimeId";
    private static final String KEY_ADD_10_MIN = "keyAdd10Min";
    private DialogReminderMinutesBinding binding;
    private Listener listener;

    public static void show(Activity activity, Integer timeId, Boolean addTenMinutes) {
        ReminderTimeDialog dialog = ReminderTimeDialog.newInstance(timeId, addTenMinutes);
        dialog.show(activity.getFragmentManager() , ReminderTimeDialog.TAG);
    }

    private static ReminderTimeDialog newInstance(Integer timeId, Boolean addTenMinutes) {
        ReminderTimeDialog dialog = new ReminderTimeDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TIME_ID, timeId);
        args.putSerializable(KEY_ADD_10_MIN, addTenMinutes);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogReminderMinutesBinding.inflate(LayoutInflater.from(getActivity()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());

        // Without the flag the picker spans positions 1 to 16 with the reminder labels; with it, 1
        // to 17 with the nap-check labels, so each label array needs at least that many entries.
        int maxValue = 16;
        String[] timeArray = getActivity().getResources().getStringArray(R.array.reminder_time_visible_values);
        if(addTenMinutes) {
            maxValue = 17;
            timeArray = getActivity().getResources().getStringArray(R.array.nap_check_time_visible_values);
        }

        binding.numberPicker.setMinValue(1);
        binding.numberPicker.setMaxValue(maxValue);
        binding.numberPicker.setDisplayedValues(timeArray);

        // A missing or out-of-range start falls back to 2 with the flag or 1 without it; for
        // example timeId 20 without the flag shows position 1.
        if (timeId == null || timeId < 1 || timeId > maxValue) {
            if(addTenMinutes)
                binding.numberPicker.setValue(2);
            else
                binding.numberPicker.setValue(1);
        } else {
            binding.numberPicker.setValue(timeId);
        }

        // This click listener does nothing; saving happens in onPositiveButtonClick, which
        // dismisses the dialog itself.
        builder.setPositiveButton(R.string.all_save, (dialog, which) -> { });
        builder.setNegativeButton(R.string.all_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (listener != null) {
            // The value sent is the 1-based picker position, not the label text shown for it.
            listener.onMinutes(binding.numberPicker.getValue());
        }
        dialog.dismiss();
    }

    public interface Listener {
        void onMinutes(int minutes);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (Listener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ReminderTimeDialog.Listener");
        }
    }
}
