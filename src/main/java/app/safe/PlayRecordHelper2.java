/*
 * Helpers for play and click records. An in-memory set of clicked vids is filled once from the
 * click table and then kept in step with new clicks. Record objects are mapped into upload and
 * play-list entities, and an update label is built from episode indexes. The set is usable only
 * after initClickSet runs; before that, lookups return false and additions are dropped.
 */
package app.safe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.me.data.PlayRecordUploadEntity;
import com.cyvenor.task.http.HttpParams;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.AppContext;
import app.data2.KeyValue;
import app.data2.VideoPlayInfo;
import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import res.AppResources;

public class PlayRecordHelper2 {

    /**
     * Plain int constants 0 to 5 with no behaviour attached here.
     */
    public static final class RecordStatus {
        public static final int STATUS_0 = 0;
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;
        public static final int STATUS_5 = 5;
    }

    /**
     * Plain int constants 1 to 6; buildUpdateText itself only branches on the literals 1 and 2.
     */
    public static final class RecordType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
    }

    public static int boolToInt(boolean value) {return value ? 1 : 0;}

    /**
     * Returns null when upIdx is empty or "0", or when type is neither 1 nor 2. Type 1 returns
     * data as is. For type 2, upIdx "12" with totalIdx "12" gives the done string, while "5" with
     * "12" gives the serial-info string formatted with 5.
     */
    @Nullable
    public static String buildUpdateText(int type, @Nullable String data, String upIdx, String totalIdx) {
        Context context = AppContext.getContext();
        StringBuilder tempBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(upIdx) && !"0".equals(upIdx)) {
            if (1 == type) {
                tempBuilder.append(data);
            } else if (2 == type) {
                if (TextUtils.equals(upIdx, totalIdx)) {
                    tempBuilder.append(context.getString(AppResources.StringRes2.play_record_update_done));
                } else {
                    tempBuilder.append(context.getString(AppResources.StringRes2.play_record_serial_update_info, upIdx));
                }
            } else {
                return null;
            }

            return tempBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Null until initClickSet runs. All access from the methods below goes through the class lock.
     */
    public static Set<String> clickedVids;
    /**
     * Loads the set only on the first call; later calls keep the existing set and do not re-read
     * the table. Entries with null or empty values are skipped.
     */
    public static synchronized void initClickSet() {
        Log.d("dev_user", "initPlayRecordClickDataSet");

        if (clickedVids == null) {

            clickedVids = new HashSet<>();
            List<KeyValue> list = getAllClickData();

            if (list != null) {
                for (KeyValue i : list) {
                    if (i == null || TextUtils.isEmpty(i.getValue())) {
                        continue;
                    }
                    clickedVids.add(i.getValue());
                }
            }
        }
    }

    public static synchronized boolean isInClickSet(String vid) {
        if (clickedVids != null) {
            return clickedVids.contains(vid);
        } else {
            return false;
        }
    }

    /**
     * Silently does nothing if initClickSet has not yet created the set.
     */
    public static synchronized void addToClickSet(String vid) {
        if (clickedVids != null) {
            clickedVids.add(vid);
        }
    }

    // 返回boolean，true:已记录点击，false:vid为空未记录
    public static boolean recordClick(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        }

        // The DAO skips the insert when this vid is already stored, so repeat clicks keep a single
        // row. The in-memory set also ignores duplicates.
        PlayRecordDao.insertClickData(new KeyValue(null, vid));
        addToClickSet(vid);
        return true;
    }


    /**
     * Checks whether the key exists at all, which lets callers tell "never set" apart from an
     * explicit false.
     */
    public static boolean hasFilterSetting() {
        return PrefsKeys.hasKey("play_record_filter");
    }


    public static boolean isPlayRecordFilterOn() {
        return PrefsKeys.getBoolean("play_record_filter", false);
    }

    /**
     * Every call builds fresh parameters carrying the device id under "did" and the integer 2
     * under "from".
     */
    @NonNull
    public static HttpParams createHttpParams() {
        HttpParams params = new ImgoHttpParams();
        params.put("did", DeviceInfo.getDeviceId());
        params.put("from", Integer.valueOf(2));
        return params;
    }


    public static List<KeyValue> getAllClickData() {
        return PlayRecordDao.getAllClickData();
    }

    /**
     * updateTime is getDuration() divided by 1000 using long integer division, so 1500 becomes 1.
     * isEnd is 1 only when getHeight() exactly equals the copied watch time.
     */
    @NonNull
    public static PlayRecordUploadEntity toUploadEntity(@NonNull VideoPlayInfo playRecord) {
        PlayRecordUploadEntity entity = new PlayRecordUploadEntity();
        entity.vid = playRecord.getSourceType();
        entity.pid = playRecord.getBitrate();
        entity.cid = playRecord.getFrameRate();
        entity.updateTime = playRecord.getDuration() / 1000L;
        entity.watchTime = playRecord.getQuality();
        entity.isEnd = playRecord.getHeight() == entity.watchTime ? 1 : 0;
        return entity;
    }

    /**
     * Uses the same integer division by 1000 and the same end test as toUploadEntity, here
     * comparing duration with watchTime. serialno is the decimal string of getRotation(), and from
     * is fixed at 2, matching createHttpParams.
     */
    @NonNull
    public static PlayRecordEntityV3.PlayListEntity toPlayListEntity(@NonNull VideoPlayInfo record) {
        PlayRecordEntityV3.PlayListEntity entity = new PlayRecordEntityV3.PlayListEntity();
        entity.vid = record.getSourceType();
        entity.vName = record.getVideoName();
        entity.vImage = record.getSourceUrl();
        entity.watchTime = record.getQuality();
        entity.duration = record.getHeight();
        entity.updateTime = record.getDuration() / 1000L;
        entity.pid = record.getBitrate();
        entity.serialno = String.valueOf(record.getRotation());
        entity.isEnd = entity.duration == entity.watchTime ? 1 : 0;
        entity.isInternationalTellaTo = record.getLevel();
        entity.from = 2;
        return entity;
    }


}
