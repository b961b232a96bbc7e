/*
 * Shows an OK-only dialog, built from a fixed layout, confirming that the parent email was sent.
 * When the user presses OK it notifies the host activity through Listener, which onAttach obtains
 * by casting the activity. Tapping outside does not close the dialog.
 */
package com.zalvevel.screens.edit_kid_profile.carer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class ParentEmailSentDialog extends BaseDialogFragment {

	public interface Listener {
		void parentEmailConfirmationRead();
	}

	public static final String TAG = "parentEmailSentDialog";

	private Listener listener;

	public static void show(Activity activity) {
		newInstance().show(activity.getFragmentManager(), TAG);
	}

	private static ParentEmailSentDialog newInstance() {
		return new ParentEmailSentDialog();
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The layout's root view must be a TextView, or this cast fails.
		TextView view = (TextView) inflater.inflate(R.layout.dialog_parent_email_confirmation, null);
		builder.setView(view);
		// The empty lambda only creates the OK button; the notification is sent from
		// onPositiveButtonClick.
		builder.setPositiveButton(R.string.all_ok, (di, i) -> {});

		AlertDialog dialog = builder.create();
		// Touches outside don't dismiss the dialog, which steers the user to OK; nothing here
		// blocks the back key.
		dialog.setCanceledOnTouchOutside(false);
		setUpButtonsFont(dialog);
		return dialog;
	}

	@Override protected void onPositiveButtonClick(@NonNull AlertDialog dialog) {
		if (listener != null) {
			listener.parentEmailConfirmationRead();
		}
		dialog.dismiss();
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement Listener; otherwise attaching fails with a
			// ClassCastException that names the activity.
			listener = (Listener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement ParentEmailSentDialog.Listener");
		}
	}
}
