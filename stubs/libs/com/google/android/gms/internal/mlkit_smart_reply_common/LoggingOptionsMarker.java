// Stand-in for ML Kit smart reply internals: the marker argument of the MlKitLoggingOptions
// constructor, which only code in this package can make.
package com.google.android.gms.internal.mlkit_smart_reply_common;

final class LoggingOptionsMarker {
}
