/*
 * Shows chat messages one at a time as views that slide horizontally across a container, queueing
 * the rest. displayView shows a message at once when idle, or queues it while busy. showView
 * reuses a pooled view or inflates one, fills in name, text and avatar, measures it and starts a
 * linear slide. It also posts a delayed handler message; handlerMsg then shows the next queued
 * message or marks the view idle. Views return to the pool when their slide ends. Pause, resume
 * and close flags change whether views are attached, whether they are recycled and whether
 * messages are discarded.
 */
package com.cyvenor.live.liveplay.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主持人消息
 */

@SuppressLint("InflateParams")
public class LiveMsgView {

    //队列大小
    private static final int QUEUE_NUM = 500;
    /**
     * Animation duration is ANIM_BASE_TIME plus ANIM_UNIT per character of the longer of nickname
     * and tip, capped at 50 characters; e.g. a 20-character tip gives 3800 + 20 * 100 = 5800 ms.
     */
    private static final int ANIM_BASE_TIME = 3800;
    private static final int ANIM_UNIT = 100;

    //消息队列
    private final List<ChatData> mChatList = new ArrayList<>();
    /**
     * Pool of inflated message views, refilled when an animation ends and drawn from by showView
     * before it inflates a new one; guarded by its own monitor because the animation callback adds
     * to it.
     */
    private final List<View> mMsgView = new ArrayList<>();
    private final InnerHandler mHandler;


    private ViewGroup mViewGroup;
    private Context mContext;
    private int mDispalyWidth;
    private LayoutInflater mInflater;
    private boolean mIsDefautBg;
    private int mCount;
    /**
     * True while a message is being displayed or display is paused; displayView then queues
     * instead of showing, and handlerMsg clears it once the queue runs dry.
     */
    private Boolean mIsFull = false;
    /**
     * Starting x of the slide in pixels, refreshed by changeScreenConfig.
     */
    private int mWidth;
    private boolean mCloseLiveMsg = false;
    /**
     * While true, new views are not attached and finished views are not returned to the pool.
     */
    private boolean mIsPauseLiveMsgAnim = false;

    public LiveMsgView(Context context, int w, ViewGroup viewGroup) {
        this.mWidth = w;
        this.mContext = context;
        this.mViewGroup = viewGroup;
        this.mInflater = LayoutInflater.from(mContext);
        mHandler = new InnerHandler(this);
    }

    /**
     * Runs from the handler after each message's delay: shows the oldest queued message, which
     * schedules the next call, or marks the view idle so the next displayView shows immediately.
     */
    private void handlerMsg() {
        ChatData data = null;
        if (this.mChatList.size() > 0) {
            data = mChatList.get(0);
            mChatList.remove(0);
        }
        if (data != null) {
            showView(data);
        } else {
            mIsFull = false;
        }

    }

    /**
     * Entry point for new messages: shows at once when idle, otherwise appends to the queue; once
     * 500 messages wait, further ones are dropped.
     */
    public synchronized void displayView(ChatData data) {
        synchronized (mChatList) {
            if (mIsFull) {
                if (mChatList.size() < QUEUE_NUM) {
                    this.mChatList.add(data);
                }

            } else {
                showView(data);
            }
        }

    }

