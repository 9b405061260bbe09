/*
 * Renders the header bar of the "me" page: an avatar, a nickname, a VIP badge, a scan button and a
 * cropped background image, all faded together through setAlpha. The constructor inflates the
 * layout, binds the child views, wires their clicks, starts fully transparent and sizes the
 * background to the status bar plus a 44dp bar. refreshUserInfo then fills the views from the
 * login state and a UserInfo, building the badge URL from the VIP type and user level. Avatar and
 * nickname clicks open the profile or login screen, and scan clicks go to an optional listener.
 */
package com.rallerel.oversea.me.view.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.jumper.MeClickReporter;
import com.rallerel.oversea.me.ui.profile.MeProfileActivity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import app.device.Logger;
import app.device.ScreenUtils;
import hook.ImgoContextManager;
import app.bridge.LoginFacade;
import res.R;
import app.util6.ViewUtils3;

@SuppressLint("ViewConstructor")
public class MainHeadTitleView extends SkinnableRelativeLayout {
    /**
     * The view fields are assigned in init, so setAlpha and refreshUserInfo must not run before
     * the constructor finishes.
     */
    public ImageView avatarView;
    public ImageView vipLevelView;
    public TextView nicknameView;
    public ImageView scanButton;
    public TitleClickListener titleClickListener;
    public ImageView bgView;

    public MainHeadTitleView(Context context) {
        super(context);
        init(context);
    }

    public void onPageHidden() {
    }

    @Override
    public void applyDayNight() {
        super.applyDayNight();
    }

    public void onPageShown() {
    }

