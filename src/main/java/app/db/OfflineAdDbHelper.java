package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dalreria.DaoMaster;

/**
 * Open helper of the ad SDK's database (DbManager.DB_NAME): creates the five ad tables, and on a
 * schema change drops and recreates them, as the offline ads and downloads they hold can be
 * fetched again.
 */
public class OfflineAdDbHelper extends DaoMaster.DevOpenHelper {

    public OfflineAdDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
