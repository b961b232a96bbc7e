package com.zalvevel.network.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * A message the school shows to a carer at the kiosk, about some of their kids.
 */
@Data
public class SisoMessage implements Serializable {
    String id;
    String message;
    ArrayList<String> kid_names;

    public String getKidNamesSeparatedByComma() {
        return kid_names == null ? "" : TextUtils.join(", ", kid_names);
    }
}
