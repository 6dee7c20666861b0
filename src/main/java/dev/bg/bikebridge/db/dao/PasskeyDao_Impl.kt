/*
 * Maps `Passkey` rows to and from the `passkeys` table for the database that is passed in. Writes
 * run through one insert adapter inside a write transaction, and reads run one read-only query.
 * The two read methods and the save method are thin wrappers over these two paths.
 */
package dev.bg.bikebridge.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import dev.bg.bikebridge.data.db.Passkey

@Suppress("ktlint:standard:property-naming", "ktlint:standard:max-line-length", "ktlint:standard:argument-list-wrapping", "ktlint:standard:parameter-wrapping")
class PasskeyDao_Impl(
        __db: RoomDatabase,
) : PasskeyDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPasskey: EntityInsertAdapter<Passkey>

    init {
        this.__db = __db
        // The bind indexes 1 and 2 follow the column order in the query. `OR REPLACE` makes a
        // second save for the same `mac` overwrite the old passkey rather than fail on the primary
        // key.
        this.__insertAdapterOfPasskey = object : EntityInsertAdapter<Passkey>() {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `passkeys` (`mac`,`passkey`) VALUES (?,?)"

            override fun bind(
                    statement: SQLiteStatement,
                    entity: Passkey,
            ) {
                statement.bindText(1, entity.mac)
                statement.bindText(2, entity.passkey)
            }
        }
    }

    /**
     * The flags ask for a writable connection and a transaction.
     */
    override suspend fun insertPasskey(passkey: Passkey): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPasskey.insert(_connection, passkey)
    }

    /**
     * For example, `savePasskey("m1", "123456")` followed by `getPasskey("m1")` returns "123456".
     */
    override suspend fun savePasskey(mac: String, passkey: String): Unit = insertPasskey(Passkey(mac, passkey))

    override suspend fun getPasskey(mac: String?): String? = queryPasskey(mac)

    override suspend fun passkeyLookup(mac: String?): String? = queryPasskey(mac)

    /**
     * Read-only with no transaction. A null `mac` is bound as SQL NULL, and since `mac = NULL`
     * never matches, the result is null.
     */
    private suspend fun queryPasskey(mac: String?): String? = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT `passkey` FROM `passkeys` WHERE `mac` = ?").use { _stmt ->
            if (mac == null) _stmt.bindNull(1) else _stmt.bindText(1, mac)
            // The primary key allows at most one row. `step()` returns false when no row matches,
            // which gives null.
            if (_stmt.step()) _stmt.getText(0) else null
        }
    }
}
