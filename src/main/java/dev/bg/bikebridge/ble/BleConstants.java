package dev.bg.bikebridge.ble;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt__CollectionsKt;

public abstract class BleConstants {
    /**
     * Immutable single-entry map: only SETTINGS_COMMAND has trigger payloads, listed in the order
     * beep, display color, display language.
     */
    public static final Map<UUID, List<byte[]>> TRIGGER_PAYLOAD_MAP = Collections.singletonMap(
            BleConstants$Characteristics$Shimano.SETTINGS_COMMAND,
            CollectionsKt__CollectionsKt.listOf(
                    BleConstants$Characteristics$Shimano$Write$Settings.BEEP_TRIGGER_PAYLOAD,
                    BleConstants$Characteristics$Shimano$Write$Settings.DISPLAY_COLOR_TRIGGER_PAYLOAD,
                    BleConstants$Characteristics$Shimano$Write$Settings.DISPLAY_LANGUAGE_TRIGGER_PAYLOAD
            )
    );
    /**
     * Must stay below the map, because static fields initialize in textual order. It is a
     * read-only view holding only SETTINGS_COMMAND.
     */
    public static final Set<UUID> TRIGGERS = TRIGGER_PAYLOAD_MAP.keySet();
}
