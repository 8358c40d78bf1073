/*
 * greenDAO mapping between DownInfo and the DOWN_INFO table, storing every DownInfo field except
 * the listener. Column order is fixed across Properties, createTable, both bindValues overloads
 * and both readEntity overloads. Unlike the cookie table, the id is a primitive long in a column
 * declared INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT. It is therefore always bound, and a
 * fresh DownInfo is inserted under whatever id it currently holds.
 */
package com.example.basecomponent.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.basecomponent.base.download.DownInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_INFO".
 */
public class DownInfoDao extends AbstractDao<DownInfo, Long> {

    public static final String TABLENAME = "DOWN_INFO";

    /**
     * Properties of entity DownInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uses long.class rather than Long because DownInfo.id is primitive and cannot be null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SavePath = new Property(1, String.class, "savePath", false, "SAVE_PATH");
        public final static Property CountLength = new Property(2, long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(3, long.class, "readLength", false, "READ_LENGTH");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Tips = new Property(5, String.class, "tips", false, "TIPS");
        /**
         * The boolean is stored as INTEGER 0 or 1.
         */
        public final static Property UpdateProgress = new Property(6, boolean.class, "updateProgress", false, "UPDATE_PROGRESS");
    }


    public DownInfoDao(DaoConfig config) {
        super(config);
    }

    public DownInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COUNT_LENGTH, READ_LENGTH and UPDATE_PROGRESS are NOT NULL because they come from
        // primitive fields. The text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SAVE_PATH\" TEXT," + // 1: savePath
                "\"COUNT_LENGTH\" INTEGER NOT NULL ," + // 2: countLength
                "\"READ_LENGTH\" INTEGER NOT NULL ," + // 3: readLength
                "\"URL\" TEXT," + // 4: url
                "\"TIPS\" TEXT," + // 5: tips
                "\"UPDATE_PROGRESS\" INTEGER NOT NULL );"); // 6: updateProgress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownInfo entity) {
        // Clearing first ensures that skipped null strings are bound as NULL rather than
        // inheriting values from the previous entity in a reused statement.
        stmt.clearBindings();
        // The id is always bound. An insert that reuses an existing id therefore hits the primary
        // key constraint instead of creating a second row.
        stmt.bindLong(1, entity.getId());

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(2, savePath);
        }
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(6, tips);
        }
        // true becomes 1 and false becomes 0. Reading turns any non-zero value back into true.
        stmt.bindLong(7, entity.getUpdateProgress() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type. The
     * two must match column for column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(2, savePath);
        }
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(6, tips);
        }
        stmt.bindLong(7, entity.getUpdateProgress() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed, because the _id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public DownInfo readEntity(Cursor cursor, int offset) {
        // The argument order must match the seven-parameter DownInfo constructor. Swapping offsets
        // would go unnoticed between same-typed fields, such as countLength and readLength, which
        // are both longs.
        DownInfo entity = new DownInfo( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savePath
            cursor.getLong(offset + 2), // countLength
            cursor.getLong(offset + 3), // readLength
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tips
            cursor.getShort(offset + 6) != 0 // updateProgress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownInfo entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor-based
        // overload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSavePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountLength(cursor.getLong(offset + 2));
        entity.setReadLength(cursor.getLong(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTips(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getShort(...) != 0 restores the boolean from its 0/1 storage.
        entity.setUpdateProgress(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(DownInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, the returned row id is the value stored in _id, which
        // is copied back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownInfo entity) {
        if (entity != null) {
            // Boxes the primitive id, so a non-null entity always yields a non-null key, possibly
            // 0.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to issue UPDATE statements, which DbDownUtil relies on
        // when saving progress.
        return true;
    }

}
