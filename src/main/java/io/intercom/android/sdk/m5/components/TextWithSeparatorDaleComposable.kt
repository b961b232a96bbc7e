/*
 * Renders TextWithSeparator with the fixed name "Dale" and the time "Yesterday".
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
@Suppress("TestFunctionName")
private fun `TextWithSeparator_-Dale`() {
    TextWithSeparator(name = "Dale", time = "Yesterday")
}
