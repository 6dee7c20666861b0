/*
 * Provides shared Compose building blocks: a menu dialog tied to navigation, setting rows that
 * pair a title and info button with a value editor, validated text fields, and two animated
 * widgets. The setting rows take a list of Payload options plus the current one and keep their
 * dialog flags in remembered state. They report choices only through callbacks, so the caller must
 * pass the new value back in before the row shows it. Each info button opens PayloadDialog with
 * pairs of resource id and payload. Bolt builds its shape around the origin and relies on
 * drawInCenter to map it onto the box, while Radar feeds a looping angle into RadarAnimation.
 */
package dev.bg.bikebridge.ui.components

import android.graphics.PointF
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.navigation.NavHostController
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ble.Payload
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
	Shows a menu dialog
**/

@Composable
fun BikeMenuDialog(
	title: @Composable () -> Unit,
	content: @Composable (NavHostController) -> Unit
	) {
	val navController = LocalNavController.current
	// A back press or outside tap pops the back stack. Turning off the platform default width lets
	// the Card take its width from its content.
	Dialog(onDismissRequest = navController::popBackStack, properties = DialogProperties(usePlatformDefaultWidth = false)) {
		Card {
			Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
				title()
				// The content receives the same controller, so its items can navigate onward or
				// pop.
				content(navController)
			}
		}
	}
}

/**
	A menu item with title and subtitle
**/

@Composable
fun BikeMenuItem(title: String, subtitle: String) {
	Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
		Text(title)
		Text(subtitle, color = MaterialTheme.colorScheme.secondary)
	}
}

/**
	A bunch of bike settings components
**/

/**
	Bike options dialog
**/
@Composable
fun BikeSettingsOptionDialog(
	title: String,
	list: List<Payload>,
	payload: Payload?,
	optional: Boolean,
	onSelect: (Payload) -> Unit) {
	// showOptions drives the payload info dialog and showPayload drives the picker; they are
	// separate flags.
	var showOptions by remember { mutableStateOf(false) }
	var showPayload by remember { mutableStateOf(false) }
	// selected is a draft choice inside the picker. The row's label reads payload, not selected,
	// so the shown value changes only when the caller passes a new payload back.
	var selected by remember { mutableStateOf(payload) }

	// Re-syncs the draft whenever the caller's payload changes, for example after onSelect has
	// been applied; remember alone would keep the first value.
	LaunchedEffect(payload) { selected = payload }

	Row(
		modifier = Modifier.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.SpaceBetween) {
		Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
			Text(title)
			IconButton(onClick = { showOptions = true }) { Icon(Icons.Outlined.Info, contentDescription = null) }
		}
		// When optional is set, a small spinner sits between the title and the value.
		if (optional) {
			SmallCircularProgressIndicator(Modifier.size(24.dp))
			Spacer(Modifier.size(4.dp))
		}
		Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
			// A null payload shows the unknown string.
			Text(stringResource(payload?.res ?: R.string.unknown))
			IconButton(onClick = { showPayload = true }) { Icon(Icons.Outlined.Edit, contentDescription = null) }
		}
	}
	// OK hands the draft to onSelect only if one exists. Cancel only closes the dialog and leaves
	// selected as it is until payload changes.
	if (showPayload) AlertDialog(
		onDismissRequest = { showPayload = false },
		confirmButton = {
			Button(onClick = {
				selected?.let(onSelect)
				showPayload = false
			}) { Text("OK") }
		},
		dismissButton = { TextButton(onClick = { showPayload = false }) { Text("Cancel") } },
		title = { Text(title) },
		text = {
			Column {
				list.forEach { option ->
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.clickable { selected = option },
						verticalAlignment = Alignment.CenterVertically) {
						// Both the radio button and the whole row set the draft, so tapping the
						// label also selects.
						RadioButton(selected = option == selected, onClick = { selected = option })
						Text(stringResource(option.res))
					}
				}
			}
		}
	)
	// Lists each option's name with its raw payload, which PayloadDialog renders as hex.
	PayloadDialog(showOptions, list.map { it.res to it.payload }) { showOptions = false }
}

