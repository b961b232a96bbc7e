/*
 * Shows an alert dialog for renaming a Tag and hands the edited tag back to the hosting activity.
 * show builds the fragment with the tag serialized into its arguments under the same key the tag
 * field is injected from, and onCreateDialog reads that field to pre-fill the name box. onAttach
 * requires the activity to implement Listener, so the listener is set before any button can be
 * pressed. onPositiveButtonClick validates the name, writes the trimmed text into the same Tag
 * object and passes it to the listener before dismissing.
 */
package com.zalvevel.screens.filters;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogEditTagBinding;
import com.zalvevel.network.models.Tag;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;

public class EditTagDialog extends BaseDialogFragment {

    public static final String TAG = "editTagDialog";

    private static final String KEY_TAG = "tag";

    /**
     * Set only in onAttach from the host activity and used when the save button is handled.
     */
    private Listener listener;
    private DialogEditTagBinding binding;

    @InjectExtra(KEY_TAG)
    Tag tag;

    public static void show(Activity activity, Tag tag) {
        newInstance(tag).show(activity.getFragmentManager(), TAG);
    }

    private static EditTagDialog newInstance(Tag tag) {
        EditTagDialog dialog = new EditTagDialog();

        Bundle args = new Bundle();
        // Stored under KEY_TAG, the same key the injected tag field is filled from.
        args.putSerializable(KEY_TAG, tag);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogEditTagBinding.inflate(LayoutInflater.from(getActivity()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());

        binding.tagNameEt.setText(tag.getName());
        binding.tagNameEt.addTextChangedListener(new EditTextWatcher(binding.tagNameTil));

        // The save button's own listener does nothing; validation and delivery are done in
        // onPositiveButtonClick.
        builder.setPositiveButton(R.string.all_save, (dialog, which) -> { });
        builder.setNegativeButton(R.string.all_cancel, null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (fieldsValid()) {
            SoftKeyboardHelper.hide(binding.tagNameEt);

            // Changes the Tag instance that was passed in, trimming surrounding spaces, so "  Home
            // " is saved as "Home".
            tag.setName(binding.tagNameEt.getText().toString().trim());

            listener.shouldEditTag(tag);

            dialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement Listener fails here, with a message naming the
            // activity.
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EditTagDialog.Listener");
        }
    }

    /**
     * On an empty name, the error is shown on the text-input layout and saving is refused.
     */
    private boolean fieldsValid() {
        if (!FieldValidators.notEmpty(binding.tagNameEt)) {
            binding.tagNameTil.setError(getString(R.string.validation_enter_tag_name));
            return false;
        }

        return true;
    }

    public interface Listener {

        void shouldEditTag(Tag tag);

    }

}
