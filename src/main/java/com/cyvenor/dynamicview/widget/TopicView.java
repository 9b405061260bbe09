/*
 * Shows a list of topic items one at a time and cycles through them on a timer. bindData takes an
 * array, or an object's "items" array, and updateUI builds the first item view. With two or more
 * items, updateUI queues a delayed message through a handler that holds only a weak reference to
 * the view. Each message calls showNextTopic, which builds the next view, cross-fades it in with a
 * short upward slide, advances the index and queues the next message. Attaching to a window
 * restarts the cycle and detaching stops it, while a non-resumed RootActivity only postpones it.
 * Item clicks are forwarded with the card index as position and the item index as subPosition.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.yoga.YogaNode;
import com.facebook.yoga.android.YogaLayout;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.dynamicview.model.ChannelStyle;

import app.dynamicview.binding.ViewCreator;
import views.ChildDataView;
import dsl.ChannelStyleInfo;
import app.core.AppContext;
import app.dsl.card.CardClickListener;
import app.dsl.card.DynamicRenderer;
import event.ClickEvent2;
import event.ItemClickEvent;
import res.R;
import util.DensityUtils;
import app.util7.ViewGrayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TopicView extends SkinnableFrameLayout implements ChildDataView {

    public static final String TAG = "TopicView";

    public static final int MSG_NEXT_TOPIC = 1;
    public static final int ANIM_DURATION = 600;

    /**
     * Milliseconds between switches; setScrollInterval takes whole seconds.
     */
    public int scrollInterval = 8000;
    /**
     * Index into moduleData of the most recently shown item; it advances when a switch starts, not
     * when its animation ends.
     */
    public int currentIndex;

    /**
     * Only updated when a switch animation ends, so during a fade it still points to the outgoing
     * view.
     */
    public View currentView;

    public Activity activity;

    public Handler handler;

    public JsonArray moduleData;

    public ChannelStyle channelStyle;
    public ChannelStyleInfo binderConfig;

    public ViewCreator itemFactory;

    /**
     * Replaced only when bindData receives a non-null listener, so a null argument keeps the
     * earlier one.
     */
    public WeakReference<CardClickListener> listenerRef;

    public int index;

    public TopicView(Context context) {
        super(context);
        this.activity = (Activity) context;
        // The handler keeps only a weak reference, so a queued delayed message does not keep this
        // view reachable through the handler.
        this.handler = new TopicViewHandler(this);
    }

    //==================================================ChildView definitions==================================================

    @Override
    public void bindModel(ChannelStyleInfo ctx, ChannelStyle style, ViewCreator viewFactory) {
        this.itemFactory = viewFactory;
        this.binderConfig = ctx;
        this.channelStyle = style;
    }

    /**
     * 设置话题数据源：数组或包含items字段的对象
     * @param dataElement json数据
     * @param cl 点击事件监听器
     * @param index 卡片index
     */
    @Override
    public void bindData(JsonElement dataElement, CardClickListener cl, int index) {
        dataElement = extractItems(dataElement);
        if (!(dataElement instanceof JsonArray)){
            Log.e(TAG, "setModuleData jsonArray null");
            return;
        }
        // Index and listener are updated before the identity check, so rebinding the same array at
        // a new card position still corrects click routing without rebuilding views.
        this.index = index;
        if (cl != null){
            listenerRef = new WeakReference<>(cl);
        }
        // Compares references, so a different array with equal content still rebuilds the views.
        if (moduleData == dataElement) {
            Log.e(TAG, "setModuleData same listModuleData");
            return;
        }
        moduleData = (JsonArray) dataElement;
        try{
            updateUI();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void removeItem(int index) {

    }

    public void setCurrentPosition(int position) {

    }

    /**
     * 话题Item的点击事件回调，补上卡片index后转发给外部监听器
     */
    public CardClickListener itemListener = new CardClickListener() {
        @Override
        public void onItemClick(View v, ClickEvent2 event) {
            if (listenerRef == null) return;
            final CardClickListener listener = listenerRef.get();
            if (listener == null) return;
            if (event instanceof ItemClickEvent) {
                ItemClickEvent event1 = (ItemClickEvent) event;
                // Position arrives as the item index, because bindItemView passes index to each
                // renderer. For example, item 2 in card 5 goes out with subPosition 2 and position
                // 5. The event is changed in place, and out-of-range positions are dropped.
                if (event1.position < moduleData.size()){
                    event1.subPosition = event1.position;
                    event1.position = index;
                    listener.onItemClick(v, event);
                }
            }
        }
    };

    //==================================================ChildView definitions end=========================================================

    public static class TopicViewHandler extends Handler {
        public WeakReference<TopicView> viewRef;

        public TopicViewHandler(TopicView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null) return;
            TopicView topicView = viewRef.get();
            if (topicView == null) return;
            try {
                topicView.handleTopicMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }// handler end

    public final JsonElement extractItems(JsonElement ele){
        if (ele == null) return null;
        if (ele instanceof JsonArray) return ele;
        // The "items" field may be missing or not an array, so the caller still checks the type.
        return ele instanceof JsonObject ? ele.getAsJsonObject().get("items") : null;
    }

    private void updateUI() {
        // Clears every child, including any view still fading in. That animation's end handler
        // then finds that its view has no parent here and does nothing.
        removeAllViews();
        if (moduleData == null || moduleData.size() == 0) {
            Log.e(TAG, "resetUI listModuleData null");
            removeNextTopic();
            return;
        }
        Log.d(TAG, "updateUI listModuleData size:" + moduleData.size());
        currentIndex = 0;
        View view = createItemView(currentIndex);
        addItemView(view);
        currentView = view;
        if (hasMultipleItems()) {
            postNextTopic();
        } else {
            removeNextTopic();
        }
    }

    public final boolean hasMultipleItems(){
        return moduleData != null && moduleData.size() >= 2;
    }

    private View createItemView(int index) {
        // Every switch builds a fresh view from the factory. Old views are removed, not reused.
        View view = itemFactory.createView(activity, binderConfig, channelStyle);
        view.setTag(R.id.home_jx_style, ViewGrayUtils.hasHomeStyleTag(this));
        if (view.getBackground() != null) {
            view.setBackgroundDrawable(view.getBackground());
        }
        bindItemView(view, index);
        return view;
    }

    private boolean isActivityVisible(){
        if (activity == null){
            return false;
        }
        if (activity instanceof RootActivity){
            return ((RootActivity)activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return true;
    }

    private void bindItemView(View view, int index) {
        // An out-of-range index or a non-object element leaves the view unbound, but
        // createItemView still returns it and it is shown.
        if (moduleData == null || index >= moduleData.size()) {
            Log.e(TAG, "rendItemView listModuleData null");
            return;
        }
        JsonElement element = moduleData.get(index);
        if (!(element instanceof JsonObject)) {
            Log.e(TAG, "rendItemView element null");
            return;
        }
        JsonObject data = (JsonObject) element;
        //binder配置
        ArrayList<Integer> binderIds = binderConfig.viewIds;
        if (binderIds != null) {
            for (int id : binderIds) {
                View v = view.findViewById(id);
                if (v == null) continue;
                DynamicRenderer b = (DynamicRenderer) v.getTag(R.id.dsl_tag_data_binder);
                if (b != null) {
                    try {
                        b.rendWithData(v, data, itemListener, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e(TAG, "rendItemView binder null");
        }
    }

    public final void addItemView(View view) {
        addView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = Gravity.END;
            }
        }
        // Marks this view's Yoga node dirty and resets the root width to undefined (NaN), so the
        // layout measures again for the new item's content width.
        ViewParent vp = getParent();
        if (vp instanceof YogaLayout) {
            YogaLayout container = (YogaLayout) vp;
            YogaNode node = container.getYogaNodeForView(this);
            if (node != null) {
                node.dirty();
            }
            YogaNode root = container.getYogaNode();
            if (root != null) {
                root.setWidth(Float.NaN);
            }
        }
    }

    public void handleTopicMessage(Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            case MSG_NEXT_TOPIC:
                showNextTopic();
                break;
        }
    }

    public final void postNextTopic() {
        Log.d(TAG, "postNextTopicAnim");
        // Removing first keeps at most one switch queued, even when several paths reschedule.
        handler.removeMessages(MSG_NEXT_TOPIC);
        handler.sendEmptyMessageDelayed(MSG_NEXT_TOPIC, scrollInterval);
    }

    public final void removeNextTopic() {
        Log.d(TAG, "removeNextTopicAnim");
        handler.removeMessages(MSG_NEXT_TOPIC);
    }

    public final void showNextTopic() {
        if (currentView == null) {
            Log.e(TAG, "showNextTopic mCurrentView null");
            return;
        }
        if (moduleData == null || moduleData.size() <= 1) {
            Log.e(TAG, "showNextTopic listModuleData invalid");
            removeNextTopic();
            return;
        }
        // A detached view stops the cycle; onAttachedToWindow restarts it.
        if (!isAttachedToWindow()) {
            Log.e(TAG, "showNextTopic isAttachedToWindow false");
            removeNextTopic();
            return;
        }
        // While the activity is not resumed, the switch is skipped but the timer keeps running, so
        // the same item stays up and the check repeats every interval.
        if (!isActivityVisible()){
            Log.d(TAG, "showNextTopic isActivityVisible false");
            postNextTopic();
            return;
        }
        Log.d(TAG, "showNextTopic");
        int nextIndex = currentIndex + 1;
        // Wraps to the start: with 3 items and currentIndex 2, nextIndex 3 becomes 0.
        if (nextIndex >= moduleData.size() || nextIndex < 0) {
            nextIndex = 0; // 越界时回到第一个
        }
        final View nextView = createItemView(nextIndex);
        animateTopicSwitch(currentView, nextView);
        currentIndex = nextIndex;
        postNextTopic();
    }

    public final void animateTopicSwitch(View currentView, final View nextView) {
        if (currentView == null || nextView == null) {
            Log.e(TAG, "showNextTopicAnim currentView or nextView null");
            return;
        }
        // A second child means an earlier incoming view is still attached, for example when a
        // switch starts before the last fade ended. It is dropped so the frame holds only the
        // outgoing and incoming views.
        if (getChildCount() >= 2) {
            Log.e(TAG, "showNextTopicAnim getChildCount > 2");
            removeViewAt(1);
        }
        addItemView(nextView);
        // 动画
        int dp2pix = DensityUtils.toPixelsFromDp(AppContext.getContext(), 3.0f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(nextView, "alpha", 0f, 1f);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(nextView, "translationY", dp2pix, 0);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(ANIM_DURATION);
        as.playTogether(oa1, oa2, oa3);
        as.start();
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "showNextTopicAnim onAnimationEnd");
                // Skipped when nextView is no longer a child, as after new data has been bound.
                if (nextView.getParent() != TopicView.this) {
                    return;
                }
                // Removes the view recorded in the field, which by now is the outgoing view of
                // this switch.
                if (TopicView.this.currentView != null) {
                    try {
                        removeView(TopicView.this.currentView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TopicView.this.currentView = nextView;
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the current index, not from the first item.
        if (hasMultipleItems()) {
            postNextTopic();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeNextTopic();
    }

    public void setScrollInterval(int sec) {
        Log.d(TAG, "setScrollInterval:" + sec);
        // Values below 1 are ignored; 5 becomes 5000 ms. The new interval applies from the next
        // scheduled switch.
        if (sec >= 1) {
            scrollInterval = sec * 1000;
        }
    }


}
