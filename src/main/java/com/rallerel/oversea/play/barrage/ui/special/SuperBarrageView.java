/*
 * Super barrage card: shows a comment with the poster's avatar, a praise count and button, and two
 * rings that rotate in opposite directions. After inflation it binds its child views, wires the
 * praise button and starts the ring animation; attaching restarts the animation if it is not
 * running, and detaching cancels it. setBarrage fills the card from an item and keeps that item in
 * barrageInfo, which the praise listener later updates in place before notifying the Callback.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import vq.ImageCallback;
import p9.LoginProvider;

import rd.AppLogger;

import java.util.Locale;

public class SuperBarrageView extends SkinnableFrameLayout {

    public TextView tvContent;
    public PraiseView praiseView;
    public TextView tvPraise;
    public ImageView circleOuter;
    public ImageView circleInner;
    public ImageView avatarView;
    /**
     * Item shown by the card; the praise listener changes its count and praised flag directly.
     */
    public MgtvDanmakusEntity.ItemInfo barrageInfo;

    /**
     * Told after a logged-in user's praise has been applied; may be null.
     */
    public Callback callback;

    private AnimatorSet animatorSet;

    public SuperBarrageView(@NonNull Context context) {
        super(context);
    }

    public SuperBarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperBarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from onFinishInflate; setBarrage and setListener use these views, so the layout must
     * already be inflated before either is called.
     */
    public final void bindViews() {
        tvContent = findViewById(PlayResources.IdRes.tv_barrage_content);
        praiseView = findViewById(PlayResources.IdRes.pv_prise_btn);
        tvPraise = findViewById(PlayResources.IdRes.tv_praise_count);
        circleOuter = findViewById(PlayResources.IdRes.iv_circle_outer);
        circleInner = findViewById(PlayResources.IdRes.iv_circle_inner);
        avatarView = findViewById(PlayResources.IdRes.iv_user_avatar);
    }

    /**
     * 加载失败时不带回调重试一次
     */
    public final void loadAvatar(String avatarUrl) {
        // Crops the avatar to a circle and shows the default avatar drawable as a placeholder.
        ImageOptions options = ImageOptions.create(ImageLoader.defaultLoader).setCircle(true).setPlaceholder(PlayResources.DrawableIds.icon_default_avatar_70).build();
        ImageLoader.load(avatarView, avatarUrl, options, new ImageCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                ImageLoader.load(avatarView, avatarUrl, options, null);
            }
        });
    }

    /**
     * Paints the text with a horizontal gradient from the left color to the right color, spanning
     * the measured width of item.content; CLAMP repeats the end colors past that width. If either
     * color string is missing, the text paint is left unchanged. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    public final void applyGradientColor(@NonNull TextView textView, @NonNull MgtvDanmakusEntity.ItemInfo item) throws Throwable {
        String colorLeft = null;
        String colorRight = null;
        if (item.v2_color != null) {
            colorLeft = ColorManager.getInstance().getColorString(item.v2_color.color_left);
            colorRight = ColorManager.getInstance().getColorString(item.v2_color.color_right);
        }
        if (TextUtils.isEmpty(colorLeft) || TextUtils.isEmpty(colorRight)) {
            return;
        }

        Shader shader = new LinearGradient(0, 0, textView.getPaint().measureText(item.content), 0, Color.parseColor(colorLeft), Color.parseColor(colorRight), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    @Override
    public void onFinishInflate() {
        AppLogger.debug("SuperBarrageView.onFinishInflate: IN");
        super.onFinishInflate();
        bindViews();
        setListener();
        // Starts the rings before the view is attached; onAttachedToWindow starts them only if
        // they are not already started.
        startAnim();
    }

    public final void startAnim() {
        AppLogger.debug("SuperBarrageView.startAnim: IN");
        animatorSet = new AnimatorSet();
        // The outer ring goes from 360 to 0 and the inner from 0 to 360, so they spin in opposite
        // directions.
        ValueAnimator outerAnimator = ObjectAnimator.ofFloat(circleOuter, "rotation", new float[]{360, 0});
        outerAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        ValueAnimator innerAnimator = ObjectAnimator.ofFloat(circleInner, "rotation", new float[]{0, 360});
        innerAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // Each turn takes 3500 ms at constant speed, and both repeat without end until the view is
        // detached.
        animatorSet.setDuration(3500).setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(outerAnimator, innerAnimator);
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            // Cancelling on detach stops the endless rotation; onAttachedToWindow restarts it if
            // the view is attached again.
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setBarrage(@NonNull MgtvDanmakusEntity.ItemInfo barrage) {
        this.barrageInfo = barrage;
        loadAvatar(barrage.flag_avatar);
        tvContent.setText(barrage.content);
        // The count is shown only when it is positive, formatted with a trailing space. A zero
        // count leaves the current visibility unchanged.
        if (barrage.v2_up_count > 0) {
            tvPraise.setVisibility(VISIBLE);
            tvPraise.setText(String.format(Locale.CHINA, "%d ", barrage.v2_up_count));
        }
        // The highlight color is set only for a praised item; the color is not reset otherwise.
        if (barrageInfo.isPraised) {
            tvPraise.setTextColor(ContextCompat.getColor(getContext(), PlayResources.ColorIds.color_FFF039));
        }
        praiseView.setUuid(barrageInfo.uuid);
        praiseView.setChecked(barrageInfo.isPraised);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvPraise() {
        return tvPraise;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void setListener() {
        praiseView.setCallback(new PraiseView.PraiseListener() {
            @Override
            public boolean onPraise() {
                // A user who is not logged in is sent to the login service found at the router
                // path, and the count is left unchanged. The method returns true in both branches.
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                if (userInfo == null || !userInfo.isLogined()) {
                    LoginProvider loginService = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
                    if (loginService != null) loginService.login(getContext(), 0);
                }
                else {
                    // Changes the shared barrageInfo in place, so a later setBarrage with the same
                    // item shows the new count and the praised state.
                    barrageInfo.v2_up_count += 1;
                    barrageInfo.isPraised = true;
                    if (barrageInfo.v2_up_count > 0) {
                        tvPraise.setVisibility(VISIBLE);
                        tvPraise.setText(String.format(Locale.CHINA, "%d ", barrageInfo.v2_up_count));
                        tvPraise.setTextColor(ContextCompat.getColor(getContext(), PlayResources.ColorIds.color_FFF039));
                    }
                    if (callback != null) callback.onPraised();
                }
                return true;
            }
        });
    }

    public interface Callback {
        void onPraised();
    }
}
