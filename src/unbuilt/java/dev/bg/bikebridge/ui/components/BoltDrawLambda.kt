/*
 * Builds a cached draw that strokes a bolt path. One class re-creates itself with the next classId
 * at each stage, passing on the same color and pathState.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.`CacheDrawScope$$ExternalSyntheticLambda0`
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// classId 0 caches the draw, 1 centres it, 2 strokes the bolt path
class BoltDrawLambda(@JvmField val color: Long, @JvmField val pathState: State<*>, @JvmField val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> (p1 as CacheDrawScope).onDrawWithContent(`CacheDrawScope$$ExternalSyntheticLambda0`(BoltDrawLambda(color, pathState, 1), 0))
        1 -> {
            (p1 as DrawScope).drawInCenter(BoltDrawLambda(color, pathState, 2))
            Unit
        }
        else -> {
            // Reads pathState.value at draw time, so a new path is drawn without rebuilding the
            // chain; any classId other than 0 or 1 lands here.
            DrawScope.`drawPath_LG529CI$default`(p1 as DrawScope, pathState.value as AndroidPath, color, Stroke(0.01f, 0.0f, 0, 0, 30), 52)
            Unit
        }
    }
}
