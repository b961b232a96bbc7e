/*
 * Renders TopActionBar titled "Hannah" with a click handler but no avatars or actions.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
@Suppress("TestFunctionName")
private fun `TopActionBar_-Hannah_NoActions`() {
    TopActionBar(
        title = "Hannah",
        onClick = ::TopActionBarHannahNoActionsOnClick
    )
}

/**
 * Empty body, so the click does nothing.
 */
@Suppress("FunctionNaming")
private fun TopActionBarHannahNoActionsOnClick() {}
