package dev.bg.bikebridge.util;

import com.tencent.mmkv.MMKV;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Each mutable flow is seeded once from stored values when the class loads. Anything stored later
 * is not re-read here.
 */
public abstract class Preferences {
    public static final ReadonlyStateFlow autoConnectFlow;
    public static final ReadonlyStateFlow censorLogFlow;
    public static final ReadonlyStateFlow lastMacFlow;
    public static final ReadonlyStateFlow logEnabledFlow;
    public static final ReadonlyStateFlow writeEnabledFlow;
    public static final StateFlowImpl _autoConnectFlow;
    public static final StateFlowImpl _censorLogFlow;
    public static final StateFlowImpl _lastMacFlow;
    public static final StateFlowImpl _logEnabledFlow;
    public static final StateFlowImpl _writeEnabledFlow;

    static {
        MMKV kv = PreferencesKt.kv;
        // Missing keys start as false. The stored keys are "w", "log", "cl", "ac" and "lm".
        _writeEnabledFlow = FlowKt.MutableStateFlow(kv.decodeBool("w", false));
        // The read-only wrapper exposes the same state as the mutable flow beside it.
        writeEnabledFlow = new ReadonlyStateFlow(_writeEnabledFlow);
        _logEnabledFlow = FlowKt.MutableStateFlow(kv.decodeBool("log", false));
        logEnabledFlow = new ReadonlyStateFlow(_logEnabledFlow);
        _censorLogFlow = FlowKt.MutableStateFlow(kv.decodeBool("cl", false));
        censorLogFlow = new ReadonlyStateFlow(_censorLogFlow);
        _autoConnectFlow = FlowKt.MutableStateFlow(kv.decodeBool("ac", false));
        autoConnectFlow = new ReadonlyStateFlow(_autoConnectFlow);
        _lastMacFlow = FlowKt.MutableStateFlow(kv.decodeString("lm"));
        lastMacFlow = new ReadonlyStateFlow(_lastMacFlow);
    }
}
