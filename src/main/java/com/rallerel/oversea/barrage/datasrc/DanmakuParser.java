/*
 * Turns the entity held by an MgtvDanmakuSource into danmaku items for the rendering library. load
 * only records the source, and parse then walks the entity's items. It builds each item through
 * the RenderManager singleton, stamps it with the context's global flags and appends it to one
 * shared collection. getEntity reads back the same entity. Because parse itself never clears that
 * collection, parsing the same source twice adds its items again.
 */
package com.rallerel.oversea.barrage.datasrc;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuParser extends BaseDanmakuParser {

    public static final String TYPE = "g";
    /**
     * One shared collection: every call to parse adds to it and returns this same instance.
     */
    public Danmakus danmakus = new Danmakus();

    @Override
    public IDanmakus getDanmakus() {
        IDanmakus ret = super.getDanmakus();
        // With no collection in the base class, a new empty one is returned instead of null; it is
        // not stored, so each such call yields a different instance.
        if (ret == null){
            ret = new Danmakus();
        }
        return ret;
    }

    @Override
    public BaseDanmakuParser load(IDataSource<?> source) {
        // Only stores the source; parsing happens later, in parse.
        this.mDataSource = source;
        return this;
    }

    @Override
    @Nullable
    public IDanmakus parse() {
        if (mDataSource == null) {
            return null;
        }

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
        // An empty item list makes parse return null rather than the shared collection.
        if (items.isEmpty()) {
            return null;
        }

        for (MgtvDanmakusEntity.ItemInfo item : items) {
            BaseDanmaku danmaku = RenderManager.getInstance().createDanmaku(mContext, item);
            // Items that RenderManager gives back as null are skipped, and the rest of the list is
            // still added.
            if (danmaku == null) {
                continue;
            }
            danmaku.flags = mContext.mGlobalFlagValues;
            danmaku.textShadowColor = 0;
            // The add happens while holding the monitor of the object from danmakus.obtainSynchronizer().
            synchronized (danmakus.obtainSynchronizer()) {
                danmakus.addItem(danmaku);
            }
        }

        return danmakus;
    }

    @Override
    public BaseDanmakuParser setDisplayer(IDisplayer dimensions) {
        super.setDisplayer(dimensions);
        return this;
    }

    public MgtvDanmakusEntity getEntity() {
        if (mDataSource instanceof MgtvDanmakuSource) {
            return ((MgtvDanmakuSource) mDataSource).data();
        }
        // A null data source reaches this cast and yields null.
        return (MgtvDanmakusEntity) mDataSource;
    }
}
