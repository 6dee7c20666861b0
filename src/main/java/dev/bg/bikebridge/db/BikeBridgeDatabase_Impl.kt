/*
 * Declares the Room database that owns two key tables, `passkeys` and `sramBondKeys`, at schema
 * version 2, and hands out one DAO for each. Room calls the open delegate to create, drop, migrate
 * and check the tables, and the invalidation tracker to tell observers about writes to either
 * table. The DAOs are built lazily and share this database instance. Upgrades from version 1 go
 * through the one registered auto-migration.
 */
package dev.bg.bikebridge.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import dev.bg.bikebridge.db.dao.PasskeyDao
import dev.bg.bikebridge.db.dao.PasskeyDao_Impl
import dev.bg.bikebridge.db.dao.SramDao
import dev.bg.bikebridge.db.dao.SramDao_Impl

import kotlin.reflect.KClass

@Suppress("ktlint:standard:property-naming")
class BikeBridgeDatabase_Impl : BikeBridgeDatabase() {
    /**
     * Built on first use and then reused, so every `getPasskeyDao` call on this database returns
     * the same instance.
     */
    private val _passkeyDao = lazy { PasskeyDao_Impl(this) }

    private val _sramDao = lazy { SramDao_Impl(this) }

    /**
     * Only the two named tables are tracked, so a write to `passkeys` or `sramBondKeys` can notify
     * queries that observe them.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
            InvalidationTracker(
                    this,
                    mutableMapOf(),
                    mutableMapOf(),
                    "passkeys",
                    "sramBondKeys",
            )

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 2 is what Room compares with the stored file version to decide whether to
        // migrate. The first hash must match the one that `createAllTables` writes to
        // `room_master_table`.
        val _openDelegate =
                object : RoomOpenDelegate(
                        2,
                        "bbe35db29ed78c8fa445eaa048ed9d9c",
                        "70a815101a64ccaa720737e0f99f4d22",
                ) {
                    // Runs only on a fresh file. `IF NOT EXISTS` stops a rerun from failing. `mac`
                    // is the primary key in both tables, so each MAC holds at most one row per
                    // table.
                    override fun createAllTables(connection: SQLiteConnection) {
                        connection.execSQL(
                                "CREATE TABLE IF NOT EXISTS `passkeys` (`mac` TEXT NOT NULL, " +
                                        "`passkey` TEXT NOT NULL, PRIMARY KEY(`mac`))",
                        )
                        connection.execSQL(
                                "CREATE TABLE IF NOT EXISTS `sramBondKeys` (`mac` TEXT NOT NULL, " +
                                        "`bytes` BLOB NOT NULL, PRIMARY KEY(`mac`))",
                        )
                        connection.execSQL(
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY " +
                                        "KEY,identity_hash TEXT)",
                        )
                        // `INSERT OR REPLACE` leaves exactly one master row, so the stored hash
                        // can be checked again on a later open.
                        connection.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES" +
                                        "(42, 'bbe35db29ed78c8fa445eaa048ed9d9c')",
                        )
                    }

                    // Drops only the two data tables and leaves `room_master_table` in place.
                    override fun dropAllTables(connection: SQLiteConnection) {
                        connection.execSQL("DROP TABLE IF EXISTS `passkeys`")
                        connection.execSQL("DROP TABLE IF EXISTS `sramBondKeys`")
                    }

                    override fun onCreate(connection: SQLiteConnection) {
                    }

                    override fun onOpen(connection: SQLiteConnection) {
                        // Must run on each open, or the tracker never learns which tables changed
                        // and observers would not refresh.
                        internalInitInvalidationTracker(connection)
                    }

                    override fun onPreMigrate(connection: SQLiteConnection) {
                        // Clears FTS sync triggers before any migration step runs.
                        dropFtsSyncTriggers(connection)
                    }

                    override fun onPostMigrate(connection: SQLiteConnection) {
                    }

                    // Builds the expected schema for each table and compares it with what
                    // `TableInfo.read` finds in the file. The first mismatch returns at once, so
                    // `sramBondKeys` is not checked if `passkeys` already differs.
                    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                        val _columnsPasskeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
                        // The arguments are the name, SQL type, NOT NULL, primary key position (1
                        // marks the key column, 0 any other column), no default, and the entity as
                        // the source.
                        _columnsPasskeys.put("mac", TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsPasskeys.put("passkey", TableInfo.Column("passkey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        val _foreignKeysPasskeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                        val _indicesPasskeys: MutableSet<TableInfo.Index> = mutableSetOf()
                        val _infoPasskeys: TableInfo = TableInfo("passkeys", _columnsPasskeys, _foreignKeysPasskeys, _indicesPasskeys)
                        val _existingPasskeys: TableInfo = TableInfo.read(connection, "passkeys")
                        // For example, if `passkey` were nullable in the file, the NOT NULL flag
                        // would differ, `equals` would fail, and the message would show both
                        // schemas.
                        if (!_infoPasskeys.equals(_existingPasskeys)) {
                            return ValidationResult(
                                    false,
                                    "passkeys(dev.bg.bikebridge.data.db.Passkey).\n" +
                                            " Expected:\n" + _infoPasskeys + "\n" +
                                            " Found:\n" + _existingPasskeys,
                            )
                        }
                        val _columnsSramBondKeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
                        _columnsSramBondKeys.put("mac", TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsSramBondKeys.put("bytes", TableInfo.Column("bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        val _foreignKeysSramBondKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                        val _indicesSramBondKeys: MutableSet<TableInfo.Index> = mutableSetOf()
                        val _infoSramBondKeys: TableInfo = TableInfo("sramBondKeys", _columnsSramBondKeys, _foreignKeysSramBondKeys, _indicesSramBondKeys)
                        val _existingSramBondKeys: TableInfo = TableInfo.read(connection, "sramBondKeys")
                        if (!_infoSramBondKeys.equals(_existingSramBondKeys)) {
                            return ValidationResult(
                                    false,
                                    "sramBondKeys(dev.bg.bikebridge.data.db.SramBondKey)." +
                                            "\n Expected:\n" + _infoSramBondKeys + "\n" +
                                            " Found:\n" + _existingSramBondKeys,
                            )
                        }
                        // Reached only when both tables match their expected columns and have no
                        // foreign keys or indices.
                        return ValidationResult(true, null)
                    }
                }
        return _openDelegate
    }

    /**
     * Neither DAO needs a type converter, so each maps to an empty list.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(PasskeyDao::class, emptyList())
        _typeConvertersMap.put(SramDao::class, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        // Covers the 1 to 2 step. No spec classes are required, so the `autoMigrationSpecs` map is
        // not read.
        _autoMigrations.add(BikeBridgeDatabase_AutoMigration_1_2_Impl())
        return _autoMigrations
    }

    override fun clearAllTables() {
        // `false` because neither table has foreign keys, as the empty foreign key sets in
        // validation show.
        super.performClear(false, "passkeys", "sramBondKeys")
    }

    override fun getPasskeyDao(): PasskeyDao_Impl = _passkeyDao.value

    override fun getSramDao(): SramDao_Impl = _sramDao.value
}
