/*
 * Android context helpers: a location services check and a crash notification. sendNotification
 * makes sure its channel exists, builds an auto-cancelling notification on that channel and posts
 * it only when notification permission is granted, returning silently otherwise.
 */
@file:JvmName("ContextKt")

package dev.bg.bikebridge.util.ktx

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import dev.bg.bikebridge.R

/**
 * LocationManagerCompat also covers API levels before LocationManager.isLocationEnabled existed.
 */
fun Context.isLocationEnabled(): Boolean =
    LocationManagerCompat.isLocationEnabled(getSystemService(Context.LOCATION_SERVICE) as LocationManager)

fun sendNotification(context: Context, title: String, text: String, pendingIntent: PendingIntent) {
    val channelId = "exception"
    // Channels exist only from API 26; creating one with an id that already exists does not add a
    // second, so this runs on every call.
    if (Build.VERSION.SDK_INT >= 26) {
        context.getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel(channelId, "Crashes", NotificationManager.IMPORTANCE_DEFAULT))
    }
    // Auto cancel: tapping the notification dismisses it.
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_launcher_foreground)
        .setContentTitle(title)
        .setContentText(text)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build()
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        return
    }
    // The id is always 1, so each call replaces the previous notification instead of adding another.
    NotificationManagerCompat.from(context).notify(1, notification)
}
