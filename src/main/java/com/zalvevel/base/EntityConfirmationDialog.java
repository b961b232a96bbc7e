/*
 * Shows a two-button alert for a destructive action on one entity and reports the confirmed choice
 * to the host activity. show packs the target, the entity name and the entity id into the fragment
 * arguments. onCreateDialog reads them back, picks the title, message and button label from the
 * target, and builds the dialog. onStart colours the confirm button once it exists. onAttach makes
 * sure the host implements Listener before the dialog can be used, and the listener receives the
 * target and id on confirmation.
 */
package com.zalvevel.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zalvevel.R;
import com.zalvevel.databinding.DialogWTitleAndMessageBinding;

/**
 * Asks before a destructive action and hands the target and entity id back to the host activity,
 * which must implement Listener.
 */
public class EntityConfirmationDialog extends BaseDialogFragment {

    public static final String TAG = "entityConfirmationDialog";

    private static final String KEY_TARGET = "keyTarget";
    private static final String KEY_ENTITY_NAME = "keyEntityName";
    private static final String KEY_ENTITY_ID = "keyEntityId";

    public enum Target {
        DELETE_SECTION,
        DEACTIVATE_STAFF,
        DELETE_BILLING_LINE_ITEM,
        DELETE_DEMO_KIDS
    }

    public interface Listener {
        void entityConfirmed(Target target, String entityId);
    }

    /**
     * entityName is shown in the message of DELETE_SECTION; entityId is passed back as it
     * is and may be null.
     */
    public static void show(Activity activity, Target target, String entityName, String entityId) {
        EntityConfirmationDialog dialog = new EntityConfirmationDialog();
        // Values go into the arguments rather than fields so a recreated fragment, for example
        // after rotation, can rebuild the same dialog.
        Bundle args = new Bundle();
        args.putSerializable(KEY_TARGET, target);
        args.putString(KEY_ENTITY_NAME, entityName);
        args.putString(KEY_ENTITY_ID, entityId);
        dialog.setArguments(args);
        // The dialog is shown through the activity's framework fragment manager under TAG.
        dialog.show(activity.getFragmentManager(), TAG);
    }

    private Listener listener;
    private Target target;
    private String entityId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Target and id are kept in fields because onPositiveButtonClick needs them after
        // creation.
        target = (Target) getArguments().getSerializable(KEY_TARGET);
        entityId = getArguments().getString(KEY_ENTITY_ID);
        String entityName = getArguments().getString(KEY_ENTITY_NAME);

        DialogWTitleAndMessageBinding binding = DialogWTitleAndMessageBinding.inflate(LayoutInflater.from(getActivity()));
        binding.titleTv.setText(titleRes());
        // Only the DELETE_SECTION message takes a format argument. A null or empty name becomes
        // "", so the message never shows the text "null".
        binding.messageTv.setText(target == Target.DELETE_SECTION
                ? getString(messageRes(), TextUtils.isEmpty(entityName) ? "" : entityName)
                : getString(messageRes()));

        // The positive listener here is a no-op; the confirm action lives in
        // onPositiveButtonClick. DEACTIVATE_STAFF gets a deactivate label and every other target a
        // delete label.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton(target == Target.DEACTIVATE_STAFF ? R.string.label_deactivate_btn : R.string.label_delete_btn,
                        (dialog, which) -> { })
                .setNegativeButton(R.string.all_cancel, null);
        AlertDialog dialog = builder.create();
        // A tap outside the dialog cancels it like the negative button, and no listener call is
        // made.
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Red marks the destructive choice. Buttons exist once the dialog is shown.
        AlertDialog dialog = (AlertDialog) getDialog();
        // getButton returns null until the dialog has been shown. After super.onStart the dialog
        // is on screen, and the null check still guards the case where it has no positive button.
        if (dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.alert_positive_red));
        }
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        // The listener is null only if onAttach has not run. In that case the dialog still closes
        // but reports nothing.
        if (listener != null) {
            listener.entityConfirmed(target, entityId);
        }
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checking here makes a host that does not implement Listener fail as soon as the dialog
        // attaches, rather than silently when the user confirms.
        if (!(activity instanceof Listener)) {
            throw new ClassCastException(activity + " must implement EntityConfirmationDialog.Listener");
        }
        listener = (Listener) activity;
    }

    private int titleRes() {
        switch (target) {
            case DELETE_SECTION:
                return R.string.dialog_entity_confirmation_delete_section_title;
            case DEACTIVATE_STAFF:
                return R.string.dialog_entity_confirmation_deactivate_staff_title;
            case DELETE_BILLING_LINE_ITEM:
                return R.string.dialog_entity_confirmation_delete_line_item_title;
            // The default branch covers DELETE_DEMO_KIDS and any target added later. A new target
            // without its own case would show the demo-kids strings.
            default:
                return R.string.dialog_entity_confirmation_delete_demo_kids_title;
        }
    }

    private int messageRes() {
        switch (target) {
            case DELETE_SECTION:
                return R.string.dialog_entity_confirmation_delete_section_message;
            case DEACTIVATE_STAFF:
                return R.string.dialog_entity_confirmation_deactivate_staff_message;
            case DELETE_BILLING_LINE_ITEM:
                return R.string.dialog_entity_confirmation_delete_line_item_message;
            default:
                return R.string.dialog_entity_confirmation_delete_demo_kids_message;
        }
    }
}
