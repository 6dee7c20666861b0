/*
 * Dagger factory for the database. Each get() asks the context provider for a Context and builds
 * the database through DbModule, with no caching in this class.
 */
package dev.bg.bikebridge.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dev.bg.bikebridge.db.BikeBridgeDatabase;

public final class DbModule_ProvideDatabaseFactory implements Factory<BikeBridgeDatabase> {
    private final Provider<Context> contextProvider;

    public DbModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BikeBridgeDatabase get() {
        // INSTANCE is the Kotlin object's singleton field, which is how Java code reaches
        // provideDatabase.
        return DbModule.INSTANCE.provideDatabase(contextProvider.get());
    }

    public static DbModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
        return new DbModule_ProvideDatabaseFactory(contextProvider);
    }
}
