/*
 * Maps ErrorInfo objects to rows of the ERROR_INFO SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity into statement
 * parameters 1 to 3, and readKey and readEntity read a row from a cursor column offset in the same
 * order: id, errorMsg, time. updateKeyAfterInsert copies the generated row id back into the
 * entity. The Property ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets must all stay in step.
 */
package com.example.basecomponent.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.basecomponent.ErrorInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ERROR_INFO".
 */
public class ErrorInfoDao extends AbstractDao<ErrorInfo, Long> {

    public static final String TABLENAME = "ERROR_INFO";

    /**
     * Properties of entity ErrorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to column "_id"; each ordinal here equals the
         * number readEntity adds to offset for that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ErrorMsg = new Property(1, String.class, "errorMsg", false, "ERROR_MSG");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public ErrorInfoDao(DaoConfig config) {
        super(config);
    }

    public ErrorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ERROR_INFO" ...,
        // so SQLite does not fail when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ERROR_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ERROR_MSG\" TEXT," + // 1: errorMsg
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERROR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrorInfo entity) {
        // Clearing first leaves parameters 1 and 2 as NULL when id or errorMsg is null, because
        // those are skipped below rather than bound; otherwise a reused statement would keep
        // earlier values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT key column gets its value from SQLite on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(2, errorMsg);
        }
        // time is a primitive long stored in a NOT NULL column, so it is bound on every call.
        stmt.bindLong(3, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement variant, for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ErrorInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(2, errorMsg);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0; a NULL there becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ErrorInfo readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset; TIME has no null check because its column is
        // declared NOT NULL.
        ErrorInfo entity = new ErrorInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // errorMsg
            cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ErrorInfo entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setErrorMsg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(ErrorInfo entity, long rowId) {
        // rowId is the key SQLite assigned; storing it makes hasKey return true for this entity
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ErrorInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ErrorInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
