/*
 * Shows a dialog that lists messages, each formatted with the kid names joined by commas and the
 * message text, and tells the host activity through Listener when the positive button is handled.
 * show stores the list as a serializable argument under "messages". The @InjectExtra field must be
 * filled from that key, as SisoMessageDialog$$ExtraInjector does, before onCreateDialog reads it.
 * onAttach requires the host activity to implement Listener.
 */
package com.zalvevel.screens.kiosk.siso;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.network.models.SisoMessage;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.List;

public class SisoMessageDialog extends BaseDialogFragment {

    public static final String TAG = "sisoMessageDialog";

    private static final String KEY_MESSAGES = "messages";

    /**
     * The key must equal the argument key used in newInstance so the injector finds the list.
     */
    @InjectExtra(KEY_MESSAGES)
    ArrayList<SisoMessage> messages;

    public interface Listener {
        void messageRead();
    }

    /**
     * Set in onAttach, so it is non-null once attach succeeds.
     */
    private Listener listener;

    public static void show(Activity activity, ArrayList<SisoMessage> messages) {
        newInstance(messages).show(activity.getFragmentManager(), TAG);
    }

    private static SisoMessageDialog newInstance(ArrayList<SisoMessage> messages) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_MESSAGES, messages);
        SisoMessageDialog fragment = new SisoMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.app.Dialog onCreateDialog(final Bundle onSavedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layoutDialog = inflater.inflate(R.layout.dialog_siso_message, null);

        ((TextView) layoutDialog.findViewById(R.id.dialog_siso_message_message_tv)).setText(getMessagesString(messages));

        builder.setView(layoutDialog);
        // This click listener does nothing; the read callback and the dismissal are in
        // onPositiveButtonClick.
        builder.setPositiveButton(R.string.all_ok, (dialog, id) -> {});

        AlertDialog dialog = builder.create();
        // Tapping outside closes the dialog without going through the positive button.
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (listener != null) {
            listener.messageRead();
        }
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement Listener fails at attach, with a message
            // naming the interface it needs.
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SisoMessageDialog.Listener");
        }
    }

    /**
     * Returns an empty string when CollectionsHelper.isEmpty reports the list as empty. Otherwise
     * it joins one formatted entry per message, with the double-break string only between entries:
     * three messages give entry, break, entry, break, entry, so there are two breaks and none at
     * the end.
     */
    private CharSequence getMessagesString(List<SisoMessage> messages) {
        if (CollectionsHelper.isEmpty(messages)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            int size = messages.size();
            for (int i = 0; i < size; i++) {
                SisoMessage sisoMessage = messages.get(i);
                sb.append(getString(R.string.screen_kiosk_siso_message_dialog_format, sisoMessage.getKidNamesSeparatedByComma(), sisoMessage.getMessage()));
                if (i != size - 1) {
                    sb.append(getString(R.string.screen_kiosk_siso_message_dialog_double_br));
                }
            }
            // The joined text is parsed as HTML, so markup in the format strings takes effect, and
            // so does any markup inside kid names or message text.
            return Html.fromHtml(sb.toString());
        }
    }
}
