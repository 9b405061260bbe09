/*
 * Shows a floating vote bar that is attached into a parent given by createCornerView. bindAd
 * attaches the view, builds a VoteAdapter for the group's items, loads the background and icon
 * images, plays a scale-in animation and reports onShown. A vote click goes to bindVoteData, which
 * marks the group as voted, normalizes the item weights, swaps in a result adapter and fires a GET
 * request to the chosen creative's subtitle URL. Every touch is fed to a GestureDetector, where a
 * quick rightward fling calls the transform callback. The fields interactive and fullScreen, set
 * from outside, steer the touch handling and the adapter choice.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.animator.AnimatorPattern;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.AdCreative;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.AdGroup2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.animation3.ViewAnimatorBuilder;
import app.report9.NetTaskAdapter;
import app.report9.RequestBuilder2;
import app.report9.ResponseHandler;
import resource.R;
import util.ViewUtils;

import java.util.List;

/**
 * 投票工具条的ui样式
 */
public class VoteFloatView extends ContainerLayout implements View.OnTouchListener, GestureDetector.OnGestureListener, OnTransformListener, CornerSchemeView<VASTFloatAd> {

    public TextView logBar;
    public SimpleDraweeView mainBgView;
    public RecyclerView recyclerView;
    public VoteAdapter adapter;
    public ImageView closeIcon;
    /**
     * The detector uses this view as its listener and receives every event from
     * dispatchTouchEvent.
     */
    public GestureDetector gestureDetector = new GestureDetector(this);
    /**
     * Set by createCornerView. setVisible, setLoading and bindAd all attach to or detach from this
     * parent, so createCornerView must be called first.
     */
    public ViewGroup parentView;
    public ViewGroup.MarginLayoutParams parentLayoutParams;
    /**
     * interactive comes from setTransformEnabled. fullScreen comes from setFullSreen and selects
     * the third VoteAdapter argument.
     */
    public boolean interactive, fullScreen;
    public OnTransformListener.TransformCallback tapListener;
    public BubbleView.BubbleViewEventAdapter eventListener;
    public NetTaskAdapter adRequester;
    /**
     * Tracks whether the view has been attached by setVisible or bindAd. isShowing returns it.
     */
    public boolean shown = false;
    /**
     * 快速滑动的最小距离
     */
    public static final int MIN_FLING_DISTANCE = 20;
    /**
     * 小于该速度不去处理fling事件
     */
    public static final int MAX_SPEED_THRESHOLD = 200;

    public VoteFloatView(@NonNull Context context) {
        super(context);
        setOnTouchListener(this);
        initRequester(context);
    }

