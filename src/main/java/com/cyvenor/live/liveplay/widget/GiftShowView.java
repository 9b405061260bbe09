/*
 * Shows gift banners in a RelativeLayout container using two stacked slots, a top one and one 80dp
 * lower, and queues up to 200 further gifts when both slots are busy. show() either starts a free
 * slot or queues the model. Each banner runs a chain of animations; when the last step ends, the
 * banner removes itself, frees its slot flag and calls showNext() to take the head of the queue.
 * The slot flags, the queue and the pool of recycled banner views are shared state, changed while
 * holding the mDataList lock. Once the top slot starts, the lower slot stays blocked for 300 ms. A
 * side change through setIsAnimLeft resets all of this state.
 */
package com.cyvenor.live.liveplay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.cyvenor.live.R;
import com.cyvenor.live.msg.utils.ChatListFactory;
import com.cyvenor.live.tools.data.GiftShowViewDataModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 礼物显示类
 */
public class GiftShowView {

    /**
     * 最多保存多少个信息
     */
    private static final int MAX_LIST_NUM = 200;
    private static final String TAG = "GiftShowView";

    private Context mContext;
    private RelativeLayout mViewGroup;
    /**
     * Pending gifts in arrival order. The list object is also the lock for the slot flags, the
     * view pool and container changes.
     */
    private List<GiftShowViewDataModel> mDataList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Pool of finished banner views. getView() reuses them from the head, so layouts and holders
     * are not inflated again.
     */
    private List<View> mView = new ArrayList<>();
    /**
     * Side the banners come from. It picks the left or right layout and background, and the sign
     * of mDisplacement.
     */
    private boolean mIsAnimLeft;
    /**
     * True while the top slot holds a banner. It is set in showViewFirst and cleared when that
     * banner's exit animation ends.
     */
    private boolean mIsStartFirst;
    /**
     * True while the lower slot holds a banner. It is set in showViewSecond and cleared when that
     * banner's exit ends.
     */
    private boolean mIsStartSecond;
    /**
     * True for 300 ms after the top slot starts, so two gifts that arrive together do not appear
     * in both slots at the same moment.
     */
    private boolean mIsStartFirstDelay;
    /**
     * Horizontal offset used by the exit animation, as a fraction of the banner's own width: -0.04
     * on the left side and 0.04 on the right.
     */
    private float mDisplacement;
    /**
     * Time of the last side change. Banners whose exit ends within 2000 ms after it are not
     * pooled, since they were built from the other side's layout.
     */
    private long mAnimLeftChangeTime = 0;
    /**
     * When true, a slot that is about to start drops its gift and clears the queue instead of
     * showing it.
     */
    private boolean mIsCloseShowGifg = false;

    /**
     * The context is later cast to Activity in setView, so it must be one. isAnimLeft sets the
     * starting side and the matching mDisplacement.
     */
    public GiftShowView(Context context, RelativeLayout viewGroup, boolean isAnimLeft) {
        mContext = context;
        mViewGroup = viewGroup;
        mInflater = LayoutInflater.from(mContext);
        mIsAnimLeft = isAnimLeft;
        if (mIsAnimLeft) {
            mDisplacement = -0.04f;
        } else {
            mDisplacement = 0.04f;
        }
    }

