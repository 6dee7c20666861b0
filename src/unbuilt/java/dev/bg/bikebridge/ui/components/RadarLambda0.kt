/*
 * Supplies the small composable bodies that the UI code passes around as two-argument functions,
 * with classId choosing which body runs on each invoke. Every branch casts the first argument to
 * GapComposer. Most branches also cast the second argument to Int and use its low bits to decide
 * between emitting content and calling skipToGroupEnd. The bodies show string resources as Text,
 * draw icons from drawables or shared vectors, build a Column layout node by hand, or forward to
 * Radar, SmallCircularProgressIndicator and LoadingPage. The close and settings vectors are built
 * on first use and stored in fields on MathKt, so later calls from any instance reuse them.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.core.os.BundleKt
import androidx.core.os.HandlerCompat
import dev.bg.bikebridge.R
import kotlin.math.MathKt

/**
 * Each instance is fixed to one body by classId. Ids 0 through 28 have their own branch, and any
 * other value, including a negative one, falls to the else branch that draws LoadingPage.
 */
class RadarLambda0(val classId: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is not used.
    constructor(ignored: Int, classId: Int) : this(classId)

    /**
     * Returns Unit for every id, so the result carries no data. A wrong argument type fails at the
     * cast with ClassCastException, for example a non-Int second argument for ids 1 to 28.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Modifier companion is the empty modifier, and it is the base that the sized icons in
        // ids 4, 6, 25 and 28 chain onto.
        val modifier = Modifier
        val unit = Unit
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // p2 is not read here. The flags come from Updater.updateChangedFlags(1) rather
                // than from the caller, so every call passes the same value to Radar.
                dev.bg.bikebridge.ui.components.Radar(Updater.updateChangedFlags(1), composer)
                return unit
            }
            1 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // This skip test is shared by ids 1 to 28. The second flag, (intValue and 3) != 2,
                // is false only when the low two bits are exactly 2: intValue 2 or 6 gives false,
                // while 0, 1 and 3 give true. When shouldExecute returns false, skipToGroupEnd
                // skips this group's content instead of emitting it again.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Reads R.string.log through the composer, so the label follows the current
                    // resources, and shows it with Text_Nvy7gAk.
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.log, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Builds the close icon once and caches it
                    var vector = MathKt._close
                    // Null means the vector has not been built yet. Once the built vector is
                    // stored back into _close, this branch is skipped on every later call from any
                    // instance.
                    if (vector == null) {
                        // Size and viewport are both 24 by 24, so the path coordinates below are
                        // in icon units from 0 to 24.
                        val builder = ImageVector.Builder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val color = SolidColor(Color.Black)
                        val result = DrawResult(21)
                        // The twelve points trace an X made of two bars that cross at (12, 12) and
                        // span 5 to 19 on both axes. The 1.41 offsets at each corner, as in (19,
                        // 6.41) and (17.59, 5), set the bar thickness.
                        result.moveTo(19.0f, 6.41f)
                        result.lineTo(17.59f, 5.0f)
                        result.lineTo(12.0f, 10.59f)
                        result.lineTo(6.41f, 5.0f)
                        result.lineTo(5.0f, 6.41f)
                        result.lineTo(10.59f, 12.0f)
                        result.lineTo(5.0f, 17.59f)
                        result.lineTo(6.41f, 19.0f)
                        result.lineTo(12.0f, 13.41f)
                        result.lineTo(17.59f, 19.0f)
                        result.lineTo(19.0f, 17.59f)
                        result.lineTo(13.41f, 12.0f)
                        result.close()
                        // The nodes appended by the calls above are read from result.block and
                        // added as one black-filled path. close() runs first so the outline ends
                        // closed.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, result.block as ArrayList<PathNode>, color)
                        vector = builder.build()
                        MathKt._close = vector
                    }
                    // No content description is given, so the icon carries no spoken label.
                    IconKt.Icon_ww6aTOc_2(vector, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.copy_log, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The icon is sized to AssistChipDefaults.IconSize and labelled with the same
                    // copy_log string that id 3 shows as text.
                    IconKt.Icon_ww6aTOc(BundleKt.painterResource(R.drawable.baseline_content_copy_24, composer), HandlerCompat.stringResource(R.string.copy_log, composer), SizeKt.size_3ABfNKs(modifier, AssistChipDefaults.IconSize), 0L, composer, 8, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.save_log, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // This is the save counterpart of id 4: the same size, with the save_log
                    // string that id 5 shows as text.
                    IconKt.Icon_ww6aTOc(BundleKt.painterResource(R.drawable.baseline_save_24, composer), HandlerCompat.stringResource(R.string.save_log, composer), SizeKt.size_3ABfNKs(modifier, AssistChipDefaults.IconSize), 0L, composer, 8, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // Ids 7 and 16 emit nothing when allowed to run; only the skip path does any work.
                if (!composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Ids 8, 10, 23 and 24 are identical passkey labels, so a change to one leaves
                    // the others unchanged.
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.passkey, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Ids 9 and 17 both draw the MathKt arrow-back vector with no content
                    // description.
                    IconKt.Icon_ww6aTOc_2(MathKt.getArrowBack(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.passkey, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Shows the literal text 000000 rather than a string resource, and passes 6
                    // where the resource-backed Text calls pass 0.
                    TextKt.Text_Nvy7gAk("000000", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.authorize, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Column with 12dp spacing holding the dialog description
                    val element = SizeKt.FillWholeMaxWidth
                    // Children are spaced 12 apart and aligned to the start edge. The description
                    // Text is the only child, so the spacing has no visible effect until more
                    // children are added.
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(12.0f, `Arrangement$$ExternalSyntheticLambda0`(0)), Alignment.Companion.Start, composer, 6)
                    // The key hash, the composition locals and the materialized modifier are read
                    // from the composer before the node opens, and are then applied to that node.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, element)
                    // This opens a node group that the end(true) after the Text must close.
                    // Without that matching end, the composer's groups stay unbalanced.
                    composer.startReusableNode()
                    // During first composition inserting is true and a new LayoutNode is created;
                    // on recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // These updates set the measure policy, the locals and the key hash, then
                    // reconcile, then set the modifier. They run after the node is created or
                    // reused so that they target that node.
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // The Text is emitted while the node is still open, so it becomes the Column's
                    // child.
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.sram_authorize_dialog_description, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Unlike ids 4 and 6, this icon has no size modifier, and it uses the log
                    // string as its description.
                    IconKt.Icon_ww6aTOc(BundleKt.painterResource(R.drawable.baseline_list_24, composer), HandlerCompat.stringResource(R.string.log, composer), null, 0L, composer, 8, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Builds the settings icon once and caches it
                    var vector = MathKt._settings
                    if (vector == null) {
                        val builder = ImageVector.Builder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val color = SolidColor(Color.Black)
                        val result = DrawResult(21)
                        // block is the same list that the result calls append to. The direct
                        // block.add calls below therefore insert their absolute CurveTo and
                        // ReflectiveCurveTo nodes in order between the builder calls, and moving
                        // one of them changes the shape.
                        val block = result.block as ArrayList<PathNode>
                        // The first subpath is the gear outline, which starts at (19.14, 12.94)
                        // and is closed back at that same point.
                        result.moveTo(19.14f, 12.94f)
                        result.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
                        result.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
                        result.lineToRelative(2.03f, -1.58f)
                        result.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
                        result.lineToRelative(-1.92f, -3.32f)
                        result.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
                        result.lineToRelative(-2.39f, 0.96f)
                        result.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
                        result.lineTo(14.4f, 2.81f)
                        result.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
                        result.horizontalLineToRelative(-3.84f)
                        result.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
                        result.lineTo(9.25f, 5.35f)
                        block.add(PathNode.CurveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f))
                        result.lineTo(5.24f, 5.33f)
                        result.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
                        result.lineTo(2.74f, 8.87f)
                        block.add(PathNode.CurveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f))
                        result.lineToRelative(2.03f, 1.58f)
                        block.add(PathNode.CurveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f))
                        result.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f)
                        result.lineToRelative(-2.03f, 1.58f)
                        result.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
                        result.lineToRelative(1.92f, 3.32f)
                        result.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
                        result.lineToRelative(2.39f, -0.96f)
                        result.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
                        result.lineToRelative(0.36f, 2.54f)
                        result.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
                        result.horizontalLineToRelative(3.84f)
                        result.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
                        result.lineToRelative(0.36f, -2.54f)
                        result.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
                        result.lineToRelative(2.39f, 0.96f)
                        result.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
                        result.lineToRelative(1.92f, -3.32f)
                        result.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
                        result.lineTo(19.14f, 12.94f)
                        result.close()
                        // The second subpath is a circle of radius 3.6 around (12, 12). It starts
                        // at its bottom point (12, 15.6) and is drawn as four quarter curves.
                        result.moveTo(12.0f, 15.6f)
                        result.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
                        result.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f)
                        result.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f)
                        block.add(PathNode.ReflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f))
                        result.close()
                        // Both subpaths go into a single black-filled path.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, block, color)
                        vector = builder.build()
                        MathKt._settings = vector
                    }
                    // Unlike the close icon, this one is labelled with the settings string.
                    IconKt.Icon_ww6aTOc_2(vector, HandlerCompat.stringResource(R.string.settings, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (!composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(MathKt.getArrowBack(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Ids 18, 19, 21 and 27 all draw the same info icon labelled payload_info.
                    IconKt.Icon_ww6aTOc_2(RectKt.getInfo(), HandlerCompat.stringResource(R.string.payload_info, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(RectKt.getInfo(), HandlerCompat.stringResource(R.string.payload_info, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            20 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The edit vector comes from MathKt and is labelled with the edit string.
                    IconKt.Icon_ww6aTOc_2(MathKt.getEdit(), HandlerCompat.stringResource(R.string.edit, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            21 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(RectKt.getInfo(), HandlerCompat.stringResource(R.string.payload_info, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            22 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // This is the text form of the payload_info label used by the info icons.
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.payload_info, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.passkey, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.passkey, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            25 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Ids 25 and 28 both draw a check icon 16 units square with no description.
                    IconKt.Icon_ww6aTOc_2(RectKt.getCheck(), null, SizeKt.size_3ABfNKs(modifier, 16.0f), 0L, composer, 48, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            26 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The indicator fills all the space its parent gives it, so the parent decides
                    // its real size.
                    dev.bg.bikebridge.ui.components.SmallCircularProgressIndicator(SizeKt.FillWholeMaxSize, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            27 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(RectKt.getInfo(), HandlerCompat.stringResource(R.string.payload_info, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            28 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(RectKt.getCheck(), null, SizeKt.size_3ABfNKs(modifier, 16.0f), 0L, composer, 48, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = p1 as GapComposer
                // Any unlisted id lands here. As with id 0, p2 is ignored, and LoadingPage gets
                // its flags from the constant 1.
                dev.bg.bikebridge.ui.components.LoadingPage(Updater.updateChangedFlags(1), composer)
                return unit
            }
        }
    }
}
