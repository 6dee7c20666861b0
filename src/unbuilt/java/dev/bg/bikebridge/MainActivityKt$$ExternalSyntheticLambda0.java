/*
 * A single Function0 whose invoke dispatches on the case number fixed at construction, so one
 * class serves many parameterless callbacks. The cases fall into three groups. Some are
 * composition-local defaults that throw when nothing was provided. Some return constants or
 * freshly created values: false, null, tags, UUIDs, Unit and a view-model factory. The rest are
 * reflective lookups of SQLiteDatabase thread-session methods that yield null on failure.
 * MainActivityKt uses cases 0 and 29, and both throw.
 */
package dev.bg.bikebridge;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.collection.internal.LruHashMap;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.navigation.internal.NavBackStackEntryImpl$SavedStateViewModel;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase$$ExternalSyntheticLambda0;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.lang.reflect.Method;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final /* synthetic */ class MainActivityKt$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Selects which switch branch invoke runs; it stays fixed for the instance's lifetime.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ MainActivityKt$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Each case is independent, and the caller picks one by the number passed to the
        // constructor. Any number outside 0 to 28 falls through to the default branch.
        switch ($r8$classId) {
            case 0: {
                // Default for LocalNavController (case 0): reading that local without a provider
                // throws.
                throw new IllegalStateException("No navcontroller");
            }
            case 1: {
                // Cases 1 through 12 each report a missing composition local by name. The throw
                // null after each call keeps the branch from ever returning a value.
                CompositionLocalsKt.noLocalProvidedFor("LocalDensity");
                throw null;
            }
            case 2: {
                CompositionLocalsKt.noLocalProvidedFor("LocalFocusManager");
                throw null;
            }
            case 3: {
                CompositionLocalsKt.noLocalProvidedFor("LocalFontFamilyResolver");
                throw null;
            }
            case 4: {
                CompositionLocalsKt.noLocalProvidedFor("LocalFontLoader");
                throw null;
            }
            case 5: {
                CompositionLocalsKt.noLocalProvidedFor("LocalHapticFeedback");
                throw null;
            }
            case 6: {
                CompositionLocalsKt.noLocalProvidedFor("LocalInputManager");
                throw null;
            }
            case 7: {
                CompositionLocalsKt.noLocalProvidedFor("LocalLayoutDirection");
                throw null;
            }
            case 8: {
                CompositionLocalsKt.noLocalProvidedFor("LocalProvidableLocaleList");
                throw null;
            }
            case 9: {
                CompositionLocalsKt.noLocalProvidedFor("LocalTextToolbar");
                throw null;
            }
            case 10: {
                CompositionLocalsKt.noLocalProvidedFor("LocalUriHandler");
                throw null;
            }
            case 11: {
                CompositionLocalsKt.noLocalProvidedFor("LocalViewConfiguration");
                throw null;
            }
            case 12: {
                CompositionLocalsKt.noLocalProvidedFor("LocalWindowInfo");
                throw null;
            }
            case 13: {
                // Cases 13 and 14 return fixed defaults, false and null; the local read beforehand
                // does not affect the result.
                StaticProvidableCompositionLocal local = InspectionModeKt.LocalInspectionMode;
                return Boolean.FALSE;
            }
            case 14: {
                StaticProvidableCompositionLocal local = PlatformTextInputModifierNodeKt.LocalChainedPlatformTextInputInterceptor;
                return null;
            }
            case 15: {
                // Cases 15 and 16 produce a new random UUID on every call, so each invocation gets
                // a distinct id.
                return UUID.randomUUID();
            }
            case 16: {
                return UUID.randomUUID();
            }
            case 17: {
                DynamicProvidableCompositionLocal local = AndroidPopup_androidKt.LocalPopupTestTag;
                // Cases 17 and 18 supply popup test-tag defaults: a tag string and false.
                return "DEFAULT_TEST_TAG";
            }
            case 18: {
                DynamicProvidableCompositionLocal local = AndroidPopup_androidKt.LocalPopupTestTag;
                return Boolean.FALSE;
            }
            case 19: {
                // Cases 19 and 26 fail fast when the lifecycle or saved-state owner local is
                // absent.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 20: {
                // A new factory is created on each call, so nothing is shared between callers.
                return new SavedStateViewModelFactory();
            }
            case 21: {
                // Builds a map that registers one initializer for the navigation
                // SavedStateViewModel class, then returns the built result.
                LruHashMap map = new LruHashMap(1);
                map.addInitializer(Reflection.getOrCreateKotlinClass(NavBackStackEntryImpl$SavedStateViewModel.class),
                        new RoomDatabase$$ExternalSyntheticLambda0(13));
                return map.build();
            }
            case 22: {
                DynamicProvidableCompositionLocal local = LocalNavigationEventDispatcherOwner.LocalNavigationEventDispatcherOwner;
                return null;
            }
            case 23: {
                // Cases 23 to 25 are no-op callbacks that return Unit or true.
                return Unit.INSTANCE;
            }
            case 24: {
                return Unit.INSTANCE;
            }
            case 25: {
                return true;
            }
            case 26: {
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 27: {
                // Hidden API lookup; null when unavailable
                Method method = null;
                try {
                    // Looks up the non-public getThreadSession method and makes it accessible. Any
                    // failure, such as a missing method or denied access, leaves the result null
                    // instead of throwing.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class[]) null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                }
                return method;
            }
            case 28: {
                // Hidden API lookup; null when unavailable
                Method method = null;
                try {
                    // Reads the thread-session method from
                    // FrameworkSQLiteDatabase.getThreadSessionMethod$delegate, then finds a
                    // four-argument beginTransaction on the type that method returns. A null
                    // method, a null return type or any thrown error yields null.
                    Method threadSession = (Method) FrameworkSQLiteDatabase.getThreadSessionMethod$delegate.getValue();
                    if (threadSession != null) {
                        Class returnType = threadSession.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction",
                                    new Class[] {int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class});
                        }
                    }
                } catch (Throwable e) {
                }
                return method;
            }
            default: {
                // Case 29 lands here; MainActivityKt uses it as the LocalGattBinder default, so
                // reading that local without a provider throws.
                throw new IllegalStateException("No binder");
            }
        }
    }

    public /* synthetic */ MainActivityKt$$ExternalSyntheticLambda0(InvalidationTracker tracker, int i) {
        this.$r8$classId = i;
    }
}
