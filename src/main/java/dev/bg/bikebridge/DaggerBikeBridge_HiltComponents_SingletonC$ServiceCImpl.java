/*
 * Service-level Hilt component that field-injects BluetoothGattService with DAOs taken from the
 * singleton component. Either constructor stores only the singleton component; the retained
 * component argument is accepted but not kept. Injection writes directly into the service's
 * fields, so they hold values only after injectBluetoothGattService has been called on that
 * service.
 */
package dev.bg.bikebridge;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import dev.bg.bikebridge.db.dao.PasskeyDao;
import dev.bg.bikebridge.db.dao.SramDao;
import dev.bg.bikebridge.service.BluetoothGattService;
import dev.bg.bikebridge.service.BluetoothGattService_GeneratedInjector;

public final class DaggerBikeBridge_HiltComponents_SingletonC$ServiceCImpl implements
        GeneratedComponent,
        ActivityComponent,
        ServiceComponent,
        MainActivity_GeneratedInjector,
        BluetoothGattService_GeneratedInjector
{

    public final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerBikeBridge_HiltComponents_SingletonC$ServiceCImpl(
            DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
            DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    public DaggerBikeBridge_HiltComponents_SingletonC$ServiceCImpl(DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectBluetoothGattService(BluetoothGattService service) {
        // Both providers are DoubleCheck-wrapped in the singleton component, so every service
        // injected from the same singleton receives the same PasskeyDao and SramDao objects.
        service.passkeyDao = (PasskeyDao) singletonCImpl.providePasskeyDaoProvider.get();
        service.sramDao = (SramDao) singletonCImpl.provideSramDaoProvider.get();
    }
}
