/*
 * Provides a one-argument action over six captured values, where kind decides how they are read.
 * Kind 0 closes two dialogs and launches a passkey submission for the bound device. Kind 1 draws a
 * shape as a ring of a given width with a brush, caching the path per width. Any other kind places
 * each measured child inside a box. Callers must pass values of the types each branch casts to, in
 * the listed order.
 */
package dev.bg.bikebridge.ui

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.style.`StyleOuterNode$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.shrink
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavHostController
import dev.bg.bikebridge.db.dao.PasskeyDao
import dev.bg.bikebridge.service.BluetoothGattService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min

/**
 * One-argument action over six captured values; [kind] selects which action runs.
 */
class NavigationUnaryAction(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val fifth: Any?,
    public val sixth: Any?,
    public val kind: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val binder = first as BluetoothGattService.GattBinder?
                val scope = second as CoroutineScope
                val state = third as MutableState<Boolean>
                val otherState = fourth as MutableState<Boolean>
                val controller = fifth as NavHostController
                val dao = sixth as PasskeyDao
                // The argument is the entered passkey text.
                val passkey = arg as String
                if (binder != null) {
                    // Both dialog flags are cleared before the address check, so they close even
                    // when no device address is known and no submission starts.
                    state.value = false
                    otherState.value = false
                    val deviceAddress = binder.state.value.deviceAddress
                    if (deviceAddress != null) {
                        scope.launch(
                            block = SubmitPasskeyTask(binder, controller, dao, deviceAddress, passkey, null)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    // Without a binder, only an error is logged and the dialogs keep their state.
                    Timber.e(null as String?)
                }
                Unit
            }
            1 -> {
                val builder = first as NavDeepLinkBuilder
                val rect = second as RoundRect
                val lastRadius = third as Ref.FloatRef
                val pathRef = fourth as Ref.ObjectRef<Any?>
                val path = fifth as AndroidPath
                val brush = sixth as Brush
                val drawScope = arg as DrawScope
                val navContext = builder.navContext as `StyleOuterNode$$ExternalSyntheticLambda0`
                // A negative width is clamped to 0.
                var radius: Float = navContext.`f$0`
                if (radius < 0.0f) {
                    radius = 0.0f
                }
                // The inner cut-out is skipped when the inset would exceed the shape
                val tooLarge = 2.0f * radius > min(abs(rect.width), abs(rect.height))
                // The path is rebuilt only when the width differs from the one cached in
                // lastRadius; otherwise the path held in pathRef is drawn again.
                if (lastRadius.element != radius) {
                    path.reset()
                    path.addRoundRect(rect)
                    // Example: radius 25 on a 100 by 40 rect gives 50 > 40, so only the filled
                    // outer shape is drawn. Radius 4 gives 8, so a 92 by 32 inner shape is cut
                    // out.
                    if (!tooLarge) {
                        val inner = Path()
                        val left = rect.left + radius
                        val top = rect.top + radius
                        val right = rect.right - radius
                        val bottom = rect.bottom - radius
                        val topLeft = shrink(radius, rect.topLeftCornerRadius)
                        val topRight = shrink(radius, rect.topRightCornerRadius)
                        val bottomLeft = shrink(radius, rect.bottomLeftCornerRadius)
                        val bottomRight = shrink(radius, rect.bottomRightCornerRadius)
                        // Corner arguments follow RoundRect's order of top-left, top-right,
                        // bottom-right, bottom-left.
                        inner.addRoundRect(
                            RoundRect(left, top, right, bottom, topLeft, topRight, bottomRight, bottomLeft)
                        )
                        // The difference is written back into path itself, leaving only the ring
                        // between the outer and inner shapes.
                        path.op(path, inner, PathOperation.Difference)
                    }
                    pathRef.element = path
                    lastRadius.element = radius
                }
                drawScope.drawPath(pathRef.element as AndroidPath, brush)
                Unit
            }
            else -> {
                val placeables = first as Array<Placeable>
                val list = second as List<*>
                val scope = third as MeasureScope
                val widthRef = fourth as Ref.IntRef
                val heightRef = fifth as Ref.IntRef
                val policy = sixth as BoxMeasurePolicy
                val placementScope = arg as Placeable.PlacementScope
                var index = 0
                // Each placeable is paired by index with the measurable at the same position in
                // list, so list must be at least as long as the array. Each is placed within the
                // size held in widthRef and heightRef, using the policy's alignment and the
                // scope's layout direction.
                for (placeable in placeables) {
                    BoxKt.`_access$placeInBox`(
                        placementScope,
                        placeable,
                        list[index] as Measurable,
                        scope.layoutDirection,
                        widthRef.element,
                        heightRef.element,
                        policy.alignment
                    )
                    index++
                }
                Unit
            }
        }
    }
}
