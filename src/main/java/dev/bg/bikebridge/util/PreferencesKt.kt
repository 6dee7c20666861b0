@file:JvmName("PreferencesKt")

package dev.bg.bikebridge.util

import com.tencent.mmkv.MMKV

/**
 * MMKV must already be initialised before this class or Preferences loads, or defaultMMKV
 * fails.
 */
@JvmField
val kv: MMKV = MMKV.defaultMMKV()
