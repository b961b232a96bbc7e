/*
 * Composite form field in which a vertical LinearLayout inflates a label, an EditText and an error
 * line, then configures them from XML attributes. Each text change clears any shown error.
 * setError and hideError swap the EditText background between error, normal and disabled
 * drawables, and greyBgWhenDisabled, set through setEditable, decides whether a disabled field
 * turns grey. Instance state holds only the trimmed text, and the children are kept out of the
 * state container, so inner views with the same ids in several instances don't overwrite each
 * other's state. Subclasses can change the inflated layout through getLayoutId.
 */
package com.zalvevel.custom_widgets.labeled;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevel.R;

public class LabeledEditText extends LinearLayout {
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    protected TextView labelTv;
    protected EditText editText;
    protected TextView errorTv;
    protected OnTextChangedListener onTextChangedListener;
    /**
     * Minimum line count for multiline fields when the XML gives none; init reads it from
     * resources.
     */
    int defaultMultilineLinesCount;
    /**
     * Stored by setEditable so that hideError restores the same disabled look that setEditable
     * chose.
     */
    private boolean greyBgWhenDisabled = true;

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        onTextChangedListener = listener;
    }

    public LabeledEditText(Context context) {
        super(context);
        init(context, null);
    }

    public LabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * In the layout editor preview nothing is inflated and no attributes are read, so the child
     * view fields stay null. The layout transition animates the label and error line as their
     * visibility changes.
     */
    private void init(Context context, AttributeSet attrs) {
        defaultMultilineLinesCount = context.getResources().getInteger(R.integer.edit_text_multiline_lines_count);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutTransition(new LayoutTransition());
        if (!isInEditMode()) {
            setUpLayout(context);
        }
        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    /**
     * Overridable, so subclasses can call super and then find extra views. The text watcher makes
     * each change clear the error and pass the full text to the listener as a String.
     */
    protected void setUpLayout(Context context) {
        inflate(context, getLayoutId(), this);
        labelTv = (TextView) findViewById(R.id.view_labeled_edit_text_label_tv);
        editText = (EditText) findViewById(R.id.view_labeled_edit_text_edit_text);
        errorTv = (TextView) findViewById(R.id.view_labeled_edit_text_error_tv);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                hideError();
                // The listener fires on every change, including same-length replacements.
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(String.valueOf(charSequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The default IME action is Next. An imeOptions attribute read later in applyAttributes
        // can replace it, because layout setup runs first.
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Reads the LabeledEditText styleable by index. For input type, IME option and gravity, 0
     * means the attribute is unset, and for max length -1 does; an unset value leaves the
     * EditText's default in place.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LabeledEditText,
                    0, 0);

            try {
                // label
                setLabel(a.getString(5));

                // hint
                editText.setHint(a.getString(4));

                int inputType = a.getInt(2, 0);
                if (inputType != 0) {
                    editText.setInputType(inputType);
                }

                int imeOption = a.getInt(3, 0);
                if (imeOption != 0) {
                    editText.setImeOptions(imeOption);
                }

                // Read every time, but applied only when the field is multiline.
                int minLines = a.getInt(6, defaultMultilineLinesCount);

                int gravity = a.getInt(0, 0);
                if (gravity != 0) {
                    editText.setGravity(gravity);
                }

                // Multiline overrides the gravity attribute because it sets TOP afterwards. It
                // also ORs the multiline flag into the current input type, including one just set
                // from XML.
                boolean multiline = a.getBoolean(7, false);
                if (multiline) {
                    editText.setMinLines(minLines);
                    editText.setGravity(Gravity.TOP);
                    editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }

                int maxLength = a.getInt(1, -1);
                if (maxLength != -1) {
                    // Replaces all existing filters on the EditText with a single length filter;
                    // for example, a value of 10 stops input after ten characters.
                    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
                }

            } finally {
                a.recycle(); // Recycle storage
            }
        }
    }

    /**
     * Returns the trimmed text, so a field holding only spaces yields an empty string.
     */
    public String getText() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Null becomes an empty string through setText; any other text goes through setTextKeepState,
     * which keeps the cursor and selection.
     */
    public void setTextKeepState(CharSequence text) {
        if(text == null){
            editText.setText("");
        }else {
            editText.setTextKeepState(text);
        }
    }

    /**
     * The error stays until the next text change or an explicit hideError, and its background also
     * replaces the disabled one.
     */
    public void setError(CharSequence error) {
        editText.setBackgroundResource(R.drawable.labeled_container_error_background);
        errorTv.setVisibility(VISIBLE);
        errorTv.setText(error);
    }

    public void setMinLinesCount(int linesCount) {
        editText.setMinLines(linesCount);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setTextColor(int colorResourceId) {
        editText.setTextColor(getResources().getColor(colorResourceId));
    }

    public void setLabel(int labelStringResourceId) {
        setLabel(getContext().getString(labelStringResourceId));
    }

    /**
     * Null or empty labels are ignored and leave the label as it was; a non-empty label makes it
     * visible.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        labelTv.setVisibility(VISIBLE);
        labelTv.setText(label);
    }

    public void setHint(int hintStringResourceId) {
        setHint(getContext().getString(hintStringResourceId));
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void hideError() {
        // The background follows the enabled state: grey when disabled, unless setEditable
        // asked to keep the normal background.
        editText.setBackgroundResource(editText.isEnabled() || !greyBgWhenDisabled ? R.drawable.labeled_container_background : R.drawable.labeled_container_background_disabled);
        errorTv.setText("");
        errorTv.setVisibility(GONE);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setSelection(int position) {
        editText.setSelection(position);
    }

    /**
     * Takes a drawable resource id for the right side and clears the other three compound
     * drawables.
     */
    public void setRightDrawable(int drawable) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void removeRightDrawable() {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Shorthand for setEditable that turns the field grey when disabled.
     */
    public void setEditable(boolean editable) {
        setEditable(editable, true);
    }

    /**
     * Focusability changes along with the enabled state, so a read-only field can't take focus by
     * touch or navigation.
     */
    public void setEditable(boolean editable, boolean greyBgOnDisable) {
        greyBgWhenDisabled = greyBgOnDisable;
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        if (editable) {
            editText.setBackgroundResource(R.drawable.labeled_container_background);
        } else {
            editText.setBackgroundResource(greyBgOnDisable ? R.drawable.labeled_container_background_disabled : R.drawable.labeled_container_background);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The focus listener goes to the inner EditText, so focus changes on this container itself
        // are not reported to it.
        editText.setOnFocusChangeListener(l);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Saves only the trimmed text; selection, error and enabled state are not saved.
        return new TextSavedState(superState, editText.getText().toString().trim());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above. Restoring through
        // setText also runs the text watcher, which clears any error and notifies the listener.
        TextSavedState savedState = (TextSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        editText.setText(savedState.getText());
    }

    // Children are not saved separately; the text is kept in TextSavedState
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    /**
     * A subclass that returns another layout must keep the label, edit text and error ids, because
     * setUpLayout looks them up and casts them.
     */
    protected int getLayoutId() {
        return R.layout.view_labeled_edit_text;
    }
}
