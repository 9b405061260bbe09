/*
 * Keeps one shared danmaku data source for the player behind a lazily created singleton. Callers
 * must call init before the request and buffer methods do anything. Until then, and after release,
 * those methods return null or do nothing. The buffer methods pass the playback position to the
 * source's window filter.
 */
package com.rallerel.player.barrage.datasrc;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpCallBack;

import java.io.InputStream;
import java.util.List;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class MgtvDanmakuLoader implements ILoader {
    /**
     * Volatile with the double-checked lock below, so other threads never see a partly built
     * instance.
     */
    private static volatile MgtvDanmakuLoader instance;
    private MgtvDanmakuSource source;

    private MgtvDanmakuLoader() {
    }

    public static ILoader getInstance() {
        if (instance == null) {
            synchronized (MgtvDanmakuLoader.class) {
                if (instance == null) {
                    instance = new MgtvDanmakuLoader();
                }
            }
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(TaskStarter starter, String vid, String pid, String cid) {
        // Each call builds a fresh source for the given ids, so data fetched by the previous
        // source is no longer reachable through this loader.
        source = new MgtvDanmakuSource(starter, vid, pid, cid);
    }

    @WithTryCatchRuntime
    public MgtvDanmakuSource getBufferSource(long videoCurrentPos) {
        if (source == null) {
            return null;
        }
        // The result is ignored: the call is made for its side effect of storing the filtered
        // slice, which the returned source's data() then hands out.
        source.getBufferByPosition(videoCurrentPos);
        return source;
    }

    @WithTryCatchRuntime
    public List<MgtvDanmakusEntity.ItemInfo> getBufferList(long videoCurrentPos) {
        if (source == null) {
            return null;
        }
        // Every missing level (no source, no slice, no data) yields null, so callers need only one
        // null check on the list.
        MgtvDanmakusEntity entity = source.getBufferByPosition(videoCurrentPos);
        if (entity == null) {
            return null;
        }
        if (entity.data == null) {
            return null;
        }
        return entity.data.items;
    }

    @WithTryCatchRuntime
    @Override
    public IDataSource<?> getDataSource() {
        return source;
    }

    @Override
    public void load(String input) throws IllegalDataException {
    }

    @Override
    public void load(InputStream in) throws IllegalDataException {
    }

    @WithTryCatchRuntime
    public void requestBarrage(long time, HttpCallBack<MgtvDanmakusEntity> callBack) {
        if (source != null) {
            // Skipped when init has not been called, and then the callback is never invoked.
            source.request(callBack, time);
        }
    }

    @WithTryCatchRuntime
    public void release() {
        if (source != null) {
            source.destroy();
            // Nulling the field makes later calls behave as they did before init.
            source = null;
        }
    }
}
