/*
 * Applies the result of one music list request to its MusicData according to the request type: 0
 * replaces both lists and resets the page counters from the response, 1 prepends a page and 2
 * appends one. onPostExecute clears the matching pending stub so later loads don't cancel a
 * request that has finished. Failures show the error message and notify the listener.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util7.ToastUtils;

class MusicDataCallback extends ImgoHttpCallBack<MusicDataEntity> {

    /**
     * 0 is the initial load, 1 the previous page and 2 the next page, as passed by
     * requestMusicList.
     */
    final int requestType;
    private final MusicData musicData;
    /**
     * Target track id of an initial load, used here only in category mode.
     */
    private final String musicId;
    private final MusicDataListener listener;

    public MusicDataCallback(MusicData musicData, int type, String musicId, MusicDataListener listener) {
        super();
        this.musicData = musicData;
        this.requestType = type;
        this.musicId = musicId;
        this.listener = listener;
    }

    @Override
    public void failed(@Nullable MusicDataEntity data, int httpStatus, int errorType, @Nullable String errorMsg, @Nullable Throwable throwable) {
        // The error message is shown before onFailure is called; the status and error type are not
        // examined.
        ToastUtils.showBottomToast(errorMsg);
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object result, Throwable throwable) {
        super.onPostExecute(httpResponseObject, result, throwable);
        // Type 0 leaves both stubs untouched because the reload methods never store theirs.
        if (1 == requestType) {
            musicData.previousRequest = null;
        } else if (2 == requestType) {
            musicData.nextRequest = null;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void success(MusicDataEntity data) {
        if (data != null) {
            if (0 == requestType) {
                // Both counters collapse onto the page the server returned, so later loads grow
                // the window outward from it; for example, an answer of page 3 gives previous page
                // 2 and next page 4.
                musicData.prevPage = musicData.nextPage = data.pageCount;
                musicData.pageTotal = data.pageTotal;
                musicData.total=data.total;
                if (!musicData.hasCategory()) {
                    musicData.album = data.album;
                }
                if (data.musicList != null) {
                    musicData.musicList.clear();
                    musicData.musicList.addAll(data.musicList);

                    // The page is shuffled on a copy, so musicList keeps the server order.
                    List<MusicDataEntity.MusicListBean> list = new ArrayList<>(data.musicList);
                    Collections.shuffle(list);
                    musicData.shuffledList.clear();
                    musicData.shuffledList.addAll(list);

                    // In category mode the target track is put at the head when the returned page
                    // doesn't include it.
                    if (musicData.hasCategory() && !TextUtils.isEmpty(musicId)) {
                        musicData.addMusicIfAbsent(musicId);
                    }
                }

            } else if (1 == requestType) {
                if (data.musicList != null) {
                    musicData.musicList.addAll(0, data.musicList);

                    // Each new page is shuffled on its own and placed before or after the existing
                    // shuffled tracks, so tracks from different pages are never mixed.
                    List<MusicDataEntity.MusicListBean> list = new ArrayList<>(data.musicList);
                    Collections.shuffle(list);
                    musicData.shuffledList.addAll(0, list);
                }
            } else if (2 == requestType) {
                if (data.musicList != null) {
                    musicData.musicList.addAll(data.musicList);

                    List<MusicDataEntity.MusicListBean> list = new ArrayList<>(data.musicList);
                    Collections.shuffle(list);
                    musicData.shuffledList.addAll(list);
                }
            }
        }

        // The listener is told of success even when data is null and nothing changed.
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
