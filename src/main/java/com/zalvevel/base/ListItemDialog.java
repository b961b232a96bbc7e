/*
 * Shows a list of serializable items in an alert and hands the tapped item to the host activity.
 * show skips empty input, copies the items into the fragment arguments and shows the dialog.
 * onCreateDialog rebuilds the labels from those arguments, so a recreated fragment shows the same
 * list. onAttach requires the host to implement Listener.
 */
package com.zalvevel.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.network.models.Section;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lets the user pick one item of a list and hands it to the host activity, which must implement
 * Listener. Items are shown by name (sections) or by toString.
 */
public class ListItemDialog extends BaseDialogFragment {

    public static final String TAG = "listItemDialog";

    private static final String KEY_TITLE = "keyTitle";
    private static final String KEY_ITEMS = "keyItems";

    public interface Listener<T extends Serializable> {
        void onItemSelected(T item);
    }

    /**
     * A null or empty title shows the list without a title.
     */
    public static void show(Activity activity, String title, ArrayList<? extends Serializable> items) {
        // A null or empty list shows nothing, so the host gets no callback.
        if (items == null || items.isEmpty()) {
            return;
        }
        ListItemDialog dialog = new ListItemDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        // The copy into a plain ArrayList of Serializable is what the Bundle stores, whatever list
        // subtype the caller passed.
        args.putSerializable(KEY_ITEMS, new ArrayList<Serializable>(items));
        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), TAG);
    }

    private Listener<Serializable> listener;

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(KEY_TITLE);
        ArrayList<Serializable> items = (ArrayList<Serializable>) getArguments().getSerializable(KEY_ITEMS);
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Labels line up with items by index, so the click index "which" maps straight back to
            // items.get(which).
            labels[i] = label(items.get(i));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setItems(labels, (dialog, which) -> {
                    if (listener != null) {
                        // An AlertDialog item list closes itself after a tap, so at most one item
                        // is reported per showing.
                        listener.onItemSelected(items.get(which));
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof Listener)) {
            throw new ClassCastException(activity + " must implement ListItemDialog.Listener");
        }
        // Only the Listener type is checked, not its item type. An item of another class reaches
        // onItemSelected without a check here.
        listener = (Listener<Serializable>) activity;
    }

    private static String label(Serializable item) {
        if (item instanceof Section) {
            return ((Section) item).getName();
        }
        // String.valueOf turns a null item into the label "null" instead of throwing.
        return String.valueOf(item);
    }
}
