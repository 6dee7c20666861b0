package dev.bg.bikebridge;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArraySet;
import androidx.compose.foundation.layout.Arrangement$$ExternalSyntheticLambda0;
import androidx.core.app.NotificationCompatBuilder$Api36Impl;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationManagerCompat$NotifyTask;
import androidx.core.app.NotificationManagerCompat$SideChannelManager;
import androidx.core.content.ContextCompat$Api26Impl;
import androidx.core.graphics.Insets$Api29Impl;
import androidx.core.os.HandlerCompat;
import androidx.core.view.MenuHostHelper;

import com.tencent.mmkv.MMKV;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dev.bg.bikebridge.util.ktx.ContextKt$$ExternalSyntheticApiModelOutline0;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

/* like Application but deals with hilt DI stuff as well */
public final class BikeBridge
        extends Application implements GeneratedComponentManager {

    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new MenuHostHelper(15, this));
    /**
     * Captured when the object is built, before onCreate installs the crash handler, so this holds
     * the previous handler (or null) and not the new one. Reading it after the replacement would
     * make the handler call itself.
     */
    public final Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        onCreate$dev$bg$bikebridge$Hilt_BikeBridge();
        MMKV.initialize(this);

        // Replaces the process-wide handler. An uncaught exception on any thread posts a
        // notification that opens ExceptionActivity with the stack trace, then passes the
        // exception on to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                CharSequence title = getString(R.string.bikebridge_exception);
                CharSequence description = getString(R.string.bikebridge_exception_description);

                Intent activityIntent = new Intent(BikeBridge.this, ExceptionActivity.class);
                // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
                // drops the old task so the crash screen stands alone.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                //get stacktrace
                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);
                // Writes the full trace, including causes, into the StringWriter.
                e.printStackTrace(pw);
                pw.flush();
                String stack = sw.toString();

                activityIntent.putExtra("stacktrace", stack);

                // With request code 1 and FLAG_UPDATE_CURRENT, a later crash replaces the extras
                // of the existing PendingIntent, so the newest stack trace is shown.
                // FLAG_IMMUTABLE is required from API 31.
                PendingIntent launchIntent = PendingIntent.getActivity(BikeBridge.this, 1, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManager managerCompat;
                // managerCompat stays null below API 26 and is only used under the same version
                // check.
                if (Build.VERSION.SDK_INT >= 26) {
                    Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
                    managerCompat = (NotificationManager) systemService;
                } else {
                    managerCompat = null;
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextKt$$ExternalSyntheticApiModelOutline0.m_2();
                    // The channel has to exist before posting on API 26+. Creating it again on
                    // every crash does not duplicate it.
                    managerCompat.createNotificationChannel(ContextKt$$ExternalSyntheticApiModelOutline0.m());
                }
                // These lists stay empty, so the action, person and invisible-action branches
                // below never run.
                ArrayList<Object> mActions = new ArrayList<>();
                ArrayList<Object> mPersonList = new ArrayList<>();
                ArrayList<Object> mInvisibleActions = new ArrayList<>();
                Notification mNotification = new Notification();
                mNotification.when = System.currentTimeMillis();
                mNotification.audioStreamType = -1;
                ArrayList<String> mPeople = new ArrayList<>();
                mNotification.icon = R.drawable.ic_launcher_foreground;
                // Title and text are cut to 5120 characters. For example, a 6000-character string
                // keeps its first 5120.
                if (title.length() > 5120) {
                    title = title.subSequence(0, 5120);
                }
                if (description.length() > 5120) {
                    description = description.subSequence(0, 5120);
                }
                // 16 is FLAG_AUTO_CANCEL: tapping the notification dismisses it. It is read back
                // by setAutoCancel below.
                mNotification.flags |= 16;
                Bundle bundle = new Bundle();

                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= 26) {
                    Context context = BikeBridge.this;
                    builder = ContextCompat$Api26Impl.createBuilder(context);
                } else {
                    builder = new Notification.Builder(BikeBridge.this);
                }
                builder.setWhen(mNotification.when).setSmallIcon(mNotification.icon, mNotification.iconLevel)
                        .setContent(mNotification.contentView).setTicker(mNotification.tickerText, null)
                        .setVibrate(mNotification.vibrate).setLights(mNotification.ledARGB, mNotification.ledOnMS, mNotification.ledOffMS).setOngoing((mNotification.flags & 2) != 0).setOnlyAlertOnce((mNotification.flags & 8) != 0).setAutoCancel((mNotification.flags & 16) != 0).setDefaults(mNotification.defaults).setContentTitle(title).setContentText(description).setContentInfo(null).setContentIntent(launchIntent).setDeleteIntent(mNotification.deleteIntent).setFullScreenIntent(null, (mNotification.flags & 128) != 0).setNumber(0).setProgress(0, 0, false);
                builder.setLargeIcon((Icon) null);
                builder.setSubText(null).setUsesChronometer(false).setPriority(0);
                Iterator it = mActions.iterator();
                if (it.hasNext()) {
                    it.next();
                    Arrangement$$ExternalSyntheticLambda0.m();
                    return;
                }
                builder.setShowWhen(true);
                builder.setLocalOnly(false);
                builder.setGroup(null);
                builder.setSortKey(null);
                builder.setGroupSummary(false);
                builder.setCategory(null);
                builder.setColor(0);
                builder.setVisibility(0);
                builder.setPublicVersion(null);
                builder.setSound(mNotification.sound, mNotification.audioAttributes);
                // Below API 28, persons and plain people strings are merged through an ArraySet,
                // which drops duplicates.
                if (Build.VERSION.SDK_INT < 28) {
                    ArrayList arrayList = new ArrayList(mPersonList.size());
                    Iterator it2 = mPersonList.iterator();
                    if (it2.hasNext()) {
                        it2.next();
                        Arrangement$$ExternalSyntheticLambda0.m();
                        return;
                    }
                    ArraySet arraySet = new ArraySet(arrayList.size() + mPeople.size());
                    arraySet.addAll(arrayList);
                    arraySet.addAll(mPeople);
                    mPeople = new ArrayList<>(arraySet);
                }
                if (!mPeople.isEmpty()) {
                    Iterator<String> it4 = mPeople.iterator();
                    while (it4.hasNext()) {
                        builder.addPerson(it4.next());
                    }
                }
                Bundle bundle2 = null;
                // The car extensions bundle is only built when invisible actions exist. Otherwise
                // the extras stay null.
                if (mInvisibleActions.size() > 0) {
                    bundle2 = new Bundle();
                    Bundle bundle3 = bundle2.getBundle("android.car.EXTENSIONS");
                    if (bundle3 == null) {
                        bundle3 = new Bundle();
                    }
                    Bundle bundle4 = new Bundle(bundle3);
                    Bundle bundle5 = new Bundle();
                    if (mInvisibleActions.size() > 0) {
                        String num = Integer.toString(0);
                        Object action = mInvisibleActions.get(0);
                        if (action != null) {
                            Arrangement$$ExternalSyntheticLambda0.m();
                            return;
                        }
                        bundle5.putBundle(num, new Bundle());
                        throw null;
                    }
                    bundle3.putBundle("invisible_actions", bundle5);
                    bundle4.putBundle("invisible_actions", bundle5);
                    bundle2.putBundle("android.car.EXTENSIONS", bundle3);
                    bundle.putBundle("android.car.EXTENSIONS", bundle4);
                }
                builder.setExtras(bundle2);
                builder.setRemoteInputHistory((CharSequence[]) null);
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat$Api26Impl.setBadgeIconType(builder);
                    ContextCompat$Api26Impl.setSettingsText(builder);
                    ContextCompat$Api26Impl.setShortcutId(builder);
                    ContextCompat$Api26Impl.setTimeoutAfter(builder);
                    ContextCompat$Api26Impl.setGroupAlertBehavior(builder);
                    // The literal is never empty, so on API 26+ this always runs and clears the
                    // sound, lights and vibration set earlier.
                    if (!TextUtils.isEmpty("exception")) {
                        builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                    }
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    Iterator it5 = mPersonList.iterator();
                    if (it5.hasNext()) {
                        it5.next();
                        Arrangement$$ExternalSyntheticLambda0.m();
                        return;
                    }
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    Insets$Api29Impl.setAllowSystemGeneratedContextualActions(builder);
                    Insets$Api29Impl.setBubbleMetadata(builder);
                }
                if (Build.VERSION.SDK_INT >= 36) {
                    NotificationCompatBuilder$Api36Impl.setShortCriticalText(builder);
                }
                Notification nb;
                if (Build.VERSION.SDK_INT >= 26) {
                    nb = builder.build();
                } else {
                    nb = builder.build();
                }
                NotificationManagerCompat notificationCompat = new NotificationManagerCompat(BikeBridge.this);
                // The notification is posted only when POST_NOTIFICATIONS is granted (0 means
                // granted). The exception is still passed on either way.
                if (HandlerCompat.checkSelfPermission(BikeBridge.this, "android.permission.POST_NOTIFICATIONS") == 0) {
                    Bundle extras2 = nb.extras;
                    // The fixed id 1 means a later crash replaces the earlier notification instead
                    // of adding a second one.
                    if (extras2 == null || !extras2.getBoolean("android.support.useSideChannel")) {
                        notificationCompat.mNotificationManager.notify(null, 1, nb);
                    } else {
                        String packageName = BikeBridge.this.getPackageName();
                        NotificationManagerCompat$NotifyTask notifyTask = new NotificationManagerCompat$NotifyTask(packageName, nb);
                        synchronized (NotificationManagerCompat.sLock) {
                            if (NotificationManagerCompat.sSideChannelManager == null) {
                                Context applicationContext = BikeBridge.this.getApplicationContext();
                                NotificationManagerCompat.sSideChannelManager = new NotificationManagerCompat$SideChannelManager(applicationContext);
                            }
                            NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, notifyTask).sendToTarget();
                        }
                        // After handing the notification to the side channel, the local copy with
                        // the same id is cancelled.
                        notificationCompat.mNotificationManager.cancel(null, 1);
                    }
                }
                // Passing the exception on keeps the earlier default behaviour, such as ending the
                // process. When there was no earlier handler, nothing more happens here.
                if (defaultExceptionHandler != null) {
                    defaultExceptionHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * The injected flag makes the component lookup run only on the first call. Injection comes
     * before super.onCreate.
     */
    public final void onCreate$dev$bg$bikebridge$Hilt_BikeBridge() {
        if (!injected) {
            injected = true;
            ((BikeBridge_GeneratedInjector) generatedComponent()).getClass();
        }
        super.onCreate();
    }
}