    private synchronized void showView(final ChatData data) {

        //判断是否关闭主持人弹幕
        if(mCloseLiveMsg) {
            if (mMsgView != null && !mMsgView.isEmpty()) {
                synchronized (mMsgView) {
                    mMsgView.clear();
                }
            }
            if(mChatList != null && !mChatList.isEmpty()) {
                synchronized (mChatList) {
                    mChatList.clear();
                }
            }
            if(mViewGroup != null && mViewGroup.getVisibility() == View.VISIBLE) {
                mViewGroup.setVisibility(View.INVISIBLE);
            }
            mIsFull = false;
            return;
        } else {
            if(mViewGroup != null && mViewGroup.getVisibility() == View.INVISIBLE) {
                mViewGroup.setVisibility(View.VISIBLE);
            }
        }

        // Marks busy before the view is built, so concurrent displayView calls queue instead of
        // showing.
        mIsFull = true;
        View view = null;
        final ViewHolder holder;
        // Keeps the counter within 0 to 4 so the backgrounds cycle.
        mCount = mCount % 5;
        synchronized (mMsgView) {
            if (mMsgView.size() > 0) {
                view = mMsgView.get(0);
                mMsgView.remove(0);
                holder = (ViewHolder) view.getTag();
            } else {
                view = mInflater.inflate(R.layout.live_msg_layout, null);
                holder = new ViewHolder();
                holder.mIvIcon = view.findViewById(R.id.iv_live_msg_icon);
                holder.mTvName = view.findViewById(R.id.tv_live_msg_name);
                holder.mTvMsg = view.findViewById(R.id.tv_live_msg_text);
                view.setTag(holder);
            }
        }

        // Casts the context to Activity, so it must be one; if that activity is finishing, queued
        // messages are dropped and nothing is shown.
        if (((Activity) mContext).isFinishing()) {
            synchronized (mChatList) {
                mChatList.clear();
                return;
            }
        }
        holder.mTvName.setText(data.getNickname());
        holder.mTvMsg.setText(data.getTip());
        int msgLen = 0;
        if (!StringUtil.isNullorEmpty(data.getNickname())) {
            msgLen = data.getNickname().length();
        }
        if (!StringUtil.isNullorEmpty(data.getTip())) {
            if(data.getTip().length() > msgLen) {
                msgLen = data.getTip().length();
            }
        }

        // Caps the length so the duration never exceeds 3800 + 50 * 100 = 8800 ms.
        if(msgLen > 50) {
            msgLen = 50;
        }
        msgLen = ANIM_BASE_TIME + msgLen * ANIM_UNIT;
        try {
            // The avatar loads asynchronously with rounded corners, falling back to the default
            // actor icon; exceptions thrown by the load call are only logged.
            Glide.with(mContext).load(data.getAvatar()).transform(new GlideRoundTransform(mContext, R.dimen.height_30dp)).error(R.drawable.actor_defualt_icon).into(holder.mIvIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unspecified specs measure the view at its natural size, which then sets the slide
        // distance and is fixed as its layout size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),

                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int measuredWidth = view.getMeasuredWidth();
        final int measuredHeight = view.getMeasuredHeight();
        final TranslateAnimation animation;
        if (mIsDefautBg == false) {
            view.setBackgroundDrawable(getDrawable(mCount));
        } else {
            view.setBackgroundResource(R.drawable.gift_msg_bg);
        }

        // Slides from x = mWidth to x = -measuredWidth, so the view enters at the right edge and
        // leaves fully past the left; y stays unchanged.
        animation = new TranslateAnimation(Animation.ABSOLUTE, mWidth, Animation.ABSOLUTE, -measuredWidth, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(msgLen);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        final  View finalView = view;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaches the finished view and returns it to the pool for reuse, unless
                // animation is paused at that moment.
                mViewGroup.removeView(finalView);
                synchronized (mMsgView) {
                    if(!mIsPauseLiveMsgAnim) {
                        mMsgView.add(finalView);
                    }
                }
            }
        });
        // When paused, the animation and the handler timing still run so the queue keeps draining,
        // but the view is not attached.
        if (mIsPauseLiveMsgAnim == false) {
            mViewGroup.addView(view);
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(measuredWidth, measuredHeight));
        view.startAnimation(animation);
        // The next message is requested after only the length-dependent part plus 500 ms, so
        // messages overlap on screen; e.g. 20 characters gives 20 * 100 + 500 = 2500 ms while the
        // slide lasts 5800 ms.
        mHandler.sendEmptyMessageDelayed(0, msgLen - ANIM_BASE_TIME + 500);
        mCount++;

    }

    /**
     * Picks one of five backgrounds by count modulo 5; a remainder of 4 takes the default branch.
     */
    private Drawable getDrawable(int count) {
        Drawable drawable;
        switch (count % 5) {
            case 0:
                drawable = mContext.getResources().getDrawable(R.drawable.live_msg_bg_1);
                break;
            case 1:
                drawable = mContext.getResources().getDrawable(R.drawable.live_msg_bg_2);
                break;
            case 2:
                drawable = mContext.getResources().getDrawable(R.drawable.live_msg_bg_3);
                break;
            case 3:
                drawable = mContext.getResources().getDrawable(R.drawable.live_msg_bg_4);
                break;
            default:
                drawable = mContext.getResources().getDrawable(R.drawable.live_msg_bg_5);
                break;
        }
        return drawable;
    }

    /**
     * Setting mIsFull makes new messages queue while the container is emptied; a handler message
     * already posted still runs and shows the next queued item.
     */
    public void onPause() {
        mIsFull = true;
        mViewGroup.removeAllViews();
    }

    /**
     * Clearing mIsFull lets the next displayView show its message at once.
     */
    public void onResume() {
        mIsFull = false;

    }

    /**
     * Updates the slide start to the current screen width, e.g. after rotation.
     */
    public void changeScreenConfig() {
        if (mContext != null)
            mWidth = mContext.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * Switches every later message to the single gift background instead of the cycling set.
     */
    public void colseAutoBg() {
        mIsDefautBg = true;
    }


    public void setPauseLiveMsgAnim() {
        mIsPauseLiveMsgAnim = true;
    }

    public void setResumeLiveMsgAnim() {
        mIsPauseLiveMsgAnim = false;
    }

    /**
     * Applies visibility immediately; the queue and pool are cleared by showView the next time it
     * runs while closed.
     */
    public void setCloseLiveMsg(boolean closeLiveMsg) {
        if(mViewGroup != null) {
            if(!closeLiveMsg && mViewGroup.getVisibility() == View.INVISIBLE) {
                mViewGroup.setVisibility(View.VISIBLE);
            } else if(closeLiveMsg && mViewGroup.getVisibility() == View.VISIBLE) {
                mViewGroup.setVisibility(View.INVISIBLE);
            }
        }
        mCloseLiveMsg = closeLiveMsg;
    }

    public boolean isCloseLiveMsg() {
        return mCloseLiveMsg;
    }

    private static class InnerHandler extends BaseInnerHandler<LiveMsgView> {

        InnerHandler(LiveMsgView target) {
            super(target);
        }

        /**
         * Every message triggers handlerMsg after normal dispatch, whatever its what value;
         * nothing happens once getTarget returns null.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LiveMsgView target = getTarget();
            if (target != null) {
                target.handlerMsg();
            }
        }
    }

    /**
     * Child views cached as the message view's tag so recycled views skip the findViewById
     * lookups.
     */
    class ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        TextView mTvMsg;
    }
}
