/*
 * Root Hilt component, created once per application through componentManager. Its constructor
 * wires the providers in dependency order. The context factory feeds the database provider, and
 * both DAO providers then read from that one shared database provider. DoubleCheck makes each of
 * the three cache its first result. The two builder methods pass this component on, so retained
 * and service components draw their DAOs from these same cached providers.
 */
package dev.bg.bikebridge;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dev.bg.bikebridge.di.DbModule_ProvideDatabaseFactory;
import dev.bg.bikebridge.di.DbModule_ProvideSramDaoFactory;

public final class DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl
        implements
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        BikeBridge_GeneratedInjector
{

    public final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;
    public final Provider provideDatabaseProvider;
    public final Provider providePasskeyDaoProvider;
    public final Provider provideSramDaoProvider;

    public DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModule) {
        // Built from the module that wraps the application; it is not cached, because it only
        // hands back the context it holds.
        ApplicationContextModule_ProvideContextFactory provideContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        // Must be assigned before the DAO providers below, because both factories take it as their
        // source.
        this.provideDatabaseProvider = DoubleCheck.provider(
                DbModule_ProvideDatabaseFactory.create(provideContextProvider)
        );
        // The passkey provider is built from DbModule_ProvideSramDaoFactory with second argument
        // 1, while the SRAM provider uses the same class with 0; both draw on the one database
        // provider.
        DbModule_ProvideSramDaoFactory passkeyDaoFactory = new DbModule_ProvideSramDaoFactory(provideDatabaseProvider, 1);
        this.providePasskeyDaoProvider = DoubleCheck.provider(
                passkeyDaoFactory
        );
        DbModule_ProvideSramDaoFactory sramDaoFactory = new DbModule_ProvideSramDaoFactory(provideDatabaseProvider, 0);
        this.provideSramDaoProvider = DoubleCheck.provider(
                sramDaoFactory
        );
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this singleton component.
        return new DaggerBikeBridge_HiltComponents_SingletonC.ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new DaggerBikeBridge_HiltComponents_SingletonC.ServiceCBuilder(singletonCImpl);
    }
}
