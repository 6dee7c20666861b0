/*
 * Holds the text, alignment and changed flags of a MonospaceText call so the composer can rerun
 * it; invoke passes them along with the composer and the result of
 * AnchoredGroupPath.updateChangedFlags(1).
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.text.style.TextAlign

// Recomposes MonospaceText with the captured arguments.
class MonospaceTextLambda(val text: String, val align: TextAlign?, i: Int, val changed: Int) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(p0: ComposerImpl, p1: Int) {
        return MonospaceText__SjCX8s(
            text,
            align,
            p0,
            AnchoredGroupPath.updateChangedFlags(1),
            changed,
        )
    }
}
