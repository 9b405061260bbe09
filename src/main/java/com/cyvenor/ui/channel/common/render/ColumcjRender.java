/*
 * Shows a horizontally paged carousel of combination render data over a blurred backdrop taken
 * from the selected page. initializeUI sets the title, paints the backdrop for page 0 and, on the
 * first bind only, builds the ChannelIndexAdapter and a ViewPagerLayoutManager; later binds just
 * hand the adapter the new list. Page selections from ItemScrollListener send an exposure message
 * and repaint the backdrop, and lastPosition, shared between them, skips a page whose image was
 * already requested.
 */
package com.cyvenor.ui.channel.common.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.apm.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.listener.ImageLoadListener;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.message.ChannelMessage;
import com.cyvenor.ui.channel.utils.BitmapUtil;
import com.cyvenor.ui.channel.widget.BGChangeSeamlessImageView;
import com.cyvenor.widget.OnViewPagerListener;
import com.cyvenor.widget.ViewPagerLayoutManager;

public class ColumcjRender extends BaseCardRender {

    private static final String TAG = "ColumcjRender";

    private ChannelIndexAdapter adapter;
    /**
     * -1 matches no page, so the first selection always goes through; only setBlurBackground
     * changes it, once a load has started.
     */
    private int lastPosition = -1;

    public ColumcjRender(@NonNull Context context, @NonNull CommonViewHolder itemHolder, @NonNull RenderData renderData) {
        super(context, itemHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        if (renderData == null
                || renderData.mCombinationRenderDatas == null
                || renderData.mCombinationRenderDatas.isEmpty()) {
            return false;
        }
        super.initializeUI();

        if (TextUtils.isEmpty(renderData.data.moduleTitle)) {
            imageWidget.setVisibility(R.id.tvTitle, View.GONE);
        } else {
            imageWidget.setVisibility(R.id.tvTitle, View.VISIBLE);
            imageWidget.setText(R.id.tvTitle, renderData.data.moduleTitle);
        }

        setBlurBackground(0);

        if (adapter == null) {
            // context must be an Activity or this cast throws. The listeners and the clickable
            // flag reach the adapter only here, when it is created.
            adapter = new ChannelIndexAdapter((Activity) context, renderData.mCombinationRenderDatas);
            adapter.setItemListener(channelCallback);
            adapter.setLastItemListener(itemClickListener);
            adapter.setClickable(clickable);
            RecyclerView recyclerView = (RecyclerView) imageWidget.getView(com.rallerel.player.R.id.recyclerView);
            ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(context, LinearLayoutManager.HORIZONTAL);
            layoutManager.setOnViewPagerListener(new ItemScrollListener());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setRenderDatas(renderData.mCombinationRenderDatas);
        }

        return true;
    }

    private class ItemScrollListener implements OnViewPagerListener {

        @Override
        public void onInitComplete() {

        }

        @Override
        public void onPageRelease(boolean goBack, int position) {

        }

        @Override
        public void onPageSelected(int position, boolean goBack) {
            // After initializeUI has painted page 0, selecting page 0 is skipped; a page with no
            // image URL never updates lastPosition, so reselecting it sends its exposure message
            // again.
            if (position == lastPosition) return;
            exposuredItem(position);
            setBlurBackground(position);
        }
    }

    private void setBlurBackground(final int position) {
        // This local renderData is the page's own entry in the carousel list and hides the field
        // for the rest of the method.
        RenderData renderData = this.renderData.mCombinationRenderDatas.get(position);
        if (renderData == null) {
            return;
        }
        String imgUrl = "";
        if (!TextUtils.isEmpty(renderData.data.zlData.get(0).imgHUrl)) {
            imgUrl = renderData.data.zlData.get(0).imgHUrl;
        } else if (!TextUtils.isEmpty(renderData.data.zlData.get(0).imgHVUrl)) {

            imgUrl = renderData.data.zlData.get(0).imgHVUrl;
        } else if (!TextUtils.isEmpty(renderData.data.zlData.get(0).coverImg)) {
            imgUrl = renderData.data.zlData.get(0).coverImg;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        ImageLoader.loadBitmap(context, (Object) imgUrl, new ImageLoadListener() {

            @Override
            public void onSuccess(Bitmap loadedImage) {
                // Integer halving shrinks the bitmap before blurring, for example 1080x607 becomes
                // 540x303, cutting the blurred pixels to about a quarter.
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(loadedImage, loadedImage.getWidth() / 2,
                        loadedImage.getHeight() / 2, false);
                Bitmap blurBitmap;
                // RenderScript blur with radius 8 is tried first; on RSRuntimeException the CPU
                // FastBlur blurs the scaled bitmap with the same radius instead of the prepared
                // copy.
                try {
                    Bitmap renscriptBlurBitmap = BitmapUtil.prepareForBlur(scaleBitmap);
                    blurBitmap = RSBlur.blur(context, renscriptBlurBitmap, 8);
                } catch (RSRuntimeException e) {
                    blurBitmap = FastBlur.blur(scaleBitmap, 8, true);
                }
                Drawable d = new BitmapDrawable(blurBitmap);
                // MULTIPLY by 0x88 per channel scales each colour by 136/255, about 0.53, so a
                // white pixel becomes mid grey and the backdrop is darkened.
                d.setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
                ((BGChangeSeamlessImageView) imageWidget.getView(com.rallerel.imgo.activity.R.id.bg_blur)).setForeground(d);
                ((BGChangeSeamlessImageView) imageWidget.getView(com.rallerel.imgo.activity.R.id.bg_blur)).startAnimation();
            }

            // On a failed load the backdrop shows the placeholder shape with the same transition,
            // and the position is logged.
            @Override
            public void onError() {
                ((BGChangeSeamlessImageView) imageWidget.getView(com.rallerel.imgo.activity.R.id.bg_blur))
                        .setForeground(context.getResources().getDrawable(com.teltenix.R.drawable.shape_placeholder));
                ((BGChangeSeamlessImageView) imageWidget.getView(com.rallerel.imgo.activity.R.id.bg_blur)).startAnimation();
                Log.i(TAG, "setBlurBackground loadBitmap failed,position is " + position);
            }
        });
        // Recorded as soon as the request is made, before either callback runs, so a quick return
        // to this page does not start a second load.
        lastPosition = position;
    }

    @WithTryCatchRuntime
    private void exposuredItem(int position) {
        if (channelCallback != null) {
            // The message carries the page index plus the whole carousel's renderData and the view
            // helper, not the selected page's entry.
            ChannelMessage message = new ChannelMessage("MSG_COLUMCJ_EXPOSURED");
            message.intArg = position;
            message.objArgs = new Object[]{renderData, imageWidget};
            channelCallback.handleMsg(message);
        }
    }
}
