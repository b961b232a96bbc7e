/*
 * Draws an IconButton holding TopActionBarSearchIcon and wired to an empty click handler. As a
 * RowScope extension it can only be called inside a row scope, such as TopActionBar's actions
 * lambda.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
@Composable
internal fun RowScope.`TopActionBarIconButton`() {
    IconButton(
        onClick = ::IconButtonOnClick,
        content = { TopActionBarSearchIcon() }
    )
}

/**
 * Empty body, so pressing the button does nothing.
 */
private fun IconButtonOnClick() {}
