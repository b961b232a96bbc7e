/*
 * Dialog fragment that asks for one line of text, with its title, length cap and empty-input
 * message chosen by a Target value. The Target is stored in the arguments bundle and injected into
 * the target field. setUpView inflates the layout, applies any length cap and clears errors while
 * the user types. On save, fieldsValid must pass before the trimmed text goes to the host
 * activity, which onAttach requires to implement Listener.
 */
package com.zalvevel.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.databinding.DialogWTextFieldBinding;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;

public class TextFieldDialog extends BaseDialogFragment {

    public static final String TAG = "textFieldDialog";

    private static final String KEY_TARGET = "keyTarget";
    /**
     * Only the learning-activity name and category targets are capped, at 22 and 40 characters;
     * every other target accepts any length.
     */
    private static final int MAX_LEARNING_NAME_LENGTH = 22;
    private static final int MAX_LEARNING_CATEGORY_LENGTH = 40;

    public enum Target {
        NEW_SECTION,
        NEW_TAG,
        NEW_LEARNING_ACTIVITY_NAME,
        NEW_LEARNING_ACTIVITY_CATEGORY,
        NEW_MEAL_ITEM
    }

    public interface Listener {
        void onNewTextValue(Target target, String text);
    }

    /**
     * Builds the dialog with its Target in the arguments bundle and shows it under TAG on the
     * activity's fragment manager.
     */
    public static void show(Activity activity, Target target) {
        newInstance(target).show(activity.getFragmentManager(), TAG);
    }

    private static TextFieldDialog newInstance(Target target) {
        TextFieldDialog frag = new TextFieldDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TARGET, target);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Filled from the arguments bundle under KEY_TARGET; every per-target switch in this class
     * reads it.
     */
    @InjectExtra(KEY_TARGET)
    Target target;

    /**
     * The host activity, cast in onAttach; the entered text is passed only to it.
     */
    private Listener listener;
    private DialogWTextFieldBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Build the dialog and set up the button click handlers
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = setUpView();

        builder.setView(view);
        // The empty lambda only makes the save button appear; validation and dismissal are done in
        // onPositiveButtonClick.
        builder.setPositiveButton(R.string.all_save, (dialog, whichButton) -> {
            // Empty
        });
        builder.setNegativeButton(R.string.all_cancel, null);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    private View setUpView() {
        binding = DialogWTextFieldBinding.inflate(getActivity().getLayoutInflater());
        binding.textEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and passes the same layout that fieldsValid marks with an
                // error to hideError.
                hideError(binding.textTil);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty
            }
        });

        binding.titleTv.setText(titleString(target));

        // setFilters replaces the field's filter array, so a capped field keeps only the length
        // filter; with a cap of 22, a 23rd character is dropped as it is typed.
        switch (target) {
            case NEW_LEARNING_ACTIVITY_NAME:
                InputFilter[] maxLengthFilter = new InputFilter[1];
                maxLengthFilter[0] = new InputFilter.LengthFilter(MAX_LEARNING_NAME_LENGTH);
                binding.textEt.setFilters(maxLengthFilter);
                break;
            case NEW_LEARNING_ACTIVITY_CATEGORY:
                maxLengthFilter = new InputFilter[1];
                maxLengthFilter[0] = new InputFilter.LengthFilter(MAX_LEARNING_CATEGORY_LENGTH);
                binding.textEt.setFilters(maxLengthFilter);
                break;
        }

        return binding.getRoot();
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        // On empty input the dialog stays open and shows the error that fieldsValid set.
        if (!fieldsValid()) {
            return;
        }

        SoftKeyboardHelper.hide(binding.textEt);

        if (listener != null) {
            // Leading and trailing spaces are trimmed before the text reaches the listener.
            listener.onNewTextValue(target, binding.textEt.getText().toString().trim());
        }
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host activity without Listener fails at attach time, with a message naming the
        // interface, instead of failing later on save.
        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement TextFieldDialog.Listener");
        }
    }

    /**
     * Maps each Target to its title string; the trailing empty return is needed only because Java
     * does not treat a switch over an enum as exhaustive.
     */
    private String titleString(Target target) {
        switch(target) {
            case NEW_SECTION:
                return getString(R.string.screen_manage_tags_new_room);
            case NEW_TAG:
                return getString(R.string.screen_manage_tags_new_tag);
            case NEW_LEARNING_ACTIVITY_NAME:
                return getString(R.string.screen_activity_learning_new_activity_name);
            case NEW_LEARNING_ACTIVITY_CATEGORY:
                return getString(R.string.screen_activity_learning_new_category);
            case NEW_MEAL_ITEM:
                return getString(R.string.screen_meal_items_new_meal_item);
        }

        return "";
    }

    /**
     * Picks the message shown under the field when it is empty; the empty fallback has the same
     * role as in titleString.
     */
    private String emptinessValidationString(Target target) {
        switch(target) {
            case NEW_SECTION:
                return getString(R.string.validation_enter_room_name);
            case NEW_TAG:
                return getString(R.string.validation_enter_tag_name);
            case NEW_LEARNING_ACTIVITY_NAME:
                return getString(R.string.validation_select_activity_name);
            case NEW_LEARNING_ACTIVITY_CATEGORY:
                return getString(R.string.validation_enter_category);
            case NEW_MEAL_ITEM:
                return getString(R.string.validation_enter_item);
        }

        return "";
    }

    /**
     * The only check is FieldValidators.notEmpty, and a failure puts the target's message on the
     * text input layout.
     */
    private boolean fieldsValid() {
        if (!FieldValidators.notEmpty(binding.textEt)) {
            binding.textTil.setError(emptinessValidationString(target));
            return false;
        } else return true;
    }
}
