package com.zalvevel.network.models;

import android.content.Context;
import android.text.TextUtils;

import com.zalvevel.R;
import com.zalvevel.utils.DateFormatHelper;

import java.io.Serializable;

import lombok.Data;

/**
 * The last sign-in/out of a kid or a staff member, in the room section_id. A set sign_out_time
 * means the last action was a sign-out.
 */
@Data
public class Siso implements Serializable {
    String id;
    String section_id;
    String sign_in_time;
    String sign_out_time;

    public boolean isSignedOut() {
        return !TextUtils.isEmpty(sign_out_time);
    }

    public String getLastActivityString(Context context) {
        return getLastActivityString(context, R.string.activity_siso_signed_in_at, R.string.activity_siso_signed_out_at);
    }

    /**
     * The label of the last action with its date and time, e.g. "Signed out at Mar 5, 2024 4:10 PM".
     * A label without a placeholder gets the time appended. Empty when no time is known.
     */
    public String getLastActivityString(Context context, int signedInResId, int signedOutResId) {
        String time = isSignedOut() ? sign_out_time : sign_in_time;
        if (TextUtils.isEmpty(time)) return "";
        String formatted = DateFormatHelper.monthDayYearTimeShort(DateFormatHelper.parseRegularApiDate(time));
        String label = context.getString(isSignedOut() ? signedOutResId : signedInResId, formatted);
        return label.contains(formatted) ? label : label + " " + formatted;
    }
}
