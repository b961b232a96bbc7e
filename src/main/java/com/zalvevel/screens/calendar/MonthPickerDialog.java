/*
 * Dialog that lets the user pick a year and a month, starting from the Calendar passed to show,
 * and reports the choice to the host activity through Listener. The Calendar travels as a fragment
 * argument under KEY_DATE, and onAttach requires the host activity to implement Listener.
 */
package com.zalvevel.screens.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

import java.util.Calendar;

public class MonthPickerDialog extends BaseDialogFragment {
    private static final String KEY_DATE = "keyDate";
    public static final String TAG = "monthPickerDialog";

    /**
     * Read from the KEY_DATE argument; the matching injector throws if that argument is missing.
     */
    Calendar calendar;
    private DatePicker datePicker;
    private Listener listener;

    public static void show(Activity activity, Calendar calendar) {
        MonthPickerDialog dialog = newInstance(calendar);
        dialog.show(activity.getFragmentManager(), TAG);
    }

    private static MonthPickerDialog newInstance(Calendar calendar) {
        MonthPickerDialog dialog = new MonthPickerDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE, calendar);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

        datePicker = (DatePicker) getActivity().getLayoutInflater().inflate(R.layout.dialog_month_picker, null);
        // hide the day column so only year and month can be picked
        View dayPickerView = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // If the platform picker has no view with the system id "day", the day column stays
        // visible.
        if(dayPickerView != null) {
            dayPickerView.setVisibility(View.GONE);
        }

        // The day of month only positions the picker; it is not reported back.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

        builder.setView(datePicker);

        // The choice is delivered in onPositiveButtonClick, not in this handler.
        builder.setPositiveButton(R.string.all_ok, (dialog, which) -> {});
        builder.setNegativeButton(R.string.all_cancel, null);
        AlertDialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(true);

        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if(listener != null) {
            // month is zero-based, as DatePicker.getMonth returns 0 for January.
            listener.dateSelected(datePicker.getYear(), datePicker.getMonth());
        }
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails as soon as the dialog is attached to an activity that does not implement
            // Listener.
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MonthPickerDialog.Listener");
        }
    }

    public interface Listener {
        void dateSelected(int year, int month);
    }
}
