/*
 * A tappable card showing a label and a 12-hour time, split into digits and an AM/PM marker, that
 * toggles between selected and unselected. One isSelected flag drives the card. It is flipped by a
 * tap, by setSelected or by state restore, and setUpView then reads it to pick the backgrounds and
 * to enable or disable the inner time and marker views. setUpOnClickListener wires those inner
 * views to a time picker that writes into the caller's Calendar, so the time can be edited only
 * while the card is selected. The saved state carries only the flag, and the children's own state
 * is not frozen.
 */
package com.zalvevel.custom_widgets.labeled;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvevel.R;
import com.zalvevel.utils.ScreenHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LabeledNapTimeTextView extends RelativeLayout {

    private TextView labelTv;
    private TextView timeTv;
    private TextView markerTv;

    /**
     * The widget's own selection flag, kept apart from View's built-in selected state;
     * isSelected() and setSelected are overridden to read and write this field instead.
     */
    private boolean isSelected = false;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public LabeledNapTimeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LabeledNapTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * setUpLayout must run before setUpView because setUpView uses timeTv and markerTv, which are
     * only found after inflation.
     */
    private void init(Context context, AttributeSet attrs) {
        setUpLayout(context);
        setUpView();
        applyAttributes(context, attrs);
    }

    private void setUpLayout(Context context) {
        inflate(context, R.layout.view_labeled_nap_time_text_view, this);
        labelTv = findViewById(R.id.view_labeled_nap_time_label_tv);
        timeTv = findViewById(R.id.view_labeled_nap_time_time_tv);
        markerTv = findViewById(R.id.view_labeled_nap_time_marker_tv);

        // A tap anywhere on the card flips the flag and restyles before notifying, so the listener
        // always sees the new state already applied.
        setOnClickListener(v -> {
            isSelected = !isSelected;
            setUpView();
            if (listener != null) {
                listener.onSelect(isSelected);
            }
        });
    }

    private void setUpView() {
        // Converts 8 dp for the sides and 10 dp for top and bottom to pixels and reapplies them on
        // every restyle.
        int paddingOnSides = ScreenHelpers.dpToPx(8.0F);
        int paddingVertical = ScreenHelpers.dpToPx(10.0F);
        setPadding(paddingOnSides, paddingVertical, paddingOnSides, paddingVertical);
        setBackgroundResource(isSelected ? R.drawable.nap_time_background_selected : R.drawable.nap_time_background);

        // The inner views take clicks only while the card is selected, which gates the time picker
        // set up in setUpOnClickListener.
        setClickable(timeTv, isSelected);
        setClickable(markerTv, isSelected);

        timeTv.setBackgroundResource(isSelected ? R.drawable.labeled_container_blue_stroke_btn_bg : R.drawable.labeled_container_background);
        markerTv.setBackgroundResource(isSelected ? R.drawable.labeled_container_time_marker_blue_stroke_bg : R.drawable.labeled_container_time_marker_bg);
    }

    private void setClickable(TextView tv, boolean clickable){
        tv.setEnabled(clickable);
        tv.setClickable(clickable);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LabeledNapTimeTextView,
                    0, 0);

            try {
                // Index 0 of the styleable array is the label text; recycle sits in finally so the
                // TypedArray is released even if setText throws.
                labelTv.setText(a.getString(0));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Display only, since the date is not kept. The 12-hour pattern in the US locale turns 14:05
     * into "02:05" and "PM".
     */
    public void setTime(Date date){
        timeTv.setText(new SimpleDateFormat("hh:mm", Locale.US).format(date));
        markerTv.setText(new SimpleDateFormat("a", Locale.US).format(date));
    }

    @Override
    public void setSelected(boolean isSelected){
        this.isSelected = isSelected;
        setUpView();
    }

    public void setUpOnClickListener(Calendar calendar){

        OnClickListener onClickListener = (v) -> {

            // The Calendar is shared and mutated: the picker opens at its hour and minute and
            // writes the choice back into it, so the next dialog opens at the last picked time.
            // false selects 12-hour mode.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                    (timePicker, hourOfDay, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        setTime(calendar.getTime());
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false);

            timePickerDialog.show();
        };

        timeTv.setOnClickListener(onClickListener);
        markerTv.setOnClickListener(onClickListener);
        // setOnClickListener makes a view clickable, so the enabled state is reapplied; otherwise
        // an unselected card could open the picker.
        setClickable(timeTv, isSelected);
        setClickable(markerTv, isSelected);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new NapTimeSavedState(superState, isSelected);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        NapTimeSavedState savedState = (NapTimeSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The views are restyled after restoring so they match the flag; the listener is not
        // called here.
        isSelected = savedState.isSelected();
        setUpView();
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Save only this view's state, not that of its children
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Mirrors the save side, so only this view's own entry is read back.
        super.dispatchThawSelfOnly(container);
    }

    /**
     * Called after each tap with the selection state that has just been applied.
     */
    public interface Listener {
        void onSelect(boolean isSelected);
    }
}
