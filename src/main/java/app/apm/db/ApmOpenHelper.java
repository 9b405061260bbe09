/*
 * Open helper for the APM database that creates tables on first open through the parent. On
 * upgrade it runs the inherited upgrade and then applies per-version steps keyed on oldVersion.
 */
package app.apm.db;

import android.content.Context;
import android.util.Log;

import com.cyvenor.xapmex.wcdb.ApmEventTableDao;

import org.greenrobot.greendao.database.Database;

public class ApmOpenHelper extends ApmDaoMaster.DaoOpenHelper {

    public static String TAG = "ImOpenHelpler";

    public ApmOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        Log.d(TAG, "onUpgrade oldVersion = " + oldVersion + " to newVersion=" + newVersion);


        switch (oldVersion) {
            case 1:
                // From version 1 the event table is created only if it is missing, so existing
                // rows stay.
                ApmEventTableDao.createTable(db, true);
                break;
            default:
                break;
        }


    }
}
