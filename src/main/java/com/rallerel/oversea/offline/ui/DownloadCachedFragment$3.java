/*
 * Handles taps on rows of the cached-downloads list, where each row is a CollectionBean: a row
 * with no single model is a collection, and a row with one is a single downloaded video. In edit
 * mode a tap flips that row's flag in the fragment's selection map, keyed by collectionId or by
 * downloadKey, then refreshes the button labels and redraws the row. Otherwise a collection opens
 * its sub-list screen, and a video either starts the player or, if its file is gone from disk,
 * shows a dialog and reports an error.
 */
package com.rallerel.oversea.offline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.bean.CollectionBean;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.DataListAdapter;

import java.io.File;

import entity.DownloadInfo2;
import log.Logger;
import player.PlayerLauncher;
import app.report.StatisticsReporter;

class DownloadCachedFragment$3 implements DataListAdapter.OnItemClickListener {
    public final DownloadCachedFragment fragment;

    public DownloadCachedFragment$3(DownloadCachedFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the current collection list are ignored, so a tap that arrives after
        // the list has shrunk does nothing.
        if (position >= 0 && position < DownloadCachedFragment.getCollections(fragment).size()) {
            final CollectionBean collectionBean = DownloadCachedFragment.getCollections(fragment).get(position);
            DownloadModel model = collectionBean.single;
            if (model == null) {
                if (DownloadCachedFragment.isEditing(fragment)) {
                    int collectionId = collectionBean.collectionId;
                    // Collections are selected by collectionId, while single videos (below) are
                    // selected by downloadKey, so both kinds share one map.
                    boolean checked = DownloadCachedFragment.getSelectedMap(fragment).get(collectionId);
                    DownloadCachedFragment.getSelectedMap(fragment).put(collectionId, !checked);
                    DownloadCachedFragment.accessUpdateBtnStr(fragment);
                    // Only the tapped row is redrawn so that it shows its new check state.
                    DownloadCachedFragment.getAdapter(fragment).notifyItemChanged(position);
                } else {
                    Logger.i("20", DownloadCachedFragment.TAG, String.format("entry subCollection, position:%1$s, name:%2$s", position, collectionBean.name));
                    Intent data = new Intent(fragment.getHostActivity(), DownloadSubCachedActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole bean is passed as a serializable extra, so the sub-list screen
                    // gets it in the Intent rather than through a shared reference.
                    bundle.putSerializable("extra_collection", collectionBean);
                    data.putExtras(bundle);
                    fragment.startActivity(data);
                }
            } else {
                DownloadInfo2 downloadInfo = model.getDownloadInfo();
                // Without download info there is no key to select and no file to play, so the tap
                // is dropped even in edit mode.
                if (null == downloadInfo) {
                    return;
                }
                if (DownloadCachedFragment.isEditing(fragment)) {
                    int downloadKey = downloadInfo.downloadKey;
                    boolean checked = DownloadCachedFragment.getSelectedMap(fragment).get(downloadKey);
                    DownloadCachedFragment.getSelectedMap(fragment).put(downloadKey, !checked);
                    DownloadCachedFragment.accessUpdateBtnStr(fragment);
                    DownloadCachedFragment.getAdapter(fragment).notifyItemChanged(position);
                } else {
                    // The file check and the path reported on error both use the path from the
                    // downloader manager.
                    String realFilePath = DownloaderManager.getInstance().getRealFilePath(downloadInfo);
                    File file = new File(realFilePath);
                    //点击已下载的视频视频文件不存在，应弹窗提醒，点击确定，删除源数据
                    if (!file.exists()) {
                        DownloadCachedFragment.accessShowFileMissingDialog(fragment, collectionBean.single);
                        ImgoErrorStatisticsData.Builder builder = new ImgoErrorStatisticsData.Builder();
                        builder.setCode("07.100003");
                        // Playback never started here, so the position is reported as 0.
                        builder.putInt("curPosition", 0);
                        builder.putValue("videoId", downloadInfo.getVideoId());
                        builder.putString("videoInfo", downloadInfo.getVideoInfo());
                        builder.putString("url", realFilePath);
                        builder.setMessage("cached video file cannot be found.");
                        StatisticsReporter.getInstance().reportError(builder.build());
                    } else {
                        // Missing clip and playlist ids become empty strings, and a missing video
                        // id becomes "-1", so the player bundle never holds a null for these keys.
                        String clipId = downloadInfo.getClipId() == null ? "" : downloadInfo.getClipId();
                        String playListId = downloadInfo.getPlaylistId() == null ? "" : downloadInfo.getPlaylistId();
                        Object rawVideoId = downloadInfo.getVideoId();
                        String videoId = rawVideoId == null ? "-1" : String.valueOf(rawVideoId);
                        Logger.i("00", DownloadCachedFragment.TAG, "DB TotalSize:" + downloadInfo.getTotalSize()
                                + ",CompleteSize:" + downloadInfo.getCompletedSize()
                                + "FileSize:" + downloadInfo.getFileSize());
                        Bundle bundle = new Bundle();
                        // Here videoId is already a String, so String.valueOf leaves it unchanged.
                        bundle.putString("VIDEO_ID", String.valueOf(videoId));
                        bundle.putString("PLAY_LIST_ID", playListId);
                        bundle.putString("CLIP_ID", clipId);
                        // The comment id is always -1 for offline playback launched from here.
                        bundle.putInt("COMMENT_ID", -1);
                        bundle.putString("report_fpn", "v_lixianbofang");
                        // The player is launched from the host activity with this bundle, and the
                        // bundle's report_fpn value tags the launch source.
                        PlayerLauncher.launch(fragment.getHostActivity(), bundle);
                    }
                }

            }
        }
    }
}
