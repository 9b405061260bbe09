/*
 * A vertical carousel that shows one item of a JSON array at a time. When the array holds two or
 * more items, it slides the next one up into place on a repeating timer. bindModel must supply the
 * item creator and style info before bindData, because bindData rebuilds at once and item creation
 * uses them. A weakly referencing Handler keeps one scroll message pending; showNextItem handles
 * it and reposts. Detaching, or an empty or single-item array, cancels it. Item clicks go to a
 * weakly held outer listener, with the index rewritten to this module's position.
 */
package com.cyvenor.dynamicview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.dynamicview.model.ChannelStyle;

import app.dynamicview.binding.ViewCreator;

import app.dsl.card.CardClickListener;
import app.dsl.card.DynamicRenderer;

import app.util7.ViewGrayUtils;

import dsl.ChannelStyleInfo;

import views.ChildDataView;

import event.ClickEvent2;
import event.ItemClickEvent;

import res.ResourceIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutoScrollView extends SkinnableFrameLayout implements ChildDataView {
    public static final String TAG = "AutoScrollView";

    /**
     * The only message the handler acts on. At most one is pending, because each post first
     * removes existing ones.
     */
    public static final int MSG_SCROLL_NEXT = 1;

    /**
     * Slide length in ms. It is shorter than the 5000 ms default interval and than any interval
     * setScrollInterval stores (at least 1000 ms).
     */
    public static final int SCROLL_ANIM_DURATION = 500;

    public Activity activity;
    public ChannelStyleInfo moduleInfo;
    public ChannelStyle channelStyle;

    public JsonArray moduleData;
    /**
     * Held weakly so this view does not keep the outer listener alive; clicks are dropped once it
     * is collected.
     */
    public WeakReference<CardClickListener> dataListener;

    public ViewCreator itemFactory;
    public Handler handler;
    public int scrollIntervalMs = 5000;

    /**
     * Index into moduleData of the item most recently created for display. currentView changes
     * only when a slide finishes.
     */
    public int currentIndex;
    public View currentView;
    public int moduleIndex;

    public AutoScrollView(Context context) {
        super(context);
        // The context must be an Activity; any other context makes this cast throw.
        this.activity = (Activity) context;
        handler = new ScrollHandler(this);
    }

    /**
     * Holds the view weakly, so a queued delayed message does not keep the view reachable.
     * Messages arriving after it is collected are ignored.
     */
    public static class ScrollHandler extends Handler {
        public WeakReference<AutoScrollView> viewRef;

        public ScrollHandler(AutoScrollView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null) {
                return;
            }
            AutoScrollView view = viewRef.get();
            if (view == null) {
                return;
            }
            try {
                view.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置数据源
     */
    @Override
    public void bindData(JsonElement listData, CardClickListener listener, int moduleIndex) {
        // Non-array data is rejected and leaves the current items untouched.
        if (!(listData instanceof JsonArray)) {
            Log.e(TAG, "setModuleData jsonArray null");
            return;
        }
        this.moduleIndex = moduleIndex;
        // A null listener keeps any previously stored one.
        if (listener != null) {
            this.dataListener = new WeakReference<>(listener);
        }
        // The same array instance skips the rebuild, leaving the timer and current item as they
        // are. A different array with equal content still rebuilds.
        if (this.moduleData == listData) {
            Log.e(TAG, "setModuleData same listModuleData");
            return;
        }
        this.moduleData = (JsonArray) listData;
        try {
            updateUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUI() {
        // Every child goes, including a view in mid-slide. An empty array leaves the view blank
        // and stops scrolling.
        removeAllViews();

        if (moduleData == null || moduleData.size() == 0) {
            Log.e(TAG, "resetUI listModuleData null");
            removeNextScroll();
            return;
        }

        Log.d(TAG, "updateUI listModuleData size:" + moduleData.size());

        // Each rebuild restarts from the first item.
        currentIndex = 0;
        View currentView = createItemView(0);

        addItemView(currentView);
        this.currentView = currentView;

        // The pending scroll is replaced, so the full interval restarts from now.
        if (hasMultipleItems()) {
            postNextScroll();
        } else {
            removeNextScroll();
        }
    }

    public void onIndexChanged(int index) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching resumes the carousel, since detaching cancelled the pending message.
        if (hasMultipleItems()) {
            postNextScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeNextScroll();
    }

    public final boolean hasMultipleItems() {
        return moduleData != null && moduleData.size() >= 2;
    }

    /**
     * Only a RootActivity is checked against its lifecycle (at least RESUMED). Other activities
     * always count as visible, and a null activity never does.
     */
    public final boolean isActivityVisible() {
        if (activity == null) {
            return false;
        }
        if (activity instanceof RootActivity) {
            return ((RootActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        } else {
            return true;
        }
    }

    public void dispatchMessage(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.what == MSG_SCROLL_NEXT) {
            showNextItem();
        }
    }

    public final void postNextScroll() {
        Log.d(TAG, "postNextScrollAnim");
        handler.removeMessages(MSG_SCROLL_NEXT);
        handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, scrollIntervalMs);
    }

    public final void removeNextScroll() {
        Log.d(TAG, "removeNextScrollAnim");
        handler.removeMessages(MSG_SCROLL_NEXT);
    }

    /**
     * 创建子项
     */
    public final View createItemView(int index) {
        // A fresh view is created for each item shown. This container's home-style tag is copied
        // onto it before data is bound.
        View itemView = itemFactory.createView(activity, moduleInfo, channelStyle);
        boolean hasStyle = ViewGrayUtils.hasHomeStyleTag(this);
        itemView.setTag(ResourceIds.TagIds.home_jx_style, hasStyle);
        bindItemView(itemView, index);
        return itemView;
    }

    /**
     * child 渲染
     */
    public final void bindItemView(View itemView, int index) {
        // An index past the end leaves the new view unbound, though createItemView still returns
        // it.
        if (moduleData == null || index >= moduleData.size()) {
            Log.e(TAG, "rendItemView listModuleData null");
            return;
        }
        JsonElement itemData = moduleData.get(index);
        if (itemData instanceof JsonObject) {
            JsonObject data = (JsonObject) itemData;
            // Data goes only to views whose ids are in moduleInfo.viewIds and that carry a
            // DynamicRenderer tag. An exception in one renderer does not stop the rest.
            ArrayList<Integer> binderKeys = moduleInfo.viewIds;
            if (binderKeys == null) {
                Log.e(TAG, "rendItemView binder null");
                return;
            }
            for (Integer key : binderKeys) {
                View child = itemView.findViewById(key);
                if (child == null) {
                    continue;
                }
                DynamicRenderer binder = (DynamicRenderer) child.getTag(ResourceIds.TagIds.dsl_tag_data_binder);
                if (binder != null) {
                    try {
                        binder.rendWithData(child, data, itemListener, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e(TAG, "rendItemView element null");
        }
    }

    /**
     * 展示下一条子项
     */
    public final void showNextItem() {
        if (currentView == null) {
            Log.e(TAG, "showNextItem mCurrentView null");
            return;
        }
        if (moduleData == null || moduleData.size() <= 1) {
            Log.e(TAG, "showNextItem listModuleData invalid");
            removeNextScroll();
            return;
        }
        // A detached view stops the cycle; onAttachedToWindow starts it again.
        if (!isAttachedToWindow()) {
            Log.e(TAG, "showNextItem isAttachedToWindow false");
            removeNextScroll();
            return;
        }
        // While the activity is not resumed, the item stays and the check repeats after one more
        // interval.
        if (!isActivityVisible()) {
            Log.d(TAG, "showNextItem isActivityVisible false");
            postNextScroll();
            return;
        }
        Log.d(TAG, "showNextItem");
        // 循环播放
        int nextIndex = currentIndex + 1;
        // With 3 items the indices run 0, 1, 2, 0. Any out-of-range value restarts at 0.
        if (nextIndex >= moduleData.size() || nextIndex < 0) {
            nextIndex = 0;
        }
        View nextItemView = createItemView(nextIndex);

        showNextItemAnim(currentView, nextItemView);

        // currentIndex moves now, but currentView changes only when the animation ends.
        currentIndex = nextIndex;

        postNextScroll();
    }


    public final void showNextItemAnim(View currentView, final View nextView) {
        if (currentView == null || nextView == null) {
            Log.e(TAG, "showNextItemAnim currentView or nextView null");
            return;
        }
        // If two children are already present, the one at index 1 is removed before adding, so a
        // slide has at most two children.
        if (getChildCount() >= 2) {
            Log.e(TAG, "showNextItemAnim getChildCount > 2");
            removeViewAt(1);
        }

        addItemView(nextView);

        // The current item rises by its own height while the next starts that far below and rises
        // to 0, so both move together. For example, with height 120 px the outgoing view goes from
        // 0 to -120 and the incoming one from 120 to 0.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(currentView, "translationY", 0, -currentView.getHeight());
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(nextView, "translationY", currentView.getHeight(), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(SCROLL_ANIM_DURATION);
        animatorSet.playTogether(outAnimator, enterAnimator);
        animatorSet.start();
        // At the end, the view held in currentView at that moment is removed and the incoming view
        // becomes current.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "showNextItemAnim onAnimationEnd");
                if (AutoScrollView.this.currentView != null) {
                    try {
                        AutoScrollView.this.removeView(AutoScrollView.this.currentView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AutoScrollView.this.currentView = nextView;

            }
        });
    }

    /**
     * The child is added first, so it holds layout params from this frame layout; both sizes are
     * then set to fill the container.
     */
    public final void addItemView(View currentView) {
        addView(currentView);
        ViewGroup.LayoutParams layoutParams = currentView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void removeItem(int index) {
    }

    @Override
    public void bindModel(ChannelStyleInfo moduleInfo, ChannelStyle channelStyle, ViewCreator creator) {
        itemFactory = creator;
        this.moduleInfo = moduleInfo;
        this.channelStyle = channelStyle;
    }

    /**
     * Passed to every item renderer; only ItemClickEvent instances are forwarded.
     */
    public CardClickListener itemListener = new CardClickListener() {
        @Override
        public void onItemClick(View v, ClickEvent2 event) {
            if (dataListener == null) {
                return;
            }
            CardClickListener listener = dataListener.get();
            if (listener == null) {
                return;
            }
            if (event instanceof ItemClickEvent) {
                ItemClickEvent itemEvent = (ItemClickEvent) event;
                // Out-of-range positions are dropped. Otherwise the item index moves to
                // subPosition and position becomes this module's index.
                if (itemEvent.position < moduleData.size()) {
                    // For example, item 2 clicked in module 5 reaches the outer listener with
                    // position 5 and subPosition 2.
                    itemEvent.subPosition = itemEvent.position;
                    itemEvent.position = moduleIndex;
                    listener.onItemClick(v, event);
                }
            }
        }
    };


    /**
     * 设置轮播间隔秒数
     */
    public void setScrollInterval(int interval) {
        Log.d(TAG, "setScrollInterval:" + interval);
        // Values below 1 are ignored. For example, 3 stores 3000 ms, which applies from the next
        // posted scroll.
        if (interval >= 1) {
            scrollIntervalMs = interval * 1000;
        }
    }
}
