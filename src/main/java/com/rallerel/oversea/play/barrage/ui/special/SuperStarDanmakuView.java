/*
 * Container for super and star barrages. createView checks an item and builds a view for it,
 * addTargetView places the view, and applyAnimator moves it; each step picks the super or star
 * path from the ItemInfo stored in the view's tag. Super barrages start at the right edge on a
 * track from DanmakuTrackManager and scroll. Star barrages with v2_position 0 fall back to the
 * parent's handling; all others are centred, stacked down from the top or up from the bottom
 * through the shared topOffset and bottomOffset, and faded. A super barrage started in landscape
 * leaves pendingRunnable, which onConfigurationChanged posts on the switch to portrait to restart
 * it.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.barrage.BarrageTextView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.play.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity.ItemInfo;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;

import java.util.Locale;

import nd.BarrageUtils;

import q3.DensityUtil;
import q3.DeviceInfo;
import q3.ToastUtil;

import rd.AppLogger;

import ws.HttpClient;

/**
 * 超级明星弹幕容器View
 */
public class SuperStarDanmakuView extends AbstractSpecialDanmakuView {

    // region ------------------------- Property & Constructor

    /**
     * 当前容器是否持有超级弹幕
     */
    private boolean hasSuperBarrage;

    /**
     * 当前存在的顶部弹幕垂直偏移位置
     */
    private int topOffset;

    /**
     * 当前存在的底部弹幕垂直偏移位置
     */
    private int bottomOffset;

    /**
     * 横屏超级弹幕动画的待执行任务，切回竖屏时投递
     */
    private Runnable pendingRunnable;

