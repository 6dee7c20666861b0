/*
 * Gives a one-argument callback on the bound GATT service whose meaning depends on classId. Case 0
 * fills a LazyListScope with one item per found bike, and the other cases write a Shimano settings
 * command. The type that state holds depends on the case: it is a GattServiceState for case 0 and
 * a flag set to true for the others.
 */
package dev.bg.bikebridge.ui.screens.scan

import android.bluetooth.le.ScanResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano
import dev.bg.bikebridge.ble.Payload
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.service.BluetoothGattService

class ScanScreenLambda2(private val state: MutableState<Any?>, private val binder: BluetoothGattService.GattBinder, private val classId: Int = 0) :
    (Any?) -> Any? {
        /**
         * Takes the binder first, then forwards with the same values in primary-constructor order.
         */
        constructor(binder: BluetoothGattService.GattBinder, state: MutableState<Any?>, classId: Int) : this(state, binder, classId)

        override fun invoke(p1: Any?): Any? {
            val unit = Unit
            when(classId) {
                0 -> {
                    val listScope = p1 as LazyListScope
                    // An empty set of found bikes adds no list items.
                    if ((state.value as GattServiceState).bikesFound.isNotEmpty()) {
                        // The copy fixes the list, so the key and content lambdas index the same
                        // elements even if state changes later.
                        val bikesFound = (state.value as GattServiceState).bikesFound.toList()
                        listScope.items(
                            count = bikesFound.size,
                            key = { index -> (bikesFound[index] as ScanResult).device.address },
                            contentType = { null },
                            itemContent = composableLambdaInstance(802480018, true, ScanScreenItemContent(bikesFound, binder, 0))
                                as @Composable LazyItemScope.(Int) -> Unit
                        )
                    }
                }
                1 -> {
                    // Sets the flag before the write is issued.
                    state.value = true
                    binder.writeCharacteristic(
                        Shimano.SETTINGS_COMMAND,
                        if (p1 as Boolean) Shimano.Beep.On.payload else Shimano.Beep.Off.payload
                    )
                }
                2 -> {
                  state.value = true
                  (p1 as Shimano.DisplayColor).payload?.let { binder.writeCharacteristic(Shimano.SETTINGS_COMMAND, it) }
                }
                else -> {
                    state.value = true
                    (p1 as Payload).payload?.let { binder.writeCharacteristic(Shimano.SETTINGS_COMMAND, it) }
                }
            }
            return unit
            }
    }
