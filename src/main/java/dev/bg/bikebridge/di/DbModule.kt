/*
 * Builds the app's Room database from a given Context, stored in a file named bikebridge.db.
 */
package dev.bg.bikebridge.di

import android.content.Context
import androidx.room.Room
import dev.bg.bikebridge.db.BikeBridgeDatabase

object DbModule {
    fun provideDatabase(context: Context): BikeBridgeDatabase =
        Room.databaseBuilder(context, BikeBridgeDatabase::class.java, "bikebridge.db").build()
}
