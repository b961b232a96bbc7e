/*
 * Immutable value object holding three logging settings: a library name, a Firelog on/off flag and
 * a Firelog event type number. It exposes them through the getters of AbstractMlKitLoggingOptions.
 * Equality and hashing are value-based, so copies with the same three values behave as one key.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

final class MlKitLoggingOptions extends AbstractMlKitLoggingOptions {

    private final String libraryName;
    private final boolean enableFirelog;
    private final int firelogEventType;

    MlKitLoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType, LoggingOptionsMarker loggingOptionsMarker) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean getEnableFirelog() {
        return this.enableFirelog;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        boolean firelog = this.enableFirelog;
        int eventType = this.firelogEventType;
        // The computed length is only a starting capacity; the builder grows if the text turns out
        // longer.
        StringBuilder builder = new StringBuilder("MLKitLoggingOptions{libraryName=".length() + 114 + name.length());
        builder.append("MLKitLoggingOptions{libraryName=");
        builder.append(name);
        builder.append(", enableFirelog=");
        builder.append(firelog);
        builder.append(", firelogEventType=");
        builder.append(eventType);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractMlKitLoggingOptions)) {
            return false;
        }
        AbstractMlKitLoggingOptions abstractMlkitLoggingOptions = (AbstractMlKitLoggingOptions) obj;
        // Reads the other side through its getters, so any AbstractMlKitLoggingOptions subclass
        // with the same three values compares equal. libraryName must be non-null here, in
        // hashCode and in toString.
        return this.libraryName.equals(abstractMlkitLoggingOptions.getLibraryName()) && this.enableFirelog == abstractMlkitLoggingOptions.getEnableFirelog() && this.firelogEventType == abstractMlkitLoggingOptions.getFirelogEventType();
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and the running value multiplied by 1000003. The boolean maps to
        // 1231 or 1237, the values Boolean.hashCode uses. Hashing the same three fields that
        // equals compares keeps the two consistent.
        return ((((1000003 ^ this.libraryName.hashCode()) * 1000003) ^ (this.enableFirelog ? 1231 : 1237)) * 1000003) ^ this.firelogEventType;
    }
}
