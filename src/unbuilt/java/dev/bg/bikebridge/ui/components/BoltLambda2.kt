package dev.bg.bikebridge.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.unit.IntOffset

/**
 * Variant 0 draws the filled path in the centre, variant 1 fills the path,
 * any other variant applies an animated placement delta; [packedValue] is the
 * packed colour or offset respectively.
 */
@Suppress("UNCHECKED_CAST")
class BoltLambda2(val variant: Byte, val packedValue: Long, val value: Any?) : Function1<Any?, Any?> {

  private fun drawCentered(scope: LayoutNodeDrawScope) {
    val path = value as AndroidPath
    // The fill reuses packedValue as its colour and draws the same path.
    val fill = BoltLambda2(1, packedValue, path)
    scope.drawInCenter(fill as DrawScope.() -> Unit)
  }

  private fun drawFilled(scope: DrawScope) {
    scope.drawPath(value as AndroidPath, Color(packedValue.toULong()))
  }

  private fun applyPlacementDelta(animatable: Animatable<*, *>) {
    val animation = value as LazyLayoutItemAnimation
    // The delta is the current animated offset minus the packed offset, e.g. animated (10, 5)
    // minus packed (4, 5) gives (6, 0).
    animation.placementDelta = (animatable.value as IntOffset) - IntOffset(packedValue)
    // Called after the delta is set so listeners see the new value.
    animation.onLayerPropertyChanged.invoke()
  }

  override fun invoke(p1: Any?): Any? = when (variant) {
    0.toByte() -> drawCentered(p1 as LayoutNodeDrawScope)
    1.toByte() -> drawFilled(p1 as DrawScope)
    else -> applyPlacementDelta(p1 as Animatable<*, *>)
  }
}
