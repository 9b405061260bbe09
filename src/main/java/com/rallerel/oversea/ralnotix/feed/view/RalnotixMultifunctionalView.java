/*
 * Shows the bottom multifunction strip of a feed item: an icon and a title picked by the bound
 * layer's type, which is either hidden or shown depending on the data. bindData decides
 * visibility, styles the title and installs a fresh TouchHandler on the inner root. That handler
 * tells a tap from a horizontal swipe or a vertical scroll. Taps go to the ClickListener,
 * horizontal drags go to the externally supplied seek-bar touch listener, and vertical scrolls are
 * handed back to the parent container. Both listeners must be set before touches arrive for taps
 * and drags to be delivered.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem.BottomLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class RalnotixMultifunctionalView extends SkinnableLinearLayout {

    public ViewGroup rootView;
    public MgFrescoImageView iconView;
    public TextView nameView;

    /**
     * Holds the last bound layer, including null, because it is assigned before any check in
     * bindData.
     */
    public BottomLayer bottomLayer;
    public ClickListener eventClickListener;
    /**
     * Receives the MOVE events of a horizontal drag and the final UP or CANCEL of any gesture that
     * left the touch slop.
     */
    public OnTouchListener seekBarTouchListener;


    public RalnotixMultifunctionalView(Context context) {
        super(context);

        init(context);
    }

    public RalnotixMultifunctionalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Inflates into this view itself, so rootView, iconView and nameView are children of this
     * layout and are set once per instance.
     */
    @WithTryCatchRuntime
    private void init(Context context) {
        // inflate layout
        LayoutInflater.from(context).inflate(R.layout.layout_ralnotix_multifunction_view, this, true);

        // find views
        rootView = findViewById(R.id.root);
        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
    }

    public void setIEventClickListener(ClickListener listener) {
        this.eventClickListener = listener;
    }

    public void setSeekBarTouchListener(OnTouchListener listener) {
        this.seekBarTouchListener = listener;
    }

    /**
     * 绑定底部多功能区域数据
     *
     * @param bottomLayer 多功能区域数据
     * @param isIndexPage 是否为首页
     */
    @WithTryCatchRuntime
    public void bindData(BottomLayer bottomLayer, boolean isIndexPage) {
        // Stored before the null and type checks, so a hidden view still remembers what was last
        // bound.
        this.bottomLayer = bottomLayer;

        if (bottomLayer == null) {
            setVisibility(GONE);
            return;
        }

        // layerType <= 0,表示什么都不展示
        if (bottomLayer.layerType <= 0) {
            setVisibility(GONE);
            return;
        }

        // 非首页且没有layerId时，隐藏多功能区域
        if (!isIndexPage && TextUtils.isEmpty(bottomLayer.layerId)) {
            // Only the inner root is hidden here, so this view's own visibility stays as it was;
            // the else branch then makes both visible again on the next valid bind.
            rootView.setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            rootView.setVisibility(VISIBLE);
        }

        // Type 4 gets the activity icon and, further down, a gradient title; every other positive
        // type gets the collect icon.
        int iconId = bottomLayer.layerType == 4 ? R.drawable.jbp_multifunction_activity : R.drawable.jbp_choose_collect_dark;
        iconView.setBackgroundResource(iconId);
        nameView.setText(bottomLayer.layerTitle);
        nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        // Clears any gradient left by an earlier type-4 bind, so a reused view shows plain white
        // text for other types.
        nameView.getPaint().setShader(null);

        // 渐变色字体样式
        if (bottomLayer.layerType == 4) {
            // The gradient runs from x=0 to the measured title width, and CLAMP keeps the end
            // colour past that width.
            LinearGradient mLinearGradient = new LinearGradient(0, 0, nameView.getPaint().measureText(bottomLayer.layerTitle), 0,
                    ContextCompat.getColor(getContext(), R.color.color_ffd76e),
                    ContextCompat.getColor(getContext(), R.color.color_f4b425),
                    Shader.TileMode.CLAMP);
            nameView.getPaint().setShader(mLinearGradient);
            nameView.invalidate();
        }

        // A new handler is created on each bind, so gesture flags never carry over and taps report
        // the layer from this bind.
        rootView.setOnTouchListener(new TouchHandler(this, bottomLayer));
    }

    /**
     * Works as a small state machine per gesture: DOWN arms a tap, and the first MOVE beyond the
     * touch slop commits to horizontal, vertical or neither.
     */
    private static class TouchHandler implements OnTouchListener {
        final RalnotixMultifunctionalView hostView;
        final BottomLayer layer;
        // 水平滑动
        boolean horizontalSwipe;
        // 竖直滑动
        boolean verticalScroll;
        // 点击事件，不进行滑动处理
        boolean tapPending;
        float downX;
        float downY;

        TouchHandler(RalnotixMultifunctionalView hostView, BottomLayer layer) {
            this.hostView = hostView;
            this.layer = layer;
            tapPending = false;
            verticalScroll = false;
            horizontalSwipe = false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touch fall through if the inner root was never found.
            if (hostView.rootView == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tapPending = true;
                    verticalScroll = false;
                    horizontalSwipe = false;
                    downX = event.getX();
                    downY = event.getY();
                    // Stops parents from stealing the gesture until its direction is known.
                    hostView.rootView.requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    // For example, with a slop of 8 px, a move of (6, 7) gives a distance of about
                    // 9.2, which passes; |dx| < |dy|, so the gesture becomes a vertical scroll.
                    if (Math.abs(distance) > ViewConfiguration.get(hostView.getContext()).getScaledTouchSlop()) {
                        // The direction is decided only on the first move past the slop, because
                        // tapPending is cleared here.
                        if (tapPending) {
                            tapPending = false;
                            // When |dx| equals |dy|, neither flag is set, so the tap is cancelled
                            // and later moves do nothing.
                            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                horizontalSwipe = true;
                            } else if (Math.abs(deltaX) < Math.abs(deltaY)) {
                                verticalScroll = true;
                            }
                        }

                        if (horizontalSwipe) {
                            // 进度条处理
                            if (hostView.seekBarTouchListener != null) {
                                hostView.seekBarTouchListener.onTouch(v, event);
                            }
                        } else if (verticalScroll) {
                            // 竖直上下滑动 交由父容器处理
                            hostView.rootView.requestDisallowInterceptTouchEvent(false);
                            // Returning false together with re-enabling interception lets the
                            // parent take over the vertical scroll.
                            return false;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // CANCEL is handled like UP, except that a cancelled gesture that never left
                    // the slop does not fire the click.
                    if (tapPending) {
                        if (event.getAction() == MotionEvent.ACTION_UP && hostView.eventClickListener != null) {
                            hostView.eventClickListener.onClick(layer);
                        }
                    } else {
                        // Any gesture that left the slop, including a vertical one, forwards its
                        // end event so the seek-bar listener can finish.
                        if (hostView.seekBarTouchListener != null) {
                            hostView.seekBarTouchListener.onTouch(v, event);
                        }
                    }
                    break;
                // Other actions, such as a second pointer, drop the tap and both directions until
                // the next DOWN.
                default:
                    verticalScroll = false;
                    horizontalSwipe = false;
                    tapPending = false;
                    break;
            }
            // Every handled event is consumed, apart from the early exits above.
            return true;
        }
    }


    /**
     * Reports which layer was tapped; it is called only on an UP that stayed within the slop.
     */
    public interface ClickListener {
        /**
         * 点击回调
         *
         * @param bottomLayer 数据对象
         */
        void onClick(BottomLayer bottomLayer);
    }

}
