package dev.bg.bikebridge.util;

import com.tencent.mmkv.MMKV;

public abstract class PreferencesKt {
    /**
     * MMKV must already be initialised before this class or Preferences loads, or defaultMMKV
     * fails.
     */
    public static final MMKV kv = MMKV.defaultMMKV();
}
