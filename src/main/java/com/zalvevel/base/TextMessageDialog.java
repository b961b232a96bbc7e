/*
 * Dialog fragment that shows one string resource, passed as an int in its arguments bundle and
 * injected into messageResId. The dialog has only an OK button, and pressing it dismisses the
 * dialog.
 */
package com.zalvevel.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;

public class TextMessageDialog extends BaseDialogFragment {

    public static final String TAG = "textMessageDialog";

    private static final String KEY_MESSAGE_STR_ID = "keyMessageStrId";

    public static void show(Activity activity, int messageResId) {
        newInstance(messageResId).show(activity.getFragmentManager(), TAG);
    }

    /**
     * The resource id is stored under KEY_MESSAGE_STR_ID, which is the key the injector reads
     * back.
     */
    private static TextMessageDialog newInstance(int rationaleStrId) {
        TextMessageDialog frag = new TextMessageDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE_STR_ID, rationaleStrId);
        frag.setArguments(args);
        return frag;
    }

    @InjectExtra(KEY_MESSAGE_STR_ID)
    int messageResId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The cast holds only while the root view of dialog_w_message is a TextView, because the
        // whole inflated view receives the text.
        TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.dialog_w_message, null);
        view.setText(getString(messageResId));

        builder.setView(view);
        builder.setPositiveButton(R.string.all_ok, (dialog, whichButton) -> {
            // Empty
        });

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        // OK simply closes the dialog, because there is nothing to save.
        dialog.dismiss();
    }
}
