/*
 * Splits one touch gesture on a feed layer into a tap, a horizontal drag or a vertical drag. On
 * down it stops the root container from intercepting events. The first move past the system touch
 * slop fixes the direction. Horizontal moves, and the up or cancel that ends a drag, go to the
 * view's seek bar listener, while a vertical drag hands interception back to the root container.
 * An up with no such move reports a click on the layer.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

public class TouchHandler implements View.OnTouchListener {

    private final RalnotixMultifunctionalView view;
    private final RalnotixFeedItem.FeedItem.BottomLayer layer;
    /**
     * Position of the down event, the origin each move's distance is measured from.
     */
    private float downY, downX;
    /**
     * True from down until the first move beyond the slop, and only while true does an up count as
     * a tap.
     */
    private boolean tapPending;
    /**
     * The direction is fixed once per gesture; if the x and y distances are equal, both stay false
     * and later moves are neither forwarded nor released.
     */
    private boolean verticalMove, horizontalMove;

    public TouchHandler(RalnotixMultifunctionalView view, RalnotixFeedItem.FeedItem.BottomLayer layer) {
        this.view = view;
        this.layer = layer;
        tapPending = false;
        verticalMove = horizontalMove = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a root container no intercept request can be made, so the gesture is left
        // unconsumed.
        if (view.getRootContainer() == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tapPending = true;
                verticalMove = horizontalMove = false;
                downX = event.getX();
                downY = event.getY();
                // 阻止外部view拦截事件
                view.getRootContainer().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (tapPending) {
                    // A cancel while a tap is pending ends the gesture without a click.
                    if (event.getAction() == MotionEvent.ACTION_UP && view.getClickListener() != null) {
                        view.getClickListener().onLayerClick(layer);
                    }
                } else {
                    // 非点击时把事件交给进度条
                    if (view.getSeekBarTouchListener() != null) {
                        view.getSeekBarTouchListener()
                                .onTouch(v, event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = event.getX() - downX;
                float distanceY = event.getY() - downY;
                // For example, dx 6 and dy 8 give 10, which counts as a drag only if it exceeds
                // the slop.
                final double scrollDistance = Math.abs(Math.sqrt(
                        distanceX * distanceX + distanceY * distanceY));
                final int touchSlop = ViewConfiguration.get(view.getContext())
                        .getScaledTouchSlop();
                if (scrollDistance > touchSlop) {
                    if (tapPending) {
                        tapPending = false;
                        // 根据首次移动方向判定水平或垂直
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            horizontalMove = true;
                        } else if (Math.abs(distanceX) < Math.abs(distanceY)) {
                            verticalMove = true;
                        }
                    }

                    if (horizontalMove) {
                        // 禁止向列表传递事件
                        if (view.getSeekBarTouchListener() != null) {
                            view.getSeekBarTouchListener()
                                    .onTouch(v, event);
                        }
                        return true;
                    } else if (verticalMove) {
                        // 让外部view处理垂直的move
                        view.getRootContainer().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                break;
            default:
                // Any other action clears all state, so a later up is neither a tap nor forwarded
                // by direction.
                horizontalMove = verticalMove = false;
                tapPending = false;
                break;
        }
        return true;
    }
}
