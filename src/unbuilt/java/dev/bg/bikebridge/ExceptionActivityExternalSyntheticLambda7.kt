/*
 * Packs several small deferred actions into one callable. The integer passed at construction picks
 * which branch invoke runs, and the two untyped slots hold that branch's inputs, cast back to
 * their real types on every call. The branches launch a save-file picker for a crash report,
 * compute a bounds rectangle for a layout node, trim or pop navigation back stacks, forward a BLE
 * payload, turn off auto-connect before disconnecting and navigating up, and build
 * kotlinx.serialization descriptors for enums and objects. A slot holding the wrong type for its
 * id fails with a ClassCastException only when invoked.
 */
package dev.bg.bikebridge

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.toSize
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController.NavControllerNavigatorState
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator
import dev.bg.bikebridge.ble.Payload
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder
import dev.bg.bikebridge.util.Preferences
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class ExceptionActivityExternalSyntheticLambda7(private val classId: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    /**
     * The boolean is ignored, and the call always selects branch 2 with the state and entry in
     * that order.
     */
    constructor(state: NavControllerNavigatorState, entry: NavBackStackEntry, z: Boolean) : this(2, state, entry)
    /**
     * The arguments are stored in swapped order, name first and serializer second, which is the
     * order branch 6 reads them back.
     */
    constructor(serializer: EnumSerializer<*>, s: String) : this(6, s, serializer)

    override fun invoke(): Any? {
        // Any id outside 0 to 6 falls through to the object-descriptor branch at the end.
        when (this.classId) {
            0 -> {
                val filename = this.first as String
                val launcher = this.second as ManagedActivityResultLauncher<Intent, *>
                // An empty string skips the picker entirely. The string's content is otherwise
                // unused, because the suggested title is built independently.
                if (filename.length > 0) {
                    val intent = Intent("android.intent.action.CREATE_DOCUMENT")
                    intent.addCategory("android.intent.category.OPENABLE")
                    intent.type = "text/plain"
                    // Whole seconds come from integer division, so at 12345678 ms the suggested
                    // name is BikeBridge_crash_12345.txt.
                    intent.putExtra("android.intent.extra.TITLE", ("BikeBridge" + "_crash").replace("\\s+", "_") + "_" + (System.currentTimeMillis() / 1000) + ".txt")
                    launcher.launch(intent)
                }
                return Unit
            }
            1 -> {
                val lambda = this.first as (() -> Rect?)?
                var coord: NodeCoordinator? = this.second as NodeCoordinator
                if (lambda != null) {
                    // A non-null rectangle from the supplied lambda takes priority over the node's
                    // own size.
                    val rect = lambda.invoke()
                    if (rect != null) {
                        return rect
                    }
                }
                if (!coord!!.tail.isAttached) {
                    coord = null
                }
                // A 100x40 attached node yields Rect(0, 0, 100, 40). A detached node yields null.
                return if (coord != null) Rect(Offset.Zero, coord.size.toSize()) else null
            }
            2 -> {
                val state = this.first as NavControllerNavigatorState
                val entry = this.second as NavBackStackEntry
                // The read and the write happen under the same lock, so no other stack change can
                // slip between them.
                synchronized(state.backStackLock) {
                    // Keep every entry above the popped one
                    state._backStack.value = state._backStack.value.takeWhile { it != entry }
                }
                return Unit
            }
            3 -> {
                (this.first as DialogNavigator).popBackStack(this.second as NavBackStackEntry, false)
                return Unit
            }
            4 -> {
                (this.first as Function1<Payload?, Unit?>).invoke(this.second as Payload?)
                return Unit
            }
            5 -> {
                val service = this.first as GattBinder?
                val navController = this.second as NavHostController?
                val autoConnectFlow = Preferences._autoConnectFlow
                // The compare-and-set loop retries until it writes false, whatever the current
                // value is.
                do {
                    val current = autoConnectFlow.value
                } while (!autoConnectFlow.compareAndSet(current, false))
                val gattService = service!!.service
                // Auto-connect is already false by this point, so anything reading the flag after
                // the disconnect sees it off.
                gattService.disconnectFromDevice()
                navController!!.navigateUp()
                return Unit
            }
            6 -> {
                val serializer = this.second as EnumSerializer<*>
                val serialName = this.first as String
                val enumMembers = serializer.values
                val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, enumMembers.size)
                // Register every enum constant as a non-optional element
                for (next in enumMembers) {
                    val name = next.name
                    val names = pluginGeneratedSerialDescriptor.names
                    val index = ++pluginGeneratedSerialDescriptor.added
                    names[index] = name
                    pluginGeneratedSerialDescriptor.elementsOptionality[index] = false
                    pluginGeneratedSerialDescriptor.propertiesAnnotations[index] = null
                    // The name-to-index map is built only once the last slot is filled. With names
                    // [A, B], it becomes {A=0, B=1}.
                    if (index == pluginGeneratedSerialDescriptor.elementsCount - 1) {
                        val indices = HashMap<String, Int>()
                        for (i in names.indices) {
                            indices[names[i]] = i
                        }
                        pluginGeneratedSerialDescriptor.indices = indices
                    }
                }
                return pluginGeneratedSerialDescriptor
            }
            else -> {
                val serialName2 = this.first as String
                val serializer = this.second as ObjectSerializer<*>
                val kind = StructureKind.OBJECT
                // Because the kind is fixed to OBJECT, the CLASS check never throws, and only a
                // blank name is rejected.
                val descriptors = emptyArray<SerialDescriptor>()
                if (serialName2.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                } else if (kind == StructureKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                } else {
                    val builder = ClassSerialDescriptorBuilder(serialName2)
                    builder.annotations = serializer._annotations
                    // The builder is fresh with no elements added, so the descriptor declares zero
                    // elements and carries only the serializer's annotations.
                    return SerialDescriptorImpl(serialName2, kind, builder.elementNames.size, descriptors.toList(), builder)
                }
            }
        }
    }
}
