/*
 * A super-barrage card showing an avatar, the barrage text and a praise button with a count,
 * framed by two counter-rotating rings. After inflation it binds the child views, installs the
 * praise listener and starts the rings, in that order, since the last two use the bound views.
 * setBarrage fills the views from an ItemInfo, and the praise listener updates that same ItemInfo
 * in place and notifies the optional Callback2. Attaching to and detaching from the window restart
 * and cancel the rings.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.barrage3.BarrageHelper;
import app.image.callback.BaseCallback;
import res.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity.ItemInfo;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.Locale;

import login.LoginProvider;

public class SuperBarrageView extends SkinnableFrameLayout {

    public TextView tvContent;
    public PraiseView praiseView;
    public TextView tvPraise;
    public ImageView circleOuter;
    public ImageView circleInner;

    public ImageView userAvatar;

    /**
     * Set by setBarrage and changed in place by the praise listener, which reads it without a null
     * check, so setBarrage must run before the button can be tapped.
     */
    public ItemInfo itemInfo;

    /**
     * Optional; when null, a praise is still counted on screen but nobody is notified.
     */
    public Callback2 callback;

    private AnimatorSet animatorSet;

    public interface Callback2 {
        /**
         * 当弹幕点赞成功后回调
         */
        void onPraised();
    }

    public SuperBarrageView(@NonNull Context context) {
        super(context);
    }

    public SuperBarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperBarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        BarrageHelper.logError("SuperBarrageView.onFinishInflate: IN");
        super.onFinishInflate();
        bindViews();
        setListener();
        startAnim();
    }

    /**
     * Looks up children by id in the inflated layout; setListener and startAnim dereference these,
     * so this must run first.
     */
    public final void bindViews() {
        tvContent = findViewById(R.id.tv_barrage_content);
        praiseView = findViewById(R.id.pv_prise_btn);
        tvPraise = findViewById(R.id.tv_praise_count);
        circleOuter = findViewById(R.id.iv_circle_outer);
        circleInner = findViewById(R.id.iv_circle_inner);
        userAvatar = findViewById(R.id.iv_user_avatar);
    }

    private void setListener() {
        praiseView.setCallback(new PraiseView.OnPraiseListener() {
            @Override
            public boolean onPraise() {
                final UserInfo userCopy = SessionManager.getInstance().getUserInfoCopy();
                // Only a logged-in user's praise is counted; otherwise the login screen is
                // requested and itemInfo is left unchanged.
                if (userCopy != null && userCopy.isLogined()) {
                    // Counts the praise locally before notifying the callback, so a count of 4
                    // immediately shows "5 " in the highlight color.
                    itemInfo.v2_up_count++;
                    itemInfo.isPraised = true;
                    if (itemInfo.v2_up_count > 0) {
                        tvPraise.setVisibility(View.VISIBLE);
                        tvPraise.setText(String.format(Locale.CHINA, "%d ", itemInfo.v2_up_count));
                        tvPraise.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFF039));
                    }
                    if (callback != null) {
                        callback.onPraised();
                    }
                } else {
                    // 呼起登录界面
                    LoginProvider provider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
                    // The router lookup can give null, in which case the tap has no visible
                    // effect.
                    if (provider != null) {
                        provider.login(getContext(), 0);
                    }
                }
                // Returns true whether or not the user was logged in.
                return true;
            }
        });
    }

    private void startAnim() {
        BarrageHelper.logError("SuperBarrageView.startAnim: IN");
        animatorSet = new AnimatorSet();
        // The outer ring turns from 360 to 0 and the inner ring from 0 to 360, so they spin
        // opposite ways. Both loop forever.
        ValueAnimator animator1 = ObjectAnimator.ofFloat(circleOuter, "rotation", 360, 0);
        animator1.setRepeatCount(ValueAnimator.INFINITE);

        ValueAnimator animator2 = ObjectAnimator.ofFloat(circleInner, "rotation", 0, 360);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        // The duration set on the AnimatorSet applies to both children, so each ring makes one
        // full turn every 3500 ms at constant speed.
        animatorSet.setDuration(3500).setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels the set, so a re-attached view restarts the rings here; the
        // isStarted check avoids restarting the set already begun in onFinishInflate.
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setBarrage(@NonNull ItemInfo item) {
        this.itemInfo = item;

        loadAvatar(item.flag_avatar);
        tvContent.setText(item.content);
        // A count of zero or less leaves the label's visibility and text as they were; a positive
        // count is written with a trailing space.
        if (itemInfo.v2_up_count > 0) {
            tvPraise.setVisibility(View.VISIBLE);
            tvPraise.setText(String.format(Locale.CHINA, "%d ", item.v2_up_count));
        }
        if (itemInfo.isPraised) {
            tvPraise.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFF039));
        }
        // Passes the uuid and praised state to the button so its checked look matches the item.
        praiseView.setUuid(itemInfo.uuid);
        praiseView.setChecked(itemInfo.isPraised);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvPraise() {
        return tvPraise;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Loads the avatar cropped to a circle with a default placeholder; after the first failure it
     * retries once with no callback, so a second failure ends there instead of looping.
     */
    public final void loadAvatar(String avatar) {

        final ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setCircle(true)
                .withPlaceholderResId(R.drawable.icon_default_avatar_70)
                .build();

        ImageLoader.load(userAvatar, avatar, options, new BaseCallback() {
            @Override
            public void onError() {
                ImageLoader.load(userAvatar, avatar, options, null);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Shades the text with a horizontal gradient from the item's left color to its right color
     * across the measured width of its content; CLAMP keeps the end colors past that width. If
     * v2_color is null or either color string is empty, the paint is left unchanged.
     */
    public final void applyGradientColor(@NonNull TextView tv, @NonNull ItemInfo item) {
        String from = null;
        String to = null;
        if (item.v2_color != null) {
            from = ColorManager.getInstance().getColorString(item.v2_color.color_left);
            to = ColorManager.getInstance().getColorString(item.v2_color.color_right);
        }
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            LinearGradient gradient = new LinearGradient(0, 0, tv.getPaint().measureText(item.content), 0,
                    Color.parseColor(from), Color.parseColor(to), Shader.TileMode.CLAMP);
            tv.getPaint().setShader(gradient);
            tv.invalidate();
        }
    }
}
