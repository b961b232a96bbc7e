/*
 * Draws the Material default Search icon tinted with IntercomTheme.onHeader.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.IntercomTheme

@Composable
@Suppress("TestFunctionName")
internal fun `TopActionBarSearchIcon`() {
    Icon(
        imageVector = Icons.Default.Search,
        tint = IntercomTheme.onHeader,
        contentDescription = null
    )
}
