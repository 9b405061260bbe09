/*
 * Builds the header of the "me" screen: an inflated layout with avatar, user name and a VIP badge
 * image. Every constructor ends in init, which inflates the layout, pushes the avatar below the
 * status bar, shows the default avatar and wires avatar and name clicks to clickHead.
 * refreshUserInfo fills name, avatar and badge from a UserInfo, or resets to a login prompt when
 * it is null. setData stores card data that is read only when a click is reported.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util7.ScreenUtil;
import app.util7.Logger2;
import app.util7.ParseUtils;
import app.bridge.LoginFacade;
import app.safe.UiUtil;
import res.R;
import hook.ImgoContextManager;
import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.jumper.MeClickReporter;
import com.rallerel.oversea.me.ui.profile.MeProfileActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

public class UserHeadInnerView2 extends SkinnableConstraintLayout {
    public ImageView avatarView;
    public TextView nameView;
    public ImageView vipLevelView;
    /**
     * Set only through setData; while it is null, clicks report an empty item id.
     */
    public CardData.CardDataBean cardData;
    
    public UserHeadInnerView2(Context context) {
        this(context, null);
    }
    
    public UserHeadInnerView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The other two constructors chain here, so init runs exactly once per instance.
     */
    public UserHeadInnerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setData(CardData.CardDataBean cardData){
        this.cardData=cardData;
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.me_layout_user_info_2, this);
        avatarView = (ImageView) findViewById(R.id.me_iv_user_avatar);
        ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
        // Top margin is status bar height plus 18dp; with a 24px status bar at density 2 that
        // gives 24 + 36 = 60px.
        lp.topMargin=ScreenUtil.getStatusBarHeight(getContext())+ScreenUtil.toPixelsFromDp(getContext(),18);
        avatarView.setLayoutParams(lp);
        nameView = (TextView) findViewById(R.id.me_tv_user_name);
        vipLevelView = (ImageView) findViewById(R.id.me_iv_vip_level);
        // The default avatar stays until refreshUserInfo supplies a user.
        ImageLoader.loadResource(avatarView, R.drawable.icon_me_avatar_default, null, null);
        avatarView.setOnClickListener(v -> clickHead(context));
        nameView.setOnClickListener(v -> clickHead(context));
    }
    @WithTryCatchRuntime
    public void refreshUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            nameView.setText(R.string.me_immediately_login);
            ImageLoader.loadResource(avatarView, R.drawable.icon_me_avatar_default, null, null);
        } else {
            nameView.setText(userInfo.nickname);
            ImageLoader.load(avatarView, userInfo.getAvatar(), R.drawable.icon_me_avatar_default);
        }
        // The badge is hidden when there is no user info, and also when LoginFacade reports logged
        // out even though userInfo is non-null.
        boolean hideVipLevel=userInfo==null||!LoginFacade.isLogin();
        UiUtil.setVisibilityIfChanged(vipLevelView, hideVipLevel?GONE:VISIBLE);
        // Recomputed on every refresh so the name gives up 30dp only while the badge is visible.
        nameView.setMaxWidth(getNameMaxWidth(hideVipLevel));
        // With a null user no badge URL is loaded, so the old image remains in the hidden view.
        if (userInfo != null) {
            String levelUrl = getVipLevelImg(userInfo);
            Logger2.debug("user_level", "levelUrl = " + levelUrl);
            ImageLoader.loadUrl(vipLevelView, levelUrl, null, null);
        }
    }

    // Returns the itemId of the first module whose jumpId is "3", or "" if none.
    @WithTryCatchRuntime
    public String getScanItemId(){
        if(null!=cardData&&null!=cardData.moduleData&&!cardData.moduleData.isEmpty()){
            for(CardData.CardModuleData moduleData:cardData.moduleData){
                if(null!=moduleData&&TextUtils.equals(moduleData.jumpId,"3")){
                    return moduleData.itemId;
                }
            }
        }
        return "";
    }

    public final int getNameMaxWidth(boolean hideVipLevel) {
        int value = 0;
        if (!hideVipLevel) {
            value = ScreenUtil.toPixelsFromDp(getContext(), 30f);
        }
        int width = ScreenUtil.getScreenWidth(getContext());
        // Screen width minus 160dp, minus another 30dp when the badge shows; on a 1080px screen at
        // density 3 that is 1080 - 480 - 90 = 510px, or 600px without the badge.
        value = width - value - ScreenUtil.toPixelsFromDp(getContext(), 160f);
        return value;
    }

    @WithTryCatchRuntime
    private String getVipLevelImg(UserInfo userInfo) {
        // The VIP type string from getVipType is parsed to an int and paired with the user level
        // to form the badge path.
        int type = ParseUtils.parseInt(getVipType(userInfo));
        int level = userInfo.getUserLevel();
        return getVIPIconUrl(type, level);
    }
    @WithTryCatchRuntime
    private String getVIPIconUrl(int type, int level) {
        // Path ends in type, then level, then ".png"; type 3 and level 5 give ".../3/5.png".
        String url = "https://vipcdn.videoapp.example/act/assets/badge/icon/" + type + "/" + level + ".png";
        return url;
    }
    @WithTryCatchRuntime
    private String getVipType(UserInfo userInfo) {
        // "0" is kept when there is no VIP info; a valid_pc_svip of 1 replaces whatever type was
        // read with "3".
        String type = "0";
        if (userInfo != null && userInfo.vipinfo != null) {
            type = userInfo.vipinfo.type;
            if (userInfo.vipinfo.ext != null && userInfo.vipinfo.ext.valid_pc_svip == 1) {
                type = "3";
            }
        }
        return type;
    }

    @WithTryCatchRuntime
    private void clickHead(Context context) {
        if (LoginFacade.isLogin()) {
            Intent intent = new Intent(context, MeProfileActivity.class);
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
        }else{
            LoginFacade.launchLogin(getContext(), 0);
        }
        // Sent after either branch, so a click is reported whether the profile or the login screen
        // was opened.
        MeClickReporter.reportCode30("itemid=" + getScanItemId());
    }
}
