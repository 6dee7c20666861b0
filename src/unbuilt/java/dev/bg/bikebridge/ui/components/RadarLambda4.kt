/*
 * Supplies one-argument callbacks in which classId picks the branch and also decides what value
 * means. In the circle and border branches value is a color; in the handle branch it tints the
 * image. In the semantics branch it is the cursor handle position, and in the frame-clock branch
 * it is the frame time handed to the awaiter. Id 0 wraps a new instance with id 4 in a
 * content-drawing callback, so the same value reaches the circle drawing.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material3.`ThumbNode$$ExternalSyntheticLambda0`
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.`CacheDrawScope$$ExternalSyntheticLambda0`
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Ids 0 to 4 have their own branch; any other id returns a bordered modifier.
 */
class RadarLambda4(val value: Long, val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val cacheDrawScope = p1 as CacheDrawScope
                // Draws a circle over the content using the variant with classId 4
                val lambda = RadarLambda4(value, 4)
                return cacheDrawScope.onDrawWithContent(`CacheDrawScope$$ExternalSyntheticLambda0`(lambda, 0))
            }
            1 -> {
                val cacheDrawScope = p1 as CacheDrawScope
                // Size keeps the width's float bits in its high 32 bits, so shifting right by 32
                // and converting gives the width. Halving it turns a width of 48 into 24, which
                // sets the handle image size and is passed to the draw callback.
                val float = java.lang.Float.intBitsToFloat((cacheDrawScope.cacheParams.getSize_NH_jbRc() shr 32).toInt()) / 2.0f
                val selectionHandleImage = SimpleLayoutKt.createHandleImage(cacheDrawScope, float)
                // The handle image is tinted with value through a blend-mode color filter.
                val filter = BlendModeColorFilter(value, 5)
                return cacheDrawScope.onDrawWithContent(`ThumbNode$$ExternalSyntheticLambda0`(float, selectionHandleImage, filter))
            }
            2 -> {
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                // Publishes a cursor handle at position value, anchored in the middle, as a
                // semantics property; true is passed as the visibility flag.
                semanticsPropertyReceiver.set(SelectionHandlesKt.SelectionHandleInfoKey, SelectionHandleInfo(Handle.Cursor, value, SelectionHandleAnchor.Middle, true))
                return unit
            }
            3 -> {
                val frameAwaiter = p1 as BroadcastFrameClock.FrameAwaiter
                val onFrame = frameAwaiter.onFrame
                // Nothing happens unless both the frame callback and the waiting continuation are
                // set. runCatching turns an exception from onFrame into a failed result, so the
                // waiting coroutine receives the exception instead of it escaping this call.
                if (onFrame != null) {
                    val continuation = frameAwaiter.continuation
                    if (continuation != null) {
                        continuation.resumeWith(runCatching { onFrame.invoke(value) })
                    }
                }
                return unit
            }
            4 -> {
                val drawScope = p1 as DrawScope
                // Draws a circle of radius 15 in color value.
                DrawScope.`drawCircle_VaOC9Bg$default`(drawScope, value, 15.0f, 0L, 0.0f, null, 124)
                return unit
            }
            else -> {
                val modifier = p1 as Modifier
                // Adds a border 2 wide in color value, with corners rounded at 12, after whatever
                // the incoming modifier already holds.
                val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f)
                val color = SolidColor(value)
                return modifier.then(BorderModifierNodeElement(2.0f, color, shape))
            }
        }
    }
}
