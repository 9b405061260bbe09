/*
 * Special danmaku container for ad items: createView returns the view held by the item's adView
 * when the tag is an ItemInfo of type 1, and null otherwise, which makes the base addDanmaku drop
 * the item.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import danmaku.DanmakuItem;
import logging.AppLogger;

public class AdDanmakuView extends AbstractSpecialDanmakuView {

    public AdDanmakuView(@NonNull Context context) {
        super(context);
    }

    public AdDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createView(@NonNull DanmakuItem danmaku) {
        View view = null;
        final MgtvDanmakusEntity.ItemInfo itemInfo = danmaku.tag instanceof MgtvDanmakusEntity.ItemInfo
                ? (MgtvDanmakusEntity.ItemInfo) danmaku.tag
                : null;
        // Only ad items (type 1) carry an ad view
        if (itemInfo == null || itemInfo.type != 1) {
            AppLogger.log("AdDanmakuView.addDanmaku: 广告弹幕数据错误，不应塞入容器");
            return null;
        }

        try {
            // A null adView or a throwing getView is caught here, so createView returns null and
            // nothing is added.
            view = itemInfo.adView.getView();
        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
        return view;
    }
}
