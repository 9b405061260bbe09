/*
 * Receives a row's cover bitmap and sizes the preview to the full screen width, keeping the
 * bitmap's aspect ratio; a failed load hides the preview. It reads the Boolean tag that
 * updatePartial puts on the preview, so a cover arriving after playback has started does not
 * reappear.
 */
package com.cyvenor.ui.fantuan.detailplay.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.listener.ImageLoadListener;
import com.cyvenor.ui.fantuan.detailplay.viewholder.FantuanDetailViewHolder;

class FantuanDetailAdapter$3
implements ImageLoadListener {
    final FantuanDetailAdapter adapter;
    final FantuanDetailViewHolder holder;

    FantuanDetailAdapter$3(FantuanDetailAdapter adapter, FantuanDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess(Bitmap bitmap) {
        // A TRUE tag means START_PLAY or a cover payload already decided visibility, so the tag is
        // cleared and visibility is left alone.
        Boolean playCompletion = (Boolean) holder.videoPreview.getTag();
        if (playCompletion != null && playCompletion) {
            holder.videoPreview.setTag(Boolean.FALSE);
        } else {
            holder.videoPreview.setVisibility(View.VISIBLE);
        }
        // 设置封面大小
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        int screenWidth = ScreenUtil.getScreenWidth(adapter.context);
        int finalHeight = 0;
        if (imgWidth != 0) {
            // Example: a 720x1280 bitmap on a 1080-wide screen gives 1280*1080/720 = 1920; a zero
            // width leaves the height at 0.
            finalHeight = imgHeight * screenWidth / imgWidth;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.videoPreview.getLayoutParams();
        lp.width = screenWidth;
        lp.height = finalHeight;
        holder.videoPreview.setLayoutParams(lp);
        holder.videoPreview.setImageBitmap(bitmap);
    }

    @Override
    @WithTryCatchRuntime
    public void onError() {
        holder.videoPreview.setVisibility(View.GONE);
    }
}
