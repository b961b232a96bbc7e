/*
 * Renders TopActionBar titled "Team" with three avatars, the subtitle "Back in 3 hours" and a
 * clock status icon.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.R
import io.intercom.android.sdk.models.Avatar

@Composable
@Suppress("TestFunctionName")
private fun `TopActionBar_-Team_Back`() {
    // Three avatars with the initials "HH", "AA" and "SS", each with an empty first argument.
    val avatars = listOf(
        Avatar.create("", "HH"),
        Avatar.create("", "AA"),
        Avatar.create("", "SS")
    )
    TopActionBar(
        title = "Team",
        subtitle = "Back in 3 hours",
        avatars = avatars,
        onClick = ::TopActionBarTeamOnClick,
        showTitleAndSubtitle = true,
        statusIcon = R.drawable.intercom_clock
    )
}

/**
 * Empty body, so taps have no effect.
 */
@Suppress("FunctionNaming")
private fun TopActionBarTeamOnClick() {}
