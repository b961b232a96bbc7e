/*
 * Dialog telling the user that a parent or carer has no phone number and offering to add one. The
 * carer is stored in the fragment arguments under keyCarer, and NoCarerPhoneDialog$$ExtraInjector
 * copies it into the carer field; its isParent flag picks the message. Pressing Add hands the
 * carer to the host activity's Listener, which onAttach obtains by casting the activity.
 */
package com.zalvevel.screens.edit_kid_profile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.network.models.CarerFull;

public class NoCarerPhoneDialog extends BaseDialogFragment {

	public interface Listener {
		void addPhoneNumber(CarerFull carer);
	}

	public static final String TAG = "noCarerPhoneDialog";

	private static final String KEY_CARER = "keyCarer";

	@InjectExtra(KEY_CARER) CarerFull carer;

	private Listener listener;

	public static void show(Activity activity, CarerFull carer) {
		newInstance(carer).show(activity.getFragmentManager(), TAG);
	}

	private static NoCarerPhoneDialog newInstance(CarerFull carer) {
		NoCarerPhoneDialog dialog = new NoCarerPhoneDialog();
		Bundle args = new Bundle();
		// putSerializable requires CarerFull to be Serializable; going through the arguments
		// Bundle lets the carer be restored when the fragment is recreated.
		args.putSerializable(KEY_CARER, carer);
		dialog.setArguments(args);
		return dialog;
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();
		TextView view = (TextView) inflater.inflate(R.layout.dialog_w_message, null);
		// Parents and other carers get different message strings.
		view.setText(carer.isParent() ? R.string.screen_edit_kid_profile_no_parent_phone : R.string.screen_edit_kid_profile_no_carer_phone);
		builder.setView(view);
		// The empty lambda only creates the Add button; the add action itself is in
		// onPositiveButtonClick.
		builder.setPositiveButton(R.string.all_add, (di, i) -> {});
		builder.setNegativeButton(R.string.all_cancel, null);

		AlertDialog dialog = builder.create();
		// Touching outside dismisses the dialog without calling the listener.
		dialog.setCanceledOnTouchOutside(true);
		setUpButtonsFont(dialog);
		return dialog;
	}

	/**
	 * The listener is null-checked, although onAttach either sets it or throws.
	 */
	@Override protected void onPositiveButtonClick(@NonNull AlertDialog dialog) {
		if (listener != null) {
			listener.addPhoneNumber(carer);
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
			throw new ClassCastException(activity.toString() + " must implement NoCarerPhoneDialog.Listener");
		}
	}
}
