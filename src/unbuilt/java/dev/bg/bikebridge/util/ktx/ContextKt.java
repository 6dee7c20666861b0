/*
 * Context and View helpers: thin getters on View and ViewConfiguration, a location-enabled check,
 * broadcast receiver registration, and sendNotification, which posts a crash notification.
 * sendNotification creates its channel first on API 26 and later, then fills a
 * Notification.Builder step by step. It returns early when the notification permission check
 * fails. Otherwise it either hands the notification to the shared side channel manager or posts it
 * with id 1. No state is kept between calls apart from the side channel manager held in
 * NotificationManagerCompat.
 */
package dev.bg.bikebridge.util.ktx;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.autofill.AutofillId;

import androidx.collection.ArraySet;
import androidx.compose.foundation.layout.Arrangement$$ExternalSyntheticLambda0;
import androidx.compose.ui.unit.DpKt;
import androidx.core.app.NotificationCompatBuilder$Api36Impl;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationManagerCompat$NotifyTask;
import androidx.core.app.NotificationManagerCompat$SideChannelManager;
import androidx.core.graphics.Insets$Api29Impl;
import androidx.core.os.HandlerCompat$Api28Impl;

import dev.bg.bikebridge.MainActivity;
import dev.bg.bikebridge.R;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ContextKt {

    /**
     * Plain pass-throughs to the platform getters; nothing is cached.
     */
    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }

    public static float getScaledHorizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static float getScaledVerticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }

    /**
     * On API 28 and later, the platform's own location switch is asked through
     * HandlerCompat$Api28Impl; earlier releases count location as on when either the network or
     * the gps provider is enabled.
     */
    public static final boolean isLocationEnabled(Context context) {
        Object systemService = context.getSystemService("location");
        LocationManager manager = (LocationManager) systemService;
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerCompat$Api28Impl.isLocationEnabled(manager);
        }
        return manager.isProviderEnabled("network") || manager.isProviderEnabled("gps");
    }

    public static Intent registerReceiver(MainActivity mainActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter,  int i) {
        String checkSelfPermission;
        Intent intent;
        // Bit 4 of i selects registration guarded by the app's receiver permission. Otherwise
        // registration is unguarded and the flags in i are passed on.
        if ((i & 4) != 0) {
            // Example: i = 6 takes this path since 6 & 4 is 4, and none of its other bits reach
            // registerReceiver.
            checkSelfPermission = DpKt.obtainAndCheckReceiverPermission(mainActivity);
            intent = mainActivity.registerReceiver(broadcastReceiver, intentFilter, checkSelfPermission, null);
        }else {
            // A null handler makes onReceive run on the main thread.
            intent = mainActivity.registerReceiver(broadcastReceiver, intentFilter, null,null, i);
        }
        return intent;
    }

    public static Intent registerReceiverWithFlags(MainActivity context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // Always registers without a permission or handler, passing i straight through as the
        // flags.
        Intent registerReceiver = context.registerReceiver(broadcastReceiver, intentFilter, null, null, i);
        return registerReceiver;
    }


    public static final void sendNotification(Context context, String str, String str2, PendingIntent pendingIntent) {
        Notification.Builder buildUnstyled;
        // Besides naming the channel, this id is tested in the API 26 branch below: being
        // non-empty, it causes the builder's own sound, defaults, lights and vibration to be
        // cleared.
        String channelID = "exception";
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService("notification");
            ((NotificationManager) systemService).createNotificationChannel(new NotificationChannel(channelID, "Crashes", 3));
        }
        Bundle bundle = new Bundle();
        CharSequence charSequence = channelID;
        ArrayList actionList = new ArrayList();
        ArrayList actionList2 = new ArrayList();
        ArrayList actionList3 = new ArrayList();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        ArrayList arrayList3 = new ArrayList();
        notification.icon = R.drawable.ic_launcher_foreground;
        CharSequence charSequence3 = notification.tickerText;
        CharSequence contentTitle = str;
        // Title and text are cut to their first 5120 characters; for example, a 6000-character
        // message keeps characters 0 to 5119.
        if (str.length() > 5120) {
            contentTitle = str.subSequence(0, 5120);
        }
        CharSequence contentText = str2;
        if (str2.length() > 5120) {
            contentText = str2.subSequence(0, 5120);
        }
        // This is the bit that setAutoCancel reads below, so tapping the notification dismisses
        // it.
        notification.flags |= 16;

        Bundle compatExtras = new Bundle();
        if (Build.VERSION.SDK_INT >= 26) {
            buildUnstyled = new Notification.Builder(context, channelID);
        } else {
            buildUnstyled = new Notification.Builder(context);
        }
        // Most template fields are unset or zero, so these setters pass defaults; only when, icon,
        // title, text, content intent and auto-cancel carry values from this method.
        Notification.Builder be = buildUnstyled.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(charSequence3, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setContentInfo((CharSequence) null).setContentIntent(pendingIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent((PendingIntent) null, (notification.flags & 128) != 0).setNumber(0).setProgress(0, 0, false);
        be.setLargeIcon((Icon) null);
        be.setSubText((CharSequence) null).setUsesChronometer(false).setPriority(0);
        Iterator it3 = actionList.iterator();
        if (it3.hasNext()) {
            it3.next();
            Arrangement$$ExternalSyntheticLambda0.m();
            return;
        }

        be.setShowWhen(true);
        be.setLocalOnly(false);
        be.setGroup((String) null);
        be.setSortKey(null);
        be.setGroupSummary(false);
        be.setCategory((String) null);
        be.setColor(0);
        be.setVisibility(0);
        be.setPublicVersion((Notification) null);
        be.setSound(notification.sound, notification.audioAttributes);
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList arrayList4 = actionList2;
            ArrayList arrayList5 = new ArrayList(arrayList4.size());
            Iterator it4 = arrayList4.iterator();
            if (it4.hasNext()) {
                it4.next();
                Arrangement$$ExternalSyntheticLambda0.m();
                return;
            }
            ArraySet arraySet = new ArraySet(arrayList5.size() + arrayList3.size());
            arraySet.addAll(arrayList5);
            arraySet.addAll(arrayList3);
            arrayList3 = new ArrayList(arraySet);
        }
        if (!arrayList3.isEmpty()) {
            Iterator it5 = arrayList3.iterator();
            while (it5.hasNext()) {
                be.addPerson((String) it5.next());
            }
        }
        Bundle bundle3 = null;
        if (actionList3.size() > 0) {
            Bundle bundle4 = bundle.getBundle("android.car.EXTENSIONS");
            Bundle bundle5 = bundle4 == null ? new Bundle() : bundle4;
            Bundle bundle6 = new Bundle(bundle5);
            Bundle bundle7 = new Bundle();
            if (actionList3.size() > 0) {
                Integer.toString(0);
                Object obj = actionList3.get(0);
                if (obj == null) {
                    new Bundle();
                    throw null;
                }
                Arrangement$$ExternalSyntheticLambda0.m();
                return;
            }
            bundle5.putBundle("invisible_actions", bundle7);
            bundle6.putBundle("invisible_actions", bundle7);
            bundle.putBundle("android.car.EXTENSIONS", bundle5);
            compatExtras.putBundle("android.car.EXTENSIONS", bundle6);
            bundle3 = bundle;
        }

        be.setExtras(bundle3);
        be.setRemoteInputHistory((CharSequence[]) null);
        if (Build.VERSION.SDK_INT >= 26) {
            be.setBadgeIconType(0);
            be.setSettingsText((CharSequence) null);
            be.setShortcutId((String) null);
            be.setTimeoutAfter(0);
            be.setGroupAlertBehavior(0);
            // charSequence holds the channel id, which is non-empty, so this always runs on API 26
            // and later and the channel's settings govern alerting.
            if (!TextUtils.isEmpty(charSequence)) {
                be.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            Iterator it6 = actionList2.iterator();
            if (it6.hasNext()) {
                it6.next();
                Arrangement$$ExternalSyntheticLambda0.m();
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            Insets$Api29Impl.setAllowSystemGeneratedContextualActions(be);
            Insets$Api29Impl.setBubbleMetadata(be);
        }
        if (Build.VERSION.SDK_INT >= 36) {
            NotificationCompatBuilder$Api36Impl.setShortCriticalText(be);
        }
        Notification build = Build.VERSION.SDK_INT >= 26 ? be.build() : be.build();
        NotificationManagerCompat compat = new NotificationManagerCompat(context);
        // Any result other than 0 returns without posting, so without the notification permission
        // the crash notification is dropped silently.
        if (DpKt.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        BaseBundle extras = build.extras;
        // Notifications asking for the side channel are queued to the side channel manager instead
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            String packageName = context.getPackageName();
            NotificationManagerCompat$NotifyTask task = new NotificationManagerCompat$NotifyTask(packageName, build);
            // sLock serializes the lazy creation of the process-wide side channel manager, so
            // concurrent callers share one instance built on the application context.
            synchronized (NotificationManagerCompat.sLock) {
                NotificationManagerCompat$SideChannelManager sideChannelManager = NotificationManagerCompat.sSideChannelManager;
                if (sideChannelManager == null) {
                    Context applicationContext = context.getApplicationContext();
                    sideChannelManager = new NotificationManagerCompat$SideChannelManager(applicationContext);
                    NotificationManagerCompat.sSideChannelManager = sideChannelManager;
                }
                // The task goes to the manager's handler as message 0 and is delivered later, not
                // during this call.
                sideChannelManager.mHandler.obtainMessage(0, task).sendToTarget();
            }
            // Also removes any notification posted directly under id 1 with no tag.
            compat.mNotificationManager.cancel(null, 1);
            return;
        }
        // The fixed id 1 and null tag mean each call replaces the previous crash notification
        // instead of adding another.
        compat.mNotificationManager.notify(null, 1, build);
    }
}
