/*
 * Immutable value holder for one drive unit reading: all six fields are final and set once, and
 * equals, hashCode and toString each cover every field, so readings compare by value.
 */
package dev.bg.bikebridge.data.state;

/**
 * Drive unit status as the bike reports it: serial number, firmware version, motor temperature in
 * degrees Celsius, motor and drive unit hardware versions, and odometer in meters.
 */
public final class SramDriveUnitStatus {
    public final String serialNumber;
    public final String firmwareVersion;
    public final long motorTemperature;
    public final long motorHardwareVersion;
    public final String driveUnitHardwareVersion;
    public final long odometer;

    public SramDriveUnitStatus(String serialNumber, String firmwareVersion, long motorTemperature,
                               long motorHardwareVersion, String driveUnitHardwareVersion, long odometer) {
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.motorTemperature = motorTemperature;
        this.motorHardwareVersion = motorHardwareVersion;
        this.driveUnitHardwareVersion = driveUnitHardwareVersion;
        this.odometer = odometer;
    }

    /**
     * serialNumber, firmwareVersion and driveUnitHardwareVersion must be non-null, since equals
     * calls methods on them. The three long fields compare with ==, so odometer values 1200 and
     * 1201 make two otherwise identical readings unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SramDriveUnitStatus)) return false;
        SramDriveUnitStatus that = (SramDriveUnitStatus) o;
        return this.serialNumber.equals(that.serialNumber) &&
                this.firmwareVersion.equals(that.firmwareVersion) &&
                motorTemperature == that.motorTemperature &&
                motorHardwareVersion == that.motorHardwareVersion &&
                this.driveUnitHardwareVersion.equals(that.driveUnitHardwareVersion) &&
                odometer == that.odometer;
    }

    @Override
    public int hashCode() {
        // Combines the fields with factor 31 in the same order as equals, so equal readings always
        // hash alike. Long.hashCode folds each 64-bit value into an int by XOR of its high and low
        // halves.
        int result = serialNumber.hashCode();
        result = 31 * result + firmwareVersion.hashCode();
        result = 31 * result + Long.hashCode(motorTemperature);
        result = 31 * result + Long.hashCode(motorHardwareVersion);
        result = 31 * result + driveUnitHardwareVersion.hashCode();
        result = 31 * result + Long.hashCode(odometer);
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with motorHardwareVersion as a plain number.
        return "SramDriveUnitStatus(" +
                "serialNumber=" + serialNumber + ", " +
                "firmwareVersion=" + firmwareVersion + ", " +
                "motorTemperature=" + motorTemperature + ", motorHardwareVersion=" + motorHardwareVersion + ", " +
                "driveUnitHardwareVersion=" + driveUnitHardwareVersion + ", odometer=" + odometer + ")";
    }
}
