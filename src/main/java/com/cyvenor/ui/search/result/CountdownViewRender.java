/*
 * Renders one live-stream card from the first module: image, title, first description line, and a
 * click that reports position 0. If the start time is still ahead, initializeUI works out the
 * whole seconds left and posts countdownTask. Each tick reschedules itself, then updateCountdown
 * shows the time and decrements remainingSeconds. At zero the jump view replaces the countdown and
 * the handler is dropped. Detaching the item view removes any pending tick.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 直播倒计时
 */
public class CountdownViewRender extends BaseResultViewRender {

    //单独属性
    private Handler handler;
    /**
     * Whole seconds until the start, truncated by integer division. It is shown first and
     * decremented afterwards, once per tick.
     */
    private long remainingSeconds;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The next tick is queued before updating, so that at zero the removeCallbacks in
            // updateCountdown cancels this just-posted run.
            handler.postDelayed(countdownTask, 1000);//scheduled every 1 second

            updateCountdown();
        }
    };

    public CountdownViewRender(@NonNull Context context, @NonNull ViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
        // The no-argument Handler binds to the looper of the constructing thread, so ticks run on
        // that thread.
        handler = new Handler();
    }

    private void updateCountdown() {
        // Example: 3725 seconds gives hours 1, mins 3725 % 3600 / 60 = 2 and secs 5, which selects
        // the three-part format. 59 seconds gives hours 0 and mins 0, so only secs is shown.
        int hours = (int) (remainingSeconds / 60 / 60);
        int mins = (int) (remainingSeconds % 3600 / 60);
        int secs = (int) (remainingSeconds % 60);

        if (hours == 0) {//剩余时间小于一小时
            if (mins == 0) {//剩余时间小于一分钟
                viewHolder.setText(R.id.time_text, AppContextHolder.getContext().getString(R.string.search_live_countdown3, secs));
            } else {
                viewHolder.setText(R.id.time_text, AppContextHolder.getContext().getString(R.string.search_live_countdown2, mins, secs));
            }
        } else {//剩余时间大于一小时
            viewHolder.setText(R.id.time_text, AppContextHolder.getContext().getString(R.string.search_live_countdown1, hours, mins, secs));
        }

        // At zero the text has just been set with secs 0 in the shortest format; the views then
        // switch to the jump state.
        if (remainingSeconds <= 0) {//剩余时间<=0
            viewHolder.getView(R.id.tvJump).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.prejump).setVisibility(View.GONE);
            viewHolder.getView(R.id.time_text).setVisibility(View.GONE);
            handler.removeCallbacks(countdownTask);
            handler = null; //倒计时结束
        } else {
            remainingSeconds--;
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            viewHolder.getItemView().setVisibility(View.VISIBLE);

            final SearchResultRenderData.ModuleData data = renderData.data[0];
            ImageLoader.load((ImageView) viewHolder.getView(com.cyvenor.live.R.id.ivImage), data.img, com.teltenix.R.drawable.shape_placeholder);
            viewHolder.setText(R.id.tvName, data.title);


            if (data.desc != null && data.desc.size() != 0) {
                viewHolder.setText(R.id.tvDescription, data.desc.get(0));
            } else {
                viewHolder.setText(R.id.tvDescription, "");
            }

            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });
            // Times are compared in milliseconds. A start time equal to now or already past skips
            // the countdown and shows the jump view.
            if (data.startTime > System.currentTimeMillis()) {
                viewHolder.getView(R.id.tvJump).setVisibility(View.GONE);
                viewHolder.getView(R.id.prejump).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.time_text).setVisibility(View.VISIBLE);
                // Example: a start 90,500 ms ahead gives 90 seconds.
                remainingSeconds = (data.startTime - System.currentTimeMillis()) / 1000L;
                handler.post(countdownTask);
                // The attach callback is empty. On detach, pending ticks are removed only while
                // the handler is still non-null, and the listener unregisters itself so it fires
                // once.
                viewHolder.getItemView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (handler != null) {
                            handler.removeCallbacks(countdownTask);
                        }
                        viewHolder.getItemView().removeOnAttachStateChangeListener(this);
                    }
                });
            } else {
                viewHolder.getView(R.id.tvJump).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.prejump).setVisibility(View.GONE);
                viewHolder.getView(R.id.time_text).setVisibility(View.GONE);
            }
        } else {
            // With no data the item is hidden and its click listener cleared, so no listener from
            // an earlier bind remains.
            viewHolder.getItemView().setVisibility(View.GONE);
            viewHolder.getItemView().setOnClickListener(null);
        }

        return this;
    }
}
