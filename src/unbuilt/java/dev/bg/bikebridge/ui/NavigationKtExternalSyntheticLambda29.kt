/*
 * A no-argument action that holds two captured values and a flag, with classId choosing one of
 * four side effects. These are leaving a screen, toggling a dropdown, unregistering a saved-state
 * provider, or styling the status bar. Both constructors fill the same fields and differ only in
 * parameter order.
 */
package dev.bg.bikebridge.ui

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ColorKt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavHostController
import androidx.room.concurrent.FileLock
import androidx.savedstate.internal.SavedStateRegistryImpl

import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.util.Preferences

class NavigationKtExternalSyntheticLambda29 : () -> Unit {
    val classId: Int
    val first: Any?
    val second: Any?
    val flag: Boolean

    constructor(first: Any?, second: Any?, flag: Boolean, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(flag: Boolean, first: Any?, second: Any?, classId: Int) {
        this.classId = classId
        this.flag = flag
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                val binder = first as BluetoothGattService.GattBinder?
                val controller = second as NavHostController
                if (flag) {
                    // Turn auto-connect off and drop the current connection before leaving
                    val autoConnectFlow = Preferences._autoConnectFlow
                    // The compareAndSet loop always ends with false stored, even if another writer
                    // changes the flow between the read and the swap. The value it reads is only
                    // the expected value for the swap.
                    do {
                        val value = autoConnectFlow.value
                    } while (!autoConnectFlow.compareAndSet(value, false))
                    // A null binder skips the disconnect, and navigation up happens either way.
                    if (binder != null) {
                        val service = binder.`this$0`
                        service.disconnectFromDevice()
                    }
                }
                controller.navigateUp()
            }
            1 -> {
                val state = first as MutableState<ExposedDropdownMenuAnchorType>
                val onExpandedChange = second as (Boolean) -> Unit
                // A new anchor type is stored first, then onExpandedChange receives !flag, so a
                // true flag requests false and a false flag requests true.
                state.value = ExposedDropdownMenuAnchorType()
                onExpandedChange.invoke(!flag)
            }
            2 -> {
                val lock = first as FileLock
                val key = second as String
                if (flag) {
                    val registry = lock.lockFilename as SavedStateRegistryImpl
                    // The removal runs only when flag is set, and it happens under the registry's
                    // own lock object, so it is serialized with other code that synchronizes on
                    // it.
                    synchronized(registry.lock) {
                        registry.keyToProviders.remove(key)
                    }
                }
            }
            else -> {
                val view = first as View
                val scheme = second as ColorScheme
                val context = view.context
                // The cast throws if the view's context is not itself an Activity, for example a
                // wrapping context.
                val window = (context as Activity).window
                window.statusBarColor = ColorKt.toArgb_8_81llA(scheme.primary)
                // The controller implementation is chosen by SDK level, from Impl35 down to Impl23
                // below 26, and flag sets light status bar appearance. Example: SDK 31 uses
                // Impl30.
                val sdk = Build.VERSION.SDK_INT
                (if (sdk >= 35) WindowInsetsControllerCompat.Impl35(window)
                else if (sdk >= 30) WindowInsetsControllerCompat.Impl30(window)
                else if (sdk >= 26) WindowInsetsControllerCompat.Impl26(window)
                else WindowInsetsControllerCompat.Impl23(window)).setAppearanceLightStatusBars(flag)
            }
        }
    }
}
