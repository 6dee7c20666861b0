/*
 * Supplies the two composable bodies of a characteristic picker: an anchor text field inside an
 * exposed dropdown box, and the menu items listed beneath it. The constructor that is called sets
 * the kind. Passing the selected state first gives kind 1, the field; passing the list first gives
 * kind 0, the items. Kind 1 builds a kind 0 instance from the same three values and hands it to
 * DropdownMenu as its content, so the field and the items share one selection state and one
 * expanded flag. Item clicks and menu dismissal reach those states only through remembered
 * callbacks.
 */
package dev.bg.bikebridge.ui.screens.bike

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda0`
import dev.bg.bikebridge.CharacteristicItemText
import dev.bg.bikebridge.CharacteristicSelectAction
import dev.bg.bikebridge.ui.DismissMenuAction
import dev.bg.bikebridge.ui.components.DropdownTrailingIcon

class CharacteristicDropdown : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor and never changed. invoke renders the item list for 0 and treats
     * every other value like 1, the anchor field.
     */
    @JvmField val kind: Byte
    /**
     * The items write this state and the field reads it to show the chosen UUID; null means
     * nothing has been picked yet.
     */
    @JvmField val selectedCharacteristic: MutableState<BluetoothGattCharacteristic?>
    /**
     * Opens and closes the menu. The same state object goes to the trailing icon, the dismiss
     * action and each item's select action, so all of them see one flag.
     */
    @JvmField val menuExpanded: MutableState<Boolean>
    /**
     * Rendered in list order, one menu item per entry. An empty list gives a menu that opens with
     * no items.
     */
    @JvmField val characteristics: List<BluetoothGattCharacteristic>

    /**
     * Builds the anchor-field variant. Only the argument order tells this constructor apart from
     * the one below, so swapping the first two arguments changes which body is rendered.
     */
    constructor(
        selectedCharacteristic: MutableState<BluetoothGattCharacteristic?>,
        menuExpanded: MutableState<Boolean>,
        characteristics: List<BluetoothGattCharacteristic>
    ) {
        kind = 1
        this.selectedCharacteristic = selectedCharacteristic
        this.menuExpanded = menuExpanded
        this.characteristics = characteristics
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // rememberedValue returns this sentinel when nothing has been stored in the slot yet; it
        // is used to create each callback only once.
        val empty = Composer.Companion.Empty
        when (kind.toInt()) {
            0 -> {
                // Menu items: one entry per characteristic
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The composer decides from the changed flags whether the list must be re-emitted;
                // when it need not be, the whole loop is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    for (characteristic in characteristics) {
                        // Each characteristic's label is wrapped in a remembered composable lambda
                        // and passed as the item's text.
                        val itemText = Expect_jvmKt.rememberComposableLambda(1343219154,
                                CharacteristicItemText(characteristic, 4.toByte()), composer)
                        val changedInstance = composer.changedInstance(characteristic)
                        var onClick = composer.rememberedValue()
                        // The click handler is rebuilt when this slot's characteristic instance
                        // has changed or nothing is stored yet. Otherwise the stored handler is
                        // reused, so a click can never act on a characteristic that is no longer
                        // in that position.
                        if (changedInstance || onClick === empty) {
                            // Captures the characteristic together with both shared states, so a
                            // click can update the selection and the menu's expanded flag.
                            onClick = CharacteristicSelectAction(characteristic, selectedCharacteristic, menuExpanded,
                                    13.toByte())
                            composer.updateRememberedValue(onClick)
                        }
                        CardKt.DropdownMenuItem(itemText, onClick as Function0<Unit>, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    // Keeps the items emitted earlier when nothing relevant changed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Read-only field showing the selected UUID, with the menu anchored to it
                val menuBoxScope = scope as `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // When the caller has not already said whether the menu box scope changed, the
                // scope is compared here, either by equality or by instance depending on a flag.
                // The result is merged into changed before the skip check below.
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.changed(menuBoxScope) else composer.changedInstance(menuBoxScope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val selected = selectedCharacteristic.value
                    // TextField needs a String, so no selection is shown as the empty string
                    // rather than null.
                    val uuidText = selected?.uuid?.toString() ?: ""
                    // Each colour role below is read by index from the current colour scheme. The
                    // disabled variants apply 0.38 alpha to a scheme colour.
                    val focusedText = ColorSchemeKt.getValue(17, composer)
                    val unfocusedText = ColorSchemeKt.getValue(17, composer)
                    val disabledText = Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.getValue(17, composer))
                    val errorText = ColorSchemeKt.getValue(17, composer)
                    val focusedContainer = ColorSchemeKt.getValue(38, composer)
                    val unfocusedContainer = ColorSchemeKt.getValue(38, composer)
                    val disabledContainer = ColorSchemeKt.getValue(38, composer)
                    val errorContainer = ColorSchemeKt.getValue(38, composer)
                    val cursor = ColorSchemeKt.getValue(25, composer)
                    val errorCursor = ColorSchemeKt.getValue(1, composer)
                    val selectionColorsLocal = TextSelectionColorsKt.LocalTextSelectionColors
                    // Takes the current selection colours from the composition local so the
                    // override keeps the ambient text-selection look.
                    val selectionColors = composer.consume(selectionColorsLocal) as TextSelectionColors
                    val focusedIndicator = ColorSchemeKt.getValue(25, composer)
                    val unfocusedIndicator = ColorSchemeKt.getValue(18, composer)
                    val disabledIndicator = Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.getValue(17, composer))
                    val errorIndicator = ColorSchemeKt.getValue(1, composer)
                    val focusedLeadingIcon = ColorSchemeKt.getValue(18, composer)
                    val unfocusedLeadingIcon = ColorSchemeKt.getValue(18, composer)
                    val disabledLeadingIcon = Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.getValue(17, composer))
                    val errorLeadingIcon = ColorSchemeKt.getValue(18, composer)
                    val focusedTrailingIcon = ColorSchemeKt.getValue(18, composer)
                    val unfocusedTrailingIcon = ColorSchemeKt.getValue(18, composer)
                    val disabledTrailingIcon = Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.getValue(17, composer))
                    val errorTrailingIcon = ColorSchemeKt.getValue(1, composer)
                    val focusedLabel = ColorSchemeKt.getValue(25, composer)
                    val unfocusedLabel = ColorSchemeKt.getValue(18, composer)
                    val disabledLabel = ColorSchemeKt.getValue(17, composer)
                    val errorLabel = ColorSchemeKt.getValue(1, composer)
                    val focusedPlaceholder = ColorSchemeKt.getValue(18, composer)
                    val unfocusedPlaceholder = ColorSchemeKt.getValue(18, composer)
                    val disabledPlaceholder = Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.getValue(17, composer))
                    val errorPlaceholder = ColorSchemeKt.getValue(18, composer)
                    val focusedPrefix = ColorSchemeKt.getValue(18, composer)
                    val unfocusedPrefix = ColorSchemeKt.getValue(18, composer)
                    val disabledPrefix = Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.getValue(17, composer))
                    val errorPrefix = ColorSchemeKt.getValue(18, composer)
                    val focusedSuffix = ColorSchemeKt.getValue(18, composer)
                    val unfocusedSuffix = ColorSchemeKt.getValue(18, composer)
                    val disabledSuffix = Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.getValue(17, composer))
                    val errorSuffix = ColorSchemeKt.getValue(18, composer)
                    // Passed as the four slots between the placeholder and prefix colours.
                    val unspecified = Color.Unspecified
                    // Starts from the theme's default text field colours and then overrides almost
                    // every slot with the values read above. The selection-colours local is
                    // consumed twice, once for the defaults and once for the override.
                    val textFieldColors = TextFieldDefaults.`defaultTextFieldColors$androidx_compose_material3_material3`(
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme,
                            composer.consume(selectionColorsLocal) as TextSelectionColors)
                            .copy_ejIjP34(focusedText, unfocusedText, disabledText, errorText, focusedContainer,
                            unfocusedContainer, disabledContainer, errorContainer, cursor, errorCursor,
                            selectionColors, focusedIndicator, unfocusedIndicator, disabledIndicator, errorIndicator,
                            focusedLeadingIcon, unfocusedLeadingIcon, disabledLeadingIcon, errorLeadingIcon,
                            focusedTrailingIcon, unfocusedTrailingIcon, disabledTrailingIcon, errorTrailingIcon,
                            focusedLabel, unfocusedLabel, disabledLabel, errorLabel, focusedPlaceholder,
                            unfocusedPlaceholder, disabledPlaceholder, errorPlaceholder, unspecified, unspecified,
                            unspecified, unspecified, focusedPrefix, unfocusedPrefix, disabledPrefix, errorPrefix,
                            focusedSuffix, unfocusedSuffix, disabledSuffix, errorSuffix)
                    // Comes from the dropdown box scope and ties the menu's position to this text
                    // field.
                    val anchorModifier = `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.`menuAnchor_2Hz36ac$default`(menuBoxScope)
                    var onValueChange = composer.rememberedValue()
                    // The handler captures no state, so it is created once and reused for the life
                    // of the slot.
                    if (onValueChange === empty) {
                        onValueChange = `RoomDatabase$$ExternalSyntheticLambda0`(11.toByte())
                        composer.updateRememberedValue(onValueChange)
                    }
                    val valueChange = onValueChange as (String) -> Unit
                    // Given the expanded flag so the icon can follow the menu's open state.
                    val trailingIcon = Expect_jvmKt.rememberComposableLambda(-1086010686,
                            DropdownTrailingIcon(menuExpanded, 2.toByte()), composer)
                    CardKt.TextField(uuidText, valueChange, anchorModifier, false, true, null, BikeHudKt.characteristicFieldLabel,
                            trailingIcon, null, null, null, 0, 0, null, textFieldColors, composer, 806903856)
                    // Reading the flag here makes this body recompose when the flag flips, which
                    // opens or closes the menu.
                    val expanded = menuExpanded.value
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        // Captures only the expanded state, which is fixed for this instance, so
                        // one stored handler is enough.
                        onDismiss = DismissMenuAction(menuExpanded, 26.toByte())
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The menu's content is the item-list variant built from the same list and
                    // states, so a click in the menu updates what this field shows.
                    CardKt.DropdownMenu_IlH_yew(expanded, onDismiss as Function0<Unit>, null, 0L, null, null, null, 0L, 0.0f,
                            Expect_jvmKt.rememberComposableLambda(1916788398,
                            CharacteristicDropdown(characteristics, selectedCharacteristic, menuExpanded), composer), composer,
                            48)
                } else {
                    // Keeps the field and menu emitted earlier when nothing relevant changed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Builds the item-list variant, used as the dropdown menu's content.
     */
    constructor(
        characteristics: List<BluetoothGattCharacteristic>,
        selectedCharacteristic: MutableState<BluetoothGattCharacteristic?>,
        menuExpanded: MutableState<Boolean>
    ) {
        kind = 0
        this.characteristics = characteristics
        this.selectedCharacteristic = selectedCharacteristic
        this.menuExpanded = menuExpanded
    }
}
