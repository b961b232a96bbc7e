/*
 * Renders TopActionBar titled "Hannah" with one avatar, the title and subtitle shown, and a click
 * handler that does nothing.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.Avatar

@Composable
@Suppress("TestFunctionName")
private fun `TopActionBar_-Hannah_Avatar`() {
    TopActionBar(
        title = "Hannah",
        avatars = listOf(Avatar.create("", "HH")),
        onClick = ::TopActionBarHannahAvatarOnClick,
        showTitleAndSubtitle = true
    )
}

/**
 * Empty body, so taps on the bar have no effect.
 */
@Suppress("FunctionNaming")
private fun TopActionBarHannahAvatarOnClick() {}