    /**
     * 礼物显示的动画
     */
    private void showView(GiftShowViewDataModel model, final boolean isFirst) {
        // Takes a pooled or newly inflated banner. isFirst picks the slot, which only changes the
        // top margin below.
        final View view = getView();
        if (view != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isFirst) {
                params.setMargins(0, 0, 0, 0);
            } else {
                // The lower slot sits 80dp below the top one in the container.
                params.setMargins(0, ScreenUtils.dip2px(mContext, 80), 0, 0);
            }
            view.setLayoutParams(params);
            // The tag holds the GSViewHolder built in getView(), which gives the inner views to
            // fill and animate.
            final GSViewHolder viewHolder = (GSViewHolder) view.getTag();
            setGiftAnimView(model, viewHolder);
            // The view is added before any animation starts, and the chain below ends by removing
            // it again.
            mViewGroup.addView(view);

            //起始动画（空集合，仅用于触发后续动画）
            final AnimationSet animationSet = new AnimationSet(true);
            //文字的透明动画
            final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setFillAfter(true);
            //gif图片的平移动画
            final TranslateAnimation translateAnimationImage = getImageTranslateAnim();
            //num缩放的动画
            final ScaleAnimation scaleAnimationNum = new ScaleAnimation(1.7f, 1f, 1.7f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimationNum.setDuration(300);
            scaleAnimationNum.setFillAfter(true);
            //整个背景的动画
            final AnimationSet animationSetAll = getVieAnimationSet();

            // The empty starter set ends at once. The info row then fades in while the gift image
            // slides in, 300 ms each. The slide's end starts the 300 ms count pop, and the pop's
            // end starts the 700 ms exit of the whole banner, about 1.3 s in all.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fade uses the info row from the banner body's holder, while the slide
                    // uses the row inside the gift image view.
                    viewHolder.mHolderView.mLlInfo.startAnimation(alphaAnimation);
                    viewHolder.mHolderGiftImg.mLlImge.startAnimation(translateAnimationImage);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            translateAnimationImage.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewHolder.mHolderView.mLlNum.startAnimation(scaleAnimationNum);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            scaleAnimationNum.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.startAnimation(animationSetAll);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            //给设置整个view的动画设置一个监听，当动画结束后让view消失
            animationSetAll.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Cleanup runs as a later UI message rather than inside the callback, so the
                    // view is detached after the animation pass that reported the end.
                    ThreadManager.getInstance().postOnUIHandler(new Runnable() {
                        @Override
                        public void run() {

                            // Clearing every animation drops the fillAfter end states (faded,
                            // shifted, scaled), so a pooled view starts from its plain layout next
                            // time.
                            viewHolder.mHolderView.mLlInfo.clearAnimation();
                            viewHolder.mHolderGiftImg.mLlImge.clearAnimation();
                            viewHolder.mHolderView.mLlNum.clearAnimation();
                            view.clearAnimation();
                            // Uses the same lock as show(), so the slot flag and the queue change
                            // together with the removal and pooling of the view.
                            synchronized (mDataList) {
                                mViewGroup.removeView(view);
                                // Example: the side changed at time t and this exit ends at t +
                                // 1500 ms. 1500 is not over 2000, so the view is dropped, and the
                                // next banner is inflated from the new side's layout.
                                if (System.currentTimeMillis() - mAnimLeftChangeTime > 2000) {
                                    mView.add(view);
                                }
                                if (isFirst) {
                                    mIsStartFirst = false;
                                } else {
                                    mIsStartSecond = false;
                                }
                                // Freeing the slot and then pulling the head of the queue keeps
                                // queued gifts moving without another show() call.
                                showNext();
                            }
                        }
                    });

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The start is posted to the UI handler, and the listeners above then drive every
            // later step.
            ThreadManager.getInstance().postOnUIHandler(new Runnable() {
                @Override
                public void run() {
                    view.startAnimation(animationSet);
                }
            });

        } else {
            // Without a view the slot is freed at once, so it is not left marked busy.
            if (isFirst) {
                mIsStartFirst = false;
            } else {
                mIsStartSecond = false;
            }
        }
    }


