/*
 * Wraps one of two composables behind a two-argument function, chosen by the id in the last
 * constructor argument. Id 0 calls Navigation and any other id calls EnableScreen, and both
 * receive the same two stored Booleans. Each branch casts only its first invoke argument, as the
 * composer.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import dev.bg.bikebridge.ui.screens.permissions.EnableScreen

import kotlin.jvm.functions.Function2

class NavigationLambda5 private constructor(
    private val classId: Int,
    private val first: Boolean,
    private val second: Boolean
) : Function2<Any, Any, Any> {
    constructor(first: Boolean, second: Boolean, i: Int, i1: Int) : this(i1, first, second)

    override fun invoke(p1: Any, p2: Any): Any = when (classId) {
        0 -> {
            val composer = p1 as GapComposer
            Navigation(
                first,
                second,
                composer,
                Updater.updateChangedFlags(1)
            )
            Unit
        }

        else -> {
            val composer = p1 as GapComposer
            EnableScreen(
                first,
                second,
                composer,
                Updater.updateChangedFlags(1)
            )
            Unit
        }
    }
}
