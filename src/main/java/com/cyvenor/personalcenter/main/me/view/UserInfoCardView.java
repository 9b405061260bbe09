/*
 * Renders the profile header card: avatar, nickname, VIP growth badge, a check-in label and a
 * floating buoy. The constructor sizes the header to the status bar height plus 144 dp and assigns
 * skin widget ids; it expects the fields to be bound once super returns. initData fills the header
 * from the logged-in user or shows a login prompt, and it tags views with module entries that
 * onClick routes through MeJumper. updateCheckIn rewrites the check-in entry from credits data and
 * stores that data, which showBuoyView then uses to show or hide the bobbing buoy. The buoy is
 * also reshown on attach and hidden on detach.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.bean.CardData.CardDataBean;
import com.cyvenor.personalcenter.main.me.bean.CardData.CardModuleData;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.model.CreditsUrlEntity;
import com.cyvenor.personalcenter.main.me.presenter.UserInfoCardPresenter;
import com.rallerel.imgo.global.UserManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import route.Router.RouterBuilder;

import java.util.List;

/**
 * <p>
 * 我的个人中心
 */
public class UserInfoCardView extends BaseCardView {

    ImageView avatarImage;
    TextView nicknameText;
    ImageView growthLevelIcon;
    TextView growthLevelText;
    LinearLayout growthLayout;
    TextView checkInText;
    View statusBarPlaceholder;
    View headFrame;
    UserInfoBuoyView buoyView;

    private final UserInfoCardPresenter presenter;
    /**
     * Last data applied by updateCheckIn; while it is null, showBuoyView keeps the buoy hidden.
     */
    private CreditsUrlEntity.DataBean creditsData;

    UserInfoCardView(Context context) {
        super(context);
        // Runs on fields that must already be bound after super; if the head frame has no params
        // yet, match-parent params are created.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) headFrame.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        }
        // For example, a 72 px status bar plus 144 dp at density 3 (432 px) gives 504 px.
        lp.height = ScreenUtil.getStatusBarHeight(context) + ScreenUtil.dip2px(context, 144F);
        headFrame.setLayoutParams(lp);
        // Sets the placeholder to exactly the status bar height through its existing params.
        statusBarPlaceholder.getLayoutParams().height = ScreenUtil.getStatusBarHeight(context);
        ((SkinnableRelativeLayout) headFrame).setSkinWidgetId(2);
        presenter = new UserInfoCardPresenter(context, this);
        ((SkinnableTextView) nicknameText).setSkinWidgetId(2012);
        ((SkinnableTextView) checkInText).setSkinWidgetId(2013);
    }

