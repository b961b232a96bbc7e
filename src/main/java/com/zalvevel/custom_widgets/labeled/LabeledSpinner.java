/*
 * A vertical label-plus-spinner widget on top of PromptSpinner that reports a user selection only
 * when the chosen item differs from the last one reported. init inflates the layout from
 * getLayoutId, which subclasses may override as long as the same ids exist, then applies XML
 * attributes and attaches the spinner listener. Items arrive through setAdapter. They can be
 * selected by position, by IconSpinnerItem key, by string equality or by object equality, and the
 * selection can be read back as an object or as a string value.
 */
package com.zalvevel.custom_widgets.labeled;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.custom_widgets.prompt_spinner.PromptAdapter;
import com.zalvevel.custom_widgets.prompt_spinner.PromptSpinner;

import java.util.List;

public class LabeledSpinner extends LinearLayout {

    private TextView labelTv;
    private PromptSpinner promptSpinner;
    private PromptAdapter adapter;
    private OnItemSelectedListener onSelectedItemListener;
    /**
     * Holds the last item passed to the listener. It stays null until the first report, so the
     * first selection always notifies.
     */
    private Object lastSelectedItem = null;

    public void setOnSelectedItemListener(OnItemSelectedListener onSelectedItemListener) {
        this.onSelectedItemListener = onSelectedItemListener;
    }

    public LabeledSpinner(Context context) {
        super(context);
        init(context, null);
    }

    public LabeledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        setUpLayout(context);
        applyAttributes(context, attrs);
        setUpSpinner();
    }

    /**
     * Runs from the superclass constructor, so a subclass override runs before that subclass's
     * field initializers; any subclass field assigned here must have no explicit initializer, or
     * it is reset afterwards.
     */
    protected void setUpLayout(Context context) {
        inflate(context, getLayoutId(), this);
        labelTv = findViewById(R.id.view_labeled_spinner_label_tv);
        promptSpinner = findViewById(R.id.view_labeled_spinner_spinner);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LabeledSpinner,
                    0, 0);

            try {
                // Index 1 is the label, and a missing or empty label hides the label view as GONE;
                // index 0 becomes the spinner prompt.
                String label = a.getString(1);
                if (label != null && !label.equals("")) {
                    labelTv.setText(label);
                } else {
                    labelTv.setVisibility(GONE);
                }

                promptSpinner.setPrompt(a.getString(0));
            } finally {
                a.recycle();
            }
        }
    }

    private void setUpSpinner() {
        promptSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Notify only when the selected item actually changes
                if (onSelectedItemListener != null) {
                    // Uses equals, so selecting "A", then "A" again, then "B" reports only "A" and
                    // "B". Tracking happens only while a listener is set.
                    Object currentItem = parent.getItemAtPosition(position);
                    if (lastSelectedItem != null) {
                        if (!lastSelectedItem.equals(currentItem)) {
                            onSelectedItemListener.onItemSelected(currentItem, position);
                            lastSelectedItem = currentItem;
                        }
                    } else {
                        onSelectedItemListener.onItemSelected(currentItem, position);
                        lastSelectedItem = currentItem;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public <T> void setAdapter(List<T> objectsList) {

        // The spinner builds and returns the adapter, which is kept for the key lookups below;
        // when no prompt is set, position 0 is selected explicitly.
        adapter = promptSpinner.setAdapter(objectsList);
        if (TextUtils.isEmpty(promptSpinner.getPrompt())) {
            promptSpinner.setSelection(0);
        }
    }

    public Object getSelectedItem() {
        return promptSpinner.getSelectedItem();
    }

    public void setSelection(int positionInArray) {
        promptSpinner.setSelection(positionInArray);
    }

    /**
     * Scans in order and selects the first match: IconSpinnerItem entries match on their key and
     * other items on equals. For example, items [icon item with key "a", "b"] and key "b" select
     * index 1. Does nothing without an adapter or a match.
     */
    public void setSelection(String itemKey) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); ++i) {

                Object item = adapter.getItem(i);

                if (item != null) {

                    if (item instanceof IconSpinnerItem) {
                        IconSpinnerItem iconItem = (IconSpinnerItem) item;
                        if (iconItem.getKey() != null && iconItem.getKey().equals(itemKey)) {
                            promptSpinner.setSelection(i);
                            return;
                        }
                    } else if (item.equals(itemKey)) {
                        promptSpinner.setSelection(i);
                        return;
                    }
                }
            }
        }
    }

    // Selects the first item equal to the given object
    public void setSelection(Object itemNonAPI) {
        // A String argument binds to the key-matching overload at compile time, so this one is
        // reached only with a non-String static type. It reads adapter directly and so expects
        // setAdapter to have run first.
        for (int i = 0; i < adapter.getCount(); ++i) {

            Object item = adapter.getItem(i);
            if (item != null && item.equals(itemNonAPI)) {
                promptSpinner.setSelection(i);
                return;
            }
        }
    }

    /**
     * Returns "" when nothing is selected, the key for an IconSpinnerItem, and toString for any
     * other item.
     */
    public String getSelectionOrEmpty_ForAPI() {
        Object selectedItem = promptSpinner.getSelectedItem();
        if (selectedItem == null) {
            return "";
        } else if (selectedItem instanceof IconSpinnerItem) {
            return ((IconSpinnerItem) selectedItem).getKey();
        } else {
            return selectedItem.toString();
        }
    }

    public void setEditable(boolean isEditable) {
        setEditable(isEditable, true);
    }

    /**
     * A disabled spinner gets the grey background unless shouldSetGreyOnDisable is false, in which
     * case it keeps the normal one.
     */
    public void setEditable(boolean isEditable, boolean shouldSetGreyOnDisable) {
        promptSpinner.setEnabled(isEditable);

        if (isEditable) {
            promptSpinner.setBackgroundResource(R.drawable.labeled_spinner_bg);
        } else {
            int defaultBg = R.drawable.labeled_spinner_bg;
            int greyBg = (shouldSetGreyOnDisable) ? R.drawable.labeled_spinner_bg_disabled : defaultBg;
            promptSpinner.setBackgroundResource(greyBg);
        }
    }

    public void setLabel(int textId) {
        setLabel(getContext().getString(textId));
    }

    /**
     * Null or empty text is ignored and the current label stays; otherwise this reveals a label
     * that applyAttributes may have hidden.
     */
    public void setLabel(String text) {
        if (TextUtils.isEmpty(text)) return;

        labelTv.setVisibility(VISIBLE);
        labelTv.setText(text);
    }

    public void resetSelection() {
        promptSpinner.resetSelection();
    }

    /**
     * Subclasses override this, and the layout must contain the label and spinner ids that
     * setUpLayout looks up.
     */
    protected int getLayoutId() {
        return R.layout.view_labeled_spinner;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Object item, int positionInArray);
    }
}
