/*
 * Helpers that open system screens from raw intent action strings: this app's details page, the
 * Bluetooth enable prompt and location settings, each started directly from the given context.
 */
package dev.bg.bikebridge.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun openAppDetailsSettings(context: Context) {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    // The package: URI points the details screen at this app's own entry.
    intent.data = Uri.parse("package:${context.packageName}")
    context.startActivity(intent)
}

internal fun requestEnableBluetooth(context: Context) {
    context.startActivity(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
}

internal fun openLocationSettings(context: Context) {
    context.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
}