    @Override
    public View initView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_main_me_userinfo, null);
    }

    @Override
    @WithTryCatchRuntime
    protected void bindChildView(View parentView) {
        avatarImage = parentView.findViewById(R.id.ivAvator);
        nicknameText = parentView.findViewById(R.id.tvNickname);
        growthLevelIcon = parentView.findViewById(R.id.ivGrowthLevel);
        growthLevelText = parentView.findViewById(R.id.tvGrowthLevel);
        growthLayout = parentView.findViewById(R.id.rlGrowth);
        checkInText = parentView.findViewById(R.id.tvCheckIn);
        statusBarPlaceholder = parentView.findViewById(R.id.status_bar_placeholder);
        headFrame = parentView.findViewById(R.id.head_frame);

        buoyView = parentView.findViewById(R.id.bv_user_info);
        // When the card is attached again, for example after scrolling back in the list, the buoy
        // is rebuilt from the stored creditsData. On detach it is hidden.
        buoyView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                showBuoyView();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                buoyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 绑定卡片数据
     */
    @Override
    public void initData(CardDataBean dataBean) {
        // 低于 Android 6.0 且为默认皮肤时，状态栏占位背景设为黑色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && SkinManager.getInstance().isDefaultState()) {
            statusBarPlaceholder.setBackgroundColor(Color.BLACK);
        } else {
            statusBarPlaceholder.setBackgroundColor(Color.TRANSPARENT);
        }
        // The placeholder color is set before this check, so it updates even for empty data.
        if (dataBean == null || dataBean.moduleData == null || dataBean.moduleData.isEmpty()) {
            return;
        }
        List<CardModuleData> moduleDataList = dataBean.moduleData;

        CardModuleData leftModuleData = moduleDataList.get(0);
        // The second entry is used only with exactly two entries; otherwise the check-in tag is
        // null, and updateCheckIn then returns early.
        CardModuleData rightModuleData = moduleDataList.size() == 2 ? moduleDataList.get(1) : null;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The user branch needs both a login and non-null user info; otherwise the login prompt is
        // shown.
        if (UserManager.isLogin() && userInfo != null) {
            // 用户信息
            ImageLoader.loadImage(avatarImage, userInfo.getAvatar(), ImageOptions.newBuilder(ImageLoader.defaultOptions).setCircleCrop(true)
                            .setPlaceholder(R.drawable.icon_default_avatar_login)
                            .setFadeIn(true)
                            .build(),
                    new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            avatarImage.setImageResource(0);
                        }

                        @Override
                        public void onError() {

                        }
                    });
            nicknameText.setText(userInfo.nickname);
            growthLayout.setVisibility(View.VISIBLE);

            if (userInfo.isVIP()) {
                growthLevelIcon.setBackgroundResource(R.drawable.my_icon_vip_golden);
                growthLayout.setBackgroundResource(R.drawable.my_vip_background_golden);
            } else {
                growthLevelIcon.setBackgroundResource(R.drawable.my_icon_vip_gray);
                growthLayout.setBackgroundResource(R.drawable.my_vip_background_gray);
            }
            // For example, user level 3 shows "V3".
            growthLevelText.setText("V" + userInfo.getUserLevel());
        } else {
            // Logged out: login avatar, login prompt text, and the growth badge hidden.
            avatarImage.setImageResource(R.drawable.icon_me_login_avatar);
            nicknameText.setText(R.string.immediately_login);
            growthLayout.setVisibility(View.GONE);
        }
        nicknameText.setTag(leftModuleData);
        // Stored under its id key, so onClick reads it with getTag(R.id.ivAvator), not the plain
        // tag.
        avatarImage.setTag(R.id.ivAvator, leftModuleData);
        // May be null when the bean has only one entry.
        checkInText.setTag(rightModuleData);
        nicknameText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        checkInText.setOnClickListener(this);
        growthLayout.setOnClickListener(this);
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // The growth badge opens a fixed web page, the avatar uses its keyed tag, and the nickname
        // and check-in label use their plain tags.
        if (v.getId() == R.id.rlGrowth) {
            openGrowthPage();
        } else if (v.getId() == R.id.ivAvator) {
            CardModuleData leftModuleData = (CardModuleData) v.getTag(R.id.ivAvator);
            MeJumper.jump(context, leftModuleData);
        } else {
            MeJumper.jump(context, (CardModuleData) v.getTag());
            // 跳转后隐藏浮标
            buoyView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新今日签到模块标签
     */
    @WithTryCatchRuntime
    public void updateCheckIn(CreditsUrlEntity.DataBean data) {
        // Without a tagged entry nothing is updated, and creditsData and the buoy stay as they
        // were.
        Object tag = checkInText.getTag();
        if (tag == null) {
            return;
        }
        CardModuleData cardModuleData = (CardModuleData) tag;
        // If the title and url are unchanged it returns before visibility, creditsData or the buoy
        // are touched. A change only in show or icon is therefore not applied.
        if (TextUtils.equals(cardModuleData.name, data.title) && TextUtils.equals(cardModuleData.pageUrl, data.url)) {
            return;
        }
        cardModuleData.name = data.title;
        cardModuleData.pageUrl = data.url;
        // The label is visible only when show is 1.
        checkInText.setVisibility(data.show == 1 ? View.VISIBLE : View.GONE);
        checkInText.setText(data.title);
        creditsData = data;
        showBuoyView();
    }

    @WithTryCatchRuntime
    final void showBuoyView() {
        // The buoy is hidden when there is no data, the icon text is empty, or show is not 1.
        if (creditsData == null || TextUtils.isEmpty(creditsData.icon) || creditsData.show != 1) {
            buoyView.setVisibility(View.GONE);
            return;
        }
        buoyView.setText(creditsData.icon);
        buoyView.setVisibility(View.VISIBLE);
        // The buoy moves up by a quarter of its own height and back, 1 s each way with
        // ease-in-out, repeating forever. Each call starts a fresh animation.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.25f);

        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        animationSet.addAnimation(translateAnimation);
        buoyView.startAnimation(animationSet);
    }

    /**
     * 跳转成长体系
     */
    private void openGrowthPage() {
        // Opens the web activity route with a fixed growth page URL through the router.
        new RouterBuilder().withPath("/mgtv/WebActivity")
                .withString("url",
                        "https://club.example/act/vip_growth/index.html?ftype=5&pagename=ACT_D&source=vipgrowth_20180605140645_appandroid_head_grade&platform=3")
                .build().start();
    }

}
