/*
 * Wraps path drawing and an item placement update in one Function1, where classId picks the body
 * and target holds either the path or the animation.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.unit.IntOffset

// classId 0 centres the path, 1 fills it, any other value moves an item animation
class BoltPathLambda(@JvmField val classId: Int, @JvmField val offset: Long, @JvmField val target: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (classId) {
            // Passes the path on with classId 1, so the fill runs centred; the offset field is the
            // value handed to drawPath as the colour.
            0 -> (p1 as LayoutNodeDrawScope).drawInCenter(BoltPathLambda(1, offset, target as AndroidPath))
            1 -> DrawScope.`drawPath_LG529CI$default`(p1 as DrawScope, target as AndroidPath, offset, null, 60)
            else -> {
                val animation = target as LazyLayoutItemAnimation
                // The delta is the animated value minus the stored offset, so (10, 20) minus (4,
                // 5) gives (6, 15). The layer callback then runs so the new delta is applied.
                animation.setPlacementDelta__gyyYBs(IntOffset.minus_qkQi6aY(((p1 as Animatable<*, *>).value as IntOffset).packedValue, offset))
                animation.onLayerPropertyChanged.invoke()
            }
        }
    }
}
