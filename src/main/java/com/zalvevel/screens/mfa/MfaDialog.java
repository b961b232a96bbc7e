/*
 * Shows a non-cancelable-on-outside-touch prompt offering to turn on MFA, with remind-later, close
 * and turn-on actions. The host activity must implement Listener, and onAttach enforces this.
 * Remind later logs the prompt display through MfaHelper and, if the checkbox is ticked, also
 * tells MfaHelper not to show it again. Close dismisses without recording anything. Turn on tells
 * the listener and then dismisses.
 */
package com.zalvevel.screens.mfa;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.utils.mfa.MfaHelper;

public class MfaDialog extends BaseDialogFragment {

    public static final String TAG = "mfaPromptDialog";

    private Listener listener;

    public static void show(Activity activity) {
        MfaDialog.newInstance().show(activity.getFragmentManager(), TAG);
    }

    private static MfaDialog newInstance() {
        MfaDialog f = new MfaDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_mfa_prompt, null);

        CheckBox doNotShowAgainCheck = dialogView.findViewById(R.id.do_not_show_again_check);
        TextView remindLaterBtn = dialogView.findViewById(R.id.remind_later_btn);
        TextView turnOnBtn = dialogView.findViewById(R.id.turn_on_btn);
        View closeBtn = dialogView.findViewById(R.id.close_btn);

        // Ticking the checkbox relabels the remind-later button as a dismiss-for-good action, and
        // unticking restores the original label.
        doNotShowAgainCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            remindLaterBtn.setText(isChecked ? R.string.screen_kids_list_mfa_prompt_dismiss_reminder : R.string.screen_kids_list_mfa_prompt_remind_later);
        });

        remindLaterBtn.setOnClickListener(v -> {
            if (doNotShowAgainCheck.isChecked()) {
                MfaHelper.getInstance().doNotShowAgain();
            }
            // The display is logged whether or not the checkbox is ticked, but only on this
            // button.
            MfaHelper.getInstance().logPromptDisplay();

            dismiss();
        });

        closeBtn.setOnClickListener(v -> dismiss());
        turnOnBtn.setOnClickListener(v -> {
            if (null != listener) listener.onTurnOnMfa();
            dismiss();
        });

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog, so one of the three buttons has to be used.
        dialog.setCanceledOnTouchOutside(false);

        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement Listener fails at attach time with a message naming
            // the activity, rather than silently having no listener.
            listener = (Listener) activity;
        } catch (ClassCastException ignored) {
            throw new ClassCastException(activity.toString() + " must implement MfaDialog.Listener");
        }
    }


    public interface Listener {
        void onTurnOnMfa();
    }
}
