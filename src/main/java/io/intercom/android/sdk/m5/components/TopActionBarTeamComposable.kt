/*
 * Renders TopActionBar titled "Team" with three avatars and the title and subtitle shown but no
 * subtitle text.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.Avatar

@Composable
@Suppress("TestFunctionName")
private fun `TopActionBar_-Team`() {
    // Three avatars with the initials "HH", "AA" and "SS".
    val avatars = listOf(
        Avatar.create("", "HH"),
        Avatar.create("", "AA"),
        Avatar.create("", "SS")
    )
    TopActionBar(
        title = "Team",
        avatars = avatars,
        onClick = ::TopActionBarTeamNoSubtitleOnClick,
        showTitleAndSubtitle = true
    )
}

/**
 * Empty body, so taps have no effect.
 */
@Suppress("FunctionNaming")
private fun TopActionBarTeamNoSubtitleOnClick() {}
