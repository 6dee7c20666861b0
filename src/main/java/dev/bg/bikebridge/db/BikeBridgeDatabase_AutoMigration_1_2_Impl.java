package dev.bg.bikebridge.db;

/**
 * Declares no members, so it holds no migration steps of its own.
 */
public final class BikeBridgeDatabase_AutoMigration_1_2_Impl {
}