    /**
     * All three constructors only delegate to the parent; no state of this class is set until
     * barrages are added.
     */
    public SuperStarDanmakuView(
        @NonNull Context context,
        @Nullable AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    public SuperStarDanmakuView(
        @NonNull Context context,
        @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public SuperStarDanmakuView(@NonNull Context context) {
        super(context);
    }

    // endregion ------------------------ Property & Constructor

    // region ------------------------- Override

    @Override
    public View createView(@NonNull cw.DanmakuItem base) {
        // Only an ItemInfo tag is used; any other tag leaves data null, and the null goes through
        // the cache check and the validation.
        ItemInfo data = null;
        if (base.tag instanceof ItemInfo) {
            data = (ItemInfo) base.tag;
        }
        // The cache check runs before validation, so it also sees items that are then rejected.
        SpecialBarrageCacheHelper.checkCacheBarrageInfo(data);
        // 校验数据，错误数据不应该加入容器
        if (!BarrageUtils.isSuperStarBarrage(data)) {
            // The log is in a try because data may be null here; reading data.type then throws,
            // and the second message is logged with the error text instead.
            try {
                AppLogger.log("SuperStarDanmakuView.getTargetView: 超级明星弹幕数据错误，不应塞入容器 " + BarrageUtils.getTypeName(data.type));
            } catch (Throwable throwable) {
                AppLogger.log("SuperStarDanmakuView.getTargetView: 超级明星弹幕数据错误，不应塞入容器\n" + throwable.getMessage());
            }
            // No view is created for invalid data.
            return null;
        }
        return onCreateView(data);
    }

    @Override
    public void addTargetView(@NonNull View targetView) {
        AppLogger.log("SuperStarDanmakuView.addTargetView: IN");
        ItemInfo info = null;
        if (targetView.getTag() instanceof ItemInfo) {
            info = (ItemInfo) targetView.getTag();
        }
        // A view without an ItemInfo tag is placed by the parent unchanged.
        if (info == null) {
            AppLogger.log("SuperStarDanmakuView.addTargetView: 超级明星弹幕容错路径");
            super.addTargetView(targetView);
            return;
        }
        AppLogger.log("SuperStarDanmakuView.addTargetView: 超级明星弹幕id=" + info.id);
        // 区分弹幕管理
        if (BarrageUtils.isSuperBarrage(info)) {
            addSuperTargetView(targetView);
        } else {
            addStarTargetView(targetView, info);
        }
    }

    @Override
    public void applyAnimator(@NonNull View targetView) {
        AppLogger.log("SuperStarDanmakuView.applyAnimator: IN");
        ItemInfo info = null;
        if (targetView.getTag() instanceof ItemInfo) {
            info = (ItemInfo) targetView.getTag();
        }
        // This is the same fallback as in addTargetView, so placement and animation take the same
        // branch for a given tag.
        if (info == null) {
            AppLogger.log("SuperStarDanmakuView.applyAnimator: 超级明星弹幕容错路径");
            super.applyAnimator(targetView);
            return;
        }
        // 区分弹幕动画
        if (BarrageUtils.isSuperBarrage(info)) {
            applySuperAnimator(targetView);
        } else {
            applyStarAnimator(targetView, info);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A post happens only on a switch to portrait while a landscape super barrage has left a
        // task; the task decides for itself whether it is still in time.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && pendingRunnable != null) {
            AppLogger.log("SuperStarDanmakuView.onConfigurationChanged: post runnable");
            // Posting needs the context to be a RootActivity; any other context throws, the error
            // is logged, and pendingRunnable stays set.
            try {
                ((RootActivity) getContext()).post(pendingRunnable);
            } catch (Throwable e) {
                AppLogger.log("SuperStarDanmakuView.onConfigurationChanged: " + e.getMessage());
            }
        }
    }

    @Override
    public int getViewHeight() {
        // Star views use this height for their root layout in adjustAvatarLayout and
        // addStarTargetView.
        return qd.DanmakuDimens.getItemHeight();
    }

    // endregion ------------------------ Override

    // region ------------------------- Bind View High Level Function

    @NonNull
    private View onCreateView(@NonNull ItemInfo info) {
        AppLogger.log("SuperStarDanmakuView.onCreateView: IN");
        View targetView;
        // The same isSuperBarrage test picks the layout here and the binder in onBindView, so the
        // layout and the binder match.
        if (BarrageUtils.isSuperBarrage(info)) {
            targetView = createSuperView();
        } else {
            targetView = createStarView();
        }
        onBindView(targetView, info);
        return targetView;
    }

    @WithTryCatchRuntime
    public void onBindView(@NonNull View targetView, @NonNull ItemInfo info) {
        AppLogger.log("SuperStarDanmakuView.onBindView: IN");
        if (BarrageUtils.isSuperBarrage(info)) {
            onBindSuperView(targetView, info);
        } else {
            onBindStarView(targetView, info);
        }
    }

    private void onRecycleView(@NonNull View targetView, @NonNull ItemInfo info) {
    }

    // endregion ------------------------ Bind View High Level Function

    // region ------------------------- Bind Super View Function

    @NonNull
    private View createSuperView() {
        AppLogger.log("SuperStarDanmakuView.onCreateSuperView: IN");
        // The layout is inflated with this container as parent for its layout params but is not
        // attached; addSuperTargetView adds it later.
        return LayoutInflater.from(activity).inflate(PlayResources.LayoutRes2.layout_super_barrage_view, this, false);
    }

    private void onBindSuperView(@NonNull View view, @NonNull ItemInfo itemInfo) {
        // Binding is skipped if the inflated view is not a SuperBarrageView or the item is not a
        // super barrage.
        if (!(view instanceof SuperBarrageView) || !BarrageUtils.isSuperBarrage(itemInfo)) {
            return;
        }
        AppLogger.log("SuperStarDanmakuView.onBindSuperView: IN");
        SuperBarrageView superBarrageView = ((SuperBarrageView) view);
        // 设置弹幕信息
        superBarrageView.setBarrage(itemInfo);
        // 设置点赞回调
        superBarrageView.setCallback(new SuperBarrageView.Callback() {
            @Override
            public void onPraised() {
                // Unlike the star button, this callback only sends the request; it does not change
                // the count or the praised flag on itemInfo.
                requestPraiseBarrage(itemInfo);
            }
        });
    }

    private void onRecycleSuperView(@NonNull View view, @NonNull ItemInfo itemInfo) {
    }

    // endregion ------------------------ Bind Super View Function

    // region ------------------------- Bind Star View Function

    @NonNull
    private View createStarView() {
        AppLogger.log("SuperStarDanmakuView.onCreateStarView: IN");
        return LayoutInflater.from(activity).inflate(PlayResources.LayoutRes2.item_danmaku_star_test, this, false);
    }

    private void onBindStarView(@NonNull View targetView, @NonNull ItemInfo info) {
        AppLogger.log("SuperStarDanmakuView.onBindStarView: IN");
        // Content is bound first. Next comes the background, from the item type and the
        // v2_background colour. Last, the avatar is sized.
        bindStarContent(targetView, info);
        // 设置背景底布类型
        targetView.setBackground(RenderManager.getInstance().createBarrageBackground(info.type, ColorManager.getInstance().getColorString(info.v2_background)));
        // 头像布局测量适配
        ImageView avatarImage = targetView.findViewById(PlayResources.IdRes.iv_avatar_danmaku_star);
        adjustAvatarLayout(targetView, avatarImage);
    }

    private void onRecycleStarView(@NonNull View targetView, @NonNull ItemInfo info) {
    }

    private void adjustAvatarLayout(         @NonNull View view,
                                             @NonNull ImageView avatarImage) {
        // 设置容器高度
        FrameLayout.LayoutParams flParam = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The root must carry FrameLayout params and the avatar LinearLayout params, or these
        // casts throw ClassCastException.
        flParam.height = getViewHeight();
        view.setLayoutParams(flParam);

        // 适配头像宽高
        LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams) avatarImage.getLayoutParams();
        // Width and height both use the avatar size, so the avatar is square.
        llParam.width = qd.DanmakuDimens.getAvatarSize();
        llParam.height = qd.DanmakuDimens.getAvatarSize();
        avatarImage.setLayoutParams(llParam);
    }

    private void bindStarContent(@NonNull View view, @NonNull ItemInfo info) {
        // The text, count and praise button are bound after the avatar; each looks up its own
        // child by id.
        bindAvatar(view, info);
        bindDanmakuText(view, info);
        bindLikeButton(view, info);
    }

    private void bindAvatar(@NonNull View view, @NonNull ItemInfo info) {
        ImageView avatarImage = view.findViewById(PlayResources.IdRes.iv_avatar_danmaku_star);
        Bitmap bitmap = info.avatarBitmap;
        // A preset bitmap is used only while it is not recycled. circleCropBitmap recycles it, so
        // a second bind of the same item takes the URL or default branch.
        if (bitmap != null && !bitmap.isRecycled()) {
            avatarImage.setImageBitmap(circleCropBitmap(bitmap));
        // Without a usable preset, a non-empty avatar URL is loaded. An empty one shows the
        // cropped default avatar instead.
        } else if (!TextUtils.isEmpty(info.avatar)) {
            ImageLoader.load(avatarImage, info.avatar, PlayResources.DrawableIds.icon_default_avatar_70);
        } else {
            avatarImage.setImageBitmap(circleCropBitmap(RoleManager.getInstance().getDefaultAvatar()));
        }
    }

    /**
     * 裁切圆形bitmap
     * 取bitmap的中心正方形区域的圆形部分
     *
     * @param bitmap 原始bitmap
     * @return 圆形bitmap
     */
    @Nullable
    public static Bitmap circleCropBitmap(Bitmap bitmap) {
        // Null or recycled input gives null, and that null is passed on to setImageBitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap output;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int roundLength;
        float radius;
        float limitLeft = 0, limitTop = 0, limitRight, limitBottom;
        // A tall or square bitmap uses its top square: 100×200 gives radius 50 and source
        // (0,0,100,100). A wide bitmap uses a horizontally centred square: 200×100 gives
        // roundLength 100, radius 50 and source (50,0,150,100).
        if (bitmapWidth <= bitmapHeight) {
            // Integer division is used, so a 101-pixel side gives radius 50.
            radius = bitmapWidth / 2;
            roundLength = 0;
            limitLeft = 0;
            limitRight = bitmapWidth;
            limitBottom = bitmapWidth;
        } else {
            roundLength = bitmapWidth - bitmapHeight;
            radius = bitmapHeight / 2;
            limitLeft = roundLength / 2;
            limitRight = limitLeft + bitmapHeight;
            limitBottom = bitmapHeight;
        }

        // bitmapWidth - roundLength equals the shorter side in both branches, so the output is a
        // square of that size.
        output = Bitmap.createBitmap(bitmapWidth - roundLength, bitmapWidth - roundLength,
            Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect srcRect = new Rect((int) limitLeft, (int) limitTop, (int) limitRight, (int) limitBottom);
        // limitTop stays 0, so the destination is the whole output square from its top-left
        // corner.
        Rect dstRect = new Rect((int) limitTop, (int) limitTop, (int) limitBottom, (int) limitBottom);
        RectF rectF = new RectF(dstRect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        // A rounded rectangle whose corner radius is half its side is a circle. SRC_IN then keeps
        // bitmap pixels only where that circle was drawn, so the paint colour matters only for its
        // alpha.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // The input bitmap is recycled here, so callers must not use it afterwards.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return output;
    }

    private void bindDanmakuText(@NonNull View view, @NonNull ItemInfo info) {
        BarrageTextView tvDanmaku = view.findViewById(PlayResources.IdRes.gtv_danmaku_star);
        // Name and content are joined by a full-width colon.
        tvDanmaku.setText(String.format("%s：%s", info.uname, info.content));
        if (info.v2_color != null) {
            // Left and right colours come from v2_color when it exists; otherwise a fixed light
            // grey is used.
            tvDanmaku.setColor(
                ColorManager.getInstance().getColorString(info.v2_color.color_left),
                ColorManager.getInstance().getColorString(info.v2_color.color_right));
        } else {
            tvDanmaku.setColor("#FFEEEEEE");
        }
    }

    @WithTryCatchRuntime
    private void onBindMeetStarVoiceView(@NonNull View targetView, @NonNull ItemInfo info) {
    }

    private void bindLikeButton(@NonNull View view, @NonNull ItemInfo info) {
        TextView tvPraise = view.findViewById(PlayResources.IdRes.tv_like_danmaku_star);
        // The count is set even when it is zero, but it is hidden then. Only a praised item
        // switches the label to the highlight colour.
        tvPraise.setText(String.valueOf(info.v2_up_count));
        tvPraise.setVisibility(info.v2_up_count > 0 ? VISIBLE : GONE);
        if (info.isPraised) {
            tvPraise.setTextColor(ContextCompat.getColor(getContext(), PlayResources.ColorIds.color_FFF039));
        }
        PraiseView prisePraiseButton = view.findViewById(PlayResources.IdRes.pv_prise_btn);
        prisePraiseButton.setVisibility(VISIBLE);
        prisePraiseButton.setUuid(info.uuid);
        prisePraiseButton.setChecked(info.isPraised);
        prisePraiseButton.setCallback(new PraiseView.PraiseListener() {
            @Override
            public boolean onPraise() {
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                if (userInfo == null || !userInfo.isLogined()) {
                    // The login provider is looked up by route; if it is null, no login starts,
                    // but true is still returned.
                    p9.LoginProvider provider = (p9.LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
                    if (provider != null) {
                        provider.startLogin(getContext(), 0);
                    }
                    return true;
                }
                // 不能给自己或无归属的弹幕点赞
                if (TextUtils.isEmpty(info.uuid) || userInfo.uuid.equals(info.uuid)) {
                    ToastUtil.show(PlayResources.StringIds.barrage_praise_me);
                    return false;
                }
                // Count and flag change on info before the request is sent and are not reverted
                // here; with 4 likes the label becomes "5 ".
                info.v2_up_count += 1;
                info.isPraised = true;
                int num = info.v2_up_count;
                if (num > 0) {
                    tvPraise.setVisibility(VISIBLE);
                    tvPraise.setText(String.format(Locale.CHINA, "%d ", info.v2_up_count));
                    tvPraise.setTextColor(ContextCompat.getColor(getContext(), PlayResources.ColorIds.color_FFF039));
                }
                requestPraiseBarrage(info);
                return true;
            }
        });
    }

    @WithTryCatchRuntime
    private void requestPraiseBarrage(ItemInfo itemInfo) {
        // bulletid, vid and time are read in a try, so a failure is logged and the request still
        // goes out with the remaining parameters.
        ImgoHttpParams params = new ImgoHttpParams();
        try {
            params.put("bulletid", itemInfo.id, HttpParams.Type.BODY);
            params.put("vid", itemInfo.videoId, HttpParams.Type.BODY);
            params.put("time", itemInfo.time, HttpParams.Type.BODY);
        } catch (Throwable e) {
            AppLogger.log("SuperStarDanmakuView.requestPraiseBarrage: " + e.getMessage());
        }
        // Device id, uper and the common parameters are added in every case.
        params.put("dev", DeviceInfo.getDeviceId(), HttpParams.Type.BODY);
        params.put("uper", DeviceInfo.getUper(), HttpParams.Type.BODY);
        sd.HttpParamsHelper.appendCommonParams(params, HttpParams.Type.BODY);

        // Each request gets a new callback holding this view and the item; on success it updates
        // SpecialBarrageCacheHelper.
        new HttpClient(getContext()).setEnabled(true).
            post("https://barrage.example/up", params, new SuperStarDanmakuView$3(this, itemInfo));
    }

    // endregion ------------------------ Bind Star View Function

    // region ------------------------- Add & Apply Animator Function

    private void addSuperTargetView(@NonNull View targetView) {
        AppLogger.log("SuperStarDanmakuView.addSuperTargetView: IN");
        // addView 前需先从原父容器中移除
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        // Starts at 1 and adds the width of "0 " in the praise label's paint. With measuredWidth
        // 600 and "0 " at 20.5, charWidth is 21.5 and superBarrageWidth is (int) 621.5 = 621.
        float charWidth = 1;
        if (targetView instanceof SuperBarrageView) {
            SuperBarrageView superBarrageView = (SuperBarrageView) targetView;
            TextView tvPraise = superBarrageView.getTvPraise();
            if (tvPraise != null) {
                Paint paint = tvPraise.getPaint();
                if (paint != null) {
                    charWidth += paint.measureText("0 ");
                }
            }
        }
        // Both specs are UNSPECIFIED, so the view reports its natural content size.
        targetView.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        );
        int measuredWidth = targetView.getMeasuredWidth();
        int measuredHeight = targetView.getMeasuredHeight();

        int superBarrageWidth = (int) (measuredWidth + charWidth);
        AppLogger.log("SuperStarDanmakuView.addSuperTargetView: 超级弹幕尺寸 measuredWidth=" + measuredWidth + ", charWidth=" + charWidth);
        // Orientation is read from system resources, not from this view's context. In landscape
        // the width is capped at screen width minus 100 dp. For example, a 2400 px screen with 100
        // dp = 300 px gives a cap of 2100, so a 2250 px barrage has its text max width cut by 150
        // and is laid out 2100 wide.
        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int maxDesignWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 100);
            AppLogger.log("SuperStarDanmakuView.addSuperTargetView: 超级弹幕尺寸 superBarrageWidth=" + superBarrageWidth + ", maxDesignWidth=" + maxDesignWidth + ", measuredHeight=" + measuredHeight);
            if (superBarrageWidth > maxDesignWidth) {
                if (targetView instanceof SuperBarrageView) {
                    SuperBarrageView superBarrageView = (SuperBarrageView) targetView;
                    TextView tvContent = superBarrageView.getTvContent();
                    if (tvContent != null) {
                        // Only the text shrinks, by the overflow, from the width it measured in
                        // the call above.
                        tvContent.setMaxWidth(tvContent.getMeasuredWidth() - (superBarrageWidth - maxDesignWidth));
                    }
                }
                measuredWidth = maxDesignWidth;
            } else {
                measuredWidth = superBarrageWidth;
            }
        } else {
            measuredWidth = superBarrageWidth;
        }
        addView(targetView, new FrameLayout.LayoutParams(measuredWidth, measuredHeight));
        // x is the container's current width, which puts the view's left side at the right edge; y
        // is the track DanmakuTrackManager returns for this height.
        int bridgeLeftX = getWidth();

        int danmakuViewY = nd.DanmakuTrackManager.getInstance().getTrackY(measuredHeight);

        targetView.setX(bridgeLeftX);
        targetView.setY(danmakuViewY);

        // The track is marked used with the same height, after its y has been read.
        nd.DanmakuTrackManager.getInstance().markTrackUsed(measuredHeight);
        AppLogger.log("SuperStarDanmakuView.addTargetView: 超级弹幕位置 x=" + bridgeLeftX + ", y=" + danmakuViewY);
    }

    private void applySuperAnimator(@NonNull View targetView) {
        AppLogger.log("SuperStarDanmakuView.applySuperAnimator: IN");
        // The track duration is capped at 5000 ms; a shorter value is kept.
        long time = nd.DanmakuTrackManager.getInstance().getDuration();
        // 最长不超过5秒钟
        if (time > 5000) {
            time = 5000;
        }
        Animator animator;
        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                AppLogger.log("SuperStarDanmakuView.onAnimationStart: IN");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.log("SuperStarDanmakuView.onAnimationEnd: IN");
                // 移除弹幕控件
                if (targetView.getParent() != null) {
                    ((ViewGroup) targetView.getParent()).removeView(targetView);
                }
                // Ending the animation early, as pendingRunnable does, runs this same cleanup: the
                // view is detached and the animator is dropped from the inherited animators list.
                animators.remove(animation);
            }
        };
        // Orientation here comes from this view's context, unlike in addSuperTargetView.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            animator = s5.DanmakuAnimators.createLandscapeScrollAnimator(targetView, time, getWidth(), adapter);
            // Start time, animator and duration are captured for the task. A later landscape super
            // barrage replaces pendingRunnable, so only the latest one can be restarted.
            long currentTimeMillis = System.currentTimeMillis();
            final Animator runningAnimator = animator;
            final long runDuration = time;
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    AppLogger.log("SuperStarDanmakuView.run: end animator in");
                    long currentDiff = System.currentTimeMillis() - currentTimeMillis;
                    // The task gives up once more than half the duration plus 3000 ms has passed;
                    // for 5000 ms that is 5500 ms after start.
                    if (currentDiff > runDuration / 2 + 3000) {
                        AppLogger.log("SuperStarDanmakuView.run: end animator cancel");
                        return;
                    }
                    try {
                        // Only a running animation is ended and rerun. end() fires onAnimationEnd,
                        // which removes the view; addSuperTargetView then adds it back at the
                        // right edge on a new track, and a fresh animator is made for the current
                        // orientation.
                        if (runningAnimator.isRunning()) {
                            // 结束当前动画，重新添加弹幕并重新执行动画
                            runningAnimator.end();
                            addSuperTargetView(targetView);
                            applySuperAnimator(targetView);
                            RootActivity activity = (RootActivity)getContext();
                            activity.getHandler().removeCallbacks(pendingRunnable);
                        }
                    } catch (Throwable e) {
                        AppLogger.log("SuperStarDanmakuView.run: " + e.getMessage());
                    } finally {
                        // Cleared after every run, including any new task set by the rerun above,
                        // so onConfigurationChanged has nothing left to post.
                        pendingRunnable = null;
                    }
                }
            };
        } else {
            animator = s5.DanmakuAnimators.createScrollAnimator(targetView, time, getWidth(), adapter);
        }
        // The animator is added to the inherited animators list and started. If the inherited
        // paused flag is set, it is paused at once.
        animators.add(animator);
        // 执行动画
        animator.start();
        if (paused) {
            animator.pause();
        }

        AppLogger.log("SuperStarDanmakuView.applySuperAnimator: END");
    }

    private void addStarTargetView(@NonNull View targetView, @NonNull ItemInfo info) {
        AppLogger.log("SuperStarDanmakuView.addStarTargetView: IN");
        // v2_position 0 uses the parent's default placement, 1 stacks from the top, and any other
        // value stacks from the bottom.
        if (info.v2_position == 0) {
            AppLogger.log("SuperStarDanmakuView.addStarTargetView: 明星弹幕默认位置");
            super.addTargetView(targetView);
            return;
        }
        // addView 前需先从原父容器中移除
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        // The view is added with wrap-content width and the fixed item height, then measured
        // without limits to get its size for centring.
        addView(targetView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getViewHeight()));
        targetView.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        );
        int measuredWidth = targetView.getMeasuredWidth();
        int measuredHeight = targetView.getMeasuredHeight();
        AppLogger.log("SuperStarDanmakuView.addSuperTargetView: 明星弹幕尺寸 measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight);
        // Each stack may use half of the display height that DanmakuTrackManager reports.
        int maxHeight = nd.DanmakuTrackManager.getInstance().getDisplayHeight() / 2;
        // Centred horizontally: a 300 px view in a 1080 px container gets x = 390.
        int danmakuViewX = (getWidth() - measuredWidth) / 2;
        int danmakuViewY;
        if (info.v2_position == 1) {
            danmakuViewY = computeTopOffset(measuredHeight, maxHeight);
            // topOffset moves to just below this view, so the next top barrage is placed beneath
            // it.
            topOffset = danmakuViewY + measuredHeight;
            AppLogger.log("SuperStarDanmakuView.addDanmakuView: 明星弹幕顶部位置 x=" + danmakuViewX + ", y=" + danmakuViewY);
        } else {
            danmakuViewY = computeBottomOffset(measuredHeight, maxHeight);
            // This is the same value computeBottomOffset already stored.
            bottomOffset = danmakuViewY;
            AppLogger.log("SuperStarDanmakuView.addDanmakuView: 明星弹幕底部位置 x=" + danmakuViewX + ", y=" + danmakuViewY);
        }
        targetView.setX(danmakuViewX);
        targetView.setY(danmakuViewY);
    }

    /**
     * Same right-edge, track-based placement as addSuperTargetView, without the extra praise width
     * or the landscape cap; the height spec carries getViewHeight but with UNSPECIFIED mode.
     */
    private void addPlainTargetView(@NonNull View targetView) {
        // addView 前需先从原父容器中移除
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        targetView.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(getViewHeight(), MeasureSpec.UNSPECIFIED)
        );
        int measuredWidth = targetView.getMeasuredWidth();
        int measuredHeight = targetView.getMeasuredHeight();
        AppLogger.log("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕尺寸 measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight);
        addView(targetView, new FrameLayout.LayoutParams(measuredWidth, measuredHeight));
        int bridgeLeftX = getWidth();

        int danmakuViewY = nd.DanmakuTrackManager.getInstance().getTrackY(measuredHeight);

        targetView.setX(bridgeLeftX);
        targetView.setY(danmakuViewY);

        nd.DanmakuTrackManager.getInstance().markTrackUsed(measuredHeight);
        AppLogger.log("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕位置 x=" + bridgeLeftX + ", y=" + danmakuViewY);
    }

    private void applyStarAnimator(@NonNull View targetView, @NonNull ItemInfo info) {
        AppLogger.log("SuperStarDanmakuView.applyStarAnimator: IN");
        if (info.v2_position == 0) {
            AppLogger.log("SuperStarDanmakuView.applyAnimator: 明星弹幕普通动画路径");
            super.applyAnimator(targetView);
            return;
        }
        AppLogger.log("SuperStarDanmakuView.applyAnimator: 明星弹幕渐隐渐现动画路径");
        // The fade runs for the full track duration, without the 5000 ms cap used for super
        // barrages; the cast requires createFadeAnimator to return an ObjectAnimator.
        ObjectAnimator animator = (ObjectAnimator) s5.DanmakuAnimators.createFadeAnimator(targetView, nd.DanmakuTrackManager.getInstance().getDuration(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 移除弹幕控件
                if (targetView.getParent() != null) {
                    ((ViewGroup) targetView.getParent()).removeView(targetView);
                }
                animators.remove(animation);
            }
        });

        animators.add(animator);
        // Alpha is set to 0 before start, so the view stays hidden until the animator runs.
        targetView.setAlpha(0f);
        // 执行动画
        animator.start();
        if (paused) {
            animator.pause();
        }
    }

    /**
     * Resets to 0 when the next view would pass maxHeight. With topOffset 300, height 60 and
     * maxHeight 340, 360 > 340, so it returns 0; otherwise it returns the current topOffset.
     */
    private int computeTopOffset(int childHeight, int maxHeight) {
        if ((topOffset + childHeight) > maxHeight) {
            topOffset = 0;
        }
        return topOffset;
    }

    /**
     * Restarts from the container bottom once the stack would pass maxHeight. With height 720,
     * maxHeight 360 and 60 px views, the initial bottomOffset 0 gives oldBottomY -60; since 780 >
     * 360 it resets to 720 and returns 660. Later calls return 600, 540 and so on, until 720 minus
     * oldBottomY exceeds 360.
     */
    private int computeBottomOffset(int childHeight, int maxHeight) {
        int oldBottomY = bottomOffset - childHeight;
        if ((getHeight() - oldBottomY) > maxHeight) {
            bottomOffset = getHeight();
        }
        return (bottomOffset -= childHeight);
    }

    private void addMeetStarTextView(@NonNull View targetView, @NonNull ItemInfo info) {
        AppLogger.log("SuperStarDanmakuView.addMeetStarTextTargetView: IN");
        // Same placement as addStarTargetView, except that position 0 goes to addPlainTargetView
        // and the view is added with wrap-content in both directions.
        if (info.v2_position == 0) {
            AppLogger.log("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕默认位置");
            addPlainTargetView(targetView);
            return;
        }
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        // 由于无法得知内容多少，需要重新measure
        addView(targetView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        targetView.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        );
        int measuredWidth = targetView.getMeasuredWidth();
        int measuredHeight = targetView.getMeasuredHeight();
        AppLogger.log("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕尺寸 measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight);
        int maxHeight = nd.DanmakuTrackManager.getInstance().getDisplayHeight() / 2;
        int danmakuViewX = (getWidth() - measuredWidth) / 2;
        int danmakuViewY;
        if (info.v2_position == 1) {
            danmakuViewY = computeTopOffset(measuredHeight, maxHeight);
            topOffset = danmakuViewY + measuredHeight;
            AppLogger.log("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕顶部位置 x=" + danmakuViewX + ", y=" + danmakuViewY);
        } else {
            danmakuViewY = computeBottomOffset(measuredHeight, maxHeight);
            bottomOffset = danmakuViewY;
            AppLogger.log("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕底部位置 x=" + danmakuViewX + ", y=" + danmakuViewY);
        }
        targetView.setX(danmakuViewX);
        targetView.setY(danmakuViewY);
    }

    private void removeBarrageView(@NonNull View view, @NonNull ItemInfo info, boolean isSuper) {
    }

    // endregion ------------------------ Add & Apply Animator Function
}
