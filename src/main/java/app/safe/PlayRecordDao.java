/*
 * Static access layer over two DAO tables reached through PlayStateEvent.getDatabaseManager():
 * click records keyed by a vid string, and play records. Most methods catch exceptions, print
 * them, and report failure as a null result or an int status. In the status methods, 1 is returned
 * on success, 2 on null input or a failed step, and 3 only when saving hits SQLiteFullException.
 * Saving a play record first deletes any rows matching its source type, so at most one fresh copy
 * is written per save.
 */
package app.safe;

import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.PlayRecordClickDataDBDao;
import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data2.KeyValue;
import app.data2.VideoPlayInfo;
import app.database.DatabaseManager;

public final class PlayRecordDao {

    /**
     * Returns null, not an empty list, when the query throws, so callers must null-check.
     */
    public static List<KeyValue> getClickDataByVid(String vid) {
        try {
            return PlayStateEvent.getDatabaseManager().getPlayRecordClickDataDao().queryBuilder().where(PlayRecordClickDataDBDao.Properties.Vid.eq(vid)).list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The duplicate check runs only for a non-null record with a non-empty value. A click whose
     * vid already has a row is not saved a second time.
     */
    public static void insertClickData(KeyValue keyValue) {
        try {
            if  (keyValue != null && !TextUtils.isEmpty(keyValue.getValue())) {

                //查询是否插入过此数据，如果没有，再插入点击记录
                List<KeyValue> list = getClickDataByVid(keyValue.getValue());
                // A null list means the lookup failed; in that case the save below still runs.
                if (list != null && list.size() > 0) {
                    return;
                }
            }

            PlayStateEvent.getDatabaseManager().getPlayRecordClickDataDao().save(keyValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static List<KeyValue> getAllClickData() {
        try {
            return PlayStateEvent.getDatabaseManager().getPlayRecordClickDataDao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empty results are folded into null, so callers see one absent case for both "no rows" and
     * "query failed".
     */
    @Nullable
    public static List<VideoPlayInfo> getAllPlayRecords() {
        List<VideoPlayInfo> records = null;
        try {
            records = PlayStateEvent.getDatabaseManager().getPlayRecordEntityDao().queryBuilder().orderDesc(PlayRecordEntityDBDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (records == null || records.isEmpty()) {
            return null;
        }
        return records;
    }

    /**
     * Builds a lookup keyed by getSourceType(). Rows arrive newest first and put overwrites, so
     * when two rows share a key the one later in the list, the older by UpdateTime, is the one
     * kept.
     */
    @Nullable
    public static Map<Integer, VideoPlayInfo> getPlayRecordMap() {

        List<VideoPlayInfo> records = null;
        Map<Integer, VideoPlayInfo> map = null;
        try {
            records = PlayStateEvent.getDatabaseManager().getPlayRecordEntityDao().queryBuilder().orderDesc(PlayRecordEntityDBDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (records == null || records.isEmpty()) {
            return null;
        }

        map = new HashMap<>();
        for (VideoPlayInfo p : records) {
            // Null rows are skipped rather than stored under a key.
            if (p == null) {
                continue;
            }
            map.put(p.getSourceType(), p);
        }
        return map;
    }


    /**
     * Matches on the ClipId column and returns the newest row by UpdateTime, or null when none
     * match or the query throws.
     */
    @Nullable
    public static VideoPlayInfo getPlayRecordByVid(String vid) {

        List<VideoPlayInfo> records = null;

        try {
            records = PlayStateEvent.getDatabaseManager().getPlayRecordEntityDao().queryBuilder()
                    .where(PlayRecordEntityDBDao.Properties.ClipId.eq(vid))
                    .orderDesc(PlayRecordEntityDBDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (records == null || records.isEmpty()) {
            return null;
        }
        return records.get(0);
    }

    /**
     * Status codes: 1 saved, 2 null input or another exception, 3 SQLiteFullException, which is
     * caught first so a full disk can be told apart.
     */
    public static int savePlayRecord(@Nullable VideoPlayInfo p) {
        if (p == null) {
            return 2;
        } else {
            // Removes existing rows whose Vid equals this record's source type before saving, so a
            // re-save replaces rather than duplicates. The delete's status is ignored, so the save
            // is attempted even if the delete failed.
            deletePlayRecord(p);
            try {
                PlayStateEvent.getDatabaseManager().getPlayRecordEntityDao().save(p);
                return 1;
            } catch (SQLiteFullException e) {
                e.printStackTrace();
                return 3;
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
        }
    }

    /**
     * Has no try block: a failure in deleteAll propagates to the caller. When it returns, the
     * status is always 1.
     */
    public static int clearPlayRecords() {
        PlayStateEvent.getDatabaseManager().getPlayRecordEntityDao().deleteAll();
        return 1;
    }

    /**
     * A null or empty list counts as success (1). Otherwise every match for every element is
     * gathered first and then removed in one deleteInTx.
     */
    public static int deletePlayRecords(@Nullable List<VideoPlayInfo> p) {
        if (p != null && !p.isEmpty()) {
            DatabaseManager dm = PlayStateEvent.getDatabaseManager();
            List<VideoPlayInfo> toDelete = new ArrayList<>();

            for (VideoPlayInfo record : p) {
                try {
                    // An exception for one element, including a null element whose getSourceType
                    // throws, is caught here, and that element contributes no matches.
                    List<VideoPlayInfo> matches = dm.getPlayRecordEntityDao().queryBuilder().where(PlayRecordEntityDBDao.Properties.Vid.eq(record.getSourceType())).list();
                    if (matches != null && !matches.isEmpty()) {
                        toDelete.addAll(matches);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returns 2 when no element matched any row, even though nothing failed.
            if (toDelete.isEmpty()) {
                return 2;
            } else {
                try {
                    PlayStateEvent.getDatabaseManager().getPlayRecordEntityDao().deleteInTx(toDelete);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 2;
                }

                for (VideoPlayInfo record : p) {
                }

                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Returns 2 for null input or a failed query or delete, and 1 both when matches were deleted
     * and when nothing matched.
     */
    public static int deletePlayRecord(@Nullable VideoPlayInfo p) {
        if (p == null) {
            return 2;
        }

        DatabaseManager dm = PlayStateEvent.getDatabaseManager();
        List<VideoPlayInfo> matches = null;

        try {
            matches = dm.getPlayRecordEntityDao().queryBuilder().where(PlayRecordEntityDBDao.Properties.Vid.eq(p.getSourceType())).list();
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }

        if (matches == null || matches.isEmpty()) {
            return 1;
        } else {
            try {
                dm.getPlayRecordEntityDao().deleteInTx(matches);
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
            return 1;
        }
    }

}
