/*
 * Binds key rows into SQLite insert statements, where the classId given at construction picks both
 * the SQL from createQuery and how bind fills its two placeholders; the two switches must stay
 * matched, so adding a row type means adding a case to each.
 */
package dev.bg.bikebridge.db.dao;

import androidx.sqlite.SQLiteStatement;

import dev.bg.bikebridge.data.db.Passkey;
import dev.bg.bikebridge.data.db.SramBondKey;

import kotlin.ResultKt;

public final class SramDao_Impl$1 extends ResultKt {
    // 0 inserts SramBondKey rows, any other value inserts Passkey rows
    public final byte classId;

    public SramDao_Impl$1(byte classId) {
        super();
        this.classId = classId;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        switch (classId) {
            case 0:
                {
                    // A row whose type does not match classId fails this cast with a
                    // ClassCastException.
                    SramBondKey key = (SramBondKey) o;
                    statement.bindText(key.mac, 1);
                    statement.bindBlob(key.bytes);
                    return;
                }
            default:
                {
                    Passkey passkey = (Passkey) o;
                    statement.bindText(passkey.mac, 1);
                    // The passkey fills the second placeholder, after mac, in the query's column
                    // order.
                    statement.bindText(passkey.passkey, 2);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (classId) {
            case 0:
                return "INSERT OR REPLACE INTO `sramBondKeys` (`mac`,`bytes`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `passkeys` (`mac`,`passkey`) VALUES (?,?)";
        }
    }
}
