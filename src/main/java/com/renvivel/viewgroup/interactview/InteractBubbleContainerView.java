/*
 * Queues copies of bubbles and shows them one at a time as child InteractBubbleView instances,
 * playing each bubble's sound through the player when its media URL resolves. Callers fill the
 * queue with addBubble and start it with showNextBubble. Each child's onFinish callback removes
 * the finished bubble by id and shows the new head of the queue. When the queue is empty, the
 * container clears itself and detaches from its parent. One lazily created TaskPollingManager is
 * shared by every child; it is paused and resumed by the countdown tick and the lifecycle, and
 * released on destroy.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velroZo.bean.Bubble;
import com.velroZo.bean.InterativeData;
import com.velroZo.bean.InterativeVideoData;
import com.renvivel.audio.StreamMediaPlayer;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import callback.FactorListener;

import ek.BubbleUtils;

import listener.BubbleClickListener;

import resource.AdResourceIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import util.TaskPollingManager;
import util.ViewUtils2;

public class InteractBubbleContainerView extends InteractLifeRelativeLayout {

    /**
     * Pending bubbles in display order; index 0 is the one shown now or shown next.
     */
    public ArrayList<Bubble> bubbles;

    /**
     * Created on the first showBubble and nulled in onDestroy, so a later showBubble builds a
     * fresh one instead of reusing a released one.
     */
    public TaskPollingManager taskPollingManager2;

    public BubbleClickListener bubbleClickListener;

    public InterativeVideoData videoData;

    public StreamMediaPlayer player2;

    public InteractBubbleContainerView(Context context, InterativeVideoData videoData, StreamMediaPlayer player) {
        super(context);
        this.videoData = videoData;
        this.player2 = player;
        this.bubbles = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(AdResourceIds.Layout.mgmi_interact_custom_layout, this, true);
    }

    /**
     * The container reports no duration, delay or interaction of its own; each bound child reports
     * its own bubble's duration instead.
     */
    @Override
    public float getTotalDuration() {
        return 0;
    }

    @Override
    public float getShowDelay() {
        return 0;
    }

    @Override
    public boolean isVipAvailable() {
        return false;
    }

    @Override
    public boolean isInteractEnded() {
        return false;
    }

    @Override
    public boolean isInteractEnabled() {
        return false;
    }

    @Override
    public boolean isAutoShowEnabled() {
        return false;
    }

    @Override
    public void onCountdownTick(int tick) {
        super.onCountdownTick(tick);
        // polling only runs while the value is 90 or 270
        if (tick != 90 && tick != 270) {
            if (taskPollingManager2 != null)
                taskPollingManager2.pause();
        } else {
            if (taskPollingManager2 != null)
                taskPollingManager2.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bubbles != null) {
            bubbles.clear();
        }
        if (taskPollingManager2 != null) {
            taskPollingManager2.release();
            taskPollingManager2 = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void addBubble(InterativeData intercativeData) {
        if (intercativeData == null || intercativeData.bubble == null)
            return;
        try {
            // A clone with a new random id is queued, so adding the same source bubble twice gives
            // two entries that removeBubble can tell apart, and the source is not modified.
            Bubble data = intercativeData.bubble.clone();
            data.id = UUID.randomUUID().toString();
            bubbles.add(data);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every queued bubble whose id equals the argument; an empty id or an empty queue
     * leaves the list untouched.
     */
    public final Bubble removeBubble(String id) {
        if (!TextUtils.isEmpty(id) && bubbles != null && bubbles.size() > 0) {
            Iterator<Bubble> adDataIterator = bubbles.iterator();
            while (adDataIterator.hasNext()) {
                Bubble interactData = adDataIterator.next();
                if (id.equals(interactData.id)) {
                    adDataIterator.remove();
                }
            }
        }
        return null;
    }

    private Bubble getNextBubble() {
        if (bubbles != null && bubbles.size() > 0) {
            return bubbles.get(0);
        }
        return null;
    }

    public final void showBubble(Bubble bubble, BubbleClickListener clickListener) {
        if (bubble == null)
            return;
        if (taskPollingManager2 == null)
            taskPollingManager2 = new TaskPollingManager(1000L);
        // Resumed on every show because onCountdownTick or onPause may have left it paused.
        taskPollingManager2.resume();
        // Passing true makes the child report auto show as enabled through isAutoShowEnabled.
        InteractBubbleView<Bubble> interactBubbleView = new InteractBubbleView<Bubble>(getContext(), true);
        interactBubbleView.setTaskPollingManager(taskPollingManager2);
        interactBubbleView.setInteractBubbleClickListener(clickListener);
        interactBubbleView.bindBubble(bubble, null, new FactorListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The finished bubble must leave the queue before getNextBubble runs; otherwise
                // index 0 would still be the same bubble and it would be shown again.
                removeBubble(bubble.id);
                Bubble nextBubble = getNextBubble();
                // An empty queue ends the sequence: reset drops the children and the queue, then
                // the container removes itself from its parent.
                if (bubbles == null || nextBubble == null) {
                    reset();
                    ViewUtils2.removeView((ViewGroup) getParent(), InteractBubbleContainerView.this);
                    return;
                }
                showBubble(nextBubble, clickListener);
            }

            @Override
            public void onClose() {

            }
        });
        // Once the child is attached to a window, its onAttachedToWindow positions it and starts
        // its show animation.
        ViewUtils2.addView(this, interactBubbleView);
        if (player2 != null) {
            if (videoData != null) {
                // Sound needs both a player and video data, and plays only when the bubble's sound
                // matches a non-empty URL among the video's media entries.
                String bubbleUrl = BubbleUtils.getMediaUrl(bubble.sound, videoData.medias);
                if (!TextUtils.isEmpty(bubbleUrl)) {
                    if (!player2.isPlaying()) {
                        player2.stop();
                    }
                    player2.play(bubbleUrl);
                }
            }
        }
    }

    /**
     * Example: after two addBubble calls, this shows the first bubble, and that bubble's onFinish
     * shows the second.
     */
    public void showNextBubble() {
        if (bubbles == null || bubbles.size() <= 0)
            return;
        showBubble(this.getNextBubble(), this.bubbleClickListener);
    }

    public void setInteractBubbleClickListener(BubbleClickListener clickListener) {
        this.bubbleClickListener = clickListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (taskPollingManager2 != null) {
            taskPollingManager2.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (taskPollingManager2 != null) {
            taskPollingManager2.resume();
        }
    }

    /**
     * Also the final step of the bubble chain; the polling manager is not touched here.
     */
    public void reset() {
        this.removeAllViews();
        if (this.bubbles != null){
            this.bubbles.clear();
        }
    }
}
