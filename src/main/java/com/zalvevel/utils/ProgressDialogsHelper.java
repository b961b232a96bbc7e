/*
 * Creates Android ProgressDialogs whose message comes from a string resource, either built only or
 * built and shown. Both show overloads delegate to create, and the overloads without a flag
 * produce a non-cancelable dialog. The caller keeps the returned dialog and is responsible for
 * dismissing it.
 */
package com.zalvevel.utils;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.StringRes;

public class ProgressDialogsHelper {

    public static ProgressDialog show(Context context, @StringRes int messageResId) {
        ProgressDialog progressDialog = create(context, messageResId);
        progressDialog.show();

        return progressDialog;
    }

    public static ProgressDialog show(Context context, @StringRes int messageResId, boolean cancelable) {
        ProgressDialog progressDialog = create(context, messageResId, cancelable);
        progressDialog.show();

        return progressDialog;
    }

    public static ProgressDialog create(Context context, @StringRes int messageResId) {
        return create(context, messageResId, false);
    }

    /**
     * One flag drives both back-button cancel and outside-touch cancel, so the two cannot be set
     * independently here.
     */
    public static ProgressDialog create(Context context, @StringRes int messageResId,
                                        boolean cancelableAndOutsideTouchable) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(messageResId));
        progressDialog.setCanceledOnTouchOutside(cancelableAndOutsideTouchable);
        progressDialog.setCancelable(cancelableAndOutsideTouchable);

        return progressDialog;
    }

}