/**
	Segmented bike options
**/
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BikeSettingsSegmentedButtons(
	title: String,
	list: List<Payload>,
	payload: Payload?,
	enabled: Boolean,
	optional: Boolean,
	onSelect: (Payload) -> Unit) {
	var showOptions by remember { mutableStateOf(false) }

	Row(
		modifier = Modifier.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.SpaceBetween) {
		Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
			Text(title)
			// The info button toggles the dialog here instead of only opening it.
			IconButton(onClick = { showOptions = !showOptions }) {
				Icon(Icons.Outlined.Info, contentDescription = null)
			}
		}
		if (optional) {
			SmallCircularProgressIndicator(Modifier.size(24.dp))
			Spacer(Modifier.size(4.dp))
		}
		SingleChoiceSegmentedButtonRow {
			// itemShape rounds only the outer ends: of 3 buttons, index 0 gets the left corners
			// and index 2 the right. The highlighted button is the option equal to payload. Every
			// button is locked while optional is set or enabled is false.
			list.forEachIndexed { index, option ->
				SegmentedButton(
					selected = option == payload,
					onClick = { onSelect(option) },
					shape = SegmentedButtonDefaults.itemShape(index, list.size),
					enabled = enabled && !optional
				) {
					Text(stringResource(option.res))
				}
			}
		}
	}
	PayloadDialog(showOptions, list.map { it.res to it.payload }) { showOptions = false }
}

/**
	Bike string options
**/
@Composable
fun BikeSettingsStringDialog(
	title: String,
	value: String?,
	pattern: Regex,
	optional: Boolean,
	onValue: (String) -> Unit
) {
	var showOptions by remember { mutableStateOf(false) }
	var showPasskey by remember { mutableStateOf(false) }

	// The whole row opens the passkey editor, but only when value is not null.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.clickable(enabled = value != null) { showPasskey = true },
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.SpaceBetween) {
		Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
			Text(title)
			IconButton(onClick = { showOptions = true }) {
				Icon(Icons.Outlined.Info, contentDescription = null)
			}
		}
		// While optional is set, a spinner takes the place of the current value text.
		if (optional) {
			SmallCircularProgressIndicator(Modifier.size(24.dp))
			Spacer(Modifier.size(4.dp))
		} else Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
			Text(value.toString())
		}
	}
	// This info dialog shows one fixed passkey entry built from a literal string's bytes, one byte
	// per character, so six characters give six hex pairs.
	PayloadDialog(showOptions, listOf(R.string.passkey to "123456".toByteArray())) { showOptions = false }
	// The editor does not close itself. The row clears showPasskey both on dismiss and after
	// passing an accepted value to onValue.
	PasskeyDialog(
		value = value,
		show = showPasskey,
		pattern = pattern,
		onDismiss = { showPasskey = false },
		onValue = {
			onValue(it)
			showPasskey = false
		})
}

/**
	Bike option switch
**/
@Composable
fun BikeSettingsSwitch(
	title: String,
	list: List<Payload>,
	enabled: Boolean,
	optional: Boolean,
	active: Boolean,
	onChecked: (Boolean) -> Unit) {
	var showOptions by remember { mutableStateOf(false) }

	Row(
		modifier = Modifier.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.SpaceBetween) {
		Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
			Text(title)
			IconButton(onClick = { showOptions = !showOptions }) {
				Icon(Icons.Outlined.Info, contentDescription = null)
			}
		}
		// checked follows enabled. The thumb shows a check when enabled, a cross when off but
		// active, and nothing otherwise. The switch takes taps when optional is true or active is
		// false, so with active true and optional false it is shown but locked.
		Switch(
			checked = enabled,
			onCheckedChange = onChecked,
			modifier = Modifier
				.padding(horizontal = 4.dp)
				.padding(start = 12.dp),
			thumbContent = if (enabled) {
				{ Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(SwitchDefaults.IconSize)) }
			} else if (active) {
				{ Icon(Icons.Filled.Close, contentDescription = null, modifier = Modifier.size(SwitchDefaults.IconSize)) }
			} else null,
			enabled = optional || !active)
	}
	PayloadDialog(showOptions, list.map { it.res to it.payload }) { showOptions = false }
}

