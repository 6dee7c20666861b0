/*
 * Immutable value holder for one battery reading: every field is final and set once in the
 * constructor, and equals, hashCode and toString cover all seven fields, so two readings compare
 * equal only when every value matches.
 */
package dev.bg.bikebridge.data.state;

/**
 * Battery status as the bike reports it: serial number, firmware version, charge and health in
 * percent, charge cycles, temperature in degrees Celsius and model code.
 */
public final class SramBatteryStatus {
    public final String serialNumber;
    public final String firmwareVersion;
    public final int charge;
    public final int health;
    public final int chargeCycles;
    public final double temperature;
    public final String modelCode;

    public SramBatteryStatus(String serialNumber, String firmwareVersion, int charge, int health,
                             int chargeCycles, double temperature, String modelCode) {
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.charge = charge;
        this.health = health;
        this.chargeCycles = chargeCycles;
        this.temperature = temperature;
        this.modelCode = modelCode;
    }

    /**
     * The three string fields must be non-null, since equals calls methods on them. Temperature
     * goes through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which agrees with
     * Double.hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SramBatteryStatus)) return false;
        SramBatteryStatus that = (SramBatteryStatus) o;
        return this.serialNumber.equals(that.serialNumber) &&
                this.firmwareVersion.equals(that.firmwareVersion) &&
                charge == that.charge && health == that.health && chargeCycles == that.chargeCycles &&
                Double.compare(temperature, that.temperature) == 0 &&
                this.modelCode.equals(that.modelCode);
    }

    @Override
    public int hashCode() {
        // Folds each field in with the factor 31, in the same order equals checks them, so equal
        // readings hash alike. A null string field throws here.
        int result = serialNumber.hashCode();
        result = 31 * result + firmwareVersion.hashCode();
        result = 31 * result + Integer.hashCode(charge);
        result = 31 * result + Integer.hashCode(health);
        result = 31 * result + Integer.hashCode(chargeCycles);
        result = 31 * result + Double.hashCode(temperature);
        result = 31 * result + modelCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order for logging.
        return "SramBatteryStatus(" +
                "serialNumber=" + serialNumber + ", " +
                "firmwareVersion=" + firmwareVersion + ", " +
                "charge=" + charge + ", health=" + health + ", chargeCycles=" + chargeCycles + ", " +
                "temperature=" + temperature + ", modelCode=" + modelCode + ")";
    }
}
