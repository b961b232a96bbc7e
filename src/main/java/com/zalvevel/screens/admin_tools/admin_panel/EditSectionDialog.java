/*
 * Dialog fragment that lets the user rename a section. It shows the current name in a text field,
 * checks on save that the field is not empty, writes the trimmed text into the section and hands
 * it to the host activity, which must implement Listener. The section arrives as a Serializable
 * argument under the key 'section', which EditSectionDialog$$ExtraInjector reads into the section
 * field.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogWTextFieldBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;

public class EditSectionDialog extends BaseDialogFragment {

    private static final String KEY_SECTION = "section";
    public static final String TAG = "editSectionDialog";

    /**
     * Left package-visible because EditSectionDialog$$ExtraInjector assigns it directly.
     */
    Section section;

    private DialogWTextFieldBinding binding;
    private Listener listener;

    private static EditSectionDialog newInstance(Section section){
        EditSectionDialog dialog = new EditSectionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SECTION, section);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static void show(Activity activity, Section section){
        EditSectionDialog.newInstance(section).show(activity.getFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogWTextFieldBinding.inflate(LayoutInflater.from(getActivity()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(binding.getRoot());

        binding.titleTv.setText(R.string.screen_sections_list_edit_section);

        binding.textEt.setText(section.getName());
        // EditTextWatcher gets the same text input layout that fieldsValid puts its error on.
        binding.textEt.addTextChangedListener(new EditTextWatcher(binding.textTil));

        builder.setPositiveButton(R.string.all_save, (dialog, id) -> {
            // Do nothing here; the click is handled in onPositiveButtonClick.
        });

        builder.setNegativeButton(R.string.all_cancel, null);

        final AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);

        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        // Returns before the rename, listener call and dismiss when the field is empty; the error
        // stays shown on the layout.
        if(!fieldsValid())
            return;

        SoftKeyboardHelper.hide(binding.textEt);

        // Example: '  Room 2 ' is stored in the section as 'Room 2' before the listener receives
        // it.
        section.setName(binding.textEt.getText().toString().trim());
        listener.shouldEditSection(section);

        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time, with a clearer message, when the host activity does not implement
        // Listener.
        try {
            this.listener = (Listener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EditSectionDialog.Listener");
        }
    }

    private boolean fieldsValid(){
        if(!FieldValidators.notEmpty(binding.textEt)){
            binding.textTil.setError(getString(R.string.validation_enter_room_name));
            return false;
        }

        return true;
    }

    public interface Listener{
        void shouldEditSection(Section section);
    }

}
