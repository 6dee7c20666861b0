package dev.bg.bikebridge.data.state;

/**
 * Drive unit status identified only by serial number and firmware version. Motor temperature,
 * hardware versions and odometer are fixed at zero or empty.
 */
public final class SramDriveUnitStatus {
    public final String serialNumber;
    public final String firmwareVersion;

    public SramDriveUnitStatus(String serialNumber, String firmwareVersion) {
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SramDriveUnitStatus)) return false;
        SramDriveUnitStatus that = (SramDriveUnitStatus) o;
        // Both strings must be non-null, because a null field throws NullPointerException here and
        // in hashCode.
        return this.serialNumber.equals(that.serialNumber) &&
                this.firmwareVersion.equals(that.firmwareVersion);
    }

    @Override
    public int hashCode() {
        int result = serialNumber.hashCode();
        result = 31 * result + firmwareVersion.hashCode();
        // motorTemperature and motorHardwareVersion are always 0
        result = 31 * result + Long.hashCode(0L);
        result = 31 * result + Long.hashCode(0L);
        // driveUnitHardwareVersion is always empty
        result = 31 * result;
        // odometer is always 0
        result = 31 * result + Long.hashCode(0L);
        return result;
    }

    @Override
    public String toString() {
        return "SramDriveUnitStatus(" +
                "serialNumber=" + serialNumber + ", " +
                "firmwareVersion=" + firmwareVersion + ", " +
                "motorTemperature=0, motorHardwareVersion=0, driveUnitHardwareVersion=, odometer=0)";
    }
}
