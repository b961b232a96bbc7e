// Stand-in for the LaunchDarkly SDK (com.launchdarkly.sdk.android.LDConfig): the client's settings.
package com.launchdarkly.sdk.android;

public final class LDConfig {
    /**
     * System property with the base URL of the flag service (GET {base}/flags), read at each
     * fetch; unset means no service, and every flag reads its default.
     */
    public static final String FLAGS_URL_PROPERTY = "zalvevel.flags_url";

    private final String mobileKey;

    private LDConfig(Builder builder) {
        mobileKey = builder.mobileKey;
    }

    String getMobileKey() {
        return mobileKey;
    }

    /** The flag service's base URL without a trailing slash, or null when there is none. */
    String getFlagsBaseUrl() {
        String url = System.getProperty(FLAGS_URL_PROPERTY);
        if (url == null || url.isEmpty()) return null;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static final class Builder {
        public enum AutoEnvAttributes {
            Enabled, Disabled
        }

        private String mobileKey;

        public Builder(AutoEnvAttributes autoEnvAttributes) {
        }

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(this);
        }
    }
}
