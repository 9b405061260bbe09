/*
 * A FrameLayout that ties together the barrage star view, the barrage player view and the
 * presenter, and routes orientation changes and pause or resume requests to them. The setters have
 * an order: setBarrageStarView must run before setBarragePresenter, which reads the star view's
 * model, and the presenter must be set before the star view reports an action. It also serves as
 * the IBarrageViewFunc of the player view, reporting the presenter's activity state.
 */
package com.rallerel.player.barrage.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.mvp.player.BarragePlayerView;
import com.rallerel.player.barrage.mvp.player.listener.BarrageStarCallback;
import com.rallerel.player.barrage.mvp.star.BarrageStarContract.StarPanelCallback;
import com.rallerel.player.barrage.mvp.star.BarrageStarContract.VodPlayCallback;
import com.rallerel.player.barrage.mvp.star.BarrageStarView;

public class BarrageView extends FrameLayout implements IBarrageViewFunc {
    private BarragePresenter barragePresenter;
    private BarrageStarView barrageStarView;
    private BarragePlayerView barragePlayerView;

    public BarrageView(@NonNull Context context) {
        this(context, null);
    }

    public BarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws if setBarrageStarView has not run yet, and by then the presenter field is already
     * assigned.
     */
    public void setBarragePresenter(BarragePresenter barragePresenter) {
        this.barragePresenter = barragePresenter;
        this.barragePresenter.bindStarModel(barrageStarView.getModel());
    }

    public void setBarragePlayerView(@NonNull BarragePlayerView barragePlayerView) {
        this.barragePlayerView = barragePlayerView;
        // Gives the player view a back reference so it can query getCurrentActivityState.
        this.barragePlayerView.setIBarrageViewFunc(this);
    }

    public void setBarrageStarView(@NonNull BarrageStarView barrageStarView) {
        this.barrageStarView = barrageStarView;

        // The callback reads barragePresenter when an action arrives, not when it is registered,
        // so a later setBarragePresenter still takes effect.
        this.barrageStarView.setStarCallback(new BarrageStarCallback() {
            @Override
            public void onStarAction(int type) {
                barragePresenter.onStarAction(type);
            }
        });
    }

    /**
     * Both callback setters do nothing if the star view has not been set, and the callback is not
     * kept for later.
     */
    public void setBarrageStarPanelCallback(StarPanelCallback callback) {
        if (ContextUtils.isNotNull(barrageStarView)) {
            barrageStarView.setStarPanelCallback(callback);
        }
    }

    public void setVodPlayBarrageCallback(VodPlayCallback callback) {
        if (ContextUtils.isNotNull(barrageStarView)) {
            barrageStarView.setVodPlayCallback(callback);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (ContextUtils.isNull(newConfig)) {
            return;
        }

        // Wider than tall counts as landscape; equal sides count as portrait. For example 800 by
        // 360 dp calls onLandscape, and 360 by 360 dp calls onPortrait.
        if (newConfig.screenWidthDp > newConfig.screenHeightDp) {
            if (ContextUtils.isNotNull(barrageStarView)) {
                barrageStarView.onLandscape();
            }
        } else {
            if (ContextUtils.isNotNull(barrageStarView)) {
                barrageStarView.onPortrait();
            }

            // Only the portrait branch closes the bind phone dialog of the player view.
            if (barragePlayerView != null) {
                barragePlayerView.dismissBindPhoneDialog();
            }
        }
    }

    public void showPlayAdTip() {
        ToastUtil.show(getContext().getString(R.string.barrage_star_play_ad));
    }

    public void showSeekFailTip() {
        ToastUtil.show(getContext().getString(R.string.barrage_star_seek_fail));
    }

    public BarrageStarView getBarrageStarView() {
        return barrageStarView;
    }

    public BarragePlayerView getBarragePlayerView() {
        return barragePlayerView;
    }

    public BarragePresenter getBarragePresenter() {
        return barragePresenter;
    }

    public void pauseBarrage() {
        if (ContextUtils.isNotNull(barrageStarView)) {
            barrageStarView.pause();
        }
    }

    public void resumeBarrage() {
        if (ContextUtils.isNotNull(barrageStarView)) {
            barrageStarView.resume();
        }
    }

    @Override
    public int getCurrentActivityState() {
        // Returns -1 while no presenter is set.
        return ContextUtils.isNull(barragePresenter) ? -1 : barragePresenter.getActivityState();
    }
}
