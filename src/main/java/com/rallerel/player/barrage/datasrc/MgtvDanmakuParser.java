/*
 * Turns the entity held by a MgtvDanmakuSource into danmaku items for the flame danmaku engine.
 * load only stores the source. parse pulls the MgtvDanmakusEntity from it, builds each item
 * through BarrageHelper.createDanmaku and adds it to the danmakus field. getDanmakus replaces a
 * null from the base class with an empty container, and getEntity exposes the same entity to other
 * callers.
 */
package com.rallerel.player.barrage.datasrc;

import androidx.annotation.Nullable;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.manager.BarrageHelper;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Parses the entity of an MgtvDanmakuSource into danmakus.
 */

public class MgtvDanmakuParser extends BaseDanmakuParser {
    /**
     * This list is never reset between parse calls, so a second parse appends to the same list
     * instead of starting empty.
     */
    public Danmakus danmakus = new Danmakus();
    private static final String TAG = "h";
    @Override
    @Nullable
    protected IDanmakus parse() {
        if (mDataSource == null) {
            return null;
        }
        if (mDataSource instanceof MgtvDanmakuSource) {
            MgtvDanmakusEntity entity = ((MgtvDanmakuSource) mDataSource).data();
            if (entity == null) {
                return null;
            }
            if (entity.data == null) {
                return null;
            }
            List<MgtvDanmakusEntity.ItemInfo> items = entity.data.items;
            // A missing entity, data block or item list, or an empty list, yields null rather than
            // an empty container.
            if (items == null || items.isEmpty()) {
                return null;
            }
            for (MgtvDanmakusEntity.ItemInfo itemInfo : items) {
                BaseDanmaku danmaku = BarrageHelper.createDanmaku(mContext, itemInfo);
                // Items the helper cannot build are skipped, so the result can hold fewer danmakus
                // than there are items.
                if (danmaku == null) {
                    continue;
                }
                danmaku.flags = mContext.mGlobalFlagValues;
                danmaku.textShadowColor = 0;
                // The add happens under the container's own synchronizer so it pairs with other
                // code that locks obtainSynchronizer.
                synchronized (danmakus.obtainSynchronizer()) {
                    danmakus.addItem(danmaku);
                }
            }
            return danmakus;

        } else {
            return null;
        }
    }

    @Override
    public IDanmakus getDanmakus() {
        // Callers of getDanmakus() never get null; a null from super.getDanmakus() becomes a new empty Danmakus.
        IDanmakus danmakus = super.getDanmakus();
        if (danmakus == null) {
            return new Danmakus();
        }
        return danmakus;
    }

    @Override
    public BaseDanmakuParser load(IDataSource<?> source) {
        // Only the source is stored here; no parsing happens in this method.
        mDataSource = source;
        return this;
    }

    @Override
    public BaseDanmakuParser setDisplayer(IDisplayer config) {
        super.setDisplayer(config);
        return this;
    }

    public MgtvDanmakusEntity getEntity() {
        if (mDataSource instanceof MgtvDanmakuSource) {
            return (MgtvDanmakusEntity) ((MgtvDanmakuSource) mDataSource).data();
        }
        // For any other source this cast throws ClassCastException, unless the source is itself a
        // MgtvDanmakusEntity or null.
        return (MgtvDanmakusEntity) mDataSource;
    }
}
