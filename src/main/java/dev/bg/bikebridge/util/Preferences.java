/*
 * Loads five settings from the shared MMKV store once, when the class is first used, and holds
 * each in a mutable state flow with a read-only view beside it. The four boolean settings read as
 * false when their key is absent. Code that changes a setting sets the underscore flow, and
 * collectors of the matching public flow then see the new value.
 */
package dev.bg.bikebridge.util;

import com.tencent.mmkv.MMKV;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class Preferences {
    /**
     * Each public flow is the asStateFlow view of the underscore field with the same name, so it
     * cannot be set through this reference.
     */
    public static final StateFlow<Boolean> autoConnectFlow;
    public static final StateFlow<Boolean> censorLogFlow;
    public static final StateFlow<String> lastMacFlow;
    public static final StateFlow<Boolean> logEnabledFlow;
    public static final StateFlow<Boolean> writeEnabledFlow;
    public static final MutableStateFlow<Boolean> _autoConnectFlow;
    public static final MutableStateFlow<Boolean> _censorLogFlow;
    public static final MutableStateFlow<String> _lastMacFlow;
    public static final MutableStateFlow<Boolean> _logEnabledFlow;
    public static final MutableStateFlow<Boolean> _writeEnabledFlow;

    static {
        // Every initial value comes from this one store, read once, so later store changes only
        // show up if something also sets the flows.
        MMKV kv = PreferencesKt.kv;
        _writeEnabledFlow = StateFlowKt.MutableStateFlow(kv.decodeBool("w", false));
        writeEnabledFlow = FlowKt.asStateFlow(_writeEnabledFlow);
        _logEnabledFlow = StateFlowKt.MutableStateFlow(kv.decodeBool("log", false));
        logEnabledFlow = FlowKt.asStateFlow(_logEnabledFlow);
        _censorLogFlow = StateFlowKt.MutableStateFlow(kv.decodeBool("cl", false));
        censorLogFlow = FlowKt.asStateFlow(_censorLogFlow);
        _autoConnectFlow = StateFlowKt.MutableStateFlow(kv.decodeBool("ac", false));
        autoConnectFlow = FlowKt.asStateFlow(_autoConnectFlow);
        _lastMacFlow = StateFlowKt.MutableStateFlow(kv.decodeString("lm"));
        lastMacFlow = FlowKt.asStateFlow(_lastMacFlow);
    }
}