/**
	An animated lightning bolt icon
**/
@Composable
fun Bolt(active: Boolean, modifier: Modifier) {
	// Angles are in radians. The 90° angle is reused below, where sin 90° is 1, so each such
	// vertex's y equals the radius passed in.
	val angleC = Math.toRadians(280.0).toFloat()
	val angleE = Math.toRadians(90.0).toFloat()
	val color = MaterialTheme.colorScheme.primary

	// Six vertices as x, y pairs around the origin, where ±1 reaches the box edge after
	// drawInCenter. For example, the first point has y = sin 280° ≈ -0.985, near the top, and the
	// fourth has x = 0.2·cos 140° ≈ -0.153 and y = 1, the bottom tip.
	val iconArray = remember {
		floatArrayOf(
			radialToCartesian(1f, angleC).x, radialToCartesian(1f, angleC).y,
			radialToCartesian(0.8f, Math.toRadians(180.0).toFloat()).x, radialToCartesian(0.2f, angleE).y,
			radialToCartesian(0.0f, Math.toRadians(120.0).toFloat()).x, radialToCartesian(0.2f, angleE).y,
			radialToCartesian(0.2f, Math.toRadians(140.0).toFloat()).x, radialToCartesian(1f, angleE).y,
			radialToCartesian(0.8f, Math.toRadians(0.0).toFloat()).x, radialToCartesian(-0.2f, angleE).y,
			radialToCartesian(0.0f, angleC).x, radialToCartesian(-0.2f, angleE).y
		)
	}
	// One rounding per vertex (the array holds x/y pairs)
	val roundings = remember { iconArray.map { CornerRounding(2f) }.take(iconArray.size / 2) }
	// Both keys are remembered without keys of their own, so the polygon is built once.
	val polygon = remember(iconArray, roundings) { RoundedPolygon(iconArray, perVertexRounding = roundings) }
	// The outline trace runs 250 ms with linear easing. When turning off, it waits 50 ms first, so
	// the fill can fade before the outline retracts.
	val boltProgress by animateFloatAsState(
		label = "Lightning path progress",
		targetValue = if (active) 1f else 0f,
		animationSpec = tween<Float>(250, if (active) 0 else 50, LinearEasing))
	// The fill fades over 50 ms and waits 250 ms when turning on. Turning on, the outline traces
	// from 0 to 250 ms and the fill appears from 250 to 300 ms. Turning off, the fill fades from 0
	// to 50 ms and the outline retracts from 50 to 300 ms.
	val alphaChange by animateFloatAsState(
		label = "Lightning alpha",
		targetValue = if (active) 1f else 0f,
		animationSpec = tween<Float>(50, if (!active) 0 else 250, LinearEasing))
	val measure = remember { PathMeasure() }
	// Rebuilt on every recomposition by writing straight into the platform path; rewind clears the
	// old contours first.
	val path = AndroidPath().apply {
		internalPath.run {
			rewind()

			// Starts at the first cubic's start anchor; an empty cubic list leaves the path empty.
			polygon.cubics.firstOrNull()?.also { cubic ->
				moveTo(cubic.anchor0X, cubic.anchor0Y)
			}

			// Each cubic starts where the previous one ends, so chaining their end anchors traces
			// the whole rounded outline.
			polygon.cubics.forEach { cubic ->
				cubicTo(cubic.control0X, cubic.control0Y, cubic.control1X, cubic.control1Y, cubic.anchor1X, cubic.anchor1Y)
			}

			close()
		}
	}

	// The part of the outline that is drawn so far
	val lightning by remember {
		// Reads boltProgress, so the segment is recomputed whenever that state changes. At 0.5 it
		// holds the first half of the outline's length; at 0 it is empty.
		derivedStateOf {
			measure.setPath(path, false)
			Path().also { segment ->
				measure.getSegment(0f, measure.length * boltProgress, segment)
			}
		}
	}

	Box(
		modifier = modifier,
		contentAlignment = Alignment.Center
	) {
		Box(
			modifier = Modifier
				.drawWithCache {
					// The stroke width is in the same unit space, so drawInCenter scales it: in a
					// 288 px box it becomes 0.05 × 144 = 7.2 px.
					val stroke = Stroke(width = 0.05f)
					onDrawBehind {
						drawInCenter {
							drawPath(path = lightning, color = color, style = stroke)
						}
					}
				}
				.size(96.dp))
		// The filled layer sits on top and is shown only through alphaChange, so at alpha 0 only
		// the traced outline is visible.
		Box(
			modifier = Modifier
				.graphicsLayer(alpha = alphaChange)
				.drawWithContent {
					drawContent()
					drawInCenter {
						// Fills the full path, not the traced segment.
						drawPath(path = path, color = color)
					}
				}
				.size(96.dp)
		)
	}
}

