/*
 * Handles taps on rows of the cached-downloads list and decides what each tap does from the tapped
 * item and the fragment's state. In edit mode a tap flips that row's selection in the fragment's
 * shared selectedItems map. Otherwise a group row opens a sub-list screen. A single video plays
 * through the router when its file is on disk, and when the file is missing the fragment shows a
 * dialog and an error report is sent.
 */
package com.cyvenor.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.rallerel.mpdt.statistics.ErrorReporter;
import route.Router;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.download.bean.Collection;
import com.cyvenor.widget.BaseListAdapter;

import java.io.File;

/**
 * Reads and changes the fragment's package-private collections, selectedItems, editMode and
 * adapter fields directly, so those fields must be set up by initData before a tap arrives.
 */
class CollectionItemClickListener implements BaseListAdapter.OnItemClickListener {

    final DownloadCollectionFragment fragment;

    CollectionItemClickListener(DownloadCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClick(View view, int position) {
        // Taps can arrive after the list has shrunk, for example after a delete, so out-of-range
        // positions are ignored rather than indexing past the end.
        if (position < 0 || position >= fragment.collections.size()) {
            return; //position已经出界
        }

        final Collection collection = fragment.collections.get(position);
        // A Collection with no single model is a group built from several downloads that share a
        // collectionId, and it is keyed by that collectionId in selectedItems.
        if (collection.single == null) {
            // The do/while(false) lets the edit-mode branch break out and skip navigation without
            // a nested else.
            do {
                if(fragment.editMode){
                    int key = collection.collectionId;
                    // SparseBooleanArray.get returns false for an absent key, so an unseen key
                    // becomes selected on its first tap.
                    boolean checked = fragment.selectedItems.get(key);
                    fragment.selectedItems.put(key, !checked);
                    // Recounts the selection before the row is redrawn, so the delete button's
                    // count and the select-all label match the new state.
                    fragment.refreshSelectionState();
                    fragment.adapter.notifyItemChanged(position);
                    break;
                }

                //查看合集，新建一个列表界面
                MLog.i("20","DCollectionFragment",String.format(
                        "entry subCollection, position:%1$s, name:%2$s", position, collection.name));
                Intent i = new Intent(fragment.getActivity(), DownloadSubCollectionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_collection", collection);
                i.putExtras(bundle);
                fragment.startActivity(i);
            } while (false);
        } else {
            // A single video is keyed in selectedItems by its videoId, so a tap with no
            // DownloadInfo has no key to toggle and no file to play.
            DownloadInfo info = collection.single.getDownloadInfo();
            if (info == null) {
                return;
            }
            do {
                if (fragment.editMode) {
                    // A null videoId maps to -1, the same key refreshSelectionState and the delete
                    // code use, so all three agree on this row.
                    int key = info.videoId == null ? -1 : info.videoId;
                    boolean checked = fragment.selectedItems.get(key);
                    fragment.selectedItems.put(key, !checked);
                    fragment.refreshSelectionState();
                    fragment.adapter.notifyItemChanged(position);
                    break;
                }

                // The on-disk path comes from the download manager, and the file is checked before
                // playback because it may have been removed outside the app.
                String filePath = DownloaderManager.getInstance().getRealFilePath(info);
                File file = new File(filePath);
                // The break after the report keeps a missing file from reaching the player route
                // below.
                if (!file.exists()) {
                    // 文件不存在
                    fragment.showFileNotExistDialog(collection.single);

                    ImgoErrorStatisticsData.Builder builder = new ImgoErrorStatisticsData
                            .Builder();
                    builder.setErrorCode("07.100003");
                    builder.addParam("curPosition", 0);
                    builder.addParam("videoId", info.getId());
                    builder.addParam("videoInfo", info.getVideoInfo());
                    builder.addParam("url", filePath);
                    builder.setErrorMessage("cached video file" +
                                    " cannot be found.");
                    ErrorReporter.getInstance().report(builder.build());
                    break;
                }
                // 直接播放
                String clipId = info.getClipId() == null ? "" : info.getClipId();
                String plId = info.getPlId() == null ? "" : info.getPlId();
                int vid = info.getVideoId() == null ? -1 : info.getVideoId();
                MLog.i("00","DCollectionFragment","DB TotalSize:" + info.getTotalSize() + ",CompleteSize:" + info.getCompleteSize
                        () + "FileSize:" + info.getFileSize());
                new Router.Builder().setPath("/mgtv/VodPlayerPageActivity"
                ).putParam("videoid", String.valueOf(vid)
                ).putParam("plid", plId
                ).putParam("clipid", clipId).putParam("comment_id", -1L).putParam
                        ("report_fpn", "43").build().navigate(this.fragment.getActivity());
            } while (false);
        }
    }

}
