package dev.bg.bikebridge.ble;

import kotlin.ResultKt;

/**
 * In every pair shown, a filter is 0x33, then the payload's third byte, then its fourth byte plus
 * 2. For example, display color trigger 05 64 gives 33 05 66.
 */
public abstract class BleConstants$Characteristics$Shimano$Write$Settings {
    public static final byte[] BEEP_FILTER = ResultKt.byteArrayOfInts(0x33, 0x23, 0x02);
    public static final byte[] BEEP_TRIGGER_FILTER = ResultKt.byteArrayOfInts(0x33, 0x23, 0x06);
    public static final byte[] BEEP_TRIGGER_PAYLOAD = ResultKt.byteArrayOfInts(0x00, 0x13, 0x23, 0x04, 0x00);
    public static final byte[] DISPLAY_COLOR_FILTER = ResultKt.byteArrayOfInts(0x33, 0x05, 0x62);
    public static final byte[] DISPLAY_COLOR_TRIGGER_FILTER = ResultKt.byteArrayOfInts(0x33, 0x05, 0x66);
    public static final byte[] DISPLAY_COLOR_TRIGGER_PAYLOAD = ResultKt.byteArrayOfInts(0x00, 0x13, 0x05, 0x64, 0x00);
    /**
     * There is only a filter here; display units have no trigger payload or trigger filter.
     */
    public static final byte[] DISPLAY_UNIT_FILTER = ResultKt.byteArrayOfInts(0x33, 0x05, 0x1A);
    public static final byte[] DISPLAY_LANGUAGE_FILTER = ResultKt.byteArrayOfInts(0x33, 0x05, 0x22);
    public static final byte[] DISPLAY_LANGUAGE_TRIGGER_FILTER = ResultKt.byteArrayOfInts(0x33, 0x05, 0x26);
    public static final byte[] DISPLAY_LANGUAGE_TRIGGER_PAYLOAD = ResultKt.byteArrayOfInts(0x00, 0x13, 0x05, 0x24, 0x00);
}
