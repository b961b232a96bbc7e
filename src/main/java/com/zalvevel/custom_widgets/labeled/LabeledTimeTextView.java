/*
 * A labeled time field that shows a 12-hour time as digits plus an AM/PM marker, has an optional
 * error message, and opens a time picker when tapped. setUpOnClickListener ties the whole view to
 * a Calendar the caller owns. The picker opens at the Calendar's hour and minute and writes the
 * choice back into it. It then redisplays through setTime and passes that same Calendar to the
 * TimeSetListener. setTime clears any error, setText shows free text without the marker, and
 * setDisabled greys the field.
 */
package com.zalvevel.custom_widgets.labeled;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvevel.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LabeledTimeTextView extends RelativeLayout {

    private TextView labelTv;
    private TextView timeTv;
    private TextView timeIdentifierTv;
    private TextView errorTv;
    TimeSetListener timeSetListener;

    public void setTimeSetListener(TimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    public LabeledTimeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LabeledTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setUpLayout(context);

        // XML attributes are skipped in the layout editor preview, where only the layout is
        // inflated.
        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    private void setUpLayout(Context context) {
        inflate(context, R.layout.view_labeled_time_text_view, this);
        labelTv = findViewById(R.id.view_labeled_time_text_view_label_tv);
        timeTv = findViewById(R.id.view_labeled_time_text_view_time_tv);
        timeIdentifierTv = findViewById(R.id.view_labeled_time_text_view_marker_tv);
        errorTv = findViewById(R.id.view_labeled_time_text_view_error_tv);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LabeledTimeTextView,
                    0, 0);

            try {
                // The label at index 1 is shown only when non-empty, and index 0 becomes the time
                // field's hint.
                if (!TextUtils.isEmpty(a.getString(1))) {
                    labelTv.setVisibility(VISIBLE);
                    labelTv.setText(a.getString(1));
                }
                timeTv.setHint(a.getString(0));
            } finally {
                a.recycle();
            }
        }
    }

    public void setLabel(String labelTvText) {
        labelTv.setText(labelTvText);
    }

    public void setTime(Date date) {
        // Clears any error first. A time of 09:30 shows "09:30" and "AM", and the marker is made
        // visible again in case setText hid it.
        hideError();
        timeTv.setText(new SimpleDateFormat("hh:mm", Locale.US).format(date));
        timeIdentifierTv.setVisibility(VISIBLE);

        timeIdentifierTv.setText(new SimpleDateFormat("a", Locale.US).format(date));
    }

    public void setText(String date) {
        // Shows arbitrary text, clears the hint and hides the marker; any error state is left as
        // is.
        timeTv.setText(date);
        timeTv.setHint("");
        timeIdentifierTv.setVisibility(GONE);
    }

    public void setUpOnClickListener(Calendar calendar) {

        // The listener sits on the whole view, and calling this again replaces both the listener
        // and the Calendar it uses.
        setOnClickListener(v -> {

            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.Zalvevel_TimePicker_Dialog,
                    (timePicker, hourOfDay, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // The Calendar is updated before setTime and before the listener, so both
                        // see the new hour and minute; its other fields, such as the date, are
                        // kept.
                        setTime(calendar.getTime());

                        if (timeSetListener != null) {
                            timeSetListener.onTimeSet(calendar);
                        }
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false);

            timePickerDialog.show();
        });
    }

    public void setError(CharSequence errorText) {
        // Both the time box and the marker switch to error backgrounds, and hideError restores
        // both.
        timeTv.setBackgroundResource(R.drawable.labeled_container_error_background);
        timeIdentifierTv.setBackgroundResource(R.drawable.labeled_container_time_marker_error_bg);
        errorTv.setVisibility(VISIBLE);
        errorTv.setText(errorText);
    }

    private void hideError() {
        timeTv.setBackgroundResource(R.drawable.labeled_container_background);
        timeIdentifierTv.setBackgroundResource(R.drawable.labeled_container_time_marker_bg);
        errorTv.setText("");
        errorTv.setVisibility(GONE);
    }

    public void setDisabled() {
        // A disabled view does not perform its click, so this also stops the picker from opening.
        // The marker is faded to 40% opacity over 200 ms instead of being restyled.
        setEnabled(false);
        timeTv.setBackgroundResource(R.drawable.labeled_container_background_disabled);
        timeTv.setEnabled(false);
        timeIdentifierTv.animate().alpha(0.4F).setDuration(200).start();
    }

    public interface TimeSetListener {
        void onTimeSet(Calendar time);
    }
}
