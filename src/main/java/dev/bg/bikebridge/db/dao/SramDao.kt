package dev.bg.bikebridge.db.dao

import dev.bg.bikebridge.data.db.SramBondKey

/**
 * SRAM bond keys stored per bike MAC address.
 */
interface SramDao {
    suspend fun insert(key: SramBondKey)

    suspend fun getKey(mac: String): ByteArray?
}
