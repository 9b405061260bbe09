/*
 * Draws the ads list onto the canvas on each onDraw pass, but only while the subclass's canDraw
 * allows it. Subclasses supply the video size and the x and y offsets that each item's frame is
 * drawn with. Items without a displayFrameV3 are skipped, and the rest are drawn in list order.
 * The loop stops right after the first drawn item whose ad reports getJson() equal to 1. drawRect
 * and planId end up holding values from the last item drawn.
 */
package com.renvivel.fpsdrawer.aiv3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import ad.implant.AiImplantItem;
import ad.implant.PathCallback;

import java.util.List;

public abstract class AutoDrawableViewV3 extends SkinnableView {
    /*一次加载多个帧的*/
    public List<AiImplantItem> ads;

    public PathCallback clickListener;
    /**
     * Rect returned by the most recent frame draw; onDraw overwrites it for each drawn item and
     * never clears it first.
     */
    public RectF drawRect;
    public float touchX;
    public float touchY;
    /**
     * Set only for VASTFloatAd items, so it keeps an earlier value when later items carry other ad
     * types.
     */
    public String planId;

    public AutoDrawableViewV3(final Context context) {
        super(context);
    }

    public abstract boolean canDraw();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract int getXOffset();

    public abstract int getYOffset();

    @Override
    public void onDraw(final Canvas canvas) {

        if (canDraw()) {
            try {
                if (ads != null && ads.size() > 0) {
                    for (AiImplantItem item : ads) {
                        if (item == null || item.displayFrameV3 == null) {
                            continue;
                        }
                        if (item.ad instanceof VASTFloatAd) {
                            planId = item.ad.getPlanId();
                        }
                        long startTime = System.currentTimeMillis();
                        drawRect = item.displayFrameV3.draw(canvas, this.getVideoWidth(), this.getVideoHeight(),getXOffset(),this.getYOffset());
                        long endTime = System.currentTimeMillis();
                        SourceKitLogger.d("aihaoshi", "------onDraw:图片名称:" + item.displayFrameV3.imageName + ",耗时:" + (endTime - startTime) + ",displayFrameV3.mTriggertime:" + item.displayFrameV3.triggerTime);
                        VASTAd ad = item.ad;
                        if (ad != null) {
                            if (ad.getJson() == 1) {//只显示最后一帧或者单帧
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                // Any failure ends the rest of this pass and is printed rather than thrown out of
                // onDraw.
                throwable.printStackTrace();
            }
        }

    }

    /**
     * 图片点击回调
     */
    public void setAiImageClick(PathCallback clickListener) {
        this.clickListener = clickListener;
    }


}
