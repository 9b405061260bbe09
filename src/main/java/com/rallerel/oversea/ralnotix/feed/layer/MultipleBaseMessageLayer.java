/*
 * Keeps a per-item status on the bound media item, opens the item's bottom jump URL on click with
 * a report, and shows or hides its view. bindData stores the item and the step delay, and
 * onLayerSelected makes the view visible and, for video items, posts the current status to a
 * main-thread handler after that delay. The handler moves status 0 to 1 and, when isCompact() is
 * true, schedules one more step from 1 to 2, while onLayerUnselected drops pending steps.
 * feedItem, view and delayMillis are shared by all of these paths.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

import player.message.VideoVipMessage;
import scheme.dispatch.SchemeOpener;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class MultipleBaseMessageLayer extends BaseFeedLayer3 {
    public static final int STATUS_HIDDEN = 0;
    public static final int STATUS_SHOWN = 1;

    public static final int ARG_HIDDEN = 0;
    public static final int ARG_SHOWN = 1;
    public static final int ARG_SHOW_SIDEBAR = 2;
    public RalnotixFeedItem.FeedItem feedItem;
    public View view;

    // Advances the layer's status after the configured delay.
    public static class StatusHandler extends Handler {
        public static final int MSG_STATUS_UPDATE = 111;
        /**
         * Weak so a pending delayed message does not keep the layer reachable; a cleared reference
         * makes handleMessage return early.
         */
        public final WeakReference<MultipleBaseMessageLayer> layerRef;

        public StatusHandler(MultipleBaseMessageLayer messageLayer) {
            super(Looper.getMainLooper());
            this.layerRef = new WeakReference<>(messageLayer);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (this.layerRef == null || this.layerRef.get() == null) {
                return;
            }

            if (msg.what == MSG_STATUS_UPDATE) {
                int status = msg.arg1;
                // Compact mode steps twice: 0 becomes 1 and posts status 1 after delayMillis,
                // which then becomes 2. Otherwise only 0 becomes 1, and any other status is left
                // unchanged.
                if (layerRef.get().isCompact()) {
                    if (status == STATUS_HIDDEN) {
                        layerRef.get().onStatusChange(STATUS_SHOWN);
                        sendMessageDelayed(layerRef.get().obtainMessage(STATUS_SHOWN), layerRef.get().delayMillis);
                    } else if (status == STATUS_SHOWN) {
                        layerRef.get().onStatusChange(2);
                    }
                } else {
                    if (status == STATUS_HIDDEN) {
                        layerRef.get().onStatusChange(STATUS_SHOWN);
                    }
                }
            }
        }
    }

    public boolean isCompact() {
        return false;
    }

    /**
     * Time before each status step, 5000 ms unless bindData sets another value.
     */
    public int delayMillis = 5000;
    public final StatusHandler statusHandler = new StatusHandler(this);
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (feedItem != null && feedItem.getMediaItem() != null && feedItem.getMediaItem().bottom != null && !TextUtils.isEmpty(feedItem.getMediaItem().bottom.jumpUrl)) {
                SchemeOpener.
                        openInternalUrl((Activity) v.getContext(),
                                URLEncoder.encode(feedItem.getMediaItem().bottom.jumpUrl));
                String dot = "25";
                // Video items report the next status, for example status 1 gives "status=2"; other
                // items report 2 when compact, else 1.
                String extra = "status=" + (feedItem.getMediaItem().isVideo() ? feedItem.getMediaItem().status + 1 : (isCompact() ? 2 : 1));
                // Compact mode reports with "43" instead of "25"; both go to the reporter with the
                // same extra.
                if (isCompact()) {
                    dot = "43";
                }
                RalnotixReporter.reportFeedEventWith(dot, feedItem, extra);
            }
        }
    };

    @Override
    public void onScreenOrientationChange(int orientation) {

    }

    @Override
    public void attach(ViewGroup root) {

    }

    @Override
    public void onChanged(VideoVipMessage message) {

    }

    @Override
    @WithTryCatchRuntime
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem feedItem) {
        super.bindData(itemPosition, feedItem);
        this.feedItem = feedItem;
        // A stateChangeSecond of 3 gives 3000 ms; zero leaves delayMillis at whatever it held
        // before, so a rebound layer keeps the previous item's delay.
        if (feedItem.getMediaItem() != null && feedItem.getMediaItem().bottom != null && feedItem.getMediaItem().bottom.stateChangeSecond != 0) {
            delayMillis = feedItem.getMediaItem().bottom.stateChangeSecond * 1000;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void detach() {
        // Removes the view from its parent so it can be added elsewhere later; a view without a
        // ViewGroup parent is left alone.
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }


    @Override
    public String observerType() {
        return null;
    }

    @Override
    @WithTryCatchRuntime
    public void onLayerSelected() {
        super.onLayerSelected();
        updateVisibleWithSideBar();
        // Expects bindData to have set feedItem with a media item. A stored status of 2 is posted
        // too, but the handler acts on it only as a no-op.
        int status = feedItem.getMediaItem().status;
        if (feedItem.getMediaItem().isVideo()) {
            statusHandler.sendMessageDelayed(obtainMessage(status), delayMillis);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLayerUnselected() {
        super.onLayerUnselected();
        // Clears pending steps so the status does not advance while this layer is not selected.
        statusHandler.removeMessages(StatusHandler.MSG_STATUS_UPDATE);
    }

    @WithTryCatchRuntime
    public void onStatusChange(int status) {
        // Writes into the shared media item, so the status survives rebinding the same item.
        if (feedItem != null && feedItem.getMediaItem() != null) {
            feedItem.getMediaItem().status = status;
        }
    }

    public void setVisible(boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final Observer2<Boolean> visibilityObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if (view != null) {
                // true hides the view; false or null shows it.
                view.setVisibility(aBoolean != null && aBoolean ? View.GONE : View.VISIBLE);
            }
        }
    };

    @WithTryCatchRuntime
    private void updateVisibleWithSideBar() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    private Message obtainMessage(int status) {
        Message message = Message.obtain();
        message.what = StatusHandler.MSG_STATUS_UPDATE;
        message.arg1 = status;
        return message;
    }
}
