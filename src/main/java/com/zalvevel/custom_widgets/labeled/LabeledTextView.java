/*
 * A vertical label, text and error-message widget whose text background has two states. The error
 * state uses the error drawable. The normal state is white when shouldUseWhiteBackground is set
 * and the disabled drawable otherwise. setBackground picks the drawable and setError and hideError
 * switch between the two states, while setText, setEditable and setShouldUseWhiteBackground clear
 * any error as a side effect. Subclasses supply their layout through getLayoutId, and only the
 * trimmed text is saved across state restore.
 */
package com.zalvevel.custom_widgets.labeled;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevel.R;

public class LabeledTextView extends LinearLayout {

    protected TextView labelTv;
    protected TextView textView;
    protected TextView errorTv;

    /**
     * Read by setBackground; it is set from XML or by setEditable, which ties the white background
     * to being editable.
     */
    protected boolean shouldUseWhiteBackground;

    public LabeledTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        setUpLayout(context);
        applyAttributes(context, attrs);
    }

    /**
     * The fields are protected so subclasses can use them, and the layout from getLayoutId must
     * provide these three ids.
     */
    protected void setUpLayout(Context context){
        inflate(context, getLayoutId(), this);
        labelTv = findViewById(R.id.view_labeled_text_view_label_tv);
        textView = findViewById(R.id.view_labeled_text_view_content_tv);
        errorTv = findViewById(R.id.view_labeled_text_text_error_tv);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LabeledTextView,
                    0, 0);

            try {
                // Indices are 2 label, 0 text, 1 hint, and 3 the white-background flag, which
                // defaults to false. The background is applied only here, so a view made without
                // attributes keeps the layout's own background until a later call sets it.
                labelTv.setText(a.getString(2));
                textView.setText(a.getString(0));
                textView.setHint(a.getString(1));
                shouldUseWhiteBackground = a.getBoolean(3, false);
                setBackground(false);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Editable means enabled with the white background, and non-editable uses the disabled
     * drawable. Any shown error is cleared through setShouldUseWhiteBackground.
     */
    public void setEditable(boolean editable){
        this.setEnabled(editable);
        this.setShouldUseWhiteBackground(editable);
        textView.setEnabled(editable);
    }

    public String getText(){
        // Returns trimmed text: "  abc " gives "abc" and all spaces give "".
        String text = textView.getText().toString().trim();
        return (TextUtils.isEmpty(text)) ? "" : text;
    }

    public void setText(CharSequence text){
        textView.setText(text);
        hideError();
    }

    public void setShouldUseWhiteBackground(boolean shouldUseWhiteBackground) {
        // hideError repaints with the new default background, because changing the flag alone does
        // not change the drawable.
        this.shouldUseWhiteBackground = shouldUseWhiteBackground;
        hideError();
    }

    protected void setBackground(boolean isError){
        if(isError) {
            textView.setBackgroundResource(R.drawable.labeled_container_error_background);
        } else {
            int defaultBg = shouldUseWhiteBackground ? R.drawable.labeled_container_background : R.drawable.labeled_container_background_disabled;
            textView.setBackgroundResource(defaultBg);
        }
    }

    public void setError(CharSequence errorText){
        // The error background stays until hideError runs, directly or through setText,
        // setEditable or setShouldUseWhiteBackground.
        setBackground(true);
        errorTv.setVisibility(VISIBLE);
        errorTv.setText(errorText);
    }

    protected void hideError(){
        setBackground(false);
        errorTv.setText("");
        errorTv.setVisibility(GONE);
    }

    public void setHint(int textId) {
        setHint(getContext().getString(textId));
    }

    public void setHint(String hint) {
        textView.setHint(hint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the trimmed text is saved; label, hint, error and background come from construction
        // after a restore.
        return new TextSavedState(superState, textView.getText().toString().trim());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        TextSavedState savedState = (TextSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Sets the text directly without calling hideError, unlike setText.
        textView.setText(savedState.getText());
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Save only this view's state, not that of its children
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    protected int getLayoutId() {
        return R.layout.view_labeled_text_view;
    }
}
