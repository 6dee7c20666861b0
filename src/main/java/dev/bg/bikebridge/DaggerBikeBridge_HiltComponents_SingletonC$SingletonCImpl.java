package dev.bg.bikebridge;

import androidx.core.view.MenuHostHelper;
import androidx.navigation.internal.NavContext;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager$ServiceComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dev.bg.bikebridge.di.DbModule_ProvideSramDaoFactory;

public final class DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl
        implements
        ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager$ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        BikeBridge_GeneratedInjector
{

    public final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;
    public final Provider provideDatabaseProvider;
    public final Provider providePasskeyDaoProvider;
    public final Provider provideSramDaoProvider;

    public DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl(NavContext navContext) {
        MenuHostHelper DbModule_ProvideDatabaseFactory = new MenuHostHelper(14, navContext);
        // DoubleCheck gives one database per singleton component. Both DAO providers below share
        // it, so it has to be assigned first.
        this.provideDatabaseProvider = DoubleCheck.provider(
                new MenuHostHelper(16, DbModule_ProvideDatabaseFactory)
        );
        // The second argument picks the DAO: 1 feeds providePasskeyDaoProvider and 0 feeds
        // provideSramDaoProvider. Swapping them swaps the two DAOs.
        DbModule_ProvideSramDaoFactory DbModule_ProvidePasskeyDaoFactory = new DbModule_ProvideSramDaoFactory(provideDatabaseProvider, 1);
        this.providePasskeyDaoProvider = DoubleCheck.provider(
                DbModule_ProvidePasskeyDaoFactory
        );
        DbModule_ProvideSramDaoFactory DbModule_ProvideSramDaoFactory = new DbModule_ProvideSramDaoFactory(provideDatabaseProvider, 0);
        this.provideSramDaoProvider = DoubleCheck.provider(
                DbModule_ProvideSramDaoFactory
        );
    }
}