    // Crops the bitmap; optionally recycles the source when a new bitmap was created.
    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height, boolean recycleSource) {
        // A null bitmap or one with a zero width or height gives null, so callers must handle a
        // null result.
        if (isEmptyBitmap(source)) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(source, x, y, width, height);
        if (recycleSource && !source.isRecycled() && cropped != source) {
            source.recycle();
        }
        return cropped;
    }

    public static Bitmap decodeBitmapResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId, new BitmapFactory.Options());
    }

    private int calculateTitleWidth(boolean hideVipLevel) {
        // Leaves room for the avatar and scan button (160dp) and, when shown, the badge (30dp); on
        // a 1080px-wide screen at density 3 this gives 1080-90-480=510px, or 600px with the badge
        // hidden.
        return ScreenUtils.getScreenWidth(this.getContext()) - (hideVipLevel ? 0 : ScreenUtils.dpToPx(this.getContext(), 30.0F)) - ScreenUtils.dpToPx(this.getContext(), 160.0F);
    }

    @WithTryCatchRuntime
    public void refreshUserInfo(UserInfo userInfo) {
        boolean hideVipLevel;
        // When logged in but userInfo is null, the nickname and avatar keep whatever they last
        // showed.
        if (LoginFacade.isLogin()) {
            if (userInfo != null) {
                this.nicknameView.setText(userInfo.nickname);
                ImageLoader.load(this.avatarView, userInfo.getAvatar(), R.drawable.icon_me_avatar_default);
            }
        } else {
            this.nicknameView.setText(R.string.me_immediately_login);
            ImageLoader.loadResource(this.avatarView, R.drawable.icon_me_avatar_default, null, null);
        }
        // The badge is shown only when logged in with a non-null userInfo; the nickname width is
        // recomputed to match.
        hideVipLevel = userInfo == null || !LoginFacade.isLogin();

        ViewUtils3.setVisibility(this.vipLevelView, hideVipLevel ? View.GONE : View.VISIBLE);
        this.nicknameView.setMaxWidth(this.calculateTitleWidth(hideVipLevel));
        // The badge image still loads when userInfo is present but the user is logged out, even
        // though the view is hidden.
        if (userInfo != null) {
            String levelUrl = this.getVipLevelImg(userInfo);
            Logger.i("user_level", "levelUrl = " + levelUrl);
            ImageLoader.loadUrl(this.vipLevelView, levelUrl, ImageLoader.DEFAULT_OPTIONS, null);
        }

    }

    @Override
    public void setAlpha(float alpha) {
        Logger.d("MainHeadTitleView", "setAlpha alpha = " + alpha);
        Drawable background = this.getBackground();
        if (null != background) {
            // mutate() gives this view its own drawable state, so changing the alpha does not also
            // fade other users of the same background resource.
            background.mutate();
            // Maps 0..1 to 0..255 with truncation, e.g. 0.5 gives 127.
            background.setAlpha((int) (alpha * 255.0F));
        }

        this.nicknameView.setAlpha(alpha);
        this.avatarView.setAlpha(alpha);
        this.vipLevelView.setAlpha(alpha);
        this.bgView.setAlpha(alpha);
    }

    @WithTryCatchRuntime
    private String getVipLevelImg(UserInfo userInfo) {
        return this.getVIPIconUrl(NumberUtil.parseInt(this.getVipType(userInfo)), userInfo.getUserLevel());
    }

    @WithTryCatchRuntime
    private String getVIPIconUrl(int type, int level) {
        // Joins the fixed badge prefix, the type, a slash, the level and ".png", e.g. type 3 and
        // level 5 end in "3/5.png".
        return "https://cdn.example/act/assets/badge/icon/" + type + "/" + level + ".png";
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    private void init(Context context) {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.me_bg_title_bar);
        LayoutInflater.from(context).inflate(R.layout.me_layout_main_title, this);
        this.nicknameView = (TextView) this.findViewById(R.id.me_tv_title_user);
        this.bgView = (ImageView) this.findViewById(R.id.bg);
        this.avatarView = (ImageView) this.findViewById(R.id.me_iv_user_avatar);
        this.vipLevelView = (ImageView) this.findViewById(R.id.me_iv_vip_level);
        this.scanButton = (ImageView) this.findViewById(R.id.me_iv_scan);
        this.nicknameView.setText(AppContext.getContext().getString(R.string.me_title));
        this.scanButton.setOnClickListener(view -> this.onScanClicked(view));
        this.avatarView.setOnClickListener(view -> this.onAvatarClicked(context, view));
        this.nicknameView.setOnClickListener(view -> this.onNicknameClicked(context, view));
        // Must come after the findViewById calls, since setAlpha touches all four faded children;
        // the header starts invisible.
        this.setAlpha(0.0F);
        this.renderBgHeight();
    }

    private void onScanClicked(View view) {
        // The listener is optional; with none set, scan clicks do nothing.
        if (null != this.titleClickListener) {
            this.titleClickListener.onScanClick(view);
        }

    }

    private void onAvatarClicked(Context context, View view) {
        this.clickHead(context);
    }

    public final void onNicknameClicked(Context context, View view) {
        this.clickHead(context);
    }

    @WithTryCatchRuntime
    private void renderBgHeight() {
        try {
            ViewGroup.LayoutParams layoutParams = this.bgView.getLayoutParams();
            // Extends the background under the status bar plus a 44dp bar.
            layoutParams.height = ScreenUtils.getStatusBarHeight(this.getContext()) + ScreenUtils.dpToPx(this.getContext(), 44.0F);
            this.bgView.setLayoutParams(layoutParams);
            Bitmap bitmap = decodeBitmapResource(this.getContext(), R.drawable.bg_me_userinfo_head);
            // Scales the wanted height to the bitmap's pixels, e.g. a 1440px-wide bitmap, a
            // 300px-high view and a 1080px screen give 1440*300/1080=400 rows.
            int cropHeight = bitmap.getWidth() * layoutParams.height / ScreenUtils.getScreenWidth(this.getContext());
            this.bgView.setImageBitmap(cropBitmap(bitmap, 0, 0, bitmap.getWidth(), cropHeight, false));
        } catch (Exception e) {
            this.bgView.setImageResource(R.drawable.bg_me_userinfo_head_top);
        }

    }

    @WithTryCatchRuntime
    private void clickHead(Context context) {
        // Logged-in users go to the profile screen, others to the login flow; the click is
        // reported in both cases.
        if (LoginFacade.isLogin()) {
            Intent intent = new Intent(context, MeProfileActivity.class);
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
        } else {
            LoginFacade.launchLogin(this.getContext(), 0);
        }
        MeClickReporter.reportCode10();
    }

    // An active PC super-VIP counts as type "3"; no VIP info means "0".
    @WithTryCatchRuntime
    private String getVipType(UserInfo info) {
        String result = "0";
        if (info != null && info.vipinfo != null) {
            if (info.vipinfo.ext != null && info.vipinfo.ext.valid_pc_svip == 1) {
                result = "3";
            } else {
                // This may be null when the VIP info has no type; getVipLevelImg passes it
                // straight to NumberUtil.parseInt.
                result = info.vipinfo.type;
            }
        }
        return result;
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    /**
     * This view only ever calls onScanClick.
     */
    public interface TitleClickListener {
        void onScanClick(View view);

        void onMessageClick(View view);
    }
}
