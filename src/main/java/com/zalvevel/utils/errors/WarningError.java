/*
 * Checked exception that carries only an integer message resource id, read back through
 * getMessageResId.
 */
package com.zalvevel.utils.errors;

public class WarningError extends Exception {
    private int messageResId;

    public int getMessageResId() {
        return messageResId;
    }

    public WarningError(int messageResId) {
        super();
        this.messageResId = messageResId;
    }
}
