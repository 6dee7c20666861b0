/*
 * Prepares the app process. onCreate first runs hiltOnCreate, which builds the Hilt singleton
 * component once through componentManager and then calls super.onCreate. Next it initializes MMKV
 * storage, and last it replaces the process-wide uncaught exception handler. On a crash, the new
 * handler posts a notification whose tap opens ExceptionActivity with the stack trace. It then
 * hands the throwable to whichever handler was installed when this object was constructed.
 */
package dev.bg.bikebridge;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.tencent.mmkv.MMKV;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import dev.bg.bikebridge.util.ktx.ContextKt;

import java.io.PrintWriter;
import java.io.StringWriter;

/* like Application but deals with hilt DI stuff as well */
public final class BikeBridge
        extends Application implements GeneratedComponentManager {

    /**
     * Set on the first hiltOnCreate call so the component lookup and cast run at most once.
     */
    public boolean injected = false;
    /**
     * The manager runs this lambda to create the singleton component, passing this application as
     * the context for ApplicationContextModule.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> DaggerBikeBridge_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(this)).build());
    /**
     * Read during field initialization, before onCreate installs the replacement, so it keeps the
     * earlier handler, which may be null.
     */
    public final Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        hiltOnCreate();
        MMKV.initialize(this);

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                CharSequence title = getString(R.string.bikebridge_exception);
                CharSequence description = getString(R.string.bikebridge_exception_description);

                Intent activityIntent = new Intent(BikeBridge.this, ExceptionActivity.class);
                // NEW_TASK is needed because the activity is started from an application context
                // rather than an activity; CLEAR_TASK removes the activities of the existing task
                // when it launches.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                //get stacktrace
                final StringWriter sw = new StringWriter();
                // printStackTrace writes into sw through pw; the flush comes before toString so no
                // buffered text is left out.
                final PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                String stack = sw.toString();

                activityIntent.putExtra("stacktrace", stack);

                // The request code is always 1, so with FLAG_UPDATE_CURRENT a later crash replaces
                // the extras of a matching pending intent with its own stack trace.
                PendingIntent launchIntent = PendingIntent.getActivity(BikeBridge.this, 1, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // Posted on the "exception" channel, only when POST_NOTIFICATIONS is granted. The
                // exception is still passed on either way.
                ContextKt.sendNotification(BikeBridge.this, title.toString(), description.toString(), launchIntent);
                // When no handler existed before onCreate, the notification is the only handling
                // done here.
                if (defaultExceptionHandler != null) {
                    defaultExceptionHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * generatedComponent() makes the manager build the component on first use; the cast only
     * checks that it implements BikeBridge_GeneratedInjector, and the getClass result is
     * discarded.
     */
    public final void hiltOnCreate() {
        if (!injected) {
            injected = true;
            ((BikeBridge_GeneratedInjector) generatedComponent()).getClass();
        }
        super.onCreate();
    }
}
