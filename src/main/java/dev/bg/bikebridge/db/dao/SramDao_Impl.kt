/*
 * A Room-backed SramDao. Inserts run in a write transaction through the insertion adapter, and
 * getKey reads a bond-key blob by MAC on a read-only connection.
 */
package dev.bg.bikebridge.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import dev.bg.bikebridge.data.db.SramBondKey

class SramDao_Impl(
        @JvmField val __db: RoomDatabase,
) : SramDao {
    // Adapter id 0 selects the sramBondKeys insert query and its binding.
    @JvmField val __insertAdapterOfSramBondKey = SramDao_Impl_InsertionAdapter(0)

    override suspend fun insert(key: SramBondKey): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfSramBondKey.insert(_connection, key)
    }

    override suspend fun getKey(mac: String): ByteArray? = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT `bytes` FROM `sramBondKeys` WHERE `mac` = ?").use { _stmt ->
            _stmt.bindText(1, mac)
            // Only the first matching row is read. When no row has this MAC, the result is null.
            if (_stmt.step()) _stmt.getBlob(0) else null
        }
    }
}
