/*
 * Keeps the service's list of nearby bikes current from BLE scan results, and starts a connection
 * when a result comes from the last-used address while auto-connect is on. The connect check runs
 * before the manufacturer filter, so the remembered device connects even if its id is not in the
 * bike list. Failures are only logged.
 */
package dev.bg.bikebridge.service

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import dev.bg.bikebridge.util.bikes.BikeUtil
import dev.bg.bikebridge.util.manufacturerId
import kotlinx.coroutines.flow.update

class BluetoothGattServiceScanCallback(private val service: BluetoothGattService) : ScanCallback() {
    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        service.log("Scan failed: $errorCode")
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)
        val state = service._state
        if (service.autoConnect && result.device.address == service.lastMac) {
            service.connectToDevice(result)
        }

        // A missing manufacturer id becomes -1, so it is tested against bikeList like any other
        // value.
        if ((result.manufacturerId ?: -1) !in BikeUtil.bikeList) return
        val existingIdx = state.value.bikesFound.indexOfFirst { it.device.address == result.device.address }
        // A known address has its entry replaced where it stands, so list order holds and the
        // newest result (fresh RSSI and record) is kept, one entry per address.
        if (existingIdx != -1) {
            state.update {
                it.copy(bikesFound = it.bikesFound.map { found ->
                    if (found.device.address != result.device.address) found
                    else result
                })
            }
        } else {
            state.update {
                service.log("Found bike ${result.scanRecord?.deviceName}")
                it.copy(bikesFound = it.bikesFound + result)
            }
        }
    }
}