    public VoteFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initRequester(context);
    }

    public VoteFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        initRequester(context);
    }

    private void initRequester(Context context) {
        adRequester = new NetTaskAdapter(context.getApplicationContext());
    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup parent, ViewGroup.MarginLayoutParams layoutParams) {
        this.parentView = parent;
        this.parentLayoutParams = layoutParams;
        return this;
    }

    @Override
    public void dismiss() {

    }

    /**
     * 设置点击事件监听
     */
    @Override
    public void setTransformEnabled(boolean enable, OnTransformListener.TransformCallback callback) {
        this.tapListener = callback;
        this.interactive = enable;
        // A tap listener is registered only when transforms are disabled, and it forwards the tap
        // coordinates to the callback.
        if (!enable) {
            setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View laidView, float imageX, float imageY, float x, float y, float imageWidth, float imageHeight) {
                    // Because of this check, a listener registered earlier does nothing once a
                    // later call sets interactive to true, since the enabled path does not replace
                    // it.
                    if (!interactive && callback != null) {
                        callback.applyMatrix(imageX, imageY, x, y, imageWidth, imageHeight);
                    }
                }
            });
        }
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter listener) {
        this.eventListener = listener;
    }

    @Override
    public BubbleView setAnimations(Animation animationIn, Animation animationOut) {
        return null;
    }

    @Override
    public void setVisible(boolean isLoadAction) {
        // The view is detached and then reattached, so it ends up in parentView with
        // parentLayoutParams whatever its previous state.
        ViewUtils.removeChildView(parentView, this);
        ViewUtils.addViewWithParams(parentView, this, parentLayoutParams);
        shown = true;
        // Only a load action replays the scale-in animation.
        if (isLoadAction) {
            stopAnimation();
            playScaleAnimation(this);
        }

    }

    @Override
    public void setLoading(boolean isLoading) {
        // Detaches the view and clears shown whatever isLoading is, so isShowing reports false
        // until the view is attached again.
        ViewUtils.removeChildView(parentView, this);
        shown = false;
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    private void stopAnimation() {
    }

    /**
     * 缩放动画
     */
    private void playScaleAnimation(final View view) {
        // A 500 ms SCALEMIDDLE animation on the given view. Its end goes through
        // notifyAnimationEnd to handleAnimationEnd.
        new ViewAnimatorBuilder().setView(view).setPattern(AnimatorPattern.SCALEMIDDLE).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifyAnimationEnd(VoteFloatView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).build().start();
    }

    public static void notifyAnimationEnd(VoteFloatView adapter) {
        adapter.handleAnimationEnd();
    }

    private void handleAnimationEnd() {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void release() {

    }

    @Override
    public VoteFloatView getSchemeView() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //先交给手势检测，事件始终被消费
        gestureDetector.onTouchEvent(event);
        // Children still receive the event through super. Returning true regardless tells the
        // parent this view took it.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * 绑定投票数据并展示
     */
    @Override
    public void bindAd(VASTFloatAd ad) {
        // The view is attached before the adapter is built. The vote listener only fires on a
        // later click, by which time recyclerView below has been assigned.
        ViewUtils.removeChildView(parentView, this);
        ViewUtils.addViewWithParams(parentView, this, parentLayoutParams);

        initAdapter(ad.getVoteMessage()); //设置adapter
        recyclerView = (RecyclerView) findViewById(R.id.listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        shown = true;
        closeIcon = (ImageView) findViewById(R.id.closeAdIcon);

        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEventListener(VoteFloatView.this) != null) {
                    getEventListener(VoteFloatView.this).onDismiss();
                }
            }
        });
        // Only a close value of 1 shows the icon. A tap on it asks the event listener to dismiss.
        if (ad.getClose() == 1) {
            closeIcon.setVisibility(VISIBLE);
        } else {
            closeIcon.setVisibility(GONE);
        }

        AdGroup2 info = ad.getVoteMessage();
        //整体文案设置
        if (!TextUtils.isEmpty(info.getName())) {
            logBar = (TextView) findViewById(R.id.logbar);
            logBar.setText(info.getName());
            // The bar background takes its color from the group id parsed by
            // StringUtils.parseColor. Alpha 204 of 255 makes it about 80% opaque.
            GradientDrawable background = (GradientDrawable) logBar.getBackground();
            if (background != null) {
                background.setColor(StringUtils.parseColor(info.getGroupId()));
                background.setAlpha(204);
            }
        }
        //整体ui背景设置
        mainBgView = (SimpleDraweeView) findViewById(R.id.mainBg);
        // The group's label is loaded as the background image URI, and its category as a circular
        // icon URI.
        ImageLoader.loadUri(mainBgView
                , Uri.parse(info.getLabel()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .build()
                , null);
        //icon设置
        ImageView logIconView = (ImageView) findViewById(R.id.logIcon);
        ImageLoader.loadUri(logIconView, Uri.parse(info.getCategory())
                , ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .setCornerRadius(0).setCircle(true)
                        .build(),
                null);
        // The animation runs on every bind, and only afterwards is onShown reported.
        playScaleAnimation(this); //直接展示放大动画效果
        if (eventListener != null) {
            eventListener.onShown();
        }
    }

    /**
     * 初始化当前adapter
     */
    public final void initAdapter(final AdGroup2 info) {
        final List<AdCreative> items = info.getItems();
        // Rebuilt on every call so it follows the current data and fullScreen.
        adapter = null;
        if (adapter == null) {
            // The third argument follows the voted state and the screen mode. A voted group gets 4
            // in full screen and 6 otherwise, and an unvoted one gets 3 or 5. For example, an
            // unvoted group in the small player uses 5, and after a vote bindVoteData switches to
            // 6.
            if (info.isSelected()) {
                if (fullScreen) {
                    adapter = new VoteAdapter(items, getContext(), 4);
                } else {
                    adapter = new VoteAdapter(items, getContext(), 6);
                }
            } else {
                if (fullScreen) {
                    adapter = new VoteAdapter(items, getContext(), 3);
                } else {
                    adapter = new VoteAdapter(items, getContext(), 5);
                }
                // Only the unvoted adapter gets a click listener, so a group that is already voted
                // shows results with no vote action.
                adapter.setVoteListener(new VoteAdapter.OnVoteClickListener() {
                    @Override
                    public void onVoteClick(AdCreative creative) {
                        if(info.isSelected()) return; //防止重复点击
                        bindVoteResult(VoteFloatView.this,info, creative, items);
                    }
                });
            }
        }
    }

    public static void bindVoteResult(VoteFloatView view, AdGroup2 group, AdCreative creative, List creatives) {
        view.bindVoteData(group, creative, creatives);
    }

    public static BubbleView.BubbleViewEventAdapter getEventListener(VoteFloatView self) {
        return self.eventListener;
    }

    /**
     * 设置投票结果数据
     */
    public final void bindVoteData(AdGroup2 group, AdCreative creative, final List<AdCreative> items) {
        //将group设置为已经投票
        if (group != null) {
            // Marking the group as selected makes the old adapter's listener ignore any further
            // clicks.
            group.setSelected(true);
        }
        // The weights are normalized before the result adapter is built from the same list.
        AdCreative.normalizeWeights(items);
        if (fullScreen) {
            adapter = new VoteAdapter(items, getContext(), 4);
        } else {
            adapter = new VoteAdapter(items, getContext(), 6);
        }
        // recyclerView must already be assigned by bindAd.
        recyclerView.setAdapter(adapter);
        // The creative's subtitle is used as the request URL, with one retry. Both callbacks are
        // empty, so neither the response nor a failure changes the view.
        if (!TextUtils.isEmpty(creative.getSubtitle())) {
            RequestBuilder2 builder = new RequestBuilder2().setRetryCount(1).setUrl(creative.getSubtitle()).signUrl(getContext());
            adRequester.fireGet(builder, new ResponseHandler() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(int errCode, String msg, Throwable error, String response, String requestUrl) {
                }
            });
        }
    }

    /**
     * Only affects adapters built after this call, such as in the next bindAd or vote.
     */
    public void setFullSreen(boolean fullSreen) {
        this.fullScreen = fullSreen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When interactive, every touch is consumed here. Otherwise the view's own onTouchEvent
        // decides.
        if (interactive) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        //消耗掉按下事件，不让子view响应
        if (interactive) {
            // Clickable is set opposite to interactive on each press.
            setClickable(false);
        } else {
            setClickable(true);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Fires only for a rightward move of more than 20 px at a horizontal speed above 200 px/s.
        // For example, 50 px right at 800 px/s passes, and 50 px left fails because distanceX is
        // -50. The callback then receives -999 for all six values. Returning false leaves the
        // fling unconsumed.
        float distanceX = e2.getX() - e1.getX();
        if (distanceX > MIN_FLING_DISTANCE && Math.abs(velocityX) > MAX_SPEED_THRESHOLD) {
            if (tapListener != null) {
                tapListener.applyMatrix(-999, -999, -999, -999, -999, -999);
            }
        }
        return false;
    }
}
