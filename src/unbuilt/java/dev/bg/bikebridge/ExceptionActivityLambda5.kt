/*
 * Renders one nullable text in a way chosen by classId: as monospace text, as the description of a
 * three-dot menu icon, or as Material Text. Each body reads its changed bits and skips to the
 * group end when the composer allows. The icon vector is built on first use and stored in
 * Icons.Filled._moreVert, so later calls reuse it. Variant 3 swaps null for an empty string before
 * rendering, while the others pass text on as it is.
 */
package dev.bg.bikebridge

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.Icons
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import dev.bg.bikebridge.ui.components.BoltKt
import java.util.ArrayList

/**
 * Any classId outside 0..3 falls through to the fallback Text.
 */
class ExceptionActivityLambda5(
	val text: String?,
	val classId: Int,
) : Function2<Any?, Any?, Any?> {

	// classId selects which lambda body runs.
	override fun invoke(composer: Any?, changed: Any?): Any? {
		when (classId) {
			0 -> {
				invokeMonospaceText(composer as GapComposer, changed as Int)
				return Unit
			}

			1 -> {
				invokeMoreVertIcon(composer as GapComposer, changed as Int)
				return Unit
			}

			2 -> {
				invokeText(composer as GapComposer, changed as Int)
				return Unit
			}

			3 -> {
				invokeTextOrEmpty(composer as GapComposer, changed as Int)
				return Unit
			}

			else -> {
				invokeFallbackText(composer as GapComposer, changed as Int)
				return Unit
			}
		}
	}

	fun invokeMonospaceText(composer: GapComposer, int: Int) {
		// With no parameters only bits 0–1 matter: (int and 3) equal to 2 lets the composer skip,
		// e.g. 2 may skip while 0 or 3 runs.
		if (composer.shouldExecute(int and 1, (int and 3) != 2)) {
			BoltKt.MonospaceText__SjCX8s(text, null, composer, 0, 2)
		} else {
			composer.skipToGroupEnd()
		}
	}

	fun invokeMoreVertIcon(composer: GapComposer, int: Int) {
		if (composer.shouldExecute(int and 1, (int and 3) != 2)) {
			var iconImageVector = Icons.Filled._moreVert
			// The first call builds the vector and stores it; later calls reuse the stored one.
			if (iconImageVector == null) {
				// Size and viewport are both 24 by 24, filled black below.
				val group = ImageVector.Builder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
				val color = SolidColor(Color.Black)
				val pathBuilder = DrawResult(21)
				// Three closed subpaths, each a circle of radius 2 traced in four arcs, centred at
				// (12,6), (12,12) and (12,18), stack three dots vertically.
				pathBuilder.moveTo(12.0f, 8.0f)
				pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
				pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
				pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
				pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
				pathBuilder.close()
				pathBuilder.moveTo(12.0f, 10.0f)
				pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
				pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
				pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
				pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
				pathBuilder.close()
				pathBuilder.moveTo(12.0f, 16.0f)
				pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
				pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
				pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
				pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
				pathBuilder.close()
				ImageVector.Builder.`addPath_oIyEayM$default`(group, pathBuilder.block as ArrayList<*>, color)
				val any = group.build()
				iconImageVector = any
				Icons.Filled._moreVert = any
			}
			// text serves as the content description; a null text leaves the icon without one.
			IconKt.Icon_ww6aTOc_2(
				iconImageVector,
				text,
				null,
				0L,
				composer,
				0,
				12
			)
		} else {
			composer.skipToGroupEnd()
		}
	}

	fun invokeText(composer: GapComposer, int: Int) {
		if (composer.shouldExecute(
				int and 1,
				(int and 3) != 2
			)
		) {
			TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
		} else {
			composer.skipToGroupEnd()
		}
	}

	fun invokeTextOrEmpty(composer: GapComposer, int: Int) {
		if (composer.shouldExecute(
				int and 1,
				(int and 3) != 2
			)
		) {
			// Only this variant substitutes an empty string for null text.
			TextKt.Text_Nvy7gAk(text ?: "", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
		} else {
			composer.skipToGroupEnd()
		}
	}

	fun invokeFallbackText(composer: GapComposer, int: Int) {
		if (composer.shouldExecute(
				int and 1,
				(int and 3) != 2
			)
		) {
			TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
