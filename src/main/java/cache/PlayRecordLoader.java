/*
 * Reads every stored play record, newest update first, and reduces them to one record per source
 * type. Any exception from the database query is printed and treated like an empty result. Callers
 * therefore get null both on failure and when no records exist, and must null-check before use.
 */
package cache;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.database.DatabaseManager;
import app.data2.VideoPlayInfo;

import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具方法
 */

public class PlayRecordLoader {

    /**
     * @return 返回播放记录Map
     */
    @Nullable
    public static Map<Integer, VideoPlayInfo> loadPlayRecordMap() {
        List<VideoPlayInfo> videoPlayInfoList = null;
        try {
            // Sorting descending by update time is what makes the first record seen for each
            // source type the most recent one.
            videoPlayInfoList = DatabaseManager.getInstance(AppContext.getContext()).getPlayRecordEntityDBDao().queryBuilder().orderDesc(PlayRecordEntityDBDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoPlayInfoList == null || videoPlayInfoList.isEmpty()) {
            return null;
        }

        Map<Integer, VideoPlayInfo> allPlayRecordMap = new HashMap<>();

        for (VideoPlayInfo videoPlayInfo : videoPlayInfoList) {

            // Null rows are skipped, so the map can hold fewer entries than the list.
            if (videoPlayInfo == null) {
                continue;
            }
            // Keyed by source type; records sharing a type do not overwrite, so the first in query order
            // (the newest) is kept.
            if (!allPlayRecordMap.containsKey(videoPlayInfo.getSourceType())) {
                allPlayRecordMap.put(videoPlayInfo.getSourceType(), videoPlayInfo);
            }
        }
        return allPlayRecordMap;
    }
}
