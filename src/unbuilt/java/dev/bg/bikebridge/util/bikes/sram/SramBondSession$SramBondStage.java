package dev.bg.bikebridge.util.bikes.sram;

/**
 * Declared in bonding order. Complete and Failed are terminal.
 */
public enum SramBondSession$SramBondStage {
    BikePublicKey,
    KeyProvisioningMessage,
    GreetingValidationMessage,
    Complete,
    Failed,
}
