/*
 * Collects a six-character PIN in an EditText and mirrors its length as six star images, one
 * filled per entered character. A TextWatcher keeps the text trimmed and at most six long by
 * rewriting it, and each rewrite runs the watcher again; only a pass that needs no rewrite redraws
 * the stars and, at six characters, calls the completion listener. The IME done action with
 * exactly six characters hides the keyboard and calls the done listener, and touching the view
 * focuses the field and asks for the keyboard.
 */
package com.zalvevel.custom_widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvevel.R;

public class ParentRegistrationIndicatorView extends LinearLayout {

    /**
     * Number of stars and the exact length both listeners require; drawProgress handles only
     * counts 0 to 6.
     */
    private static final int PIN_LENGTH = 6;

    public interface ActionDoneListener {
        void done(String pin);
    }

    public interface OnPINcompletedListener {
        void pinCompeted(String pin);
    }

    ImageView star1, star2, star3, star4, star5, star6;
    EditText editText;
    private ActionDoneListener actionDoneListener;
    private OnPINcompletedListener onPINcompletedListener;

    public ParentRegistrationIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public ParentRegistrationIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParentRegistrationIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setUpLayout(context);
        setUpViews();
    }

    private void setUpLayout(Context context) {
        inflate(context, R.layout.view_parent_registration_indicator, this);
        editText = findViewById(R.id.view_parent_registration_indicator_edit_text);
        star1 = findViewById(R.id.view_parent_registration_indicator_star1);
        star2 = findViewById(R.id.view_parent_registration_indicator_star2);
        star3 = findViewById(R.id.view_parent_registration_indicator_star3);
        star4 = findViewById(R.id.view_parent_registration_indicator_star4);
        star5 = findViewById(R.id.view_parent_registration_indicator_star5);
        star6 = findViewById(R.id.view_parent_registration_indicator_star6);
    }


    private void setUpViews() {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            String pin = editText.getText().toString().trim();
            // Any other action, or a PIN that is not exactly six trimmed characters, returns false
            // so the EditText's default action handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE && (pin.length() == PIN_LENGTH)) {
                ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                // The listener is optional; the keyboard is hidden even when none is set.
                if (actionDoneListener != null) {
                    actionDoneListener.done(pin);
                }
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String wholeText = s.toString();
                String trimmedText = s.toString().trim();
                // Trimming goes first: for "12 " the whole length 3 exceeds the trimmed 2, so "12"
                // is written back and the next pass draws two stars. Only leading and trailing
                // whitespace is removed; an inner space counts as a character.
                if (wholeText.length() > trimmedText.length()) {
                    editText.setTextKeepState(trimmedText);
                } else if (wholeText.length() > PIN_LENGTH) {
                    editText.setTextKeepState(wholeText.substring(0, PIN_LENGTH));
                } else {
                    // Reached only when the text is already trimmed and no longer than six, so
                    // drawProgress counts the same length as wholeText here.
                    drawProgress();
                    if (wholeText.length() == PIN_LENGTH && onPINcompletedListener != null) {
                        onPINcompletedListener.pinCompeted(wholeText);
                    }
                }
            }
        });
    }

    private void drawProgress() {
        // Counts trimmed text, matching the watcher's trimming; a count above six throws instead
        // of drawing.
        int charsCount = editText.getText().toString().trim().length();
        if (charsCount > PIN_LENGTH) {
            throw new IllegalArgumentException("Characters count is more that max PIN length");
        }
        // Each case fills the first charsCount stars and empties the rest, so every star is set on
        // each call and none keeps an old state.
        switch (charsCount) {
            case 0:
                setEmpty(star1, star2, star3, star4, star5, star6);
                break;
            case 1:
                setFilled(star1);
                setEmpty(star2, star3, star4, star5, star6);
                break;
            case 2:
                setFilled(star1, star2);
                setEmpty(star3, star4, star5, star6);
                break;
            case 3:
                setFilled(star1, star2, star3);
                setEmpty(star4, star5, star6);
                break;
            case 4:
                setFilled(star1, star2, star3, star4);
                setEmpty(star5, star6);
                break;
            case 5:
                setFilled(star1, star2, star3, star4, star5);
                setEmpty(star6);
                break;
            case 6:
                setFilled(star1, star2, star3, star4, star5, star6);
                break;
            default:
                throw new IllegalArgumentException("Characters count should be in interval from 0 to " + PIN_LENGTH);
        }
    }

    private void setEmpty(ImageView... imageViews) {
        for(ImageView imageView : imageViews) {
            imageView.setImageResource(R.drawable.ic_parent_registration_pin_star);
        }
    }

    private void setFilled(ImageView... imageViews) {
        for(ImageView imageView : imageViews) {
            imageView.setImageResource(R.drawable.ic_parent_registration_pin_star_filled);
        }
    }

    public void setActionDoneListener(ActionDoneListener actionDoneListener) {
        this.actionDoneListener = actionDoneListener;
    }

    public void setOnPINcompletedListener(OnPINcompletedListener onPINcompletedListener) {
        this.onPINcompletedListener = onPINcompletedListener;
    }

    public void clear() {
        // setText("") also runs the watcher, which draws all stars empty; no listener fires since
        // the length is zero.
        editText.setText("");
        drawProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN keeps the rest of the gesture delivered to this view;
        // other actions get the LinearLayout default.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
