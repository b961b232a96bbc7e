/*
 * Renders TemporaryExpectations with the fixed text "Hi" as a private sample composable.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
@Suppress("TestFunctionName")
private fun `TemporaryExpectations_-Hi`() {
    TemporaryExpectations("Hi")
}
