/*
 * Packs four different composable bodies into one two-argument function object and picks which one
 * to run from an integer id fixed at construction. The six stored slots are untyped, and invoke
 * casts them back to the types its chosen branch expects, so the public constructor used must
 * match that branch or a ClassCastException follows. Every branch treats the first argument as the
 * composer, only the animated branch reads the second as change flags, and every call returns
 * Unit.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Shape
import androidx.navigation.NavHostController

import dev.bg.bikebridge.ScaffoldVisibility
import dev.bg.bikebridge.ble.Payload
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.ui.components.BikeSettingsOptionDialog
import dev.bg.bikebridge.ui.components.BikeSettingsStringDialog

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The private primary constructor holds the raw slots; the public constructors below decide which
 * id and argument layout end up in them.
 */
class NavigationLambda3 private constructor(
    private val classId: Int,
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : Function2<Any, Any, Any> {
    constructor(
        visibility: ScaffoldVisibility,
        flag: Boolean,
        binder: BluetoothGattService.GattBinder,
        controller: NavHostController,
        state: MutableState<*>
    ) : this(0, visibility, flag, binder, controller, state)

    /**
     * Always selects id 1, so invoke draws the text field container from these values.
     */
    constructor(
        defaults: TextFieldDefaults,
        flag: Boolean,
        impl: MutableInteractionSourceImpl,
        colors: TextFieldColors,
        shape: Shape,
        i: Int
    ) : this(1, defaults, flag, impl, colors, shape)

    /**
     * The id comes from the caller's last Int: 2 yields the string dialog and any other value
     * except 0 and 1 yields the option dialog, so second and third must be the String and Regex or
     * the List and Payload pair that branch casts.
     */
    constructor(
        title: String,
        second: Any?,
        third: Any?,
        flag: Boolean,
        function: Function1<*, *>,
        i: Int,
        i1: Int
    ) : this(i1, title, flag, second, third, function)

    override fun invoke(p1: Any, p2: Any): Any = when (classId) {
        0 -> {
            val visibility = first as ScaffoldVisibility
            val binder = second as BluetoothGattService.GattBinder
            val controller = third as NavHostController
            val state = fourth as State<*>
            val composer = p1 as GapComposer
            val changed = p2 as Int
            // Runs the body only when the composer says it cannot skip; otherwise skipToGroupEnd
            // moves past the group without recomposing it.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // The panel is shown for every ScaffoldVisibility except Gone, and its content is
                // a remembered NavigationLambda10 that receives all five captured values.
                AnimatedVisibility(
                    visibility != ScaffoldVisibility.Gone,
                    null,
                    null,
                    null,
                    null,
                    rememberComposableLambda(
                        -2060787660,
                        NavigationLambda10(visibility, flag, binder, controller, state),
                        composer
                    ),
                    composer,
                    196608,
                    30
                )
            } else composer.skipToGroupEnd()
            Unit
        }

        1 -> {
            val defaults = first as TextFieldDefaults
            val impl = second as MutableInteractionSourceImpl
            val colors = third as TextFieldColors
            val shape = fourth as Shape
            val composer = p1 as GapComposer
            // Draws the container with the stored flag, interaction source, colors and shape; this
            // branch never reads the second invoke argument.
            defaults.Container_4EFweAY_2(
                flag,
                impl,
                colors,
                shape,
                composer,
                Updater.updateChangedFlags(114822145)
            )
            Unit
        }

        2 -> {
            val title = first as String
            val text = second as String
            // The generic constructor accepts Any?, so a value that is not a Regex is only caught
            // here, at run time, as a ClassCastException.
            val regex = third as Regex
            val function = fourth as Function1<*, *>
            val composer = p1 as GapComposer
            BikeSettingsStringDialog(
                title,
                text,
                regex,
                flag,
                function,
                composer,
                Updater.updateChangedFlags(1)
            )
            Unit
        }

        else -> {
            val title = first as String
            val list = second as List<*>
            val payload = third as Payload
            val function = fourth as Function1<*, *>
            val composer = p1 as GapComposer
            // Shows the option dialog for the stored list and payload, handing the stored function
            // on unchanged.
            BikeSettingsOptionDialog(
                title,
                list,
                payload,
                flag,
                function,
                composer,
                Updater.updateChangedFlags(625)
            )
            Unit
        }
    }
}
