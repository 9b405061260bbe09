package task;

import android.os.Message;

import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordUploadEntity;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import com.rallerel.oversea.playcommonbus.util.PlayRecordHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.data2.VideoPlayInfo;
import json.JsonUtils;

/**
 * Reads the play records kept on this device, off the main thread, and hands them to the
 * presenter as its {@link PlayRecordPresenter#MSG_WHAT_LOAD_LOCAL_PLAY_RECORD} message: either one
 * page of {@link PlayRecordPresenter#FETCH_COUNT} records (newest first) for the signed-out list,
 * or, after a sign-in, all local play and collect records as the JSON lists to merge.
 */
public class RecordLoadTask implements Runnable {

    public final WeakReference<PlayRecordPresenter> presenterRef;
    /** The page to read; unused for the sign-in load. */
    public final int page;
    /** True for the load after a sign-in. */
    public final boolean forMerge;

    public RecordLoadTask(PlayRecordPresenter presenter, int page) {
        this.presenterRef = new WeakReference<>(presenter);
        this.page = page;
        this.forMerge = false;
    }

    public RecordLoadTask(PlayRecordPresenter presenter, boolean forMerge) {
        this.presenterRef = new WeakReference<>(presenter);
        this.page = 0;
        this.forMerge = forMerge;
    }

    @Override
    public void run() {
        if (forMerge) {
            UserVideoCollectUtil.fetchLocalSyncData(AppContext.getContext(), (flag, param) -> {
                PlayRecordPresenter.ResultLoadPlayRecordFromDB result = new PlayRecordPresenter.ResultLoadPlayRecordFromDB();
                result.playRecordJson = param != null && param.length > 0 ? (String) param[0] : null;
                result.favoriteRecordJson = param != null && param.length > 1 ? (String) param[1] : null;
                deliver(result);
            });
            return;
        }
        PlayRecordPresenter.ResultLoadPlayRecordFromDB result = new PlayRecordPresenter.ResultLoadPlayRecordFromDB();
        result.startIndex = page;
        List<VideoPlayInfo> records = UserVideoCollectUtil.getPlayRecordList();
        int from = page * PlayRecordPresenter.FETCH_COUNT;
        if (records != null && from < records.size()) {
            List<PlayRecordUploadEntity> uploads = new ArrayList<>();
            List<PlayRecordEntityV3.PlayListEntity> playList = new ArrayList<>();
            for (VideoPlayInfo record : records.subList(from, Math.min(records.size(), from + PlayRecordPresenter.FETCH_COUNT))) {
                if (record == null) {
                    continue;
                }
                uploads.add(PlayRecordHelper.toUploadEntity(record));
                playList.add(PlayRecordHelper.toPlayListEntity(record));
            }
            if (!uploads.isEmpty()) {
                result.playRecordJson = JsonUtils.toJson(uploads);
                result.playList = playList;
            }
        }
        deliver(result);
    }

    private void deliver(PlayRecordPresenter.ResultLoadPlayRecordFromDB result) {
        PlayRecordPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        Message message = presenter.obtainMessage(PlayRecordPresenter.MSG_WHAT_LOAD_LOCAL_PLAY_RECORD);
        message.obj = result;
        presenter.sendMessage(message);
    }
}