/**
	Shows a loading page
**/
@Composable
fun LoadingPage() {
	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
		CircularProgressIndicator()
	}
}

/**
	Text with monospace font
**/

@Composable
fun MonospaceText(text: String, align: TextAlign? = null) {
	// Copies bodyMedium with only the font family changed; a null align keeps the default
	// alignment.
	Text(
		text,
		style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
		textAlign = align
	)
}

/**
	An outlined text field with error
**/

@Composable
fun OutlinedTextFieldWithError(
	value: String,
	onValueChange: (String) -> Unit,
	error: Boolean,
	errorText: String,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	textStyle: TextStyle = LocalTextStyle.current,
	label: @Composable (() -> Unit)?,
	placeholder: @Composable (() -> Unit)? = null,
	visualTransformation: VisualTransformation = VisualTransformation.None,
	keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	keyboardActions: KeyboardActions = KeyboardActions.Default,
	maxLines: Int = Int.MAX_VALUE,
	minLines: Int = 1,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	shape: Shape = OutlinedTextFieldDefaults.shape,
	colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
	// Wraps OutlinedTextField as editable and multi-line. The supporting slot is always passed but
	// shows errorText only while error is true.
	OutlinedTextField(
		enabled = enabled,
		readOnly = false,
		value = value,
		onValueChange = onValueChange,
		label = label,
		modifier = modifier,
		singleLine = false,
		isError = error,
		placeholder = placeholder,
		supportingText = { if (error) Text(errorText) },
		visualTransformation = visualTransformation,
		keyboardOptions = keyboardOptions,
		textStyle = textStyle,
		keyboardActions = keyboardActions,
		minLines = minLines,
		maxLines = maxLines,
		interactionSource = interactionSource,
		shape = shape,
		colors = colors
	)
}

/**
	An error outlined text field that can validate input
**/

