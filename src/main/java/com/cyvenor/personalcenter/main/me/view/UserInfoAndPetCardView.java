/*
 * Renders a two-half card on the personal center page, with membership status on the left and a
 * pet module on the right. initData fills the left half from the first module entry, and fills the
 * right half from the second entry only when there are exactly two. It stores each entry as its
 * half's view tag and sizes both halves to half the screen width. updatePetInfo later refreshes
 * the right half's texts, image and jump target, and keeps the last entity so it can skip
 * unchanged text. A click reads the pressed half's tag and hands it to MeJumper.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.NewVipTipsEntity;
import com.cyvenor.personalcenter.PersonalCenterManager;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.MeImageEvent;
import com.cyvenor.personalcenter.main.me.bean.CardData.CardDataBean;
import com.cyvenor.personalcenter.main.me.bean.CardData.CardModuleData;
import com.cyvenor.personalcenter.main.me.bean.UserPetInfoEntity;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.presenter.UserInfoAndPetPresenter;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.AnimationLoopBackend;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.mgevent.bus.MgEventBus;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.imgo.AppContext;
import com.cyvenor.personalcenter.PersonalCenterConfig;

import java.util.List;

/**
 * <p>
 * 我的个人中心
 */
public class UserInfoAndPetCardView extends BaseCardView {

    TextView vipUserText; // 会员信息显示
    TextView userStateText;
    ImageView leftImage;
    RelativeLayout leftLayout;
    MgFrescoImageView rightImage;
    TextView mangoPetTitle;
    TextView petSummary;
    RelativeLayout rightLayout;
    /**
     * Last entity applied by updatePetInfo. While it is null, the next update falls back to
     * default texts; afterwards, only changed texts are written.
     */
    UserPetInfoEntity petInfo;
    UserInfoAndPetPresenter presenter;

    public UserInfoAndPetCardView(Context context) {
        super(context);
        presenter = new UserInfoAndPetPresenter(context, this);
        // Posts a MeImageEvent built with 2 on the event bus, carrying the pet image view so
        // listeners can reach rightImage.
        MeImageEvent fMeImageEvent = new MeImageEvent(2);
        fMeImageEvent.targetView = rightImage;
        MgEventBus.post(fMeImageEvent);
    }

    @Override
    public View initView(Context context) {
        // Inflated without a parent, so the root's layout attributes are not turned into layout
        // params here.
        return LayoutInflater.from(context).inflate(R.layout.item_main_me_user_and_pet, null);
    }

    @Override
    @WithTryCatchRuntime
    protected void bindChildView(View parentView) {
        leftLayout = parentView.findViewById(R.id.left);
        leftImage = parentView.findViewById(R.id.image_left);
        vipUserText = parentView.findViewById(R.id.vip_user);
        userStateText = parentView.findViewById(R.id.user_state);
        rightLayout = parentView.findViewById(R.id.right);
        rightImage = parentView.findViewById(R.id.image_right);
        mangoPetTitle = parentView.findViewById(R.id.my_mango_pet);
        petSummary = parentView.findViewById(R.id.my_pet_summary);
    }

