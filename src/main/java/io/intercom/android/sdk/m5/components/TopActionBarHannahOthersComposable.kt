/*
 * Renders TopActionBar titled "Hannah" with the subtitle "+5 others", one "HH" avatar and the
 * title and subtitle shown.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.Avatar

@Composable
@Suppress("TestFunctionName")
private fun `TopActionBar_-Hannah_Others`() {
    TopActionBar(
        title = "Hannah",
        subtitle = "+5 others",
        avatars = listOf(Avatar.create("", "HH")),
        onClick = ::TopActionBarHannahOthersOnClick,
        showTitleAndSubtitle = true
    )
}

/**
 * Empty body, so taps have no effect.
 */
@Suppress("FunctionNaming")
private fun TopActionBarHannahOthersOnClick() {}
