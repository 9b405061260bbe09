package com.rallerel.player.barrage.datasrc;

import androidx.annotation.Nullable;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.manager.BarrageHelper;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.n;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Parses the entity of an MgtvDanmakuSource into danmakus.
 */

public class MgtvDanmakuParser extends BaseDanmakuParser {
    public Danmakus danmakus = new Danmakus();
    private static final String TAG = "h";
    @Override
    @Nullable
    protected IDanmakus a() {
        // Each missing level (source, entity, data, items) gives null, not an empty collection.
        if ( b == null) {
            return null;
        }
        // Only MgtvDanmakuSource is handled; any other source type gives null.
        if (b instanceof MgtvDanmakuSource) {
            MgtvDanmakusEntity entity = ((MgtvDanmakuSource) b).data();
            if (entity == null) {
                return null;
            }
            if (entity.data == null) {
                return null;
            }
            List<MgtvDanmakusEntity.ItemInfo> items = entity.data.items;
            if (items == null || items.isEmpty()) {
                return null;
            }
            for (MgtvDanmakusEntity.ItemInfo itemInfo : items) {
                BaseDanmaku danmaku = BarrageHelper.createDanmaku(i, itemInfo);
                // Items that BarrageHelper cannot turn into a danmaku are skipped; one bad item
                // does not abort the rest.
                if (danmaku == null) {
                    continue;
                }
                danmaku.R = i.t;
                danmaku.t = 0;
                // The field instance itself is returned and is not cleared here, so a second call
                // adds onto what earlier calls put in.
                synchronized (danmakus.g()) {
                    danmakus.a(danmaku);
                }
            }
            return danmakus;

        } else {
            return null;
        }
    }

    @Override
    public IDanmakus b() {
        // Callers of b() never get null; a null from super.b() becomes a new empty Danmakus.
        IDanmakus danmakus = super.b();
        if (danmakus == null) {
            return new Danmakus();
        }
        return danmakus;
    }

    @Override
    public BaseDanmakuParser load(IDataSource<?> source) {
        // Only stores the source and returns this for chaining; nothing is parsed at this point.
        b = source;
        return this;
    }

    @Override
    public BaseDanmakuParser a(n config) {
        super.a(config);
        return this;
    }

    public MgtvDanmakusEntity getEntity() {
        return (MgtvDanmakusEntity) b;
    }
}
