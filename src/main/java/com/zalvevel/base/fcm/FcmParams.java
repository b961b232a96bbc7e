/*
 * Serializable holder for the category, section id and coupon values of a push message, kept in a
 * HashMap under the messaging service's key names. extractParamsFromIntent fills it from intent
 * extras, and the getters return null for any key that was never put.
 */
package com.zalvevel.base.fcm;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

public class FcmParams implements Serializable {

    private final HashMap<String, String> params = new HashMap<>();

    /**
     * A null bundle leaves the map unchanged, and extras under any other key are ignored; a key
     * present with a non-string value is stored as null, because getString returns null for it.
     */
    public void extractParamsFromIntent(Bundle intentExtras) {
        if (intentExtras == null) {
            return;
        }

        for (String key : intentExtras.keySet()) {
            switch (key) {
                case ZalvevelFirebaseMessagingService.KEY_CATEGORY:
                    putCategory(intentExtras.getString(key));
                    break;
                case ZalvevelFirebaseMessagingService.KEY_SECTION_ID:
                    putSectionId(intentExtras.getString(key));
                    break;
                case ZalvevelFirebaseMessagingService.KEY_COUPON:
                    putCoupon(intentExtras.getString(key));
            }
        }
    }

    public String getCategory() {
        return params.get(ZalvevelFirebaseMessagingService.KEY_CATEGORY);
    }

    public void putCategory(String category) {
        params.put(ZalvevelFirebaseMessagingService.KEY_CATEGORY, category);
    }

    public String getCoupon() {
        return params.get(ZalvevelFirebaseMessagingService.KEY_COUPON);
    }

    public void putCoupon(String couponId) {
        params.put(ZalvevelFirebaseMessagingService.KEY_COUPON, couponId);
    }

    public String getSectionId() {
        return params.get(ZalvevelFirebaseMessagingService.KEY_SECTION_ID);
    }

    public void putSectionId(String sectionId) {
        params.put(ZalvevelFirebaseMessagingService.KEY_SECTION_ID, sectionId);
    }
}
