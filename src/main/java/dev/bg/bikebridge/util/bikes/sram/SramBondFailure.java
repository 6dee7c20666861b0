/*
 * Reasons carried by the Failed event that the bond session returns.
 */
package dev.bg.bikebridge.util.bikes.sram;

public enum SramBondFailure {
    NotInitialized,
    InvalidBikePublicKey,
    InvalidProvisioningMessage,
    InvalidValidationMessage,
    AlreadyComplete,
    AlreadyFailed
}
