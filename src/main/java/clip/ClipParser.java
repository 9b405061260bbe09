package clip;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.data2.VideoPlayInfo;
import app.database.DatabaseManager;

import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;

import java.util.List;

/**
 * Reads the local play record of a clip, from which the play request takes the source type and
 * quality the user last watched it in.
 */
public final class ClipParser {

    private ClipParser() {
    }

    /**
     * The clip's latest play record, or null when it has none or the table can't be read.
     */
    @Nullable
    public static VideoPlayInfo getPlayInfo(String clipId) {
        try {
            List<VideoPlayInfo> records = DatabaseManager.getInstance(AppContext.getContext())
                    .getPlayRecordEntityDBDao().queryBuilder()
                    .where(PlayRecordEntityDBDao.Properties.ClipId.eq(clipId))
                    .orderDesc(PlayRecordEntityDBDao.Properties.UpdateTime).limit(1).list();
            return records == null || records.isEmpty() ? null : records.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
