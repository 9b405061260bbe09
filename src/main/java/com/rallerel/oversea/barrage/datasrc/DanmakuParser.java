package com.rallerel.oversea.barrage.datasrc;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import java.util.List;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuParser extends BaseDanmakuParser {

    public static final String TYPE = "g";
    /**
     * One shared collection: every call to f adds to it and returns this same instance.
     */
    public z60.c_2 danmakus = new z60.c_2();

    @Override
    public y60.m_2 a() {
        // Never returns null; it falls back to a new empty collection when the base class gives
        // none.
        y60.m_2 ret = super.a();
        if (ret == null){
            ret = new z60.c_2();
        }
        return ret;
    }

    @Override
    public BaseDanmakuParser load(IDataSource<?> source) {
        // Only stores the source; parsing happens later, in f.
        this.mDataSource = source;
        return this;
    }

    @Override
    @Nullable
    public y60.m_2 f() {
        if (mDataSource == null) {
            return null;
        }

        // Only MgtvDanmakuSource data is parsed; any other source type yields null.
        if (!(mDataSource instanceof MgtvDanmakuSource)) {
            return null;
        }

        MgtvDanmakusEntity jsonBarrageData = ((MgtvDanmakuSource) mDataSource).data();
        if (jsonBarrageData == null) {
            return null;
        }

        MgtvDanmakusEntity.Data data = jsonBarrageData.data;
        if (data == null) {
            return null;
        }

        List<MgtvDanmakusEntity.ItemInfo> items = data.items;
        if (items.isEmpty()) {
            return null;
        }

        // Items that createDanmaku cannot turn into a danmaku are skipped, not treated as errors.
        for (MgtvDanmakusEntity.ItemInfo item : items) {
            y60.d danmaku = RenderManager.getInstance().createDanmaku(i, item);
            if (danmaku == null) {
                continue;
            }
            danmaku.K = i.B;
            danmaku.j = 0;
            // The add happens while holding the monitor of the object from danmakus.c().
            synchronized (danmakus.c()) {
                danmakus.j(danmaku);
            }
        }

        return danmakus;
    }

    @Override
    public BaseDanmakuParser j(y60.n_2 dimensions) {
        super.j(dimensions);
        return this;
    }

    public MgtvDanmakusEntity getEntity() {
        return (MgtvDanmakusEntity) mDataSource;
    }
}
