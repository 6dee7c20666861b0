package dev.bg.bikebridge.data.state;

/**
 * Battery status identified only by serial number and firmware version. Charge, health, charge
 * cycles, temperature and model code are fixed at zero or empty.
 */
public final class SramBatteryStatus {
    public final String serialNumber;
    public final String firmwareVersion;

    public SramBatteryStatus(String serialNumber, String firmwareVersion) {
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SramBatteryStatus)) return false;
        SramBatteryStatus that = (SramBatteryStatus) o;
        // Both strings must be non-null, because a null field throws NullPointerException here and
        // in hashCode.
        return this.serialNumber.equals(that.serialNumber) &&
                this.firmwareVersion.equals(that.firmwareVersion) &&
                Double.compare(0.0, 0.0) == 0;
    }

    @Override
    public int hashCode() {
        // Each constant term still multiplies by 31, so the result differs from hashing the two
        // strings alone.
        int result = serialNumber.hashCode();
        result = 31 * result + firmwareVersion.hashCode();
        // charge, health and chargeCycles are always 0
        result = 31 * result + Integer.hashCode(0);
        result = 31 * result + Integer.hashCode(0);
        result = 31 * result + Integer.hashCode(0);
        // temperature is always 0.0
        result = 31 * result + Double.hashCode(0.0);
        // modelCode is always empty
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "SramBatteryStatus(" +
                "serialNumber=" + serialNumber + ", " +
                "firmwareVersion=" + firmwareVersion + ", " +
                "charge=0, health=0, chargeCycles=0, temperature=0.0, modelCode=)";
    }
}
