/*
 * Binds a Bluetooth GATT service, tracks whether Bluetooth and location are switched on, and hands
 * the service binder, a nav controller and the passkey DAO to a Compose navigation tree through
 * composition locals. The binder and both on/off flags are Compose state. The service connection
 * callbacks, the two broadcast receivers and onResume all write into them, and the UI recomposes
 * with the new values. onCreate binds the service and registers both receivers before calling
 * setContent. onDestroy disconnects any device through the binder, then unbinds and unregisters
 * both receivers.
 */
package dev.bg.bikebridge

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager

import dev.bg.bikebridge.db.dao.PasskeyDao
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.ui.Navigation
import dev.bg.bikebridge.ui.theme.BikeBridgeTheme

import javax.inject.Inject

import dev.bg.bikebridge.util.ktx.isLocationEnabled

import timber.log.Timber

// Each default runs only when no provider is in scope, and each throws.
@JvmField
val LocalNavController = staticCompositionLocalOf<NavHostController> { error("No navcontroller") }
@JvmField
val LocalGattBinder = staticCompositionLocalOf<BluetoothGattService.GattBinder?> { error("No binder") }
@JvmField
val LocalPasskeyDao = staticCompositionLocalOf<PasskeyDao> { error("No passkey dao") }

@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    @JvmField
    var injected = false
    /**
     * Built on first access from this activity, and generatedComponent forwards to it.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Injects passkeyDao once the activity has a context, before onCreate runs.
        addOnContextAvailableListener(`Hilt_MainActivity$1`(this))
    }

    /**
     * Backed by Compose state, so setting it from serviceConnection makes the
     * CompositionLocalProvider in onCreate supply the new binder.
     */
    var binder by mutableStateOf<BluetoothGattService.GattBinder?>(null)

    @Inject
    lateinit var passkeyDao: PasskeyDao
    private var isBluetoothEnabled by mutableStateOf(false)
    private var isLocationEnabled by mutableStateOf(false)
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only a GattBinder is stored; any other IBinder is ignored and binder keeps its
            // previous value.
            if (service is BluetoothGattService.GattBinder) {
                Timber.d("Service connected")
                binder = service
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra defaults to ERROR, which is not STATE_ON, so the flag becomes
                // false; transitional states such as turning on also read as false.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                isBluetoothEnabled = state == BluetoothAdapter.STATE_ON
            }
        }
    }
    private val locationStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.MODE_CHANGED_ACTION) {
                // From API 30 (R) the broadcast carries the enabled flag; older releases lack that
                // extra, so the state is read again through the isLocationEnabled extension.
                isLocationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent.getBooleanExtra(LocationManager.EXTRA_LOCATION_ENABLED, false)
                } else {
                    this@MainActivity.isLocationEnabled()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serviceIntent = Intent(this, BluetoothGattService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; binder stays null until
        // onServiceConnected fires asynchronously.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // The receivers only report later changes, so the current state is read once here; a null
        // manager or adapter counts as off.
        isBluetoothEnabled = bluetoothManager?.adapter?.isEnabled ?: false
        isLocationEnabled = this.isLocationEnabled()

        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // RECEIVER_NOT_EXPORTED blocks broadcasts from other apps, while system broadcasts such as
        // ACTION_STATE_CHANGED are still delivered.
        ContextCompat.registerReceiver(
            this,
            bluetoothReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val locationFilter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
        ContextCompat.registerReceiver(
            this,
            locationStateReceiver,
            locationFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        setContent {
            BikeBridgeTheme {
                CompositionLocalProvider(
                    LocalNavController provides rememberNavController(),
                    LocalGattBinder provides binder,
                    LocalPasskeyDao provides passkeyDao
                ) {
                    Navigation(
                        isBluetoothEnabled = isBluetoothEnabled,
                        isLocationEnabled = isLocationEnabled
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs before unbinding, while the binder is still held; if the service never connected,
        // binder is null and the disconnect is skipped.
        binder?.run { service.disconnectFromDevice() }

        unbindService(serviceConnection)
        unregisterReceiver(bluetoothReceiver)
        unregisterReceiver(locationStateReceiver)
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // Repeats the onCreate reads on every resume, so the flags match the system even if a
        // broadcast was not received.
        isBluetoothEnabled = bluetoothManager?.adapter?.isEnabled ?: false
        isLocationEnabled = this.isLocationEnabled()
    }
}
