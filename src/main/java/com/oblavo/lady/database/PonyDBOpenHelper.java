/*
 * Stores plain Java objects in SQLite by reflection, with tables created lazily by getTable on
 * first use per instance, so onCreate and onUpgrade do nothing. Writes turn field values into
 * strings through toValues; reads build each object with its no-arg constructor and fill it from
 * string columns; deletes match on every column. Every database access goes through a synchronized
 * method on the helper.
 */
package com.oblavo.lady.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库：每个实体类一张表(类名)，公有的字符串字段为列，另有自增主键_id；表在第一次使用时创建
 */
public class PonyDBOpenHelper extends SQLiteOpenHelper implements IOpenHelper {
    private static final int DB_VERSION = 1;
    private static final String ID = "_id";

    /**
     * Tables already ensured by this instance; it is kept only in memory, so a new helper reruns
     * the CREATE ... IF NOT EXISTS once per table.
     */
    private final Set<String> mCreatedTables = new HashSet<>();

    public PonyDBOpenHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void save(Object entity) {
        // Table and columns come from the runtime class, so a subclass instance goes to its own
        // table.
        getTable(entity.getClass()).insert(entity.getClass().getSimpleName(), null, toValues(entity));
    }

    @Override
    public synchronized void saveAll(Collection entities) {
        for (Object entity : entities) {
            save(entity);
        }
    }

    @Override
    public synchronized void delete(Object entity) {
        ContentValues values = toValues(entity);
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        // Builds one test per column, e.g. name="a", note=null gives a clause like "name = ? AND
        // note IS NULL" with args ["a"]; IS NULL is needed because = never matches NULL. All rows
        // with those values go, and _id is never part of the match.
        for (String key : values.keySet()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            if (values.getAsString(key) == null) {
                where.append(key).append(" IS NULL");
            } else {
                where.append(key).append(" = ?");
                args.add(values.getAsString(key));
            }
        }
        getTable(entity.getClass()).delete(entity.getClass().getSimpleName(), where.toString(), args.toArray(new String[0]));
    }

    @Override
    public synchronized void deleteAll(Collection entities) {
        for (Object entity : entities) {
            delete(entity);
        }
    }

    @Override
    public synchronized void clear(Class clazz) {
        getTable(clazz).delete(clazz.getSimpleName(), null, null);
    }

    @Override
    public <T> List<T> queryAll(Class<T> clazz) {
        return queryAll(clazz, null, 0);
    }

    @Override
    public <T> List<T> queryAll(Class<T> clazz, String where) {
        return queryAll(clazz, where, 0);
    }

    @Override
    public synchronized <T> List<T> queryAll(Class<T> clazz, String where, int size) {
        // Rows come back in ascending _id, i.e. insertion order; a size above zero becomes a
        // LIMIT, zero or less means none.
        Cursor cursor = getTable(clazz).query(clazz.getSimpleName(), null, where, null, null, null, ID,
                size > 0 ? String.valueOf(size) : null);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(clazz, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public <T> T queryById(Class<T> clazz, Object objValue) {
        // The id is parsed to a long before entering the clause, so "7" yields "_id = 7" with
        // limit 1 and a non-numeric value throws NumberFormatException.
        List<T> list = queryAll(clazz, ID + " = " + Long.parseLong(String.valueOf(objValue)), 1);
        return list.isEmpty() ? null : list.get(0);
    }

    private SQLiteDatabase getTable(Class clazz) {
        SQLiteDatabase db = getWritableDatabase();
        String table = clazz.getSimpleName();
        if (!mCreatedTables.contains(table)) {
            // e.g. a class Note with public fields title and body yields "CREATE TABLE IF NOT
            // EXISTS Note (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT)"; an
            // existing table keeps its columns.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(clazz)) {
                sql.append(", ").append(field.getName()).append(" TEXT");
            }
            db.execSQL(sql.append(")").toString());
            mCreatedTables.add(table);
        }
        return db;
    }

    private static List<Field> columns(Class clazz) {
        List<Field> fields = new ArrayList<>();
        // getFields returns public fields only, inherited ones included; static fields are skipped
        // so constants never become columns.
        for (Field field : clazz.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                // Non-null values are stored as their String.valueOf text, e.g. an int 3 becomes
                // "3"; null stays SQL NULL.
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> clazz, Cursor cursor) {
        try {
            T entity = clazz.newInstance();
            for (Field field : columns(clazz)) {
                field.set(entity, cursor.getString(cursor.getColumnIndex(field.getName())));
            }
            return entity;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
