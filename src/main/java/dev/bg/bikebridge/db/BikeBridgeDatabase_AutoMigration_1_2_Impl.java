/*
 * Moves the schema from version 1 to 2 by creating the sramBondKeys table, keyed by mac.
 */
package dev.bg.bikebridge.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;

/**
 * Version 2 adds the sramBondKeys table; passkeys is unchanged.
 */
public final class BikeBridgeDatabase_AutoMigration_1_2_Impl extends Migration {
    public BikeBridgeDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SQLiteConnection connection) {
        // IF NOT EXISTS keeps the step from failing when the table already exists.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sramBondKeys` (`mac` TEXT NOT NULL, `bytes` BLOB NOT NULL, PRIMARY KEY(`mac`))");
    }
}
