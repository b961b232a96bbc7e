// Stand-in for ML Kit smart reply internals: base of MlKitLoggingOptions (which library logs and how).
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class AbstractMlKitLoggingOptions {
    public abstract String getLibraryName();

    public abstract boolean getEnableFirelog();

    public abstract int getFirelogEventType();
}
