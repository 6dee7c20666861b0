/*
 * Creates the app's root Hilt component. builder() returns a Builder that must be given an
 * ApplicationContextModule before build() wraps it in a SingletonCImpl. The nested builders make
 * child components from the implementations passed to their constructors. The activity-retained
 * and service builders pass on only the singleton component, and the activity builder also passes
 * on the activity-retained one.
 */
package dev.bg.bikebridge;

import android.app.Activity;
import android.app.Service;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Entry to the component graph. Its component classes are the top-level
 * DaggerBikeBridge_HiltComponents_SingletonC$*Impl files.
 */
public final class DaggerBikeBridge_HiltComponents_SingletonC {
    /**
     * The constructor is private so no instance can be made. Callers only use the static builder()
     * and the nested builder types.
     */
    private DaggerBikeBridge_HiltComponents_SingletonC() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        /**
         * The module is required. If it was never set, or was set to null, build() throws
         * IllegalStateException naming the module's canonical class name.
         */
        public DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl build() {
            if (applicationContextModule == null) {
                throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Every component this builder makes receives the same SingletonCImpl instance given to the
     * constructor.
     */
    static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

        ActivityRetainedCBuilder(DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * The holder is accepted to satisfy the interface but is not stored. build() uses only the
         * singleton component.
         */
        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl);
        }
    }

    /**
     * Keeps both parent implementations so that build() can hand them to the new component.
     */
    static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
        private final DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

        ActivityCBuilder(DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
                         DaggerBikeBridge_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * The activity is not stored. Only the two parents from the constructor reach build().
         */
        @Override
        public ActivityCBuilder activity(Activity activity) {
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new DaggerBikeBridge_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl, activityRetainedCImpl);
        }
    }

    /**
     * Every component this builder makes receives the same SingletonCImpl instance given to the
     * constructor.
     */
    static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

        ServiceCBuilder(DaggerBikeBridge_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * The service is not stored. build() uses only the singleton component.
         */
        @Override
        public ServiceCBuilder service(Service service) {
            return this;
        }

        @Override
        public ServiceComponent build() {
            return new DaggerBikeBridge_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl);
        }
    }
}
