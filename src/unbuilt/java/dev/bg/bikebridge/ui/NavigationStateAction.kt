/*
 * Provides a no-argument action over one MutableState, with kind choosing what it reads or writes.
 * The low kinds read the value in a typed way or build list content from it. Most higher kinds
 * just write true, false or Unit into the state and return Unit.
 */
package dev.bg.bikebridge.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Action over a single captured state; [kind] selects which action runs.
 */
class NavigationStateAction(
    public val state: MutableState<*>,
    public val kind: Int
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The state is cast once to an untyped holder; each branch then casts the value to the
        // type its kind expects, and a wrong type throws ClassCastException.
        val holder = state as MutableState<Any?>
        return when (kind) {
            0 -> {
                setSramBondAuthorizationDialog(holder as MutableState<Boolean>, false)
                Unit
            }
            // Kind 1 wraps the stored list-building lambda in new interval content; kind 2 calls
            // the stored function and expects an item provider back.
            1 -> LazyListIntervalContent(holder.value as LazyListScope.() -> Unit)
            2 -> (holder.value as () -> Any?).invoke() as LazyListItemProviderImpl
            3 -> holder.value as Boolean
            // Kinds 4 to 6 require coordinates to be present, and a null value throws
            // IllegalStateException; kind 9 returns them as nullable instead.
            4 -> checkNotNull(holder.value as LayoutCoordinates?)
            5 -> checkNotNull(holder.value as LayoutCoordinates?)
            6 -> checkNotNull(holder.value as LayoutCoordinates?)
            7 -> {
                // The state must accept Unit, since kind 7 stores it as the new value.
                holder.value = Unit
                Unit
            }
            8 -> {
                // The current value is cast first, so a state of another type throws before the
                // new anchor type is written.
                holder.value as ExposedDropdownMenuAnchorType
                holder.value = ExposedDropdownMenuAnchorType()
                Unit
            }
            9 -> holder.value as LayoutCoordinates?
            10 -> {
                holder.value = true
                Unit
            }
            11 -> {
                holder.value = true
                Unit
            }
            12 -> {
                holder.value = false
                Unit
            }
            13 -> {
                holder.value = false
                Unit
            }
            14 -> {
                holder.value = true
                Unit
            }
            15 -> {
                holder.value = false
                Unit
            }
            16 -> {
                holder.value = true
                Unit
            }
            17 -> {
                holder.value = true
                Unit
            }
            18 -> {
                holder.value = false
                Unit
            }
            19 -> {
                holder.value = false
                Unit
            }
            20 -> {
                holder.value = false
                Unit
            }
            21 -> {
                holder.value = false
                Unit
            }
            22 -> {
                holder.value = true
                Unit
            }
            23 -> {
                holder.value = false
                Unit
            }
            24 -> {
                holder.value = false
                Unit
            }
            25 -> {
                holder.value = true
                Unit
            }
            26 -> {
                holder.value = true
                Unit
            }
            27 -> {
                holder.value = false
                Unit
            }
            28 -> {
                holder.value = true
                Unit
            }
            else -> {
                // Any kind above 28 or below 0 lands here and writes false.
                holder.value = false
                Unit
            }
        }
    }
}
