/*
 * Renders TopActionBar with only the title "Hannah".
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable

@Composable
@Suppress("TestFunctionName")
private fun `TopActionBar_-Hannah_Plain`() {
    TopActionBar(
        title = "Hannah"
    )
}
