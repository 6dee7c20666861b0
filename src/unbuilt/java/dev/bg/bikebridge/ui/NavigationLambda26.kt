/*
 * Implements one three-argument function whose classId picks which of twelve numbered bodies runs,
 * with a fallback body for every other id. Most bodies are Compose content: they read a
 * GapComposer from the second argument and change flags from the third, emit layout nodes, and
 * cache callbacks and state in the composer's remembered slots. The bodies for ids 2 and 3 return
 * a Modifier instead of Unit. The bodies for ids 5 and 6 are not composable; they apply a typeface
 * span and append navigation route arguments. The two captured values are fixed at construction,
 * and any state that lasts between calls lives in the composer.
 */
package dev.bg.bikebridge.ui

import android.bluetooth.le.ScanResult
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.`TextFieldPointerModifier_commonKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ScaffoldKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.SliderKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.os.BundleKt
import androidx.core.os.HandlerCompat
import androidx.emoji2.text.MetadataRepo
import androidx.navigation.CollectionNavType
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.`NavHostKt$$ExternalSyntheticLambda8`
import androidx.navigation.compose.`NavHostKt$NavHost$28$1`
import androidx.navigation.serialization.RouteBuilder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.data.state.SramPowertrainState
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.ui.components.BoltKt
import dev.bg.bikebridge.ui.screens.bike.components.HudCardKt
import dev.bg.bikebridge.ui.screens.bike.components.sram.`SramAutoShiftKt$$ExternalSyntheticLambda6`
import dev.bg.bikebridge.ui.screens.bike.components.sram.`SramAutoShiftKt$$ExternalSyntheticLambda7`
import dev.bg.bikebridge.util.bikes.BikeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.`SerializersCacheKt$$ExternalSyntheticLambda2`
import kotlin.UnsignedKt
import kotlin.math.roundToInt
import kotlin.text.MatcherMatchResult

/**
 * Shared three-argument lambda; [classId] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class NavigationLambda26(
    @JvmField val classId: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the settings-switch body: id 12 matches no numbered branch and so reaches the
     * fallback. The arguments are stored swapped, the MutableState in captured0 and the State in
     * captured1, which is the order the fallback branch casts them in.
     */
    constructor(state: State<*>, mutableState: MutableState<*>) : this(12, mutableState, state)

    /**
     * Each branch casts captured0, captured1 and the call arguments to the types it expects, so an
     * instance built with an id whose captures do not match fails with a ClassCastException on its
     * first call. Composable branches read the composer from second and flags from third; only the
     * classId 7 body also takes a Modifier from first.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Hoisted for every branch: the node-setter keys used to fill a new or reused layout node,
        // the LayoutNode factory, and Composer.Empty, the sentinel that rememberedValue returns
        // when nothing has been stored in that slot yet.
        val companion = Modifier.Companion
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val constructor = LayoutNode.Constructor
        val empty = Composer.Companion.Empty
        when (classId) {
            0 -> {
                val navController = captured0 as NavHostController
                val showFirstButton = captured1 as State<*>
                val composer = second as GapComposer
                val flags = third as Int
                // When shouldExecute returns false, the branch calls skipToGroupEnd so the
                // composer keeps what it emitted last time instead of running the body again.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Emits a Row arranged from the start and aligned to the top, holding one or
                    // two icon buttons.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, Alignment.Companion.Top, composer, 0)
                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()

                    val currentCompositionLocalScope =
                        composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    // A new LayoutNode is created while the composer is inserting and the existing
                    // one is reused otherwise. Measure policy, composition locals, key hash and
                    // modifier are then written in that order. The node stays open until
                    // composer.end(true) at the end of the branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    // The first button exists only while showFirstButton holds true. Each path
                    // opens a replace group with its own key, so switching paths replaces the
                    // group. The false path still opens and closes an empty group.
                    if (showFirstButton.value as Boolean) {
                        composer.startReplaceGroup(790729926)
                        // The click handler is cached in the composer and rebuilt only on first
                        // composition or when a different navController instance arrives, so
                        // recompositions reuse the same lambda.
                        val changedInstance = composer.changedInstance(navController)
                        var onClick = composer.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            onClick = `NavController$$ExternalSyntheticLambda0`(navController, 2)
                            composer.updateRememberedValue(onClick)
                        }
                        CardKt.IconButton(1572864, null, composer, null, null, onClick as Function0<Unit>, NavigationKt.`lambda$912679834`, false)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(791155649)
                        composer.end(false)
                    }
                    // The second button is always shown. Its handler is cached the same way but
                    // built with argument 3 rather than 2.
                    val changedInstance = composer.changedInstance(navController)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        onClick = `NavController$$ExternalSyntheticLambda0`(navController, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.IconButton(1572864, null, composer, null, null, onClick as Function0<Unit>, NavigationKt.`lambda$1190262271`, false)
                    // Closes the Row node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val content = captured0 as Function1<ContextMenuScope, Unit>
                val colors = captured1 as ContextMenuColors
                val composer = second as GapComposer
                val flags = third as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The ContextMenuScope is created on first composition and kept for the life
                    // of this slot. It is never rebuilt, even if content or colors change.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = ContextMenuScope()
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val contextMenuScope = rememberedValue as ContextMenuScope
                    // Emptied before content runs, so that what Content$foundation draws comes
                    // from this pass only and entries from earlier recompositions do not pile up.
                    contextMenuScope.composables.clear()
                    content.invoke(contextMenuScope)
                    contextMenuScope.`Content$foundation`(colors, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val onTap = captured0 as `TextFieldPointerModifier_commonKt$$ExternalSyntheticLambda1`
                val interactionSource = captured1 as MutableInteractionSourceImpl
                val composer = second as GapComposer

                // Returns a pointerInput Modifier rather than Unit. The work runs inside its own
                // replace group, which composer.end(false) below closes. The flags argument is not
                // read, so this body never skips.
                composer.startReplaceGroup(-102778667)
                // A coroutine scope tied to this composition, created once and reused by the
                // gesture handler.
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    rememberedValue = Updater.createCompositionCoroutineScope(composer)
                    composer.updateRememberedValue(rememberedValue)
                }
                val coroutineScope = rememberedValue as CoroutineScope
                // Press state starts as null and is shared by the disposable effect and the
                // gesture handler.
                rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    rememberedValue = Updater.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedValue)
                }
                val pressState = rememberedValue as MutableState<*>
                // Wrapping onTap lets the handler reach the latest callback without being rebuilt
                // when only the callback changes.
                val rememberUpdatedState = Updater.rememberUpdatedState(onTap, composer)
                // The effect factory is rebuilt when interactionSource changes, and
                // DisposableEffect is keyed on the same source. Swapping sources therefore
                // disposes the old effect before the new one starts.
                val invalid = composer.changed(interactionSource)
                rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue === empty) {
                    rememberedValue = `ScaffoldKt$$ExternalSyntheticLambda0`(23, pressState, interactionSource)
                    composer.updateRememberedValue(rememberedValue)
                }
                Updater.DisposableEffect(
                    interactionSource,
                    rememberedValue as Function1<DisposableEffectScope, DisposableEffectResult>,
                    composer
                )
                // Uses the non-short-circuit or so that every changed() call runs and records its
                // value in its slot. With || a true first result would skip the later calls, and
                // the slots they read would shift on the next pass.
                val invalid3 =
                    (composer.changedInstance(coroutineScope) or composer.changed(interactionSource)) or composer.changed(
                        rememberUpdatedState
                    )
                rememberedValue = composer.rememberedValue()
                if (invalid3 || rememberedValue === empty) {
                    val pressGestureHandler = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(
                        coroutineScope,
                        pressState,
                        interactionSource,
                        rememberUpdatedState
                    )
                    composer.updateRememberedValue(pressGestureHandler)
                    rememberedValue = pressGestureHandler
                }
                // pointerInput restarts its handler when the key interactionSource changes.
                val pointerModifier = SuspendingPointerInputFilterKt.pointerInput(
                    companion,
                    interactionSource,
                    rememberedValue as PointerInputEventHandler
                )
                composer.end(false)
                return pointerModifier
            }

            3 -> {
                val targetCalculation = captured0 as Function0<Offset>
                val modifierFactory = captured1 as Function1<Any?, Any?>
                val composer = second as GapComposer

                // Animates toward the offset that targetCalculation yields and hands
                // modifierFactory a lambda over the animation's state. Like the classId 2 body, it
                // returns the resulting Modifier and never skips.
                composer.startReplaceGroup(759876635)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    // derivedStateOf re-evaluates targetCalculation only when a state it reads
                    // changes, and this derived state is created once.
                    rememberedValue = Updater.derivedStateOf(targetCalculation)
                    composer.updateRememberedValue(rememberedValue)
                }
                val targetState = rememberedValue as State<*>
                rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    // The Animatable starts at the first target value, so the first frame is
                    // already on target with no motion. OffsetDisplacementThreshold is its
                    // visibility threshold.
                    val current = (targetState.value as Offset).packedValue
                    val current2 = Offset(current)
                    val converter = SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter
                    val current3 = Offset(SelectionMagnifierKt.OffsetDisplacementThreshold)
                    rememberedValue = Animatable(current2, converter, current3, 8)
                    composer.updateRememberedValue(rememberedValue)
                }
                val animatable = rememberedValue as Animatable<*, *>

                // The effect block receives targetState and the Animatable. LaunchedEffect keyed
                // on Unit starts it once and keeps it running until this composition leaves, so a
                // rebuilt block does not restart it.
                val invalid = composer.changedInstance(animatable)
                rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue === empty) {
                    rememberedValue = `NavHostKt$NavHost$28$1`(targetState, animatable, null, 14)
                    composer.updateRememberedValue(rememberedValue)
                }
                Updater.LaunchedEffect(
                    composer,
                    Unit,
                    rememberedValue as suspend CoroutineScope.() -> Unit
                )

                // The lambda handed to modifierFactory reads internalState, and it is rebuilt
                // whenever that state object changes.
                val internalState = animatable.internalState
                val invalid5 = composer.changed(internalState)
                var rememberedValue4 = composer.rememberedValue()
                if (invalid5 || rememberedValue4 === empty) {
                    rememberedValue4 = `NavHostKt$$ExternalSyntheticLambda8`(internalState, 1)
                    composer.updateRememberedValue(rememberedValue4)
                }

                val invoke = modifierFactory.invoke(rememberedValue4 as Function0<*>) as Modifier

                composer.end(false)

                return invoke
            }

            4 -> {
                val layoutDirection = captured0 as LayoutDirection
                val content = captured1 as ComposableLambdaImpl
                val composer = second as GapComposer
                val flags = third as Int
                // Provides layoutDirection as LocalLayoutDirection for content, so content lays
                // out in that direction whatever the surrounding one is.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    Updater.CompositionLocalProvider(
                        CompositionLocalsKt.LocalLayoutDirection
                            .`defaultProvidedValue$runtime`(layoutDirection), content, composer, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val spannable = captured0 as Spannable
                val intrinsicsLambda = captured1 as `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
                // Called with a SpanStyle and a character range, this body resolves the style's
                // font and sets a TypefaceSpan from start to end on the captured Spannable.
                val spanStyle = first as SpanStyle
                val start = second as Int
                val end = third as Int

                val fontFamily = spanStyle.fontFamily
                var fontWeight = spanStyle.fontWeight
                // A missing weight falls back to Normal. A missing style is passed as 0 and a
                // missing synthesis as 65535.
                if (fontWeight == null) {
                    fontWeight = FontWeight.Companion.Normal
                }
                val fontStyle = spanStyle.fontStyle
                val value = if (fontStyle != null) fontStyle.value else 0
                val fontSynthesis = spanStyle.fontSynthesis
                val synthesisValue = fontSynthesis?.value ?: 65535
                // The resolver comes from the AndroidParagraphIntrinsics held by the captured
                // lambda. The cast to FontFamilyResolverImpl fails for any other resolver type.
                val intrinsics = intrinsicsLambda.`f$0` as AndroidParagraphIntrinsics
                val resolveResult = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl).resolve_DPcqOEQ(
                    fontFamily,
                    fontWeight,
                    value,
                    synthesisValue
                )
                val typeface: Typeface
                // An Immutable result gives its typeface directly. Otherwise the result and the
                // intrinsics' resolvedTypefaces are combined into a MatcherMatchResult, which is
                // stored back on the intrinsics, and the typeface is read from it.
                if (resolveResult !is TypefaceResult.Immutable) {
                    val list = intrinsics.resolvedTypefaces
                    val resolved = MatcherMatchResult(resolveResult, list)
                    intrinsics.resolvedTypefaces = resolved
                    typeface = resolved.groups as Typeface
                } else {
                    typeface = resolveResult.value as Typeface
                }
                spannable.setSpan(TypefaceSpan(0, typeface), start, end, 33)
                return Unit
            }

            6 -> {
                val arguments = captured0 as Map<*, *>
                val routeBuilder = captured1 as MetadataRepo
                // Called once per route argument with its index, name and NavType, this body
                // appends that argument's values to the route held in captured1.
                val index = first as Int
                val argumentName = second as String
                val navType = third as NavType<*>
                // The arguments map must hold a list for every argument name; a missing name fails
                // the cast.
                val values = arguments[argumentName] as List<*>
                // An argument goes into the path only when its type is not a collection and the
                // serializer's descriptor marks the element at index as required. Collections and
                // optional elements become query parameters.
                val paramType =
                    if (navType !is CollectionNavType &&
                        !(routeBuilder.mMetadataList as KSerializer<*>).descriptor.isElementOptional(index)
                    ) RouteBuilder.ParamType.PATH else RouteBuilder.ParamType.QUERY

                when (paramType) {
                    RouteBuilder.ParamType.QUERY -> {
                        // Each value becomes its own query entry under the same name. A list of
                        // three values adds three entries, and an empty list adds none.
                        val iterator = values.iterator()
                        while (iterator.hasNext()) {
                            routeBuilder.addQuery(argumentName, iterator.next() as String)
                        }
                    }

                    RouteBuilder.ParamType.PATH -> {
                        // A path argument needs exactly one value, because one path segment holds
                        // one value; a count of zero or more than one throws.
                        if (values.size != 1) {
                            throw IllegalArgumentException(
                                "Expected one value for argument " + argumentName + ", found " + values.size + "values instead."
                            )
                        }
                        val pathValue = values.first() as String
                        // Appends the value as a new segment: a root of profile with value 42
                        // becomes profile/42.
                        routeBuilder.mRootNode = (routeBuilder.mRootNode as String) + "/" + pathValue
                    }

                    else -> {
                        `Arrangement$$ExternalSyntheticLambda0`.`m$1`()
                        return null
                    }
                }
                return Unit
            }

            7 -> {
                val serviceState = captured0 as GattServiceState
                val context = captured1 as Context
                val modifier = first as Modifier
                val composer = second as GapComposer
                var flags = third as Int
                // When neither bit of 6 is set, the composer is asked whether the modifier
                // changed. The answer is folded in as 4 when it changed and as 2 when it did not.
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(modifier)) 2 else 4
                }
                // The mask 0x13 includes the modifier bits, so only an unchanged modifier allows
                // skipping. Flags 16 or 2 gives 18, and the check is false. Flags 16 or 4 masks to
                // 16, which is not 18, so the body must run.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val shimanoState = serviceState.shimanoState
                    // The mode text is the localized string from the mode's resource, or empty
                    // while shimanoState is null. Cadence falls back to 0 in the same case.
                    val mode: String = shimanoState?.let { context.getString(it.mode.res) } ?: ""
                    // Shifts the modifier change bits left by six, masks with 0x380 and ORs in 6.
                    // Flags 4 gives 256 or 6, which is 262; flags 2 gives 128 or 6, which is 134.
                    val cardFlags = ((flags shl 6) and 0x380) or 6
                    HudCardKt.HudCard("mode", mode, modifier, composer, cardFlags)
                    val shimanoState1 = serviceState.shimanoState
                    // String.format without a locale uses the default locale, so the digits follow
                    // the device setting, for example 85 rpm.
                    HudCardKt.HudCard(
                        "cadence",
                        String.format("%d rpm", shimanoState1?.cadence ?: 0),
                        modifier,
                        composer,
                        cardFlags
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val title = captured0 as String
                val subtitle = captured1 as String
                val composer = second as GapComposer
                val flags = third as Int

                // A full-width column with 16 padding, centred, with the title at 36 sp semibold
                // above the subtitle at 24 sp. Its node is opened and filled as in the classId 0
                // body and closed by composer.end(true).
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val padding = SpacerKt.padding_3ABfNKs(
                        SizeKt.FillWholeMaxWidth,
                        16.0f
                    )
                    val center = SpacerKt.Center
                    val horizontal = Alignment.Companion.CenterHorizontally
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(center, horizontal, composer, 54)
                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()

                    val currentCompositionLocalScope =
                        composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, padding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    TextKt.Text_Nvy7gAk(
                        title,
                        null,
                        0L,
                        BundleKt.getSp(36),
                        FontWeight.Companion.SemiBold,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597440,
                        0,
                        262062
                    )
                    TextKt.Text_Nvy7gAk(
                        subtitle,
                        null,
                        0L,
                        BundleKt.getSp(24),
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24576,
                        0,
                        262126
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val powertrainState = captured0 as SramPowertrainState
                val binder = captured1 as BluetoothGattService.GattBinder
                val composer = second as GapComposer
                val flags = third as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The local slider value is recreated whenever displayNightBrightness changes,
                    // so a new value arriving in powertrainState resets it.
                    val changed = composer.changed(powertrainState.displayNightBrightness)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue =
                            ParcelableSnapshotMutableFloatState(powertrainState.displayNightBrightness)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val brightnessState = rememberedValue as ParcelableSnapshotMutableFloatState
                    // A full-width column with 8 spacing holds a heading and a row that places the
                    // slider between its range labels.
                    val modifier = SizeKt.FillWholeMaxWidth
                    val arrangementSpace = Arrangement.SpacedAligned(
                        8.0f,
                        `Arrangement$$ExternalSyntheticLambda0`(0)
                    )
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangementSpace, Alignment.Companion.Start, composer, 6)
                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()

                    val currentCompositionLocalScope =
                        composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    // The heading passes the value rounded to an int into the night_brightness
                    // string, for example 12.6 as 13, while the slider keeps the unrounded float.
                    val brightnessText = HandlerCompat.stringResource(
                        R.string.night_brightness,
                        arrayOf<Any?>(brightnessState.floatValue.roundToInt()),
                        composer
                    )
                    TextKt.Text_Nvy7gAk(
                        brightnessText,
                        modifier,
                        0L,
                        BundleKt.getSp(22),
                        FontWeight.Companion.SemiBold,
                        0L,
                        TextAlign(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597488,
                        0,
                        261036
                    )
                    // A row with 4 spacing, centred vertically: label 5, then the slider taking
                    // the remaining width through its weight, then label 18.
                    val centerVertically = Alignment.Companion.CenterVertically
                    val arrangementSpace3 = Arrangement.SpacedAligned(
                        4.0f,
                        `Arrangement$$ExternalSyntheticLambda0`(0)
                    )
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangementSpace3, centerVertically, composer, 54)
                    val compositeKeyHashCode3 = composer.compositeKeyHashCode.hashCode()

                    val currentCompositionLocalScope3 =
                        composer.currentCompositionLocalScope()
                    val materializeModifier3 = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope3, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode3, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier3, setModifier)
                    TextKt.Text_Nvy7gAk(
                        "5",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        6,
                        24576,
                        245758
                    )
                    val sliderValue = brightnessState.floatValue
                    // The slider range matches the 5 and 18 labels on either side of it.
                    val valueRange = 5.0f..18.0f
                    val weight = LayoutWeightElement(1.0f, true)
                    // The change handler is rebuilt only when a different state object arrives.
                    val changed5 = composer.changed(brightnessState)
                    var onValueChange = composer.rememberedValue()
                    if (changed5 || onValueChange === empty) {
                        onValueChange = `SramAutoShiftKt$$ExternalSyntheticLambda6`(
                            brightnessState,
                            5
                        )
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The finish handler captures binder and the state. It is the only callback
                    // here that receives binder, and it is rebuilt if either of them changes.
                    val changed6 = composer.changedInstance(binder) or composer.changed(brightnessState)
                    var onValueChangeFinished = composer.rememberedValue()
                    if (changed6 || onValueChangeFinished === empty) {
                        onValueChangeFinished = `SramAutoShiftKt$$ExternalSyntheticLambda7`(
                            binder,
                            brightnessState,
                            5
                        )
                        composer.updateRememberedValue(onValueChangeFinished)
                    }
                    SliderKt.Slider(
                        sliderValue,
                        onValueChange as Function1<Float, Unit>,
                        weight,
                        false,
                        valueRange,
                        12,
                        onValueChangeFinished as Function0<Unit>,
                        null,
                        null,
                        composer,
                        196608,
                        392
                    )
                    TextKt.Text_Nvy7gAk(
                        "18",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        6,
                        24576,
                        245758
                    )
                    // Closes the row first and then the outer column; the order has to mirror how
                    // the nodes were opened.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                val scanResult = captured0 as ScanResult
                val bikeNameState = captured1 as State<*>
                val composer = second as GapComposer
                val flags = third as Int

                // A scan-list row with 8 padding and SpaceBetween, so the name column sits at one
                // end and the signal strength at the other.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val padding = SpacerKt.padding_3ABfNKs(
                        SizeKt.FillWholeMaxWidth,
                        8.0f
                    )
                    val spaceBetween = SpacerKt.SpaceBetween
                    val centerVertically = Alignment.Companion.CenterVertically
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()

                    val currentCompositionLocalScope =
                        composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, padding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    // An inner column that fills the row's height, with its content centred
                    // vertically and aligned to the start.
                    val fillWholeMaxHeight = SizeKt.FillWholeMaxHeight
                    val center = SpacerKt.Center
                    val start = Alignment.Companion.Start
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(center, start, composer, 54)
                    val compositeKeyHashCode2 = composer.compositeKeyHashCode.hashCode()

                    val currentCompositionLocalScope2 =
                        composer.currentCompositionLocalScope()
                    val materializeModifier2 = AbsoluteAlignment.materializeModifier(composer, fillWholeMaxHeight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope2, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode2, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier2, setModifier)
                    val manufacturerId: Int? = UnsignedKt.getManufacturerId(scanResult)
                    // The name falls back from the device's own name to the advertised name in the
                    // scan record, and then to the localized unknown string.
                    val deviceName: String? = scanResult.device.name ?: scanResult.scanRecord?.deviceName
                    val scanName: String
                    if (deviceName == null) {
                        // Each path opens a group with its own key; stringResource is composed
                        // only on the unknown path.
                        composer.startReplaceGroup(878848965)
                        scanName = HandlerCompat.stringResource(R.string.unknown, composer)
                    } else {
                        composer.startReplaceGroup(878847012)
                        scanName = deviceName
                    }
                    composer.end(false)
                    // Without a manufacturer id, only the scan name is shown. With one,
                    // bikeNameState's value is read as a string resource id: when set, that bike
                    // name replaces the scan name, otherwise the scan name is shown. The
                    // manufacturer name follows in both cases.
                    if (manufacturerId == null) {
                        composer.startReplaceGroup(1474582093)
                        TextKt.Text_Nvy7gAk(
                            scanName,
                            null,
                            0L,
                            BundleKt.getSp(24),
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24576,
                            0,
                            262126
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1474739418)
                        val bikeNameRes = bikeNameState.value as Int?
                        val unit: Unit? = if (bikeNameRes == null) {
                            composer.startReplaceGroup(1474769580)
                            composer.end(false)
                            null
                        } else {
                            composer.startReplaceGroup(1474769581)
                            TextKt.Text_Nvy7gAk(
                                HandlerCompat.stringResource(
                                    bikeNameRes,
                                    composer
                                ),
                                null,
                                0L,
                                BundleKt.getSp(24),
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                24576,
                                0,
                                262126
                            )
                            composer.end(false)
                            Unit
                        }

                        // unit is null exactly when no bike name was drawn, and that selects the
                        // scan-name fallback.
                        if (unit == null) {
                            composer.startReplaceGroup(878862893)
                            TextKt.Text_Nvy7gAk(
                                scanName,
                                null,
                                0L,
                                BundleKt.getSp(24),
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                24576,
                                0,
                                262126
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(878856817)
                            composer.end(false)
                        }

                        TextKt.Text_Nvy7gAk(
                            HandlerCompat.stringResource(BikeUtil.getManufacturerResource(manufacturerId), composer),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                        )
                        composer.end(false)
                    }
                    // Closes the inner column, so the signal text below lands in the outer row.
                    composer.end(true)
                    // The unit is appended with no space, so an rssi of -67 is shown as -67dBm.
                    val rssi = scanResult.rssi
                    val str = "dBm"

                    TextKt.Text_Nvy7gAk(
                        rssi.toString() + str,
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                val booleanState = captured0 as State<*>
                val intState = captured1 as ParcelableSnapshotMutableIntState
                val composer = second as GapComposer
                val flags = third as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // AnimatedContent uses the boolean as its target, so each flip animates
                    // between the content for the old and new values. The content lambda is
                    // remembered under a fixed key and is built from intState.
                    val value2 = booleanState.value as Boolean
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -1965398829,
                        `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`(4, intState),
                        composer
                    )
                    AnimatedContentKt.AnimatedContent(value2, null, null, null, "", null, content, composer, 1597440, 46)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Reached by every classId not matched above, including the 12 set by the
                // secondary constructor.
                val logGattTableState = captured0 as MutableState<*>
                val censorLogState = captured1 as State<*>
                val composer = second as GapComposer
                val flags = third as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // A column with 16 spacing that holds two settings switches.
                    val spacedBy = Arrangement.SpacedAligned(
                        16.0f,
                        `Arrangement$$ExternalSyntheticLambda0`(0)
                    )
                    val start2 = Alignment.Companion.Start
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, start2, composer, 6)
                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()

                    val currentCompositionLocalScope =
                        composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, setModifier)
                    val stringResource = HandlerCompat.stringResource(R.string.censor_log, composer)
                    val stringResource2 =
                        HandlerCompat.stringResource(R.string.censor_log_description, composer)
                    val value = censorLogState.value as Boolean
                    // The censor switch's callback is created once, takes no state from this body
                    // and is never rebuilt. The switch's shown value comes from censorLogState.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `SerializersCacheKt$$ExternalSyntheticLambda2`(1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    BoltKt.SettingsSwitch(
                        stringResource,
                        stringResource2,
                        value,
                        rememberedValue as Function1<Boolean, Unit>,
                        composer,
                        3072,
                        0
                    )
                    val stringResource3 = HandlerCompat.stringResource(R.string.log_gatt_table, composer)
                    val stringResource4 =
                        HandlerCompat.stringResource(R.string.log_gatt_table_description, composer)
                    val value3 = logGattTableState.value as Boolean
                    // The GATT-table callback is created once with logGattTableState, the same
                    // MutableState whose value the switch shows.
                    var rememberedValue3 = composer.rememberedValue()
                    if (rememberedValue3 === empty) {
                        rememberedValue3 = `TooltipKt$$ExternalSyntheticLambda0`(logGattTableState, 13)
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    BoltKt.SettingsSwitch(
                        stringResource3,
                        stringResource4,
                        value3,
                        rememberedValue3 as Function1<Boolean, Unit>,
                        composer,
                        3072,
                        0
                    )
                    // Closes the column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
