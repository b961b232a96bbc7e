/*
 * Asks the user to confirm closing the tutorial, with a message, a close button and a cancel
 * button. Confirming calls the registered listener, if one is set, and then dismisses the dialog.
 * Cancelling or tapping outside only closes it.
 */
package com.zalvevel.screens.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class CloseTutorialDialog extends BaseDialogFragment {
	
	public static final String TAG = "closeTutorialDialog";
	
	public static CloseTutorialDialog show(Activity activity) {
		CloseTutorialDialog dialog = CloseTutorialDialog.newInstance();
		// Uses the activity's framework fragment manager. The dialog is returned so the caller can
		// set a listener after showing it.
		dialog.show(activity.getFragmentManager(), TAG);
		return dialog;
	}
	
	private static CloseTutorialDialog newInstance() {
		return new CloseTutorialDialog();
	}
	
	private Listener listener;
	
	public void setListener(final Listener listener) {
		this.listener = listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		TextView contentTv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.dialog_w_message, null);
		contentTv.setText(R.string.tutorial_close_message);
		
		builder.setView(contentTv);
		
		builder.setPositiveButton(R.string.tutorial_close_button, (dialogInterface, i) -> {
		});
		
		builder.setNegativeButton(R.string.all_cancel, null);
		
		AlertDialog dialog = builder.create();
		// A tap outside the dialog closes it in the same way as cancel, without calling the
		// listener.
		dialog.setCanceledOnTouchOutside(true);
		setUpButtonsFont(dialog);
		
		return dialog;
	}
	
	@Override
	protected void onPositiveButtonClick(final AlertDialog dialog) {
		if (listener != null) {
			listener.shouldCloseTutorial();
		}
		dialog.dismiss();
	}
	
	public interface Listener {
		void shouldCloseTutorial();
	}
}
