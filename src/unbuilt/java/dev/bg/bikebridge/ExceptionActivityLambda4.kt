/*
 * Runs one of three composable bodies chosen by classId, each casting the four captured values to
 * the types that body needs. Body 0 lays out a log screen: a scrollable column shows s inside a
 * selection container, and a bottom-centred row overlays it with CopyLog and SaveLog actions whose
 * handlers are remembered against their inputs. Body 1 evaluates a composable label, rejects a
 * blank one, and hands it with colours, content and action to a context menu item renderer. Any
 * other classId returns a Modifier that draws a text field cursor only under several focus and
 * selection conditions.
 */
package dev.bg.bikebridge

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProviderKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`ThumbNode$onAttach$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.internal.`NavControllerImpl$$ExternalSyntheticLambda8`
import kotlinx.coroutines.CoroutineScope

/**
 * The four captures change meaning with classId: for 0 they are the log text, a coroutine scope, a
 * clipboard and an activity result launcher; for 1 a label function, a context menu scope, content
 * and an action; for any other value a colour, a text field state, its value and an offset
 * mapping. A capture of the wrong type fails with ClassCastException at the cast inside the chosen
 * body.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ExceptionActivityLambda4(
	val captured0: Any?,
	val captured1: Any?,
	val captured2: Any?,
	val captured3: Any?,
	val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

	/**
	 * Fixes classId at 1, so invoke always reaches the ContextMenuColors body.
	 */
	constructor(labelFunction: Function2<*, *, *>, contextMenuScope: ContextMenuScope, composableContent: Function3<*, *, *>, action: Function0<*>) : this(labelFunction, contextMenuScope, composableContent, action, 1)

	// classId selects which lambda body runs.
	override fun invoke(arg: Any?, composer: Any?, changed: Any?): Any? {
		// Bodies 0 and 1 emit UI and yield Unit, while the default branch returns the Modifier it
		// builds.
		return when (classId) {
			0 -> {
				invoke(arg as PaddingValues, composer as GapComposer, changed as Int)
				Unit
			}

			1 -> {
				invoke(arg as ContextMenuColors, composer as GapComposer, changed as Int)
				Unit
			}

			else -> {
				invoke(arg as Modifier, composer as GapComposer, changed as Int)
			}
		}
	}

	fun invoke(paddingValues: PaddingValues, composer: GapComposer, changed: Int) {
		val s = captured0 as String
		val coroutineScope = captured1 as CoroutineScope
		val clipboard = captured2 as Clipboard
		val managedActivityResultLauncher = captured3 as ManagedActivityResultLauncher<*, *>
		var int = changed
		// Bits 1–2 of changed describe paddingValues; when the caller left them 0 the composer is
		// asked, adding 4 for changed and 2 for unchanged. Example: changed 0 with equal padding
		// becomes 2.
		if ((int and 6) == 0) {
			val i = if (!composer.changed(paddingValues)) 2 else 4
			int = int or i
		}
		// Masking with 19 keeps bits 0, 1 and 4; the body may be skipped only when that equals 18,
		// e.g. int 18 may skip while 20 or 19 runs.
		if (composer.shouldExecute(
				int and 1,
				(int and 19) != 18
			)
		) {
			val modifier = SizeKt.FillWholeMaxSize
			// Applies the scaffold padding, then 16 horizontally; mask 2 lets the vertical
			// argument take its default.
			val modifier2 = SpacerKt.`padding_VpY3zN4$default`(
				SpacerKt.padding(modifier, paddingValues),
				16.0f,
				0.0f,
				2
			)
			// Adds 32 as the fourth (bottom) padding argument, mask 7 defaulting the first three,
			// leaving space under the text for the action row placed at the bottom.
			val modifier3 = SpacerKt.`padding_qDBjuR0$default`(modifier2, 0.0f, 0.0f, 0.0f, 32.0f, 7)
			// Two scroll modifiers share the chain, flagged true then false, each with its own
			// remembered ScrollState; remembered values are matched by call position, so these
			// calls must keep their order.
			val verticalScroll = ScrollKt.`scroll$default`(
				modifier3,
				ScrollKt.rememberScrollState(composer),
				true
			)
			val horizontalScroll = ScrollKt.`scroll$default`(
				verticalScroll,
				ScrollKt.rememberScrollState(composer),
				false
			)
			val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
				SpacerKt.Top,
				Alignment.Companion.Start,
				composer,
				0
			)
			// Each node is emitted in a fixed order: read key hash, locals and materialised
			// modifier, open a reusable node, create it on first composition or reuse it
			// afterwards, then set policy, locals, hash and modifier before its content.
			val currentCompositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
			val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
			val materializeModifier2 = AbsoluteAlignment.materializeModifier(
				composer,
				horizontalScroll
			)
			composer.startReusableNode()
			val factory = LayoutNode.Constructor
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
			Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
			val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
			Updater.set_impl(composer, currentCompositionLocalScope2, setResolvedCompositionLocals)
			val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
			Updater.set_impl(composer, currentCompositeKeyHash2, setCompositeKeyHash)
			Updater.reconcile_impl(composer)
			val setModifier = ComposeUiNode.Companion.SetModifier
			Updater.set_impl(composer, materializeModifier2, setModifier)
			// Renders s through ExceptionActivityLambda5 with classId 0, its monospace text body,
			// so parts of the log can be selected.
			SimpleLayoutKt.SelectionContainer(
				null,
				Expect_jvmKt.rememberComposableLambda(
					-199961654,
					ExceptionActivityLambda5(s, 0),
					composer
				),
				composer,
				48
			)
			// Closes the column; the box below becomes its sibling, not its child.
			composer.end(true)
			// The box takes the unpadded full-size modifier and aligns its child to the bottom
			// centre, so the row sits over the column.
			val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.BottomCenter, false)
			val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
			val currentCompositionLocalScope = composer.currentCompositionLocalScope()
			val materializeModifier = AbsoluteAlignment.materializeModifier(
				composer,
				modifier
			)
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Updater.set_impl(composer, boxMeasurePolicy, setMeasurePolicy)
			Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
			// Hands the key hash and its setter to m together with the composer.
			`ObjectListKt$$ExternalSyntheticOutline0`.m(currentCompositeKeyHash, composer, setCompositeKeyHash, composer)
			Updater.set_impl(composer, materializeModifier, setModifier)
			val modifier4 = SpacerKt.padding_VpY3zN4(
				SizeKt.FillWholeMaxWidth,
				16.0f,
				4.0f
			)
			// Theme background, drawn as a rectangle behind the row, keeps scrolled text from
			// showing under the buttons.
			val backgroundColor = (composer.consume(
				MaterialThemeKt._localMaterialTheme
			) as MaterialTheme.Values).colorScheme.background
			val background = ScrollKt.background_bw27NRU(
				modifier4,
				backgroundColor,
				ColorKt.RectangleShape
			)
			val vertical = Alignment.Companion.CenterVertically
			// Children get 8 of spacing and are centred vertically.
			val rowMeasurePolicy = RowKt.rowMeasurePolicy(
				Arrangement.SpacedAligned(
					8.0f,
					`Arrangement$$ExternalSyntheticLambda0`(0)
				),
				vertical,
				composer,
				54
			)
			val currentCompositeKeyHash3 = composer.compositeKeyHashCode.hashCode()
			val currentCompositionLocalScope3 = composer.currentCompositionLocalScope()
			val materializeModifier3 = AbsoluteAlignment.materializeModifier(
				composer,
				background
			)
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
			Updater.set_impl(composer, currentCompositionLocalScope3, setResolvedCompositionLocals)
			`ObjectListKt$$ExternalSyntheticOutline0`.m(currentCompositeKeyHash3, composer, setCompositeKeyHash, composer)
			Updater.set_impl(composer, materializeModifier3, setModifier)
			// The checks are joined with or rather than ||, so every one runs each time; each
			// occupies a composer slot, and skipping one would misalign later comparisons. The
			// copy handler is rebuilt only when s, the scope or the clipboard differ.
			val zChanged = composer.changed(s)
				.or(composer.changedInstance(coroutineScope))
				.or(composer.changedInstance(clipboard))
			var cacheInRemember = composer.rememberedValue()
			if (zChanged || cacheInRemember === Composer.Companion.Empty) {
				cacheInRemember = ExceptionActivityLambda6(s, coroutineScope, clipboard, 0)
				composer.updateRememberedValue(cacheInRemember)
			}
			// Equal inputs hand CopyLog the same remembered handler instance on recomposition.
			ExceptionActivityKt.CopyLog(cacheInRemember as Function0<Unit>, composer, 0)
			val zChanged2 = composer.changed(s)
				.or(composer.changedInstance(managedActivityResultLauncher))
			var cacheInRemember2 = composer.rememberedValue()
			if (zChanged2 || cacheInRemember2 === Composer.Companion.Empty) {
				// The save handler is keyed only on s and the launcher.
				cacheInRemember2 = ExceptionActivityLambda7(0, s, managedActivityResultLauncher)
				composer.updateRememberedValue(cacheInRemember2)
			}
			ExceptionActivityKt.SaveLog(cacheInRemember2 as Function0<Unit>, composer, 0)
			// Closes the row, then the box, balancing all three nodes opened above.
			composer.end(true)
			composer.end(true)
		} else {
			composer.skipToGroupEnd()
		}
	}

	fun invoke(colorSpecification: ContextMenuColors, composer: GapComposer, changed: Int) {
		val labelFunction = captured0 as Function2<Any?, Any?, Any?>
		val composableContent = captured2 as Function3<Any?, Any?, Any?, Any?>
		val action = captured3 as Function0<Unit>
		var int = changed
		// Same bit scheme as the padding body: 4 when the colours changed, 2 when not.
		if ((int and 6) == 0) {
			int = int or if (composer.changed(colorSpecification)) 4 else 2
		}
		if (composer.shouldExecute(int and 1, (int and 19) != 18)) {
			// The label is itself composable, so it is evaluated here with the current composer.
			val label = labelFunction.invoke(composer, 0) as String
			// A blank or whitespace-only label stops composition with IllegalStateException before
			// anything is drawn.
			if (label.isBlank()) {
				InlineClassHelperKt.throwIllegalStateException("Label must not be blank")
			}
			// Shifting by 6 and masking with 896 moves the colour state from bits 1–3 to bits 7–9,
			// the slot of the third argument; e.g. state 4 becomes 256.
			ContextMenuPopupPositionProviderKt.`_lambda$_1571120048`.invoke(
				label,
				true,
				colorSpecification,
				composableContent,
				action,
				composer,
				(int shl 6) and 896
			)
		} else {
			composer.skipToGroupEnd()
		}
	}

	fun invoke(modifier: Modifier, composer: GapComposer, changed: Int): Modifier {
		val color = captured0 as SolidColor
		val legacyTextFieldState = captured1 as LegacyTextFieldState
		val textFieldValue = captured2 as TextFieldValue
		val selection = textFieldValue.selection
		val offsetMapping = captured3 as OffsetMapping
		var rememberedValue: Any?
		composer.startReplaceGroup(-84507373)
		val booleanValue = composer.consume(CompositionLocalsKt.LocalCursorBlinkEnabled) as Boolean
		val blinkChanged = composer.changed(booleanValue)
		rememberedValue = composer.rememberedValue()
		// A new CursorAnimationState replaces the remembered one whenever the blink setting flips.
		if (blinkChanged || rememberedValue === Composer.Companion.Empty) {
			rememberedValue = CursorAnimationState(booleanValue)
			composer.updateRememberedValue(rememberedValue)
		}
		val cursorAnimationState = rememberedValue as CursorAnimationState
		// A raw colour value of 16L clears colorSpecified and so disables the cursor branch.
		val colorSpecified = color.value != 16L
		val cursorModifier: Modifier
		// The cursor is drawn only when window and field both have focus, the selection is
		// collapsed and colorSpecified holds; e.g. selection 3..3 qualifies, 3..5 does not.
		if ((composer.consume(CompositionLocalsKt.LocalWindowInfo) as LazyWindowInfo).isWindowFocused &&
			legacyTextFieldState.hasFocus &&
			TextRange.getCollapsed_impl(selection) &&
			colorSpecified
		) {
			// The branches use different group keys, so switching between them discards the other
			// branch's slots instead of reusing them.
			composer.startReplaceGroup(-707487962)
			val annotatedString = textFieldValue.annotatedString
			val range = TextRange(selection)
			val changedInstance = composer.changedInstance(cursorAnimationState)
			rememberedValue = composer.rememberedValue()
			if (changedInstance || rememberedValue === Composer.Companion.Empty) {
				rememberedValue = `ThumbNode$onAttach$1`(cursorAnimationState, null, 9)
				composer.updateRememberedValue(rememberedValue)
			}
			// LaunchedEffect restarts the remembered block whenever the text or the selection
			// range changes, and cancels it when this branch leaves composition.
			Updater.LaunchedEffect(annotatedString, range, rememberedValue as Function2<Any?, Any?, Any?>, composer)
			// The draw block is rebuilt whenever any of its five captured inputs changes, so it
			// never draws with old values.
			val changedAny = composer.changedInstance(cursorAnimationState)
				.or(composer.changedInstance(offsetMapping))
				.or(composer.changed(textFieldValue))
				.or(composer.changedInstance(legacyTextFieldState))
				.or(composer.changed(color))
			rememberedValue = composer.rememberedValue()
			if (changedAny || rememberedValue === Composer.Companion.Empty) {
				val drawBlock = `NavControllerImpl$$ExternalSyntheticLambda8`(
					cursorAnimationState,
					offsetMapping,
					textFieldValue,
					legacyTextFieldState,
					color,
					3
				)
				composer.updateRememberedValue(drawBlock)
				rememberedValue = drawBlock
			}
			// Wraps the incoming modifier so the block draws alongside the field content.
			cursorModifier = ClipKt.drawWithContent(modifier, rememberedValue as Function1<Any?, Any?>)
			composer.end(false)
		} else {
			// An empty group keeps the slot layout paired with the cursor branch; the result adds
			// no drawing.
			composer.startReplaceGroup(-705473241)
			composer.end(false)
			cursorModifier = Modifier.Companion
		}
		composer.end(false)
		return cursorModifier
	}
}
