/*
 * Renders TopActionBar titled "Hannah" with one search IconButton passed through its actions slot.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
@Suppress("TestFunctionName")
private fun `TopActionBar_-Hannah_Action`() {
    TopActionBar(
        title = "Hannah",
        actions = { TopActionBarIconButton() }
    )
}
