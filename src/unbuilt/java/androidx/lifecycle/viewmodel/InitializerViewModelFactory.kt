/*
 * Creates ViewModels for three factory roles chosen by kind: 0 looks up a ViewModelInitializer by
 * class, 1 builds a Hilt view-model component and returns the model it provides, and any other
 * value builds the activity-retained component holder. The initializers field holds a different
 * object for each kind: an initializer array, an ObservedTableVersions whose versions is the
 * SingletonCImpl, or a MainActivity. Each branch casts it to match, so a mismatched pair fails
 * with ClassCastException only when create runs. Every create call builds fresh component objects,
 * and nothing is cached between calls.
 */
package androidx.lifecycle.viewmodel

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.internal.ViewModelImpl
import androidx.room.ObservedTableVersions
import androidx.sqlite.SQLite
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentViewModel
import dagger.internal.Provider
import dev.bg.bikebridge.DaggerBikeBridge_HiltComponents_SingletonC.ActivityRetainedCImpl
import dev.bg.bikebridge.DaggerBikeBridge_HiltComponents_SingletonC.SingletonCImpl
import dev.bg.bikebridge.DaggerBikeBridge_HiltComponents_SingletonC.ViewModelCImpl
import dev.bg.bikebridge.MainActivity
import java.io.Closeable
import java.util.Collections

// One class serves three factories; kind selects which one this instance is.
class InitializerViewModelFactory(
    @JvmField val kind: Int,
    @JvmField val initializers: Any
) : ViewModelProvider.Factory {

    /**
     * Array form used for initializer lists; it fixes kind at 0, so create takes the lookup
     * branch.
     */
    constructor(initializers: Array<out ViewModelInitializer<*>>) : this(0, initializers)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        when (kind) {
            0 -> {
                val kotlinClass = modelClass.kotlin
                // Searches a copy of the array, and the first entry whose clazz equals the
                // requested Kotlin class wins, so a later duplicate is never reached. An
                // initializer that returns null is treated like a missing one and also ends in the
                // IllegalArgumentException.
                val initializers = (this.initializers as Array<out ViewModelInitializer<*>>).copyOf()
                return initializers
                    .firstOrNull { it.clazz == kotlinClass }
                    ?.initializer
                    ?.invoke(extras) as T?
                    ?: throw IllegalArgumentException(
                        "No initializer set for given class " +
                            kotlinClass.qualifiedName
                    )
            }
            1 -> {
                val lifecycle = RetainedLifecycleImpl()
                val holder = initializers as ObservedTableVersions
                extras.createSavedStateHandle()
                // Kind 1 expects the holder's versions to carry the SingletonCImpl; the new
                // ViewModelCImpl gets a SwitchingProvider over it before the entry point is read.
                val singletonCImpl = holder.versions as SingletonCImpl
                val viewModelCImpl = ViewModelCImpl()
                viewModelCImpl.sharedViewModelProvider = ViewModelCImpl.SwitchingProvider(singletonCImpl)
                val entryPoint = SQLite.get(
                    viewModelCImpl,
                    HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java
                ) as ViewModelCImpl
                // Only the class name dev.bg.bikebridge.viewmodel.SharedViewModel maps to a
                // provider. Requesting SharedViewModel gives the SwitchingProvider set above,
                // while any other class gets null and reaches the missing-provider error below.
                val provider = Collections.singletonMap(
                    "dev.bg.bikebridge.viewmodel.SharedViewModel",
                    entryPoint.sharedViewModelProvider
                )[modelClass.name] as Provider<*>?
                val creationCallback =
                    extras.extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?
                SQLite.get(viewModelCImpl, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java) as ViewModelCImpl
                // The assisted-factory map of this component is empty.
                val assistedFactory = Collections.EMPTY_MAP[modelClass]
                // Exactly one of provider and assistedFactory must be present, and a creation
                // callback is allowed only with an assisted factory; every other combination
                // throws. With the empty assisted map, a non-null callback always throws, and the
                // model can only come from provider.get().
                val model: ViewModel
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    model = provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    model = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // Ties the retained lifecycle to the model: when the ViewModel is cleared its
                // closeables are closed, which dispatches onCleared to the lifecycle's listeners.
                val closeable = Closeable { lifecycle.dispatchOnCleared() }
                val impl = model.impl
                if (impl != null) {
                    // A model that is already cleared has the closeable closed at once instead of
                    // registered, so the lifecycle still sees onCleared.
                    if (impl.isCleared) {
                        ViewModelImpl.closeWithRuntimeException(closeable)
                    } else {
                        // The closeables collection is shared with the clearing path, so additions
                        // happen under impl.lock.
                        synchronized(impl.lock) {
                            impl.closeables.add(closeable)
                        }
                    }
                }
                return model as T
            }
            else -> {
                // Carries the creation extras into the returned holder view model.
                val holder = ObservedTableVersions()
                holder.versions = extras
                val applicationContext = (initializers as MainActivity).applicationContext
                val application: Application
                if (applicationContext is Application) {
                    application = applicationContext
                } else {
                    // Unwraps ContextWrapper base contexts until an Application appears, and a
                    // context in the chain that is not a wrapper ends the search with
                    // IllegalStateException. For example, a wrapper whose baseContext is the
                    // Application stops after one step.
                    var context: Context? = applicationContext
                    do {
                        if (context !is ContextWrapper) {
                            throw IllegalStateException(
                                "Could not find an Application in the given context: $applicationContext"
                            )
                        }
                        context = context.baseContext
                    } while (context !is Application)
                    application = context as Application
                }
                // The application's entry point is cast to SingletonCImpl, and its singletonCImpl
                // field seeds a new ActivityRetainedCImpl on each call.
                val singletonCImpl = (SQLite.get(
                    application,
                    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint::class.java
                ) as SingletonCImpl).singletonCImpl
                val activityRetainedCImpl = ActivityRetainedCImpl(singletonCImpl)
                return ActivityRetainedComponentViewModel(activityRetainedCImpl, holder) as T
            }
        }
    }
}
