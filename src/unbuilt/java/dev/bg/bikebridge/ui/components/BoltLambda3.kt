/*
 * Re-runs one of two composables with a stored modifier and flag when invoked with a composer. The
 * constructor used decides which one runs, and each call passes the result of
 * Updater.updateChangedFlags(1) as its changed flags.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.foundation.text.DefaultCursorHandle
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

/**
 * Recomposition lambda: variant 0 recomposes [Bolt], variant 1 recomposes the
 * default cursor handle, with [flag] standing for its defaults mask.
 */
class BoltLambda3 : Function2<Any?, Any?, Any?> {
  val variant: Byte
  val modifier: Modifier
  val flag: Boolean

  constructor(modifier: Modifier, changed: Int, defaults: Int) {
    variant = 1
    this.modifier = modifier
    // Any non-zero defaults mask becomes true and is later passed back as 1, so a mask of 6
    // reaches the cursor handle as 1.
    flag = defaults != 0
  }

  constructor(flag: Boolean, modifier: Modifier, changed: Int) {
    variant = 0
    this.flag = flag
    this.modifier = modifier
  }

  private fun recomposeBolt(composer: GapComposer) {
    Bolt(flag, modifier, composer, Updater.updateChangedFlags(1))
  }

  private fun recomposeCursorHandle(composer: GapComposer) {
    DefaultCursorHandle(modifier, composer, Updater.updateChangedFlags(1), if (flag) 1 else 0)
  }

  /**
   * p1 must be a GapComposer and p2 an Int, or the casts throw.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val composer = p1 as GapComposer
    p2 as Int
    when (variant) {
      0.toByte() -> recomposeBolt(composer)
      else -> recomposeCursorHandle(composer)
    }
    return Unit
  }
}
