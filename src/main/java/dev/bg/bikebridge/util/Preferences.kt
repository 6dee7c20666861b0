package dev.bg.bikebridge.util

import com.tencent.mmkv.MMKV

/**
 * MMKV must already be initialised before this class or Preferences loads, or defaultMMKV
 * fails.
 */
@JvmField
val kv: MMKV = MMKV.defaultMMKV()

private val macAddress = Regex("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")

/** With [censor] set, every MAC address in the text is masked. */
fun String.censor(censor: Boolean): String =
    if (censor) replace(macAddress, "XX:XX:XX:XX:XX:XX") else this