@Composable
fun TypedOutlinedTextFieldWithError(
	value: String,
	onValueChange: (String) -> Unit,
	type: OutlinedTextFieldInputType,
	error: Boolean,
	errorText: String,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	textStyle: TextStyle = LocalTextStyle.current,
	label: @Composable (() -> Unit)?,
	placeholder: @Composable (() -> Unit)? = null,
	visualTransformation: VisualTransformation = VisualTransformation.None,
	keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	keyboardActions: KeyboardActions = KeyboardActions.Default,
	maxLines: Int = Int.MAX_VALUE,
	minLines: Int = 1,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	shape: Shape = OutlinedTextFieldDefaults.shape,
	colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
	// Chosen once from type. Numeric needs digits only, Hex128 takes lowercase hex of any length,
	// and Hex256 expects the dashed 8-4-4-4-12 hex layout.
	val regex = remember {
		when (type) {
			OutlinedTextFieldInputType.Alpha -> "[a-zA-Z\\s]*".toRegex()
			OutlinedTextFieldInputType.Alphanumeric -> "[a-zA-Z0-9\\s]*".toRegex()
			OutlinedTextFieldInputType.Numeric -> "^\\d+$".toRegex()
			OutlinedTextFieldInputType.Hex128 -> "[0-9a-f]+".toRegex()
			OutlinedTextFieldInputType.Hex256 -> "^[0-9a-fA-F]{8}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{12}\$".toRegex()
		}
	}

	// With Numeric, "12" matches. "1a" fails at the letter before reaching the end, so hitEnd is
	// false and the edit is dropped. With Hex256, "0123" fails only because the input ran out, so
	// it is accepted. An empty string always passes, so the field can be cleared.
	OutlinedTextFieldWithError(
		value = value,
		// A value that could still grow into a match (hitEnd) is let through, so it can be typed.
		onValueChange = { if (it.isEmpty() || regex.toPattern().matcher(it).run { matches() || hitEnd() }) onValueChange(it) },
		error = error,
		errorText = errorText,
		modifier = modifier,
		enabled = enabled,
		textStyle = textStyle,
		label = label,
		placeholder = placeholder,
		visualTransformation = visualTransformation,
		keyboardOptions = keyboardOptions,
		keyboardActions = keyboardActions,
		maxLines = maxLines,
		minLines = minLines,
		interactionSource = interactionSource,
		shape = shape,
		colors = colors
	)
}

/**
	A passkey string dialog
**/

@Composable
fun PasskeyDialog(
	value: String?,
	show: Boolean,
	pattern: Regex,
	onDismiss: () -> Unit,
	onValue: (String) -> Unit
) {
	// State lives inside this branch and leaves composition while the dialog is hidden. Each
	// opening therefore starts with an empty field and OK disabled.
	if (show) {
		var newPasskey by remember { mutableStateOf("") }
		var validPasskey by remember { mutableStateOf(false) }

		AlertDialog(
			onDismissRequest = onDismiss,
			confirmButton = { Button(enabled = validPasskey, onClick = { onValue(newPasskey) }) { Text(text = "OK") } },
			dismissButton = { TextButton(onClick = onDismiss) { Text(text = "Cancel") } },
			title = { Text(stringResource(R.string.passkey)) },
			text = {
				OutlinedTextField(
					value = newPasskey,
					onValueChange = {
						newPasskey = it
						validPasskey = pattern.matches(it)
					},
					placeholder = { Text(value.orEmpty()) },
					isError = !validPasskey && newPasskey.isNotEmpty(),
					singleLine = true
				)
			})
	}
}

/**
	A dialog that shows payloads
**/

@Composable
fun PayloadDialog(show: Boolean, list: List<Pair<Int, Any?>>, onDismiss: () -> Unit) {
	if (show) {
		AlertDialog(
			onDismissRequest = onDismiss,
			confirmButton = { Button(onClick = onDismiss) { Text("OK") } },
			title = { Text("Payload") },
			text = {
				Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
					// ByteArrays render as uppercase two-digit hex joined by spaces. For example,
					// bytes 1 and -85 give "01 AB", because the formatter treats negative bytes as
					// unsigned. Any other value uses toString, so null shows as "null".
					list.forEach { (res, payload) ->
						BikeMenuItem(
							stringResource(res),
							(payload as? ByteArray)?.joinToString(" ") { "%02X".format(it) } ?: payload.toString()
						)
					}
				}
			})
	}
}

/**
	An animated radar widget
**/

