package dev.bg.bikebridge;

import dagger.hilt.android.internal.managers.ActivityComponentManager$ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory$InstanceHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl
        implements
        ActivityComponentManager$ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager$ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

    public final DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;
    public final Provider provideActivityRetainedLifecycleProvider;
    public final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Keeps the singleton component so the bindings in this scope can reach application-wide ones.
     */
    public DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // DoubleCheck makes the lifecycle get created at most once per retained component. Every
        // later call returns that same instance, even under concurrent access.
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory$InstanceHolder.INSTANCE
        );
    }
}
