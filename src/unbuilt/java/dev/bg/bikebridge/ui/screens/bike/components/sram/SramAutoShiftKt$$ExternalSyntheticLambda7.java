/*
 * Runs when a slider is released: it reads the captured float state, rounds it, and sends it to
 * the bike through the captured binder as the setting selected by classId. Ids 0 to 4 call shift
 * or assist configuration methods on the binder. Any other id builds and writes a
 * display-brightness change itself.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

import dev.bg.bikebridge.ble.BleConstants;
import dev.bg.bikebridge.service.BluetoothGattService;
import dev.bg.bikebridge.service.BluetoothGattService$GattBinder;
import dev.bg.bikebridge.service.SramEncryptedWrite;
import dev.bg.bikebridge.util.bikes.sram.SramProtoKt;
import dev.bg.bikebridge.util.bikes.sram.SramUtil;
import dev.bg.sram.SramPowertrain$ApolloUtilitiesStatus;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

public final class SramAutoShiftKt$$ExternalSyntheticLambda7 implements Function0 {
    public final int classId;
    public final BluetoothGattService$GattBinder binder;
    public final ParcelableSnapshotMutableFloatState state;

    public SramAutoShiftKt$$ExternalSyntheticLambda7(BluetoothGattService$GattBinder binder,
            ParcelableSnapshotMutableFloatState state, int classId) {
        this.classId = classId;
        this.binder = binder;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int id = classId;
        SramUtil.AssistMode rangeMode = SramUtil.AssistMode.Range;
        SramUtil.AssistMode rallyMode = SramUtil.AssistMode.Rally;
        Unit unit = Unit.INSTANCE;
        ParcelableSnapshotMutableFloatState state = this.state;
        BluetoothGattService$GattBinder binder = this.binder;
        // Each id sends the slider value as a different setting once the slider is released
        switch (id) {
            case 0:
                {
                    // roundToInt picks the nearest whole offset, e.g. 1.6 becomes 2 and -1.6
                    // becomes -2.
                    int cadenceOffset = MathKt.roundToInt(state.getFloatValue());
                    BluetoothGattService._access$setSramShiftConfig(binder.this$0, null, cadenceOffset);
                    return unit;
                }
            case 1:
                // Ids 1 and 2 pass the rounded value as the second argument and differ only in the
                // assist mode, Range or Rally.
                binder.setSramAssistConfig(null, MathKt.roundToInt(state.getFloatValue()), rangeMode);
                return unit;
            case 2:
                binder.setSramAssistConfig(null, MathKt.roundToInt(state.getFloatValue()), rallyMode);
                return unit;
            case 3:
                // Ids 3 and 4 round to the nearest multiple of ten before sending: 47 gives 4.7,
                // which rounds to 5 and then becomes 50, while 44 gives 40.
                binder.setSramAssistConfig(MathKt.roundToInt(state.getFloatValue() / 10.0F) * 10, null, rangeMode);
                return unit;
            case 4:
                binder.setSramAssistConfig(MathKt.roundToInt(state.getFloatValue() / 10.0F) * 10, null, rallyMode);
                return unit;
            default:
                {
                    int brightness = MathKt.roundToInt(state.getFloatValue());
                    BluetoothGattService service = binder.this$0;
                    String message = ObjectListKt$$ExternalSyntheticOutline0.m("tx - SRAM display brightness: ", brightness);
                    service.log(message);
                    // The payload is built from the last utilities status held in the service's
                    // protocol state together with the new brightness, and the same characteristic
                    // UUID is passed twice to the encrypted write.
                    SramPowertrain$ApolloUtilitiesStatus utilitiesStatus = service.sramProtoState.utilitiesStatus;
                    byte[] payload = SramProtoKt.buildUtilitiesStatusChange(null, brightness, utilitiesStatus);
                    UUID uuid = BleConstants.Characteristics.SRAM.APOLLO_UTILITIES_STATUS;
                    service.sramWrite(new SramEncryptedWrite(payload, uuid, uuid));
                    return unit;
                }
        }
    }
}
