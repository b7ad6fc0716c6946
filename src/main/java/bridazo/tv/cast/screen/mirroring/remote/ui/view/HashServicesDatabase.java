/*
 * Wraps the SQLite file hashservices.db, whose single table maps a text hash key to a services
 * blob, and deletes rows by hash. The table is created on first open. Any version change drops and
 * rebuilds it, which discards the stored rows.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HashServicesDatabase extends SQLiteOpenHelper implements HashServicesStore {
  private final static String TAG = "AndroidHashServicesProvider";
  public SQLiteDatabase database;
  public static final String[] COLUMNS = {"hash", "services"};

  public HashServicesDatabase(Context context) {
    super(context, "hashservices.db", null, 1);
  }

  public void onCreate(SQLiteDatabase db) {
    String CREATE_SESSION_TABLE = "CREATE TABLE hashservices (hash TEXT PRIMARY KEY," +
        "services BLOB )";
    db.execSQL(CREATE_SESSION_TABLE);
    // Android rounds this byte limit to a multiple of the database page size.
    db.setMaximumSize(1000000L);
  }

  public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
    db.execSQL("DROP TABLE IF EXISTS hashservices");
    this.onCreate(db);
  }

  public int deleteByHash(String hash) {
    // When database is null, nothing is deleted and 0 rows are reported.
    if (this.database == null) {
      LogUtil.error(TAG, "Failed to delete the hash, database is null.", null);
      return 0;
    } else {
      LogUtil.info(TAG, "Deleting entry with hash " + hash, null);
      // The result is the number of rows removed, which is 0 or 1 because hash is the primary key.
      return this.database.delete("hashservices", "hash=?", new String[]{hash});
    }
  }
}
