/*
 * Base for framework dialog fragments. On create, Dart fills fields from the arguments bundle and
 * Icepick restores saved fields; on save, Icepick writes them back. setUpButtonsFont applies a
 * font to the alert buttons once the dialog is shown and routes their clicks to three overridable
 * hooks, each of which dismisses by default.
 */
package com.zalvevel.base;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.f2prateek.dart.Dart;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;

import icepick.Icepick;

public class BaseDialogFragment extends DialogFragment {
    protected final BaseDialogFragment self = this;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dart.inject(self, getArguments());
        Icepick.restoreInstanceState(self, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(self, outState);
    }

    protected void setUpButtonsFont(AlertDialog dialog) {
        // Buttons can only be fetched after the dialog is shown, hence the show listener; this
        // replaces any show listener set earlier.
        dialog.setOnShowListener(dialog1 -> {
            AlertDialog dlg = (AlertDialog) dialog1;
            Button positiveButton = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dlg.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button neutralButton = dlg.getButton(AlertDialog.BUTTON_NEUTRAL);

            // The font is resolved from resources on every show.
            Typeface font = ResourcesCompat.getFont(dialog.getContext(), R.font.gothamrounded);
            if (positiveButton != null) {
                positiveButton.setTypeface(font);
                // Setting the button's own click listener replaces AlertDialog's built-in handler,
                // so the dialog closes only if the hook dismisses it; an override can keep it
                // open, for example on invalid input.
                positiveButton.setOnClickListener(v -> onPositiveButtonClick(dialog));
            }
            if (neutralButton != null) {
                neutralButton.setTypeface(font);
                neutralButton.setOnClickListener(v -> onNeutralButtonClick(dialog));
            }
            if (negativeButton != null) {
                negativeButton.setTypeface(font);
                negativeButton.setOnClickListener(v -> onNegativeButtonClick(dialog));
            }
        });
    }

    /**
     * Clears the message and collapses the error area so it takes no space.
     */
    protected void hideError(TextInputLayout til) {
        til.setError(null);
        til.setErrorEnabled(false);
    }

    /**
     * Default hooks just dismiss; override to act before or instead of closing.
     */
    protected void onPositiveButtonClick(AlertDialog dialog) {
        dialog.dismiss();
    }

    protected void onNeutralButtonClick(AlertDialog dialog) {
        dialog.dismiss();
    }

    protected void onNegativeButtonClick(AlertDialog dialog) {
        dialog.dismiss();
    }
}