    /**
     * 绑定卡片数据
     */
    @Override
    public void initData(CardDataBean dataBean) {
        // A missing or empty module list leaves the card untouched: no text, tag or click listener
        // changes.
        if (dataBean == null || dataBean.moduleData == null || dataBean.moduleData.isEmpty()) {
            return;
        }

        List<CardModuleData> moduleDataList = dataBean.moduleData;

        // The first entry always drives the left membership half.
        CardModuleData leftModuleData = moduleDataList.get(0);
        // 会员信息
        vipUserText.setText(leftModuleData.name);
        // Server tips take priority: non-empty text replaces the status line, and a non-empty
        // jump_url overwrites this entry's pageUrl in place, so the tag stored below carries the
        // tip's link.
        NewVipTipsEntity tipsInfo = PersonalCenterManager.getInstance().getNewVipTips();
        String tipsText = "";
        if (tipsInfo != null) {
            if (!TextUtils.isEmpty(tipsInfo.text)) {
                tipsText = tipsInfo.text;
            }
            if (!TextUtils.isEmpty(tipsInfo.jump_url)) {
                leftModuleData.pageUrl = tipsInfo.jump_url;
            }
        }

        // The default status text depends on login and VIP state, but any non-empty tip wins. For
        // example, a logged-in non-VIP user with an empty tip sees is_no_vip_user, while a tip of
        // "X" shows "X" in every state.
        if (UserManager.isLogin()) {
            if (!UserManager.isVip()) {
                userStateText.setText(TextUtils.isEmpty(tipsText) ? context.getResources().getString(R.string.is_no_vip_user) : tipsText);
            } else {
                userStateText.setText(TextUtils.isEmpty(tipsText) ? PersonalCenterConfig.getInstance().getVipUserText() : tipsText);
            }
        } else {
            userStateText.setText(TextUtils.isEmpty(tipsText) ? context.getResources().getString(R.string.no_login) : tipsText);
        }
        // Tip text gets the highlight color; default texts use the minor text color.
        userStateText.setTextColor(TextUtils.isEmpty(tipsText) ? context.getResources().getColor(R.color.color_v60_text_minor) : context.getResources().getColor(R.color.color_FF4500));
        // The icon depends only on VIP state, not on login.
        leftImage.setImageResource(UserManager.isVip() ? R.drawable.my_icon_vip_golden : R.drawable.my_icon_vip_gray);
        // This tag is what onClick passes to MeJumper.
        leftLayout.setTag(leftModuleData);
        leftLayout.setOnClickListener(this);

        // 芒果pet
        if (dataBean.moduleData.size() == 2) {
            CardModuleData rightModuleData = moduleDataList.get(1);
            rightLayout.setVisibility(View.VISIBLE);
            rightLayout.setTag(rightModuleData);
            rightLayout.setOnClickListener(this);

            String url = rightModuleData.image;
            // A URL ending in "gif" in any case loads through an autoplaying Fresco controller;
            // any other URL, including null, goes to ImageLoader with the default pet icon as
            // placeholder.
            if (url != null && url.toLowerCase().endsWith("gif")) {
                BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (animatable instanceof AnimatedDrawable2) {
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            // Once the final image is set, the drawable's backend is wrapped in an
                            // AnimationLoopBackend built with 1.
                            animatedDrawable2.setAnimationBackend(new AnimationLoopBackend(animatedDrawable2.getAnimationBackend(), 1));
                        }
                    }
                };
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).setControllerListener(listener).build();
                rightImage.setController(controller);
            } else {
                ImageLoader.load(rightImage, url, R.drawable.icon_my_pet_default);
            }

            mangoPetTitle.setText(rightModuleData.name);
            // Reports event "111" with smod=3 and the current and previous page names each time
            // initData shows the pet half.
            BigDataReporter.getInstance(AppContext.getContext()).report(GlobalConfig.getInstance().currentPage, GlobalConfig.getInstance().previousPage, "", "111", "smod=3");
        } else {
            rightLayout.setVisibility(View.INVISIBLE);
        }

        // Both halves are resized even when the right one is hidden; their params must be
        // LinearLayout.LayoutParams, or the cast throws.
        adjustLayoutWidth(leftLayout);
        adjustLayoutWidth(rightLayout);
    }

    private void adjustLayoutWidth(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // For example, a 1080 px wide screen gives each half 540 px.
        layoutParams.width = ScreenUtil.getScreenWidth(context) / 2;
        view.setLayoutParams(layoutParams);
    }

    /**
     * <p>
     * 更新芒果pet模块数据
     */
    public void updatePetInfo(UserPetInfoEntity petInfo) {
        // A null entity or one without data changes nothing, including the stored petInfo.
        if (petInfo == null || petInfo.data == null) {
            return;
        }
        // On the first call, empty title or content falls back to default strings. On later calls,
        // a text is set only when it differs from the previous one, with no fallback, so an empty
        // new title clears the text.
        if (this.petInfo == null) {
            if (!TextUtils.isEmpty(petInfo.data.title)) {
                mangoPetTitle.setText(petInfo.data.title);
            } else {
                mangoPetTitle.setText(R.string.me_pet_default_title);
            }
            if (!TextUtils.isEmpty(petInfo.data.content)) {
                petSummary.setText(petInfo.data.content);
            } else {
                petSummary.setText(R.string.me_pet_default_summary);
            }
        } else {
            // TextUtils.equals treats two nulls as equal, so a title that stays null is not
            // rewritten.
            if (!TextUtils.equals(petInfo.data.title, this.petInfo.data.title)) {
                mangoPetTitle.setText(petInfo.data.title);
            }
            if (!TextUtils.equals(petInfo.data.content, this.petInfo.data.content)) {
                petSummary.setText(petInfo.data.content);
            }
        }

        // An empty icon shows the default pet drawable, and a gif icon uses the same looping
        // controller as initData. Other icons load without a placeholder.
        if (!TextUtils.isEmpty(petInfo.data.icon)) {
            String url = petInfo.data.icon;
            if (url.toLowerCase().endsWith("gif")) {
                BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (animatable instanceof AnimatedDrawable2) {
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            animatedDrawable2.setAnimationBackend(new AnimationLoopBackend(animatedDrawable2.getAnimationBackend(), 1));
                        }
                    }
                };
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).setControllerListener(listener).build();
                rightImage.setController(controller);
            } else {
                ImageLoader.loadImage(rightImage, url);
            }
        } else {
            rightImage.setImageResource(R.drawable.icon_my_pet_default);
        }
        // Points the right half's tagged entry at the pet link, so the next click follows it. If
        // initData never tagged the right half, the link is not kept.
        CardModuleData data = (CardModuleData) rightLayout.getTag();
        if (data != null) {
            data.pageUrl = petInfo.data.link;
        }
        // Stored only after all updates, so the comparisons above run against the previous entity.
        this.petInfo = petInfo;
    }

    @Override
    public void onClick(View v) {
        // v is leftLayout or rightLayout, whose tags initData sets and updatePetInfo may rewrite.
        CardModuleData data = (CardModuleData) v.getTag();
        MeJumper.jump(context, data);
    }

}
