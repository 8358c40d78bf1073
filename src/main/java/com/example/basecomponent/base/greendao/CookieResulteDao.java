/*
 * greenDAO mapping between CookieResulte objects and the COOKIE_RESULTE table, whose columns are
 * _id, URL, RESULTE and TIME. Both bindValues overloads write an entity into a statement by
 * 1-based position. Both readEntity overloads read one back from a cursor by 0-based offset in the
 * same column order, so Properties, createTable, binding and reading must change together. The id
 * is a nullable Long: if left unbound on insert, SQLite assigns the next AUTOINCREMENT value, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.example.basecomponent.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.basecomponent.base.http.cookie.CookieResulte;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COOKIE_RESULTE".
 */
public class CookieResulteDao extends AbstractDao<CookieResulte, Long> {

    public static final String TABLENAME = "COOKIE_RESULTE";

    /**
     * Properties of entity CookieResulte.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets. The boolean marks the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Resulte = new Property(2, String.class, "resulte", false, "RESULTE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public CookieResulteDao(DaoConfig config) {
        super(config);
    }

    public CookieResulteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // URL and RESULTE may hold NULL. TIME is NOT NULL because it maps to a primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"COOKIE_RESULTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"RESULTE\" TEXT," + // 2: resulte
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COOKIE_RESULTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CookieResulte entity) {
        // Statements are reused between entities. Clearing first means a skipped null field is
        // bound as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String resulte = entity.getResulte();
        if (resulte != null) {
            stmt.bindString(3, resulte);
        }
        // time is primitive, so it is always bound, with no null branch.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the plain Android SQLite statement
     * type. The two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CookieResulte entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String resulte = entity.getResulte();
        if (resulte != null) {
            stmt.bindString(3, resulte);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset+0
        // even when the entity's columns start later in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CookieResulte readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong would turn a NULL id
        // into 0. TIME is read directly since the column is NOT NULL.
        CookieResulte entity = new CookieResulte( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resulte
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CookieResulte entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResulte(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(CookieResulte entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes by key
        // address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CookieResulte entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CookieResulte entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to issue UPDATE statements for this entity.
        return true;
    }

}
