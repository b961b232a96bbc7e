/*
 * Wraps a LaunchDarkly client behind a lazily created singleton that answers boolean feature flags
 * for the current context. The constructor builds the config and an anonymous device context.
 * setSchool can later swap in a school user context, and init starts the client with whichever
 * context is current at that moment. The client, config and context are all static, so every
 * caller shares them. Before init, every flag check returns false.
 */
package com.zalvevel.utils.feature_flags;

import android.app.Application;

import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.LDClient;
import com.launchdarkly.sdk.android.LDConfig;

import java.util.HashMap;

public class FeatureFlagHelper {
    public static final String DO_NOTES_FEATURE_FLAG_KEY = "drop-off-notes";
    public static final String IN_APP_PROGRESS_FEATURE_FLAG_KEY = "in-app-progress";
    public static final String MFA_KEY = "multi-factor-auth";
    public static final String MFA_PASSWORD_RESET = "mfa-password-reset";
    /**
     * Attribute names written into the school context; the public constants are flag keys passed
     * to checkFeatureFlag.
     */
    private static final String SCHOOL_ID_ATTR_KEY = "school_id";
    public static final String SHOW_ROOM_VIS_KEY = "show-room-vis-permission";
    public static final String STAFF_ADMIN_MESSAGE_VIEW = "staff-message-admin-view";
    public static final String IAM_PW_COMPLEXITY = "iam-pw-complexity";
    private static final String TENANCY_ATTR_KEY = "tenancy";
    public static final String MOBILE_ACTIVITIES = "mobile-activities";
    public static final String PARENT_HELP = "online-pe-parent-mobile-apps-help-section";
    public static final String KIDS_V2_ENDPOINTS = "kids-v2-endpoints";
    public static final String ONLINE_AUTH_PW_RESET = "online-auth-pw-reset-request";
    public static final String ALLERGY_ICON_DISPLAY = "auto-allergy-icon-display";
    public static final String BOTTLE_FEEDING_REPORT = "online-ent-bottlefeedingreport";

    /**
     * Created on the first getInstance call; the LaunchDarkly state below is static and is shared
     * through it.
     */
    private static FeatureFlagHelper featureFlagHelper = null;
    private static LDClient ldClient;
    private static LDConfig ldConfig;
    private static LDContext ldContext;

    private FeatureFlagHelper() {
        ldConfig = new LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
                .mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
                .build();
        // On first construction ldClient is still null, so this call only sets ldContext and does
        // not identify.
        setAnonymousContext();
    }

    public static FeatureFlagHelper getInstance() {
        if (featureFlagHelper == null) {
            featureFlagHelper = new FeatureFlagHelper();
        }
        return featureFlagHelper;
    }

    public void setAnonymousContext() {
        // Keys the context on the stored device token and marks it anonymous. If a client already
        // exists it switches to this context at once; otherwise init picks it up.
        ldContext = LDContext.builder(UserDataStorage.getDeviceToken())
                .set("kind", "device")
                .anonymous(true)
                .build();
        if (ldClient != null) {
            ldClient.identify(ldContext);
        }
    }
    public void setSchool(String id) {

        // Uses the school id both as the context key and as the school_id attribute, and adds the
        // stored tenancy value.
        ldContext = LDContext.builder(id)
                .set("kind","user")
                .set("user_role", "school")
                .set(SCHOOL_ID_ATTR_KEY, id)
                .set(TENANCY_ATTR_KEY, UserDataStorage.getTenancy())
                .build();
        if (ldClient != null) {
            ldClient.identify(ldContext);
        }
    }


    public void init(Application application) {
        // A client that exists and has finished initializing is kept. A client that exists but is
        // not yet initialized is replaced by a new init call.
        if (ldClient != null && ldClient.isInitialized()) {
            return;
        }
        // The last argument is the start wait in seconds; 0 means this call returns without
        // waiting for flag values to arrive.
        ldClient = LDClient.init(application, ldConfig, ldContext, 0);
    }

    public boolean checkFeatureFlag(String featureFlagKey) {
        // Before init there is no client, so every flag reads as false.
        if (ldClient == null) {
            return false;
        } else {
            // Re-identifies with the current context before each read, so the latest context set
            // by setSchool or setAnonymousContext applies. The false passed here is returned when
            // no value is available for the key.
            ldClient.identify(ldContext);
            return ldClient.boolVariation(featureFlagKey, false);
        }
    }

    public HashMap<String, Boolean> getAllFeatureFlags() {
        // Checks twelve flags one at a time, and each check re-identifies the context. Some public
        // keys, such as ONLINE_AUTH_PW_RESET, are not included in this map.
        HashMap<String, Boolean> flags = new HashMap<>();
        flags.put(DO_NOTES_FEATURE_FLAG_KEY, checkFeatureFlag(DO_NOTES_FEATURE_FLAG_KEY));
        flags.put(IN_APP_PROGRESS_FEATURE_FLAG_KEY, checkFeatureFlag(IN_APP_PROGRESS_FEATURE_FLAG_KEY));
        flags.put(MFA_KEY, checkFeatureFlag(MFA_KEY));
        flags.put(STAFF_ADMIN_MESSAGE_VIEW, checkFeatureFlag(STAFF_ADMIN_MESSAGE_VIEW));
        flags.put(SHOW_ROOM_VIS_KEY, checkFeatureFlag(SHOW_ROOM_VIS_KEY));
        flags.put(ALLERGY_ICON_DISPLAY, checkFeatureFlag(ALLERGY_ICON_DISPLAY));
        flags.put(MOBILE_ACTIVITIES, checkFeatureFlag(MOBILE_ACTIVITIES));
        flags.put(KIDS_V2_ENDPOINTS, checkFeatureFlag(KIDS_V2_ENDPOINTS));
        flags.put(BOTTLE_FEEDING_REPORT, checkFeatureFlag(BOTTLE_FEEDING_REPORT));
        flags.put(PARENT_HELP, checkFeatureFlag(PARENT_HELP));
        flags.put(MFA_PASSWORD_RESET, checkFeatureFlag(MFA_PASSWORD_RESET));
        flags.put(IAM_PW_COMPLEXITY, checkFeatureFlag(IAM_PW_COMPLEXITY));
        return flags;
    }

}
