// Host side (test scope): puts the Robolectric phone in the state the app's start needs. Bluetooth
// and location on, the Bluetooth permissions granted, and BluetoothGattService created and bound the
// way the system binds it for MainActivity.
package dev.bg.bikebridge

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import dev.bg.bikebridge.service.BluetoothGattService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object Host {
    fun prepare(): BluetoothGattService {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val intent = Intent(app, BluetoothGattService::class.java)
        val service = Robolectric.buildService(BluetoothGattService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothGattService::class.java), service.onBind(intent))
        return service
    }
}