@Composable
fun Radar() {
	// Loops forever, restarting from 0 after each full turn.
	val infiniteTransition = rememberInfiniteTransition()
	// 6000 ms per turn with linear easing gives a steady 60 degrees per second.
	val angle by infiniteTransition.animateFloat(
		initialValue = 0f,
		targetValue = 360f,
		animationSpec = infiniteRepeatable(animation = tween(durationMillis = 6000, easing = LinearEasing))
	)

	Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
		// Truncated to whole degrees before use.
		RadarAnimation(angle.toInt())
	}
}

/**
	Animated radar widget implementation
**/

@Composable
fun RadarAnimation(angle: Int) {
	val color = MaterialTheme.colorScheme.primary
	// Created once and reused for the sweep line, with a 5 px stroke.
	val radarPaint = remember {
		Paint().apply {
			this.color = color

			strokeWidth = 5f
		}
	}
	// Bounds of the radar canvas in root coordinates, written by that canvas below; null until it
	// is first placed.
	var size by remember { mutableStateOf<Rect?>(null) }
	// Blips are regenerated whenever the bounds change and stay empty before the first placement.
	val blips = remember(size) {
		size?.run {
			List(5) {
				// coerceIn clamps the draw, so about 80% of blips get distance 8, about 5% get
				// 9.5, and the rest fall in between.
				val distance = (Random.nextFloat() * 10f).coerceIn(8f, 9.5f)

				// Each blip takes its coordinates from squarePythagoras on the center and the
				// distance, plus a random angle from 0 to 359.
				Blip(
					squarePythagoras(center.x, distance),
					squarePythagoras(center.y, distance),
					Random.nextInt(360)
				)
			}
		} ?: emptyList()
	}

	for (blip in blips) {
		val blipDegreeWindow = 30
		val blipStart = blip.angle
		val blipEnd = blipStart + blipDegreeWindow

		// A blip fades in while the sweep angle is inside its 30-degree window; a blip at 80 is
		// lit from 80 to 110. The window does not wrap past 360, so a blip at 350 lights only
		// until the turn ends. The spring smooths both fade-in and fade-out.
		val blipFadeAnimationFloat by animateFloatAsState(if (blipEnd >= angle && blipStart <= angle) 1f else 0f, spring(stiffness = 200f), label = "Blip fade animation")

		// Each blip gets its own layer, stacked in Radar's Box, with the dot drawn at the blip's
		// coordinates in that layer's space.
		Box(modifier = Modifier
			.fillMaxWidth()
			.height(144.dp)
			.aspectRatio(1f), contentAlignment = Alignment.TopStart) {
			Canvas(modifier = Modifier.fillMaxSize()) {
				// Draws nothing until bounds are known.
				if (size != null) {
					drawCircle(color = color, radius = 8f, center = Offset(blip.x, blip.y), alpha = blipFadeAnimationFloat)
				}
			}
		}
	}
	// Both placement callbacks write size, so the blips follow any move or resize of this canvas.
	Canvas(
		modifier = Modifier
			.fillMaxWidth()
			.height(144.dp)
			.aspectRatio(1f)
			.onPlaced { size = it.boundsInRoot() }
			.onGloballyPositioned { size = it.boundsInRoot() }
			.drawWithCache {
				// The ring stroke is built once per size; drawCircle defaults to a centred radius
				// of half the smaller side.
				val stroke = Stroke(width = 5f)
				onDrawBehind {
					drawCircle(color = color, style = stroke)
				}
			}
	) {
		// Sweep line rotated to the current angle
		rotate(angle.toFloat()) {
			// The line runs from the center to the top edge, so angle 0 points up. rotate turns it
			// around the center, clockwise as the angle grows.
			drawIntoCanvas { canvas ->
				canvas.drawLine(center, Offset(center.x, 0f), radarPaint)
			}
		}
	}
}

