/*
 * Provider that fetches the database from dbProvider on each get and returns one of its DAOs:
 * SramDao_Impl for classId 0, and the passkey DAO for any other value.
 */
package dev.bg.bikebridge.di;

import dagger.internal.Provider;

import dev.bg.bikebridge.db.BikeBridgeDatabase;
import dev.bg.bikebridge.db.dao.PasskeyDao_Impl;
import dev.bg.bikebridge.db.dao.SramDao_Impl;

public final class DbModule_ProvideSramDaoFactory implements Provider {
    public final int classId;
    public final Provider dbProvider;

    public DbModule_ProvideSramDaoFactory(Provider dbProvider, int classId) {
        this.classId = classId;
        this.dbProvider = dbProvider;
    }

    @Override
    public Object get() {
        switch (classId) {
            case 0:
                BikeBridgeDatabase db = (BikeBridgeDatabase) dbProvider.get();
                SramDao_Impl sramDao = db.getSramDao();
                if (sramDao == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                } else {
                    return sramDao;
                }
            default:
                BikeBridgeDatabase database = (BikeBridgeDatabase) dbProvider.get();
                PasskeyDao_Impl passkeyDao = database.getPasskeyDao();
                if (passkeyDao == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                } else {
                    return passkeyDao;
                }
        }
    }
}
