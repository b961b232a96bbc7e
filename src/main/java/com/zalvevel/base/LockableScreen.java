/*
 * Declares how a screen records and later restores whether unlocking needs authentication.
 */
package com.zalvevel.base;

public interface LockableScreen {
    boolean isAuthRequiredToUnlock();

    void keepLockState(boolean authRequired);

    void restoreLockState();
}
