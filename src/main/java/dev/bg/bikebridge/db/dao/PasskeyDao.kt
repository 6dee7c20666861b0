/*
 * Stores and reads back passkeys by bike MAC address. The lookups accept a null MAC and may return
 * null.
 */
package dev.bg.bikebridge.db.dao

import dev.bg.bikebridge.data.db.Passkey

/**
 * Passkeys stored per bike MAC address.
 */
interface PasskeyDao {
    suspend fun insertPasskey(passkey: Passkey)

    suspend fun savePasskey(mac: String, passkey: String)

    suspend fun getPasskey(mac: String?): String?

    suspend fun passkeyLookup(mac: String?): String?
}
