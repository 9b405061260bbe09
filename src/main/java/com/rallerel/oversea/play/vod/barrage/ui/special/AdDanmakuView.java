/*
 * Ad variant of the special danmaku container. It only supplies the child view: when the danmaku's
 * tag is an ItemInfo of type 1, it returns that item's ad view. Otherwise it logs and returns
 * null, which makes bind in the base class drop the item.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity.ItemInfo;
import app.barrage3.BarrageHelper;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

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
    public View createDanmakuView(@NonNull BaseDanmaku viewHolder) {
        ItemInfo itemInfo = viewHolder.tag instanceof ItemInfo ? ((ItemInfo) viewHolder.tag) : null;
        // Any other tag, or a type other than 1, falls through to the error log and null.
        if (itemInfo != null && itemInfo.type == 1) {
            try {
                // Exceptions from the ad view, such as a null adView, are logged, and null is
                // returned.
                return itemInfo.adView.getView();
            } catch (Exception e) {
                BarrageHelper.logError(e.getMessage());
            }
        } else {
            BarrageHelper.logError("AdDanmakuView.addDanmaku: 广告弹幕数据错误，不应塞入容器");
        }
        return null;
    }
}
