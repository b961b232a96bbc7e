// Stand-in for the LaunchDarkly SDK (com.launchdarkly.sdk.LDContext): who the flags are evaluated for.
package com.launchdarkly.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LDContext {
    private final String key;
    private final String kind;
    private final boolean anonymous;
    private final Map<String, String> attributes;

    private LDContext(Builder builder) {
        key = builder.key;
        kind = builder.kind;
        anonymous = builder.anonymous;
        attributes = Collections.unmodifiableMap(new HashMap<>(builder.attributes));
    }

    public static Builder builder(String key) {
        return new Builder(key);
    }

    public static final class Builder {
        private final String key;
        private String kind = "user";
        private boolean anonymous;
        private final Map<String, String> attributes = new HashMap<>();

        private Builder(String key) {
            this.key = key;
        }

        /** Sets an attribute; the "kind" attribute sets the context's kind. */
        public Builder set(String name, String value) {
            if ("kind".equals(name)) {
                kind = value;
            } else {
                attributes.put(name, value);
            }
            return this;
        }

        public Builder anonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        /**
         * Builds from whatever was given, unlike the SDK, which marks a context with an empty key
         * or a malformed kind as invalid.
         */
        public LDContext build() {
            return new LDContext(this);
        }
    }
}
