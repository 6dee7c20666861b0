/*
 * Room database whose two abstract getters hand out the passkey DAO and SramDao_Impl, which the
 * DAO factory calls.
 */
package dev.bg.bikebridge.db;

import androidx.room.RoomDatabase;

import dev.bg.bikebridge.db.dao.PasskeyDao_Impl;
import dev.bg.bikebridge.db.dao.SramDao_Impl;

public abstract class BikeBridgeDatabase extends RoomDatabase {
    public abstract PasskeyDao_Impl getPasskeyDao();

    public abstract SramDao_Impl getSramDao();
}
