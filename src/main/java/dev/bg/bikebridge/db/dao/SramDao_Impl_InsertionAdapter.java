/*
 * Binds an entity's two values to the INSERT statement that createQuery picks by classId, so bind
 * and createQuery must switch on the same value for the columns to line up.
 */
package dev.bg.bikebridge.db.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import dev.bg.bikebridge.data.db.Passkey;
import dev.bg.bikebridge.data.db.SramBondKey;

// Insert adapter shared by SramBondKey (classId 0) and Passkey (any other classId)
public final class SramDao_Impl_InsertionAdapter extends EntityInsertAdapter<Object> {
    public final int classId;

    public SramDao_Impl_InsertionAdapter(int classId) {
        super();
        this.classId = classId;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        switch (classId) {
            case 0:
                {
                    SramBondKey key = (SramBondKey) o;
                    statement.bindText(1, key.mac);
                    statement.bindBlob(2, key.bytes);
                    return;
                }
            default:
                {
                    Passkey passkey = (Passkey) o;
                    statement.bindText(1, passkey.getMac());
                    statement.bindText(2, passkey.getPasskey());
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (classId) {
            case 0:
                // OR REPLACE makes a second insert for the same mac overwrite the stored bytes,
                // since mac is this table's primary key.
                return "INSERT OR REPLACE INTO `sramBondKeys` (`mac`,`bytes`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `passkeys` (`mac`,`passkey`) VALUES (?,?)";
        }
    }
}
