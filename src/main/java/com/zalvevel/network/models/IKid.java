package com.zalvevel.network.models;

import android.content.Context;

/**
 * What avatars and status badges read from any kind of kid record.
 */
public interface IKid {
    String getName();

    String getInitials();

    String getColor();

    String getProfile_pic_url();

    String getAllergy();

    Boolean getIs_signed_in();

    Boolean getIs_absent();

    Boolean getIs_napping();

    String getNameToFaceTimeDiff(Context context);
}
