/*
 * Shows a dialog built from the essentials feature layout whose close button dismisses it. The
 * static show method creates a fresh instance and attaches it to the activity's fragment manager
 * under TAG, so callers never build it directly.
 */
package com.zalvevel.screens.premium;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class EssentialsPlanDialog extends BaseDialogFragment {

    public static final String TAG = "essentialsPlanDialog";

    public static void show(Activity activity) {
        EssentialsPlanDialog.newInstance().show(activity.getFragmentManager(), TAG);
    }

    private static EssentialsPlanDialog newInstance() {
        return new EssentialsPlanDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

        LayoutInflater inflater = this.getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_essentials_feature, null);
        // The dialog has no positive or negative buttons, so this close button is the in-layout
        // way to dismiss it.
        dialogView.findViewById(R.id.close_btn).setOnClickListener(view -> dismiss());

        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        // A tap outside the dialog also dismisses it.
        alertDialog.setCanceledOnTouchOutside(true);

        setUpButtonsFont(alertDialog);

        return alertDialog;
    }
}
