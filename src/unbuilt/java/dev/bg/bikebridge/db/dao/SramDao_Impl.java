/*
 * Holds the Room database and a bond key insert adapter; classId 0 makes that adapter write to
 * sramBondKeys.
 */
package dev.bg.bikebridge.db.dao;

import androidx.room.RoomDatabase;

public final class SramDao_Impl {
  public final RoomDatabase __db;

  public final SramDao_Impl_InsertionAdapter __insertAdapterOfSramBondKey;

  public SramDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSramBondKey = new SramDao_Impl_InsertionAdapter(0);
  }
}
