/*
 * Builds the rows of a battery details group: invoke receives the composer and an integer of
 * change flags, and $r8$classId, fixed at construction, picks which of two row lists to emit. Both
 * lists take serialNumber and firmwareVersion from the SramBatteryStatus held in f$0. The health,
 * charge-cycle, temperature and model rows show fixed values, and the default list adds a leading
 * charge row.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram;

import androidx.compose.runtime.GapComposer;
import androidx.core.os.HandlerCompat;

import dev.bg.bikebridge.R;
import dev.bg.bikebridge.data.state.SramBatteryStatus;
import dev.bg.bikebridge.ui.components.BoltKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SramBatteryStatusKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Chooses the branch in invoke: 0 gives the list without a charge row, and any other value
     * gives the list with one.
     */
    public final int $r8$classId;
    /**
     * Status that fills the serial number and firmware rows; it is read on each invoke, so the
     * rows show whatever the object holds at that composition.
     */
    public final SramBatteryStatus f$0;

    public SramBatteryStatusKt$$ExternalSyntheticLambda2(SramBatteryStatus sramBatteryStatus, int i) {
        this.$r8$classId = i;
        this.f$0 = sramBatteryStatus;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        SramBatteryStatus sramBatteryStatus = this.f$0;
        switch (i) {
            case 0:
                GapComposer GroupColumn = (GapComposer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Bit 0 of the flags goes in as the first argument, and the second is false only
                // when the low two bits equal 2. For flags 2 both are off and the group may be
                // skipped, while flags 3 or 0 pass true. On false, skipToGroupEnd leaves the
                // group's earlier output in place instead of emitting rows.
                if (GroupColumn.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.health, GroupColumn), "0%", GroupColumn, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.charge_cycles, GroupColumn), String.valueOf(0), GroupColumn, 0);
                    // Temperature is formatted through the celsius_value resource with the double
                    // 0.0 as its only format argument.
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.temperature, GroupColumn), HandlerCompat.stringResource(R.string.celsius_value, new Object[]{Double.valueOf(0.0)}, GroupColumn), GroupColumn, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.serial_number_label, GroupColumn), sramBatteryStatus.serialNumber, GroupColumn, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.firmware_version_label, GroupColumn), sramBatteryStatus.firmwareVersion, GroupColumn, 0);
                    // The model row is emitted with an empty value string, so only its label text
                    // appears.
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.model, GroupColumn), "", GroupColumn, 0);
                } else {
                    GroupColumn.skipToGroupEnd();
                }
                return unit;
            default:
                GapComposer GroupColumn2 = (GapComposer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same skip test as case 0. Rows appear in the order of these calls, so reordering
                // the calls reorders the list.
                if (GroupColumn2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The charge row exists only in this branch and comes first.
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.charge, GroupColumn2), "0%", GroupColumn2, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.health, GroupColumn2), "0%", GroupColumn2, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.charge_cycles, GroupColumn2), String.valueOf(0), GroupColumn2, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.temperature, GroupColumn2), HandlerCompat.stringResource(R.string.celsius_value, new Object[]{Double.valueOf(0.0)}, GroupColumn2), GroupColumn2, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.serial_number_label, GroupColumn2), sramBatteryStatus.serialNumber, GroupColumn2, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.firmware_version_label, GroupColumn2), sramBatteryStatus.firmwareVersion, GroupColumn2, 0);
                    BoltKt.BikeMenuItem(HandlerCompat.stringResource(R.string.model, GroupColumn2), "", GroupColumn2, 0);
                } else {
                    GroupColumn2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
