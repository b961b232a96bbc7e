// Stand-in for the app-state monitor library (com.lordeto.appstate.AppState).
package com.lordeto.appstate;

/** Whether the app has a visible screen. */
public enum AppState {
    FOREGROUND,
    BACKGROUND
}
