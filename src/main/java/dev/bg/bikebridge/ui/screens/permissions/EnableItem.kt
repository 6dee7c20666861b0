/*
 * Plain data holder that pairs an icon and a string-resource title with a flag and an enable
 * callback.
 */
package dev.bg.bikebridge.ui.screens.permissions

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

data class EnableItem(
    val icon: ImageVector,
    @StringRes val title: Int,
    val off: Boolean,
    val onEnable: () -> Unit
)
