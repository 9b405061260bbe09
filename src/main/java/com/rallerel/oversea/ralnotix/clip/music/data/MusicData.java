/*
 * Holds one album's or category's paged music list for playback, fetching pages over HTTP and
 * answering next and previous track lookups. An initial load through reloadAlbum or
 * reloadAlbumFromPage fills musicList and a shuffled copy through MusicDataCallback, which also
 * sets the page counters. loadNextPage and loadPreviousPage then widen the loaded window one page
 * at a time, appending or prepending. prevPage and nextPage bound the loaded pages, and
 * shouldPreloadNext and shouldPreloadPrevious tell the caller when the current track is near an
 * edge. setCategory switches requests to the category endpoint and starts following album id
 * changes until release is called.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.util7.CollectionUtils;

public class MusicData {
    /**
     * Number of tracks from either end of the chosen list within which a preload is suggested;
     * with 50 tracks, indices 46 to 49 count as near the end and 0 to 3 as near the start.
     */
    public static final int PRELOAD_COUNT = 4;
    /**
     * Page size sent only for album requests; category requests send 20 instead.
     */
    public static final int MUSIC_PAGE_SIZE = 50;

    public HttpClient httpTaskManager;
    public Observer2<String> albumIdObserver;
    /**
     * Filled only by an initial load made without a category, so it stays null in category mode.
     */
    @Nullable
    public MusicDataEntity.AlbumBean album;
    public String albumId;
    public String category;
    /**
     * prevPage and nextPage are the lowest and highest page numbers loaded so far, both starting
     * at 1; after an initial load the callback overwrites both with the page number the server
     * returned.
     */
    public int prevPage = 1;
    public int nextPage = 1;
    /**
     * Starts at 1, so hasNextPage is false until an initial load reports the real page count.
     */
    public int pageTotal = 1;
    public int total = 0;
    /**
     * Holds the same beans as shuffledList in server order; both are changed by the callback and
     * by addMusicIfAbsent, which keep them in step.
     */
    @NonNull
    public final List<MusicDataEntity.MusicListBean> musicList = new ArrayList<>();
    /**
     * Holds the same beans with each page shuffled on its own; the lookups use it when playMode is
     * 2.
     */
    @NonNull
    public final List<MusicDataEntity.MusicListBean> shuffledList = new ArrayList<>();
    /**
     * Stubs of pending page loads, kept so that a repeated load can cancel the earlier one; the
     * callback clears each one when its request finishes.
     */
    public ReservedStub nextRequest, previousRequest;

    public MusicData(@NonNull String albumId) {
        this.albumId = albumId;
    }

    public boolean isMusicListEmpty() {
        return musicList.isEmpty();
    }

    public boolean hasCategory() {
        return !TextUtils.isEmpty(category);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage(@Nullable MusicDataListener listener) {
        // A pending next-page request is cancelled before a new one is issued; its stub is dropped
        // only when a client exists.
        if (nextRequest != null) {
            if (httpTaskManager != null) {
                httpTaskManager.cancel(nextRequest);
                nextRequest = null;
            }
        }
        // Advances the upper page, clamped to pageTotal: nextPage 3 with pageTotal 5 requests page
        // 4, while nextPage 5 stays at 5.
        nextPage = Math.min(++nextPage, pageTotal);
        nextRequest = requestMusicList(albumId, null, 2, listener);
    }

    /**
     * 加载上一页
     */
    public void loadPreviousPage(@Nullable MusicDataListener listener) {
        if (previousRequest != null) {
            if (httpTaskManager != null) {
                httpTaskManager.cancel(previousRequest);
                previousRequest = null;
            }
        }
        // Steps the lower page down, never below 1: prevPage 3 requests page 2, while prevPage 1
        // stays at 1.
        prevPage = Math.max(--prevPage, 1);
        previousRequest = requestMusicList(albumId, null, 1, listener);
    }

    public void reloadAlbum(@Nullable String musicId, @Nullable MusicDataListener listener) {
        // Both stubs are dropped before cancelling so later page loads don't cancel them again;
        // the stub returned by the request below is not stored.
        previousRequest = nextRequest = null;
        if (httpTaskManager != null) {
            httpTaskManager.cancel(null);
        }
        pageTotal = 1;
        // With a target track the old counters are kept and prevPage is sent as the page; the
        // callback then replaces them with the page the server answers with.
        if (TextUtils.isEmpty(musicId)) {
            prevPage = nextPage = 1;
        }
        total = 0;
        requestMusicList(albumId, musicId, 0, listener);
    }

    public void reloadAlbumFromPage(String musicId, int requestCount, MusicDataListener listener) {
        previousRequest = nextRequest = null;
        if (httpTaskManager != null) {
            httpTaskManager.cancel(null);
        }
        pageTotal = 1;
        total = 0;
        if (TextUtils.isEmpty(musicId)) {
            prevPage = nextPage = 1;
        }
        // In category mode the caller's requestCount becomes the page number sent for this initial
        // load.
        if (hasCategory()) {
            prevPage = requestCount;
        }
        requestMusicList(albumId, musicId, 0, listener);
    }


    /**
     * 拉取音乐列表
     *
     * @param albumId     所属专辑id
     * @param targetMusic 详情音乐id
     * @param page        请求类型：0 初始加载，1 上一页，2 下一页
     * @param listener    请求回调监听
     */
    public final ReservedStub requestMusicList(@NonNull String albumId, @Nullable String targetMusic,
                                               int page, @Nullable MusicDataListener listener) {

        // Category mode sends category, pageNo and a page size of 20, while album mode sends
        // albumId, an optional musicId, pageCount and MUSIC_PAGE_SIZE. Types 0 and 1 send prevPage
        // and type 2 sends nextPage, so callers must adjust the counters before calling.
        HttpParams params = new ImgoHttpParams();
        String url = null;
        boolean hasCategory = !TextUtils.isEmpty(category);
        if (hasCategory) {
            params.put("category", category);
            if (page == 1 || page == 0) {
                params.put("pageNo", prevPage);
            } else if (page == 2) {
                params.put("pageNo", nextPage);
            }
            params.put("pageSize", 20);
        } else {
            // 所属专辑id
            params.put("albumId", albumId);
            if (!TextUtils.isEmpty(targetMusic)) {
                params.put("musicId", targetMusic);
            }
            if (page == 1 || page == 0) {
                params.put("pageCount", prevPage);
            } else if (page == 2) {
                params.put("pageCount", nextPage);
            }
            params.put("pageSize", MUSIC_PAGE_SIZE);
        }

        // The endpoint follows the same category test as the parameters above.
        if (!TextUtils.isEmpty(category)) {
            url = "https://square-api.example/client/square/popular/list";
        } else {
            url = "https://album-api.example/v1/album/musicList";
        }

        // Requests go through the shared, lazily created client so that later cancel calls reach
        // them; the returned stub lets callers cancel this request.
        return getHttpTaskManager()
                .setFlag(false)
                .request(url,
                        params, new MusicDataCallback(this, page, targetMusic, listener));
    }

    public void setCategory(String category) {
        this.category = category;
        // The observer is registered at most once, and only when a non-empty category is set;
        // release removes it.
        if (albumIdObserver == null && hasCategory()) {
            albumIdObserver = new Observer2<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    // Album id updates are ignored once the category has been cleared.
                    if (hasCategory()) {
                        albumId = s;
                    }
                }
            };
            MusicManager.getInstance().getMoonBox().observe("KEY_ALBUM_ID", albumIdObserver);
        }
    }

    /**
     * 若列表中没有该音乐，则将其插入到列表头部
     *
     * @param targetMusicId id
     */
    public final void addMusicIfAbsent(@Nullable String targetMusicId) {
        // Only musicList is searched; a missing track is inserted as a bean carrying only its id
        // at index 0 of both lists, so the id lookups can find it.
        if (findMusicById(targetMusicId) == null) {
            MusicDataEntity.MusicListBean nextMusic = new MusicDataEntity.MusicListBean();
            nextMusic.musicId = targetMusicId;

            this.musicList.add(0, nextMusic);
            this.shuffledList.add(0, nextMusic);
        }
    }

    /**
     * 返回专辑信息
     *
     * @return 专辑信息
     */
    @Nullable
    public MusicDataEntity.AlbumBean getAlbum() {
        return album;
    }

    public String getCategory() {
        return category;
    }

    /**
     * 根据musicId返回音乐
     *
     * @param musicId id
     * @return 音乐信息
     */
    @Nullable
    public MusicDataEntity.MusicListBean findMusicById(@Nullable String musicId) {
        // An empty or null id returns null without scanning; otherwise the first bean with an
        // equal musicId is returned.
        if (!TextUtils.isEmpty(musicId)) {
            for (MusicDataEntity.MusicListBean musicListBean : musicList) {
                //noinspection ConstantConditions

                if (TextUtils.equals(musicId, musicListBean.musicId)) {
                    return musicListBean;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 根据播放模式拿取下一首
     *
     * @param playMode 播放模式
     * @param musicId  当前播放id,
     * @return 下一首等待播放的音乐
     */
    @WithTryCatchRuntime
    public MusicDataEntity.MusicListBean getNextMusic(int playMode, @Nullable String musicId) {
        // 随机播放
        List<MusicDataEntity.MusicListBean> musicListBeans = (2 == playMode) ? shuffledList : musicList;
        // Wraps around, so in a 3-track list the track at index 2 is followed by index 0; null
        // comes back for an empty id, an empty list or an id not in the chosen list.
        if (!TextUtils.isEmpty(musicId) && !CollectionUtils.isEmpty(musicListBeans)) {
            for (int i = 0; i < musicListBeans.size(); i++) {
                if (TextUtils.equals(musicId, musicListBeans.get(i).musicId)) {
                    if (i + 1 >= musicListBeans.size()) {
                        return musicListBeans.get(0);
                    } else {
                        return musicListBeans.get(i + 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据播放模式拿取上一首
     *
     * @param playMode 播放模式
     * @param musicId  当前播放id,
     * @return 上一首音乐
     */
    @WithTryCatchRuntime
    public MusicDataEntity.MusicListBean getPreviousMusic(int playMode, @Nullable String musicId) {
        List<MusicDataEntity.MusicListBean> musicListBeans = (2 == playMode) ? shuffledList : musicList;
        if (!TextUtils.isEmpty(musicId) && !CollectionUtils.isEmpty(musicListBeans)) {
            for (int i = 0; i < musicListBeans.size(); i++) {
                if (TextUtils.equals(musicId, musicListBeans.get(i).musicId)) {
                    // Wraps the other way, so the track at index 0 is preceded by the last one.
                    if (i - 1 < 0) {
                        return musicListBeans.get(musicListBeans.size() - 1);
                    } else {
                        return musicListBeans.get(i - 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 是否需要下一页预加载
     *
     * @param playMode 播放模式
     * @param musicId  当前播放的musicId
     * @return 是否可以预加载下一页
     */
    public boolean shouldPreloadNext(int playMode, @Nullable String musicId) {
        List<MusicDataEntity.MusicListBean> musicListBeans = (2 == playMode) ? shuffledList : musicList;
        // The track is found in musicList but its position is taken in the chosen list; with 50
        // tracks and PRELOAD_COUNT 4, positions 46 to 49 give true while a later page exists.
        MusicDataEntity.MusicListBean currentMusic = findMusicById(musicId);
        if (currentMusic != null) {
            int i = musicListBeans.indexOf(currentMusic);
            return hasNextPage() && i >= musicListBeans.size() - PRELOAD_COUNT && i < musicListBeans.size();
        }
        return false;
    }

    /**
     * 是否需要上一页预加载
     *
     * @param playMode 播放模式
     * @param musicId  当前播放id musicId
     * @return 是否可以预加载上一页
     */
    public boolean shouldPreloadPrevious(int playMode, @Nullable String musicId) {
        List<MusicDataEntity.MusicListBean> musicListBeans = (2 == playMode) ? shuffledList : musicList;
        MusicDataEntity.MusicListBean currentMusic = findMusicById(musicId);
        if (currentMusic != null) {
            int i = musicListBeans.indexOf(currentMusic);
            // True for positions 0 to 3 while a page below prevPage remains; a track missing from
            // the chosen list gives -1 and so false.
            return hasPreviousPage() && i >= 0 && i < PRELOAD_COUNT;
        }
        return false;
    }

    /**
     * 是否有下一页
     *
     * @return 是否有下一页的页码
     */
    public boolean hasNextPage() {
        // Because nextPage is clamped to pageTotal, this turns false once the last page has been
        // requested.
        return nextPage < pageTotal;
    }

    /**
     * 是否有上一页
     *
     * @return 是否有上一页的页码
     */
    public boolean hasPreviousPage() {
        // Page 1 is the lowest, so a prevPage of 2 or more means an earlier page remains.
        return prevPage > 1;
    }

    /**
     * 释放资源
     */
    @WithTryCatchRuntime
    public void release() {
        // Only an observer installed by setCategory exists to remove.
        if (albumIdObserver != null) {
            MusicManager.getInstance().getMoonBox().removeObserver("KEY_ALBUM_ID", albumIdObserver);
        }
    }

    @NonNull
    public List<MusicDataEntity.MusicListBean> getMusicList() {
        return musicList;
    }

    @NonNull
    public final HttpClient getHttpTaskManager() {
        // Created on first use with the network executor and reused afterwards, so the cancel
        // calls in the load methods reach the client that sent the requests.
        if (httpTaskManager == null) {
            CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            httpTaskManager = new HttpClient(AppContext.getContext(), executor, null);
        }
        return httpTaskManager;
    }

    public boolean isCurrentAlbum(@Nullable String albumId) {
        // An empty argument never matches, even when this album id is empty too.
        return !TextUtils.isEmpty(albumId) && TextUtils.equals(albumId, this.albumId);
    }

    public int getTotal() {
        return total;
    }
}