    private View getView() {
        // Pops the head of the pool when there is one. Otherwise it inflates the current side's
        // layout and builds a holder, stored as the view's tag for showView.
        synchronized (mDataList) {
            View view;
            if (!mView.isEmpty()) {
                view = mView.get(0);
                mView.remove(0);
            } else {
                if (mIsAnimLeft) {
                    view = mInflater.inflate(R.layout.gift_show_view_left_layout, null);
                } else {
                    view = mInflater.inflate(R.layout.gift_show_view_right_layout, null);
                }

                // Both item holders look up the same ids, one under the banner body and one under
                // the gift image container, so each finds its own copy of the inner views.
                GSViewHolder holder = new GSViewHolder();
                holder.mHolderView = new ViewHodlerItem();
                holder.mHolderGiftImg = new ViewHodlerItem();
                holder.mView = view.findViewById(R.id.icv_gift_show_view);
                if (mIsAnimLeft) {
                    holder.mView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gift_show_view_left_bg));
                } else {
                    holder.mView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gift_show_view_right_bg));
                }
                holder.mGiftImage = view.findViewById(R.id.icv_gift_show_view_gitf_img);
                initViewHolder(holder.mGiftImage, holder.mHolderGiftImg);
                initViewHolder(holder.mView, holder.mHolderView);
                view.setTag(holder);
            }
            return view;
        }
    }

    /**
     * 初始化holder
     */
    private void initViewHolder(View view, ViewHodlerItem viewHolder) {
        // Each lookup is scoped to the given view, so ids missing from that subtree leave the
        // field null.
        viewHolder.mIvIcon = (ImageView) view.findViewById(R.id.iv_gift_show_view_icon);
        viewHolder.mTvUserName = (TextView) view.findViewById(R.id.tv_gift_show_view_user_name);
        viewHolder.mTvStarName = (TextView) view.findViewById(R.id.tv_gift_show_view_star_name);
        viewHolder.mIvGiftImg = (ImageView) view.findViewById(R.id.iv_gift_show_gift_img);
        viewHolder.mTvX = (TextView) view.findViewById(R.id.tv_gift_show_view_x);
        viewHolder.mTvNum = (TextView) view.findViewById(R.id.tv_gift_show_view_num);
        viewHolder.mLlInfo = (LinearLayout) view.findViewById(R.id.ll_gift_show_view_info);
        viewHolder.mLlNum = (LinearLayout) view.findViewById(R.id.ll_gift_show_view_num);
        viewHolder.mLlImge = (LinearLayout) view.findViewById(R.id.ll_gift_show_view_img);
    }

    private void setGiftAnimView(GiftShowViewDataModel model, GSViewHolder holder) {
        // A null model leaves a recycled view showing whatever it showed last.
        if (model != null) {
            // Only the gift image holder also gets the gift picture. The body holder gets icon,
            // names and count, and then its number texts get the gradient.
            setView(model, holder.mHolderGiftImg, true);
            setView(model, holder.mHolderView, false);
            setTextView(holder.mHolderView);
        }
    }

    private void setView(GiftShowViewDataModel model, ViewHodlerItem holder, boolean isSetImg) {
        // Icon, names and gift picture are set only on the main thread, and only while the
        // Activity is not finishing and, from API 17, not destroyed. The count below is always
        // set.
        if (Util.isOnMainThread()) {
            if (!((Activity) mContext).isFinishing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) mContext).isDestroyed()) {
                        return;
                    }
                }
                Glide.with(mContext).load(model.getIcon()).transform(new GlideRoundTransform(mContext,R.dimen.height_30dp)).into(holder.mIvIcon);
                holder.mTvUserName.setText(ChatListFactory.getNickNameStyle(mContext, model.getRole(), model.getLevel(), model.getUserName(), Color.parseColor("#ffffff")));
                holder.mTvStarName.setText(mContext.getString(R.string.gift_give, model.getStarName()));
                if (isSetImg) {
                    Glide.with(mContext).load(model.getImage()).into(holder.mIvGiftImg);
                }
            }
        }
        // Concatenating with "" turns the count into text whatever its numeric type.
        holder.mTvNum.setText("" + model.getNum());
    }

    private void setTextView(ViewHodlerItem holder) {
        // The view may not be laid out yet, so it is measured with no size limit to get the text
        // height the gradient spans.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.mTvNum.measure(spec, spec);
        int height = holder.mTvNum.getMeasuredHeight();
        // The gradient runs vertically from white at the top to yellow at the measured height.
        // CLAMP keeps yellow below that height.
        LinearGradient shader = new LinearGradient(0, 0, 0, height,
                Color.WHITE, Color.YELLOW, Shader.TileMode.CLAMP);
        holder.mTvNum.getPaint().setShader(shader);

        // The multiply-sign text gets the same gradient, measured the same way.
        spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.mTvX.measure(spec, spec);
        height = holder.mTvX.getMeasuredHeight();
        shader = new LinearGradient(0, 0, 0, height,
                Color.WHITE, Color.YELLOW, Shader.TileMode.CLAMP);
        holder.mTvX.getPaint().setShader(shader);
    }


    /**
     * 采用这个动画（暂没有采用）
     */
    private AnimationSet getAnimationSet1() {
        AnimationSet set = new AnimationSet(true);
        if (mIsAnimLeft) {
            TranslateAnimation translateAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    -5.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimationIn.setDuration(300);
            set.addAnimation(translateAnimationIn);
            TranslateAnimation translateAnimationjiugan = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, mDisplacement, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            translateAnimationjiugan.setDuration(300);
            translateAnimationjiugan.setStartOffset(300);
            set.addAnimation(translateAnimationjiugan);
            set.setFillBefore(true);
            set.setFillAfter(true);
        } else {
            TranslateAnimation translateAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimationIn.setDuration(300);
            set.addAnimation(translateAnimationIn);
            TranslateAnimation translateAnimationjiugan = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, mDisplacement, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            translateAnimationjiugan.setDuration(300);
            translateAnimationjiugan.setStartOffset(300);
            set.addAnimation(translateAnimationjiugan);
            set.setFillBefore(true);
            set.setFillAfter(true);
        }
        return set;

    }


    /**
     * Slides the gift image in along X: from one own width to the left on the left side, or from
     * two own widths to the right on the right side. It runs for 300 ms and holds the end
     * position.
     */
    private TranslateAnimation getImageTranslateAnim() {
        TranslateAnimation translateAnimation;
        if (mIsAnimLeft) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setFillAfter(true);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setFillAfter(true);
        }
        return translateAnimation;
    }

    /**
     * Exit for the whole banner: X stays at mDisplacement own widths while Y moves down one own
     * height and alpha falls from 1 to 0, all over 700 ms. fillAfter keeps the banner hidden until
     * it is removed.
     */
    private AnimationSet getVieAnimationSet() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation;
        if (mIsAnimLeft) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, mDisplacement, Animation.RELATIVE_TO_SELF, mDisplacement,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, mDisplacement, Animation.RELATIVE_TO_SELF, mDisplacement,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        }
        translateAnimation.setDuration(700);
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(700);
        alphaAnimation.setFillAfter(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setFillAfter(true);
        return set;
    }


    /**
     * Takes the head of the queue only if a slot can take it: the top slot when free, otherwise
     * the lower slot when free and the 300 ms delay has passed. Otherwise the head stays queued.
     * Both of its callers already hold the mDataList lock.
     */
    private synchronized void showNext() {
        GiftShowViewDataModel model = null;
        if (mDataList.size() > 0) {
            model = mDataList.get(0);
        }
        if (model != null) {
            if (!mIsStartFirst) {
                mDataList.remove(model);
                showViewFirst(model);
            } else if (!mIsStartSecond && !mIsStartFirstDelay) {
                mDataList.remove(model);
                showViewSecond(model);
            }
        }
    }

    private void showViewFirst(GiftShowViewDataModel model) {

        // When showing is closed, the gift is discarded and the queue emptied. The slot flag is
        // not set, so the slot stays free.
        if (mIsCloseShowGifg) {
            if (mDataList != null && !mDataList.isEmpty()) {
                synchronized (mDataList) {
                    mDataList.clear();
                }
            }
            return;
        }
        // Both flags are set before the banner starts. After 300 ms the delayed task clears the
        // delay flag and calls showNext(), so a queued gift can take the lower slot.
        mIsStartFirst = true;
        mIsStartFirstDelay = true;
        ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (mDataList) {
                    mIsStartFirstDelay = false;
                    showNext();
                }
            }
        }, 300);
        showView(model, true);
    }


    private void showViewSecond(GiftShowViewDataModel model) {

        if (mIsCloseShowGifg) {
            if (mDataList != null && !mDataList.isEmpty()) {
                synchronized (mDataList) {
                    mDataList.clear();
                }
            }
            return;
        }
        // The lower slot has no start delay of its own and is freed only when its banner's exit
        // ends.
        mIsStartSecond = true;
        showView(model, false);
    }

    public void show(GiftShowViewDataModel model) {
        // A gift goes straight to a slot only while the queue is empty, so queued gifts keep their
        // order. Example: the top slot is busy and the lower one free, but the top started under
        // 300 ms ago, so the gift is queued and the delayed task later moves it to the lower slot.
        // Once 200 gifts are queued, further ones are dropped.
        synchronized (mDataList) {
            if (!mIsStartFirst && mDataList.isEmpty()) {
                showViewFirst(model);
            } else if (!mIsStartSecond && !mIsStartFirstDelay && mDataList.isEmpty()) {
                showViewSecond(model);
            } else if (mDataList.size() < MAX_LIST_NUM) {
                mDataList.add(model);
            }
        }
    }


    /**
     * 清除所有缓存及已添加的view，并切换容器和方向
     */
    public void changeGiftSetting(RelativeLayout viewGroup, boolean isAnimLeft) {
        // Empties the pool and the old container, then switches to the new container and side. The
        // queue and the slot flags are kept as they are.
        synchronized (mDataList) {
            // Recorded so banners that finish within the next 2000 ms are not pooled.
            mAnimLeftChangeTime = System.currentTimeMillis();
            mView.clear();
            mViewGroup.removeAllViews();
            mViewGroup = viewGroup;
            mIsAnimLeft = isAnimLeft;
            mDisplacement = mIsAnimLeft ? -0.04f : 0.04f;
        }
    }

    /**
     * Switches side and resets everything. It removes all banners from the container, frees both
     * slots and the delay, and empties the pool and the queue, so the next show() starts in the
     * top slot.
     */
    public void setIsAnimLeft(boolean isAnimLeft) {
        mAnimLeftChangeTime = System.currentTimeMillis();
        synchronized (mDataList) {
            mIsAnimLeft = isAnimLeft;
            if (mIsAnimLeft) {
                mDisplacement = -0.04f;
            } else {
                mDisplacement = 0.04f;
            }
            removeAllAnim();
            mIsStartFirst = false;
            mIsStartSecond = false;
            mIsStartFirstDelay = false;
            mView.clear();
            mDataList.clear();
        }
    }

    /**
     * Read only when a slot is about to start, so banners already running finish normally.
     */
    public void setCloseShowGifg(boolean isCloseShowGifg) {
        mIsCloseShowGifg = isCloseShowGifg;
    }

    /**
     * 清除已经添加进来的view
     */
    private void removeAllAnim() {
        if (mViewGroup != null) {
            // Walks the children from last to first, so removing one does not shift the indexes
            // still to visit.
            for (int i = mViewGroup.getChildCount() - 1; i >= 0; i--) {
                View view = mViewGroup.getChildAt(i);
                if (view != null) {
                    view.clearAnimation();
                    mViewGroup.removeView(view);
                }
            }
        }
    }


    /**
     * Per-banner holder stored as the view tag. mView is the banner body and mGiftImage the gift
     * image container, each with its own item holder.
     */
    class GSViewHolder {
        View mView;
        ViewHodlerItem mHolderView;
        ViewHodlerItem mHolderGiftImg;
        View mGiftImage;
    }

    /**
     * References to the inner views of one subtree, filled by initViewHolder.
     */
    class ViewHodlerItem {
        ImageView mIvIcon;
        TextView mTvUserName;
        TextView mTvStarName;
        ImageView mIvGiftImg;
        TextView mTvX;
        TextView mTvNum;
        LinearLayout mLlInfo;
        LinearLayout mLlNum;
        LinearLayout mLlImge;
    }
}
