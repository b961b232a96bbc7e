/*
 * Renders TextWithSeparator with an empty name and the time "Yesterday".
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
@Suppress("TestFunctionName")
private fun `TextWithSeparator_-Empty`() {
    TextWithSeparator(name = "", time = "Yesterday")
}
