/*
 * Copies each value a preference flow emits into one service settings field, picked by the kind
 * byte fixed at construction, so one collector class serves several preferences.
 */
package dev.bg.bikebridge.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each collected preference value in the [BluetoothGattService] field selected by [kind].
 */
internal class BluetoothGattServiceOnCreateCollector(
    private val service: BluetoothGattService,
    private val kind: Byte,
) : FlowCollector<Any?> {
    /**
     * A value of the wrong type throws ClassCastException at the cast, and any kind outside 0 to 3
     * stores a string in lastMac.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> service.writeEnabled = (value as Boolean)
            1.toByte() -> service.loggingEnabled = (value as Boolean)
            2.toByte() -> service.censorLog = (value as Boolean)
            3.toByte() -> service.autoConnect = (value as Boolean)
            else -> service.lastMac = (value as String)
        }
    }
}
