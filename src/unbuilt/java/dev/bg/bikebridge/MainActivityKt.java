/*
 * Declares three static composition locals for the nav controller, the GATT binder and the passkey
 * DAO. The first two get defaults that throw, so any read of them must sit under a provider that
 * supplies a value.
 */
package dev.bg.bikebridge;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class MainActivityKt {
    public static final StaticProvidableCompositionLocal LocalNavController;
    public static final StaticProvidableCompositionLocal LocalGattBinder;
    public static final StaticProvidableCompositionLocal LocalPasskeyDao;

    static {
        LocalNavController = new StaticProvidableCompositionLocal(new MainActivityKt$$ExternalSyntheticLambda0(0));
        LocalGattBinder = new StaticProvidableCompositionLocal(new MainActivityKt$$ExternalSyntheticLambda0(29));
        LocalPasskeyDao = new StaticProvidableCompositionLocal(new Route$Log$$ExternalSyntheticLambda0(1));
    }
}