/**
	A re-usable, semantic settings section
**/

@Composable
fun SettingsSection(title: String, content: @Composable () -> Unit) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 16.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp),
		horizontalAlignment = Alignment.Start) {
		Text(title, color = MaterialTheme.colorScheme.primary)
		content()
	}
}

/**
	Simple settings switch row
**/

@Composable
fun SettingsSwitch(title: String, subtitle: String? = null, checked: Boolean, onChecked: (Boolean) -> Unit) {
	Row(
		modifier = Modifier.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.SpaceBetween) {
		// Without a subtitle, the title keeps its natural width and SpaceBetween pushes the switch
		// right. With one, the column takes the remaining width through weight.
		if (subtitle == null) Text(title)
		else Column(
			modifier = Modifier.weight(1f),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {
			Text(title)
			Text(subtitle, color = MaterialTheme.colorScheme.secondary)
		}
		// The check icon appears only while the switch is on.
		Switch(
			checked = checked,
			onCheckedChange = onChecked,
			modifier = Modifier
				.padding(horizontal = 4.dp)
				.padding(start = 12.dp),
			thumbContent = if (checked) {
				{ Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(SwitchDefaults.IconSize)) }
			} else null
		)
	}
}

/**
	A setting that has an action on click
**/

@Composable
fun SettingsTile(
	title: String,
	subtitle: String,
	onClick: (() -> Unit)? = null
) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
		modifier = Modifier.fillMaxWidth().let {
			// Adds clickable only when a handler exists, so other tiles get no ripple or click
			// semantics.
			if (onClick != null) it.clickable { onClick() } else it }) {
		Text(title)
		Text(subtitle, color = MaterialTheme.colorScheme.secondary)
	}
}

/**
	A small circular progress indicator with a 4dp inset and line width of 2.5dp
**/

@Composable
fun SmallCircularProgressIndicator(modifier: Modifier) {
	// The padding is added after the caller's modifier, so a 24 dp size leaves a 16 dp ring.
	CircularProgressIndicator(modifier = modifier.then(Modifier.padding(4.dp)), strokeWidth = 2.5.dp)
}

/**
	Draws a block scaled by half the width and moved by half the size of the draw scope
**/

fun DrawScope.drawInCenter(
	block: DrawScope.() -> Unit
) {
	// The width alone sets the scale on both axes, so drawings keep their shape and the block's ±1
	// range spans the width.
	val w = size.width
	val previousSize = drawContext.size

	drawContext.canvas.save()

	try {
		// Scaling around center and then translating by half the size in scaled space cancels out,
		// so a block point p lands at center + p·w/2. In a 288×288 px box, (0.8, -0.2) maps to
		// (144 + 115.2, 144 − 28.8) = (259.2, 115.2).
		drawContext.transform.scale(w * 0.5f, w * 0.5f, center)
		drawContext.transform.translate(size.width * 0.5f, size.height * 0.5f)

		try {
			block()
		} finally {
			// Undoes the translation even if block throws.
			drawContext.transform.translate(-size.width * 0.5f, -size.height * 0.5f)
		}
	} finally {
		// Restoring the saved canvas drops the scale and translation; the size is put back for any
		// block that changed it.
		drawContext.canvas.restore()
		drawContext.size = previousSize
	}
}

/**
	Radial to cartesian coordinates
**/

fun radialToCartesian(
	radius: Float,
	angleRadians: Float,
	center: PointF = PointF()
): PointF {
	// Unit vector at the angle. Screen y grows downward, so positive angles turn clockwise.
	val direction = PointF(cos(angleRadians), sin(angleRadians))
	val scaled = PointF(direction.x * radius, direction.y * radius)
	// The result is radius × (cos, sin) moved by center. For example, radius 0.8 at 180° with the
	// default origin gives about (-0.8, 0).
	return PointF(scaled.x, scaled.y).apply { offset(center.x, center.y) }
}
