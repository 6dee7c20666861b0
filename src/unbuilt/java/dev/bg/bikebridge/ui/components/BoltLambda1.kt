package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draw lambda for the bolt outline.
 *
 * Variant 0 sets up the cached draw, variant 1 draws in the centre of the scope,
 * any other variant strokes the path held by [pathState] in [color].
 */
@Suppress("UNCHECKED_CAST")
class BoltLambda1(val color: Long, val pathState: State<*>, val variant: Byte) : Function1<Any?, Any?> {

  private fun drawCached(scope: CacheDrawScope): DrawResult {
    // The variant-1 instance keeps the same colour and state, so the path is read at draw time,
    // not when the cache is built.
    val centered = BoltLambda1(color, pathState, 1)
    return scope.onDrawBehind(centered as DrawScope.() -> Unit)
  }

  private fun drawCentered(scope: DrawScope) {
    val stroke = BoltLambda1(color, pathState, 2)
    scope.drawInCenter(stroke as DrawScope.() -> Unit)
  }

  private fun drawStroke(scope: DrawScope) {
    val path = pathState.value as AndroidPath
    val stroke = Stroke(0.01f)
    // toULong keeps the bits of color unchanged, so color must already hold a packed Color.
    scope.drawPath(path, Color(color.toULong()), style = stroke)
  }

  override fun invoke(p1: Any?): Any? = when (variant) {
    0.toByte() -> drawCached(p1 as CacheDrawScope)
    1.toByte() -> drawCentered(p1 as DrawScope)
    else -> drawStroke(p1 as DrawScope)
  }
}
