/*
 * Runs MainActivity's field injection once, when the activity's context becomes available. It
 * fills the activity's passkey DAO from the singleton component's provider, which it reaches
 * through the activity's generated component.
 */
package dev.bg.bikebridge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dev.bg.bikebridge.db.dao.PasskeyDao_Impl;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
  public final MainActivity mainActivity;

  public Hilt_MainActivity$1(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    MainActivity mainActivity = this.mainActivity;
    // The injected flag turns later callbacks into no-ops, so the DAO is fetched only on the first
    // one.
    if (mainActivity.injected) {
      return;
    }
    mainActivity.injected = true;
    mainActivity.passkeyDao = (PasskeyDao_Impl) ((DaggerBikeBridge_HiltComponents_SingletonC$ServiceCImpl) (MainActivity_GeneratedInjector) mainActivity.generatedComponent())
        .singletonCImpl.providePasskeyDaoProvider.get();
  }
}
