// Small working replacement for LitePal (not served): keeps LitePalSupport beans in an SQLite
// database, a table for each bean class named after it, a column for each public instance field
// (text, integer or real; booleans as 0 and 1) and an id column. Conditions are LitePal's: the
// first string is the where clause, each later one fills a placeholder in order.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static Context application;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        if (helper == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            // The file name and version 1 are fixed and both hooks are empty, so tables are never
            // upgraded; LitePal reads these from litepal.xml and alters tables when the version
            // rises.
            helper = new SQLiteOpenHelper(application, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            tables.clear();
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only public fields become columns, whereas LitePal also maps private and protected
        // fields.
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static synchronized SQLiteDatabase database(Class<?> type) {
        if (helper == null) {
            throw new IllegalStateException("Call LitePal.initialize(Context) first");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                Class<?> fieldType = field.getType();
                String kind = fieldType == String.class ? "TEXT"
                        : fieldType == float.class || fieldType == double.class ? "REAL" : "INTEGER";
                sql.append(", ").append(field.getName()).append(' ').append(kind);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    public static boolean save(LitePalSupport bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(bean.getClass())) {
                Object value = field.get(bean);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        SQLiteDatabase db = database(bean.getClass());
        long id = bean.getBaseObjId();
        if (id > 0 && db.update(table(bean.getClass()), values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        id = db.insert(table(bean.getClass()), null, values);
        setId(bean, id);
        return id > 0;
    }

    private static void setId(LitePalSupport bean, long id) {
        try {
            Field field = LitePalSupport.class.getDeclaredField("baseObjId");
            field.setAccessible(true);
            field.setLong(bean, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static <T> List<T> findAll(Class<T> type) {
        List<T> beans = new ArrayList<>();
        try (Cursor cursor = database(type).query(table(type), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T bean = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    // Fields of other types, such as Date, short or a boxed Integer, are written
                    // but never read back here, whereas LitePal maps them.
                    Class<?> fieldType = field.getType();
                    if (cursor.isNull(index)) {
                        continue;
                    } else if (fieldType == String.class) {
                        field.set(bean, cursor.getString(index));
                    } else if (fieldType == boolean.class) {
                        field.setBoolean(bean, cursor.getInt(index) != 0);
                    } else if (fieldType == long.class) {
                        field.setLong(bean, cursor.getLong(index));
                    } else if (fieldType == int.class) {
                        field.setInt(bean, cursor.getInt(index));
                    } else if (fieldType == double.class) {
                        field.setDouble(bean, cursor.getDouble(index));
                    } else if (fieldType == float.class) {
                        field.setFloat(bean, cursor.getFloat(index));
                    }
                }
                setId((LitePalSupport) bean, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                beans.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return beans;
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        return database(type).delete(table(type), where(conditions), args(conditions));
    }

    public static int updateAll(Class<?> type, ContentValues values, String... conditions) {
        return database(type).update(table(type), values, where(conditions), args(conditions));
    }
}
