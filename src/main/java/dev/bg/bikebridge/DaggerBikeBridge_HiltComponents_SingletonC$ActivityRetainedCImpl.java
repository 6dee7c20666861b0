/*
 * Hilt component for the activity-retained scope, created with a reference to the singleton
 * component. It owns one provider for ActivityRetainedLifecycle. DoubleCheck makes that provider
 * create the lifecycle on the first get() and return the same object afterwards. Each activity
 * builder it returns carries both the singleton component and this retained component down to the
 * activity level.
 */
package dev.bg.bikebridge;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl
        implements
        ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityRetainedComponent,
        GeneratedComponent {

    /**
     * Self-reference, so builders receive this retained component alongside singletonCImpl.
     */
    public final DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;
    public final Provider provideActivityRetainedLifecycleProvider;
    public final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Wrapping the factory in DoubleCheck means every getActivityRetainedLifecycle call on
        // this component returns one shared lifecycle instead of a new one per call.
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create()
        );
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder is made on each call, but every builder shares the same singleton and
        // retained components.
        return new DaggerBikeBridge_HiltComponents_SingletonC.ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The provider is raw, so get() returns Object and needs this cast.
        return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }
}
