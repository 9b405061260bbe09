package app.safe;

import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.FavoriteDao;
import com.rallerel.imgo.database.dao3.VideoCollectDao;

import java.util.ArrayList;
import java.util.List;

import app.data2.DownloadRecord;
import app.data2.FavoriteRecord;
import app.database.DatabaseManager;

/**
 * Every database failure here is printed and swallowed, so callers never receive an exception.
 */
public class FavoriteUtil {

    public static void clearCollectCache() {
        // Catches Throwable rather than Exception, so even errors from this call are only printed.
        try {
            DatabaseManager.getInstance(UiUtil.getAppContext()).getVideoCollectDao().deleteAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void removeFavorite(FavoriteRecord favoriteRecord) {
        List<FavoriteRecord> list = null;
        try {
            list = DatabaseManager.getInstance(UiUtil.getAppContext()).getFavoriteDao().queryBuilder().
                    where(FavoriteDao.Properties.Count.eq(favoriteRecord.count)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed query leaves list null, and then no deletion is attempted.
        if (list == null) {
            return;
        }
        try {
            DatabaseManager.getInstance(UiUtil.getAppContext()).getFavoriteDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeFavorites(List<FavoriteRecord> list) {
        // A null list throws NullPointerException here; null entries are skipped.
        for (FavoriteRecord favoriteRecord : list) {
            if (null == favoriteRecord) {
                continue;
            }
            removeFavorite(favoriteRecord);
        }
    }

    public static List<FavoriteRecord> getFavorites() {
        ArrayList<FavoriteRecord> list = new ArrayList<>();
        // On success the query result is returned as is; only a failure returns the fresh empty
        // list.
        try {
            return DatabaseManager.getInstance(UiUtil.getAppContext()).getFavoriteDao()
                    .queryBuilder().orderDesc(FavoriteDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    @Nullable
    public static List<DownloadRecord> getVideoCollects() {
        ArrayList<DownloadRecord> list = new ArrayList<>();
        try {
            // Same as getFavorites: the empty list is returned only when the query throws.
            return DatabaseManager.getInstance(UiUtil.getAppContext()).getVideoCollectDao()
                    .queryBuilder().orderDesc(VideoCollectDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }
}
