/*
 * Stores event records in one SQLite table, flattening each record's Bundle of params to bytes
 * through a Parcel. The helper creates the table the first time a database is opened. insert,
 * query and deleteAll each go through open, which returns the helper's writable database. query
 * reverses insert's encoding and returns rows in insertion order.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/** The event store's SQLite database: one row per event record. */
public final class MeasurementDatabase {
    public final SQLiteOpenHelper helper;

    public MeasurementDatabase(Context context) {
        helper = new SQLiteOpenHelper(context, "measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the file has no database yet; the autoincrementing _id is what
                // query orders by.
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                        + " tag TEXT, origin TEXT NOT NULL, timestamp INTEGER NOT NULL, params BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase open() {
        return helper.getWritableDatabase();
    }

    public void insert(EventRecord record) {
        Parcel parcel = Parcel.obtain();
        // The record's payload must be a Bundle, or this cast throws before anything is written.
        parcel.writeBundle((Bundle) record.payload);
        ContentValues values = new ContentValues();
        values.put("name", record.key);
        values.put("tag", record.tag);
        values.put("origin", record.origin);
        values.put("timestamp", record.timestamp);
        values.put("params", parcel.marshall());
        // The bytes are taken before the parcel goes back to the pool; the parcel must not be
        // touched after recycle.
        parcel.recycle();
        open().insert("events", null, values);
    }

    /** The stored records with that tag, origin and name, in the order they were kept; null matches any. */
    public List<EventRecord> query(String tag, String origin, String name) {
        List<EventRecord> records = new ArrayList<>();
        // The selection starts as "1", true for every row, so each filter is appended with AND.
        // Tag "t" and name "n" give "1 AND tag = ? AND name = ?" with args ["t", "n"].
        StringBuilder selection = new StringBuilder("1");
        List<String> args = new ArrayList<>();
        String[] columns = {"tag", "origin", "name"};
        String[] keys = {tag, origin, name};
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                selection.append(" AND ").append(columns[i]).append(" = ?");
                args.add(keys[i]);
            }
        }
        try (Cursor cursor = open().query("events", new String[]{"name", "tag", "origin", "timestamp", "params"},
                selection.toString(), args.toArray(new String[0]), null, null, "_id")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection above: 0 name, 1 tag, 2 origin, 3
                // timestamp, 4 params.
                byte[] bytes = cursor.getBlob(4);
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end of the data, so it is rewound before
                // the bundle is read.
                parcel.setDataPosition(0);
                Bundle params = parcel.readBundle(getClass().getClassLoader());
                parcel.recycle();
                records.add(new EventRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), params));
            }
        }
        return records;
    }

    public void deleteAll() {
        open().delete("events", null, null);
    }
}
