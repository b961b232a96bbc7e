/*
 * Hides a TextInputLayout's error message once its text is edited again.
 */
package com.zalvevel.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error of a TextInputLayout as soon as its text changes.
 */
public class EditTextWatcher implements TextWatcher {
    private final TextInputLayout til;

    public EditTextWatcher(TextInputLayout til) {
        this.til = til;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without an error shown, a keystroke changes nothing. Disabling the error also removes
        // the space the layout reserves for the message.
        if (til.getError() != null) {
            til.setError(null);
            til.setErrorEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
