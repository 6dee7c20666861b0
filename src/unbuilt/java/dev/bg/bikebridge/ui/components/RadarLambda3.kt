/*
 * Paints one radar frame onto a DrawScope. It draws a sweep line rotated by angle about the
 * centre, then each blip up to 60 degrees behind the sweep as a dot. A dot's opacity falls from 1
 * at the line to 0 at 60 degrees. Each rotation sits between canvas save and restore.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws the rotating sweep line and the blips fading out behind it.
class RadarLambda3(val angle: Int, val blips: List<Blip>, val color: Long) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        val currentAngle = angle.toFloat()
        val dotRadius = scope.toPx_0680j_4(2.0f)
        // At density 1 on a 200 by 300 canvas, dotRadius is 2 and half the smaller side is 100,
        // giving (100 - 1) * 0.9 = 89.1 px.
        val sweepRadius = (Size.getMinDimension_impl(scope.getSize_NH_jbRc()) / 2.0f - dotRadius / 2.0f) * 0.9f
        val pivot = scope.getCenter_F1C5BW0()
        val drawContext = scope.getDrawContext()
        val previousSize = drawContext.getSize_NH_jbRc()
        drawContext.getCanvas().save()
        try {
            (drawContext.matcher as DrawResult).rotate_Uv8p0NA(currentAngle, pivot)
            val start = scope.getCenter_F1C5BW0()
            // Packed offset: x in the high 32 bits, y in the low 32 bits
            val end = Offset.plus_MK_Hz9U(scope.getCenter_F1C5BW0(), (sweepRadius.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL))
            DrawScope.`drawLine_NGM6Ib0$default`(scope, color, start, end, dotRadius, 1, 480)
        } finally {
            drawContext.getCanvas().restore()
            drawContext.setSize_uvyYCjk(previousSize)
        }
        for (blip in blips) {
            val center = scope.getCenter_F1C5BW0()
            // Puts how far the sweep has passed the blip into 0 to 360. Sweep 10 and blip 350 give
            // 20, drawn at alpha 1 - 20/60 ≈ 0.67. Sweep 350 and blip 10 give 340, which is
            // skipped.
            val angleDiff = (((currentAngle - blip.angle) % 360.0f) + 360.0f) % 360.0f
            if (!(angleDiff > 60.0f)) {
                val minRadius = scope.toPx_0680j_4(5.0f) + scope.toPx_0680j_4(4.0f) + scope.toPx_0680j_4(1.0f)
                val maxRadius = sweepRadius - scope.toPx_0680j_4(4.0f)
                // Linear in distanceFraction: with min 10 px and max 85.1 px, a fraction of 0.5
                // places the dot 47.55 px out.
                val blipRadius = minRadius + (maxRadius - minRadius) * blip.distanceFraction
                val blipContext = scope.getDrawContext()
                val blipPreviousSize = blipContext.getSize_NH_jbRc()
                blipContext.getCanvas().save()
                try {
                    (blipContext.matcher as DrawResult).rotate_Uv8p0NA(blip.angle, center)
                    DrawScope.`drawCircle_VaOC9Bg$default`(
                        scope, color, scope.toPx_0680j_4(4.0f),
                        Offset.plus_MK_Hz9U(center, (blipRadius.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)),
                        1.0f - angleDiff / 60.0f, null, 112
                    )
                } finally {
                    blipContext.getCanvas().restore()
                    blipContext.setSize_uvyYCjk(blipPreviousSize)
                }
            }
        }
        return Unit
    }
}
