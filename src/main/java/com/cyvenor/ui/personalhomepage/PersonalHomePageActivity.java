/*
 * Shows one user's home page. launch packs the user id, account type and a remapped tab value into
 * the intent, onInitializeUI reads them and requests the user info, and UserInfoCallback hands the
 * result to updateUserUI, which fills the header, starts the pet request and rebuilds the tab
 * pager. Follow, count and profile-edit actions go out as requests or child screens and come back
 * through FollowActionCallback, onActivityResult and the needsRefresh flag checked in onResume.
 * The network callbacks and the scroll listener hold the activity only through weak references, so
 * a response that arrives after it is gone is dropped. Page views are reported for each selected
 * tab, and the last report is sent again on every resume.
 */
package com.cyvenor.ui.personalhomepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.FollowEvent;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.MPetInfoEntity;
import com.cyvenor.personalcenter.profile.MeProfileActivity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.personalhomepage.adapter.HomePageTabAdapter;
import com.cyvenor.ui.personalhomepage.entity.FansFollowFantuanAddOrRemoveEntity;
import com.cyvenor.ui.personalhomepage.entity.UserInfoEntity;
import com.cyvenor.ui.personalhomepage.fragment.DynamicFragment;
import com.cyvenor.ui.personalhomepage.fragment.PersonalProductsFragment;
import com.cyvenor.ui.personalhomepage.fragment.VideoAggregationFragment;
import com.cyvenor.ui.personalhomepage.fragment.VideoClipsBaseFragment;
import com.cyvenor.ui.personalhomepage.widget.FollowDialog;
import com.cyvenor.ui.personalhomepage.widget.SingleLineFlowLayout;
import com.cyvenor.widget.AnimationLoopBackend;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered under this ARouter path so it can be opened by route as well as through launch; a
 * routed start must still supply KEY_UUID, since every request reads it.
 */
@Route(path = "/mgtv/PersonalHomePageActivity")
public class PersonalHomePageActivity extends BaseActivity {

    /**
     * Log tag shared by updateUserUI and handleF3Click.
     */
    public static final String PCENTER_TAG = "pcenter";
    /**
     * These constants are read two ways: onInitializeUI and mapTabIndex treat them as the raw tab
     * value from the intent, while getPageStatCode uses the same numbers as pager positions.
     */
    public static final int TAB_DYNAMIC = 0;
    public static final int TAB_PRODUCTS = 1;
    public static final int TAB_LIKE = 2;
    public static final int TAB_PLAYLIST = 3;
    public static final int TAB_ALT_4 = 4;
    public static final int TAB_ALT_5 = 5;

    /**
     * Passed when opening the profile editor, but onActivityResult does not check the request code
     * and refreshes the counts for any result on the user's own page.
     */
    private static final int REQUEST_PROFILE_EDIT = 4128;

    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager vpPager;
    @BindView(R.id.stlChannel)
    SmartTabLayout stlChannel;
    @BindView(R.id.ivTop)
    MgFrescoImageView ivTop;
    @BindView(R.id.ivTopMask)
    MgFrescoImageView ivTopMask;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivName)
    TextView ivName;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.ivLevel)
    TextView ivLeval;
    @BindView(R.id.llNameLayout)
    View llNameLayout;
    @BindView(R.id.llTagLayout)
    LinearLayout llTagLayout;
    @BindView(R.id.user_account_identification)
    SingleLineFlowLayout mAccountIdentification;
    @BindView(com.cyvenor.live.R.id.user_head)
    MgFrescoImageView userHead;
    @BindView(R.id.ivAccountTag)
    ImageView mAccountTag;

    @BindView(R.id.ivJoin)
    TextView ivJoin;
    @BindView(R.id.tvIntroductionExpand)
    View tvIntroductionExpand;
    @BindView(R.id.ivFollow)
    TextView ivFollow;
    @BindView(R.id.ivFans)
    TextView ivFans;
    @BindView(R.id.ivFantuan)
    TextView ivFantuan;
    @BindView(R.id.ivTitleRight)
    ImageView ivTitleRight;
    @BindView(R.id.llStatics)
    LinearLayout llStatics;
    @BindView(R.id.lFollow)
    LinearLayout lFollow;
    @BindView(R.id.lFans)
    LinearLayout lFans;
    @BindView(R.id.lFantuan)
    LinearLayout lFantuan;
    @BindView(R.id.lLevel)
    LinearLayout lLevel;

    @BindView(R.id.llAppBar)
    AppBarLayout llAppBar;

    private int scrollRange = 0; //appbar的滚动范围

    /**
     * Replaced with a new adapter on every updateUserUI call, together with tabItems and
     * tabViewFactory.
     */
    private HomePageTabAdapter tabAdapter;
    /**
     * Ordered tab list whose index is the pager position; it holds 3 entries, or 4 when a playlist
     * exists, and its size drives the tab width and mapTabIndex.
     */
    private List<HomePageTabAdapter.TabItem> tabItems;
    //用户ID
    private String uuid;
    /**
     * Read from the same extra as uuid; the user info requests and the fragment arguments use this
     * copy, while uuid drives isSelf, the follow requests and the reports.
     */
    private String routeUuid;
    private int accountType;
    /**
     * Raw tab value from the intent, already shifted by launch; updateUserUI turns it into a pager
     * position once the tab count is known.
     */
    private int tabIndex;
    private String fromSource;

    /**
     * Set only by the edit button on the user's own page and cleared by onResume after it starts
     * the reload.
     */
    boolean needsRefresh = false;
    private FollowDialog followDialog;
    /**
     * Last loaded entity; shareProfile, getPageCode and FollowActionCallback read it, and
     * FollowActionCallback also flips its isFollowed field in place.
     */
    private UserInfoEntity userInfo;
    /**
     * False until the first user info arrives, so anything reported before then counts as a
     * visitor view.
     */
    private boolean isSelf;

    TabViewFactory tabViewFactory;

    @BindView(R.id.rl_pet_frame)
    RelativeLayout rlPetFrame;

    @BindView(R.id.ivPetIcon)
    MgFrescoImageView ivPetIcon;

    @BindView(R.id.tvWelcomeMsg)
    TextView tvPetMsg;

    /**
     * Recreated on every load; it keeps the expanded state of the introduction text.
     */
    private ExpandText expandText;

    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;

    /**
     * @param context
     * @param uuid
     * @param accountType
     * @param selectType      跳转后选中的tab
     * @param actionFromWhere 来源参数
     */
    public static void launch(Context context, String uuid, int accountType, int selectType, String actionFromWhere) {
        // An empty user id starts nothing, because every request on this page is keyed by it.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        Intent intent = new Intent(context, PersonalHomePageActivity.class);
        // NEW_TASK lets launch be called with a non-activity context such as the application
        // context.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_UUID", uuid);
        intent.putExtra("KEY_ACCOUNT_TYPE", accountType);
        if (!TextUtils.isEmpty(actionFromWhere)) {
            intent.putExtra("KEY_FROM", actionFromWhere);
        }
        //映射跳转后选中的tab索引
        if (accountType == 6) selectType = 2;
        // Account type 6 forces selectType to 2 first. Values of 2 and above then drop by one
        // (2→1, 3→2, 4→3, 5→4) while 0 and 1 stay as they are; 0 adds no extra, so onInitializeUI
        // falls back to TAB_DYNAMIC. For example selectType 3 is stored as 2 and later shown as
        // the liked-video tab.
        if (selectType >= 2) {
            selectType--;
        }
        if (selectType > 0) {
            intent.putExtra("KEY_TAB", selectType);
        }
        context.startActivity(intent);
    }

    /**
     * Only on Lollipop and later: the status bar becomes transparent and the layout extends under
     * it, so the blurred header image fills that area; older versions keep the default bar.
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorVie = window.getDecorView();
            // ORs the flag into the current flags so that any flags already set stay in place.
            decorVie.setSystemUiVisibility(decorVie.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        setTransparentStatusBar();
        // The extras are read before any request, because the retry click and the initial load
        // below both send routeUuid.
        uuid = getIntent().getStringExtra("KEY_UUID");
        routeUuid = getIntent().getStringExtra("KEY_UUID");
        accountType = getIntent().getIntExtra("KEY_ACCOUNT_TYPE", 0);
        // A missing KEY_TAB means launch ended up with a tab value of 0, so the dynamic tab is the
        // default.
        tabIndex = getIntent().getIntExtra("KEY_TAB", TAB_DYNAMIC);
        fromSource = getIntent().getStringExtra("KEY_FROM");

        ivBack.setImageResource(R.drawable.navigantionbar_orangeback);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //AppBarLayout滚动监听
        llAppBar.addOnOffsetChangedListener(new ScrollOffsetListener(PersonalHomePageActivity.this));
        //点击重新加载数据
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while the network type reads 2; otherwise it repeats the
                // initial request with a new callback, whose success hides this view again in
                // updateUserUI.
                if (NetworkObserver.getNetworkType() == 2) {
                    return;
                }
                Request.requestUserInfo(getTaskStarter(), routeUuid, DeviceUtil.getUuid(), new UserInfoCallback(PersonalHomePageActivity.this));
            }
        });

        // Initial load: when the network type reads 2 only the retry view is shown and no request
        // is made; otherwise the view is hidden and the request starts, passing this device's user
        // id as the viewer.
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            mNoNetwork.setVisibility(View.GONE);
            Request.requestUserInfo(getTaskStarter(), routeUuid, DeviceUtil.getUuid(), new UserInfoCallback(PersonalHomePageActivity.this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从编辑页返回刷新
        if (needsRefresh) {
            // Runs once after the profile editor returns, so edits to the name, avatar or
            // introduction show up; the flag is cleared straight away so that later resumes do not
            // reload again.
            Request.requestUserInfo(getTaskStarter(), routeUuid, DeviceUtil.getUuid(), new UserInfoCallback(PersonalHomePageActivity.this));
            needsRefresh = false;
        }
        // Sends the most recent page view again on every resume, including the return from child
        // screens; before the first report both fields are null and nothing is sent.
        if (!TextUtils.isEmpty(lastPageCode) && !TextUtils.isEmpty(lastCpid)) {
            reportPageView(lastPageCode, lastCpid);
        }
    }

    /**
     * Maps a pager position to a page code and picks the own-page or visitor variant by isSelf, so
     * isSelf must already be set. Position 3 gives the playlist pair when the loaded info has
     * playListNum > 0 and the liked-video pair otherwise; with no loaded info, position 3 and any
     * position above it fall through to the final default.
     */
    final String getPageCode(int curPageType) {
        switch (curPageType) {
            //动态
            case 0:
                if (isSelf) {
                    return "7216";
                } else {
                    return "7220";
                }
            case 1:
                //全部视频
                if (isSelf) {
                    return "7252";
                } else {
                    return "7253";
                }
            case 2:
                //喜欢的视频
                if (isSelf) {
                    return "7218";
                } else {
                    return "7222";
                }
            case 3:
                //播放列表
                if (userInfo != null && userInfo.data != null) {
                    if (userInfo.data.playListNum > 0) {
                        if (isSelf) {
                            return "7219";
                        } else {
                            return "7223";
                        }
                    } else {
                        if (isSelf) {
                            return "7218";
                        } else {
                            return "7222";
                        }
                    }
                }

        }
        return "7220";
    }

    /**
     * Sends two reports: the lob through ReportManager, and the page code with uuid through
     * sendPVData. An empty cpid becomes "0". Callers pass position + 1 as the cpid, so the first
     * tab reports "1". The two fields written at the end are what onResume sends again.
     */
    private void reportPageView(String pageCode, String cpid) {
        DefaultLob lob = new DefaultLob();
        if (TextUtils.isEmpty(cpid)) cpid = "0";
        lob.cpid = cpid;
        lob.stid = GlobalConfig3.getInstance().stid;
        //push id
        lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        // "0" marks the user's own page and "1" someone else's, the same convention handleF3Click
        // appends as utype.
        lob.utype = (isSelf ? "0" : "1");
        lob.fuuid = uuid;
        ReportManager.getInstance().reportPv("user_newMyHome", lob);
        if (!TextUtils.isEmpty(pageCode)) {
            sendPVData(pageCode, uuid);
        }
        //保存本次上报数据，onResume时重新上报
        lastPageCode = pageCode;
        lastCpid = cpid;
    }

    /**
     * Following needs a login and goes straight to the request; unfollowing first asks for
     * confirmation in the shared dialog, and its confirm in followDialogListener sends the remove
     * request. A logged-out user gets the login screen and no request is sent.
     */
    private void toggleFantuanFollow(boolean follow) {
        if (!follow) {
            // The dialog is created once, on first use, and reused; its text is set again before
            // each show.
            if (followDialog == null) {
                followDialog = new FollowDialog(this, followDialogListener);
            }
            followDialog.setContent(getString(R.string.personal_center_cancel_follow));
            followDialog.showDialog();
        } else {
            if (UserManager.isLogin()) {
                Request.requestAddOrRemoveFantuan(getTaskStarter(), uuid, follow, new FollowActionCallback(this));
            } else {
                LoginEntry.showDefaultLogin();
            }
        }
    }

    /**
     * Same shape as toggleFantuanFollow, but the follow branch sends requestAddOrRemoveFollow; the
     * unfollow branch shows the same shared dialog, so its confirm is handled by
     * followDialogListener.
     */
    private void toggleFollow(boolean follow) {
        if (!follow) {
            if (followDialog == null) {
                followDialog = new FollowDialog(this, followDialogListener);
            }
            followDialog.setContent(getString(R.string.personal_center_cancel_follow));
            followDialog.showDialog();
        } else {
            if (UserManager.isLogin()) {
                Request.requestAddOrRemoveFollow(getTaskStarter(), uuid, follow, new FollowActionCallback(this));
            } else {
                LoginEntry.showDefaultLogin();
            }
        }
    }

    /**
     * Does nothing until user info that contains shareInfo has loaded; otherwise it copies the
     * image, title, url and description into a ShareInfo with every type from ShareTypes and opens
     * the share screen with a new dialog.
     */
    final void shareProfile() {
        if (userInfo == null || userInfo.data == null ||
                userInfo.data.shareInfo == null) {
            return;
        }
        UserInfoEntity.DataBean.ShareInfoBean shareInfo = userInfo.data.shareInfo;
        ShareInfo shareInfoBean = new ShareInfo(shareInfo.img, shareInfo.title, shareInfo.url, shareInfo.desc);
        int[] shareList = ShareTypes.getTypeList();
        shareInfoBean.setReportFantuanPv(true).setTypeList(shareList);
        MGShareActivity.goShare(this, shareInfoBean, 0, NewShareHelper.getInstance().createShareDialog(this));
    }

    /**
     * Styles the join button from isFollowed. A value of 1 gives the followed text in gray on a
     * faint background with no icon or padding; any other value gives the follow text in white on
     * the accent color with the add icon and 12dp side padding. Both use a 15dp corner radius.
     * Only visitors get this button, and FollowActionCallback calls it again after each change.
     */
    @WithTryCatchRuntime
    private void updateJoin(final UserInfoEntity info) {
        if (info.data.isFollowed == 1) {
            ivJoin.setText(getString(com.rallerel.player.R.string.follow_btn_check));
            ivJoin.setTextColor(getResources().getColor(com.teltenix.R.color.color_686868));
            ShapeDrawable bg = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(com.teltenix.R.color.color_000000_5)).setRadius(ScreenUtil.dip2px(this, 15.0f)));
            ivJoin.setBackgroundDrawable(bg);
            ivJoin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivJoin.setGravity(Gravity.CENTER);
            ivJoin.setPadding(0, 0, 0, 0);
        } else {
            ivJoin.setText(getString(R.string.fantuan_guanzhu));
            ivJoin.setTextColor(getResources().getColor(com.teltenix.R.color.color_FFFFFF));
            ShapeDrawable bg = new ShapeDrawable(new ShapeBuilder().setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setRadius(ScreenUtil.dip2px(this, 15.0f)));
            ivJoin.setBackgroundDrawable(bg);
            ivJoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
            ivJoin.setPadding(ScreenUtil.dip2px(this, 12.0f), 0, ScreenUtil.dip2px(this, 12.0f), 0);
        }
        // The listener reads info.data.isFollowed at click time, so after FollowActionCallback
        // flips the value the next click sends the opposite action. It reports click position "47"
        // when not followed and "50" when followed.
        ivJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String actionFromWhere = GlobalConfig3.getInstance().pageInfo + "&fpid=" + GlobalConfig3.getInstance().fpid;
                String posClick = "47";
                if (info.data.isFollowed == 1) {
                    // 已关注
                    posClick = "50";
                }
                EventClickData data = new EventClickData("fantuan", posClick, actionFromWhere);
                BigDataReporter2.getInstance().reportClick(data);
                toggleFantuanFollow(info.data.isFollowed != 1);
            }
        });
    }

    /**
     * Rebuilds the tag row from scratch on each call, so a refresh never adds duplicate tags. Tags
     * are added in the order location, age, constellation, sex, one inflated item for each field
     * that is present. For the location, an empty city or a city equal to the province shows the
     * province alone, and otherwise "province city", so "A" and "B" give "A B".
     */
    @WithTryCatchRuntime
    private void setTag(final UserInfoEntity info) {
        llTagLayout.setVisibility(View.VISIBLE);
        llTagLayout.removeAllViews();
        if (!TextUtils.isEmpty(info.data.province) || !TextUtils.isEmpty(info.data.city)) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_personal_center_tag, null, false);
            TextView textView = (TextView) layout.findViewById(R.id.ivTag);
            String province = TextUtils.isEmpty(info.data.province) ? "" : info.data.province;
            String city = TextUtils.isEmpty(info.data.city) ? "" : info.data.city;
            String address = city;
            if (!TextUtils.isEmpty(address) && !TextUtils.equals(province, address)) {
                address = province + " " + city;
            } else {
                address = province;
            }
            textView.setText(address);
            textView.setTextColor(getResources().getColor(com.teltenix.R.color.color_v60_text_minor));
            llTagLayout.addView(layout);
        }

        if (!TextUtils.isEmpty(info.data.age)) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_personal_center_tag, null, false);
            TextView textView = (TextView) layout.findViewById(R.id.ivTag);
            textView.setText(info.data.age);
            textView.setTextColor(getResources().getColor(com.teltenix.R.color.color_v60_text_minor));
            llTagLayout.addView(layout);
        }

        if (!TextUtils.isEmpty(info.data.constellation)) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_personal_center_tag, null, false);
            TextView textView = (TextView) layout.findViewById(R.id.ivTag);
            textView.setText(info.data.constellation);
            textView.setTextColor(getResources().getColor(com.teltenix.R.color.color_v60_text_minor));
            llTagLayout.addView(layout);
        }

        // A tag appears only for sex 1 or 2, as an icon with no text: 2 gets the woman icon and 1
        // the man icon.
        if (info.data.sex == 1 || info.data.sex == 2) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_personal_center_tag, null, false);
            TextView textView = (TextView) layout.findViewById(R.id.ivTag);
            textView.setCompoundDrawablesWithIntrinsicBounds(info.data.sex == 2 ?
                    R.drawable.personal_center_woman_icon :
                    R.drawable.personal_center_man_icon, 0, 0, 0);
            llTagLayout.addView(layout);
        }
        llTagLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the follow, fans and fantuan counts in the condensed asset font and wires each block
     * to handleF3Click with 4097, 4098 or 4099. onActivityResult also calls it with a fresh
     * response so that only these counts change.
     */
    @WithTryCatchRuntime
    private void setF3(final UserInfoEntity info) {
        llStatics.setVisibility(View.VISIBLE);
        // The typeface is loaded from assets again on every call, including each refresh from
        // onActivityResult.
        Typeface tf = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/PTDINCondensedCyrillic.ttf");
        ivFollow.setTypeface(tf);
        ivFollow.setText(info.data.followNum);
        lFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleF3Click(4097);
            }
        });
        ivFans.setTypeface(tf);
        ivFans.setText(info.data.fansNum);
        lFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleF3Click(4098);
            }
        });

        ivFantuan.setTypeface(tf);
        ivFantuan.setText(info.data.fantuanNum);
        lFantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleF3Click(4099);
            }
        });
    }

    /**
     * Hides the identification row when the list is null or empty; otherwise passes the list to
     * SingleLineFlowLayout and shows the row.
     */
    private void renderIdentification(UserInfoEntity info) {
        List<UserInfoEntity.DataBean.IdentificationBean> identification = info.data.identificationList;
        if (identification == null || identification.isEmpty()) {
            mAccountIdentification.setVisibility(View.GONE);
        } else {
            mAccountIdentification.setData(identification);
            mAccountIdentification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the url into a circular image with a 2dp border in the primary background color,
     * FIT_CENTER scaling and the default avatar as the failure image. setForceStaticImage decodes
     * animated avatars as still images, and setOldController lets Fresco reuse the view's current
     * controller when the avatar is loaded again. A null view returns before anything is loaded.
     */
    @WithTryCatchRuntime
    private void showAvatar(final MgFrescoImageView imageView, final String url) {
        if (imageView == null) return;
        imageView.setVisibility(View.VISIBLE);
        RoundingParams params = new RoundingParams();
        params.setBorder(getResources().getColor(com.teltenix.R.color.skin_color_bg_primary), ScreenUtil.dip2px(AppContext.getContext(), 2.0f));
        params.setRoundAsCircle(true);
        imageView.setVisibility(View.VISIBLE);
        imageView.getHierarchy().setRoundingParams(params);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.getHierarchy().setFailureImage(com.rallerel.player.R.drawable.icon_default_avatar_90);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        builder.setImageDecodeOptions(new ImageDecodeOptionsBuilder().setForceStaticImage(true).build());
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(imageView.getController());
        controllerBuilder.setUri(Uri.parse(url)).setImageRequest(builder.build());
        imageView.setController(controllerBuilder.build());
    }

    /**
     * Renders a loaded user and returns early when the entity or its data is null. Every call
     * rebuilds the tab list, adapter and tab factory, so a reload returns the pager to the
     * intent's tab. Order matters here: userInfo is stored first for share, getPageCode and
     * FollowActionCallback; isSelf is set before the join button and any page report; and tabItems
     * is filled before TabViewFactory divides the width by its size.
     */
    @WithTryCatchRuntime
    private void updateUserUI(final UserInfoEntity info) {
        if (info == null || info.data == null) {
            Log.d(PCENTER_TAG, "updateUserUI return");
            return;
        }
        // A successful load hides a retry view that an earlier failure left showing.
        if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE) {
            mNoNetwork.setVisibility(View.GONE);
        }
        userInfo = info;
        ivTitleRight.setImageResource(com.cyvenor.personalcenter.R.drawable.share_more);
        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String actionFromWhere = GlobalConfig3.getInstance().pageInfo + "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData data = new EventClickData("fantuan", "52", actionFromWhere);
                BigDataReporter2.getInstance().reportClick(data);
                shareProfile();
            }
        });

        showAvatar(userHead, info.data.photo);

        // The account badge is shown only for account types 1, 2 and 3, and hidden otherwise.
        if (userInfo.data.accountType == 2 || userInfo.data.accountType == 3 || userInfo.data.accountType == 1) {
            mAccountTag.setVisibility(View.VISIBLE);
        } else {
            if (mAccountTag.getVisibility() == View.VISIBLE) {
                mAccountTag.setVisibility(View.GONE);
            }
        }

        llNameLayout.setVisibility(View.VISIBLE);
        ivName.setText(info.data.nickName);
        // A level above 0 gets the golden icon and background, and 0 or less the gray ones; the
        // number itself is shown as it is, including 0.
        if (info.data.level > 0) {
            ivVip.setBackgroundResource(R.drawable.my_icon_vip_golden);
            lLevel.setBackgroundResource(R.drawable.my_vip_background_golden);
        } else {
            ivVip.setBackgroundResource(R.drawable.my_icon_vip_gray);
            lLevel.setBackgroundResource(R.drawable.my_vip_background_gray);
        }
        ivLeval.setText(info.data.level + "");

        // The page is the user's own when the routed id equals this device's user id; a null uuid
        // always counts as a visitor.
        isSelf = uuid == null ? false : uuid.equals(DeviceUtil.getUuid());
        // On the user's own page the join button becomes an edit button. Its click sets
        // needsRefresh and opens MeProfileActivity for a result, so on return onActivityResult
        // refreshes the counts first and onResume then reloads the whole page.
        if (isSelf) {
            ivJoin.setText(getString(com.teltenix.R.string.edit));
            ivJoin.setTextColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
            ShapeDrawable bg = new ShapeDrawable(new ShapeBuilder()
                    .setColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500_20)).setRadius(ScreenUtil.dip2px(this, 15.0f)));
            ivJoin.setBackgroundDrawable(bg);
            ivJoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_center_data_compile, 0, 0, 0);
            ivJoin.setPadding(ScreenUtil.dip2px(this, 12.0f), 0, ScreenUtil.dip2px(this, 6.0f), 0);
            ivJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String actionFromWhere = GlobalConfig3.getInstance().pageInfo + "&fpid=" + GlobalConfig3.getInstance().fpid;
                    EventClickData data = new EventClickData("fantuan", "49", actionFromWhere);
                    BigDataReporter2.getInstance().reportClick(data);
                    needsRefresh = true;
                    IntentUtils.startForResult(PersonalHomePageActivity.this, MeProfileActivity.class, REQUEST_PROFILE_EDIT);
                }
            });
        } else {
            updateJoin(info);
        }

        //群标志
        renderIdentification(info);

        //设置标签,可能为空
        setTag(info);

        //设置F3,非空
        setF3(info);

        // The new ExpandText measures the introduction against the screen width to decide whether
        // the expand arrow is needed; an empty introduction shows a placeholder string instead.
        tvIntroductionExpand.setVisibility(View.VISIBLE);
        expandText = new ExpandText(tvIntroductionExpand);
        if (!TextUtils.isEmpty(info.data.introduction)) {
            expandText.setText(info.data.introduction);
        } else {
            expandText.setText(getResources().getString(R.string.personal_center_text_empty));
        }
        // Only the color is set here; the title's alpha comes from ScrollOffsetListener as the app
        // bar collapses.
        if (SkinManager.getInstance().isNightMode()) {
            tvTitle.setTextColor(0xFFFFFFFF);
        } else {
            tvTitle.setTextColor(0xFF000000);
        }
        tvTitle.setText(info.data.nickName);

        //渐变色
        if (SkinManager.getInstance().isNightMode()) {
            // The mask runs top to bottom from a partly transparent to an opaque page color, dark
            // in night mode and white otherwise, blending the blurred header into the content
            // below.
            GradientDrawable bgGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xAA25272B, 0xFF25272B});
            ivTopMask.setBackgroundDrawable(bgGradient);
        } else {
            GradientDrawable bgGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xAAFFFFFF, 0xFFFFFFFF});
            ivTopMask.setBackgroundDrawable(bgGradient);
        }
        if (!TextUtils.isEmpty(info.data.photo)) {
            // The header background is a blurred copy of the avatar, with 20 passed to ImageLoader
            // as its blur argument; with no photo the placeholder stays in place.
            ImageLoader.loadBlurImage(ivTop, info.data.photo, 20, com.teltenix.R.drawable.shape_placeholder);
        }

        // Pet info is requested only after the user info has loaded, keyed by uuid;
        // PetInfoCallback then shows or hides the pet frame.
        Request.requestUserPetInfo(getTaskStarter(), uuid, new PetInfoCallback(PersonalHomePageActivity.this));

        stlChannel.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        // The tab order is fixed: 0 dynamic, 1 products, 2 liked videos, and 3 playlist only when
        // playListNum > 0. The liked-video tab gets its id under "uuid" with page type 201, while
        // the others use "bundle_uuid"; all receive routeUuid.
        tabAdapter = new HomePageTabAdapter(fm);
        tabItems = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putString("bundle_uuid", routeUuid);
        tabItems.add(new HomePageTabAdapter.TabItem(bundle1, DynamicFragment.class, getResources().getString(R.string.personal_homepage_tab_dynamic)));
        Bundle bundle2 = new Bundle();
        bundle2.putString("bundle_uuid", routeUuid);
        tabItems.add(new HomePageTabAdapter.TabItem(bundle2, PersonalProductsFragment.class, getResources().getString(R.string.fantuan_all_products)));
        Bundle bundle3 = new Bundle();
        bundle3.putString("uuid", routeUuid);
        bundle3.putInt("fragment_page_type_key", 201);
        tabItems.add(new HomePageTabAdapter.TabItem(bundle3, VideoClipsBaseFragment.class, getResources().getString(R.string.personal_homepage_tab_like)));
        if (info.data.playListNum > 0) {
            Bundle bundle4 = new Bundle();
            bundle4.putString("bundle_uuid", routeUuid);
            bundle4.putInt("KEY_ACCOUNT_TYPE", accountType);
            tabItems.add(new HomePageTabAdapter.TabItem(bundle4, VideoAggregationFragment.class, getResources().getString(R.string.personal_homepage_tab_playlist)));
        }
        // Created only after tabItems is complete, because its constructor divides the width by
        // the tab count, and installed before setViewPager, which builds the tab views through it.
        tabViewFactory = new TabViewFactory();
        stlChannel.setCustomTabView(tabViewFactory);

        tabAdapter.setItems(tabItems);
        vpPager.setAdapter(tabAdapter);
        stlChannel.setViewPager(vpPager);
        stlChannel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each page change the title is enlarged, the tab's click code is reported and a
            // page view is sent with position + 1 as the cpid; selecting position 2 reports the
            // liked tab's code with cpid "3".
            @Override
            public void onPageSelected(int position) {
                //设置当前选中tab title UI变化
                if (tabViewFactory != null) {
                    tabViewFactory.highlightTab(position);
                }

                String actionFromWhere = GlobalConfig3.getInstance().pageInfo + "&fpid=" + GlobalConfig3.getInstance().fpid;
                String posClick = getPageStatCode(position);
                EventClickData data = new EventClickData("fantuan", posClick, actionFromWhere);
                BigDataReporter2.getInstance().reportClick(data);
                reportPageView(getPageCode(position), String.valueOf(position + 1));
            }
        });
        //检查索引, 并进行映射
        int mappedIndex = mapTabIndex(tabIndex);
        // Raw tab 1 selects position 0, tab 4 position 1, and tab 3 the last position when a
        // playlist exists or 0 when not; tabs 0 and 2 keep their own value from mapTabIndex, and
        // any other value gives 0. So launch with selectType 5 is stored as 4 and opens position
        // 1.
        int selectedIndex = 0;
        if (tabIndex != TAB_PRODUCTS) {
            if (tabIndex == TAB_ALT_4) {
                selectedIndex = 1;
            } else if (tabIndex == TAB_PLAYLIST) {
                if (info.data.playListNum > 0) {
                    selectedIndex = tabItems.size() - 1;
                }
            } else {
                selectedIndex = mappedIndex;
            }
        }
        // The highlight is applied directly because the page listener does not fire when the
        // position does not change.
        stlChannel.getTabAt(selectedIndex).setSelected(true);
        vpPager.setCurrentItem(selectedIndex);
        tabViewFactory.highlightTab(selectedIndex);
        // A nonzero index moves the pager away from page 0, which fires onPageSelected and reports
        // from there; index 0 is already current, so its report is sent here.
        if (selectedIndex == 0) {
            reportPageView(getPageCode(selectedIndex), String.valueOf(selectedIndex + 1));
        }
    }

    /**
     * Opens FansFollowFantuanActivity with the count type and uuid, first reporting click "36",
     * "35" or "51" for types 4097, 4098 and 4099, with utype 0 or 1 appended to the source string.
     * Any other type leaves the click position null.
     */
    @WithTryCatchRuntime
    final void handleF3Click(int f3Type) {
        Intent intent = new Intent(this, FansFollowFantuanActivity.class);
        intent.putExtra("personal_center_f3type", f3Type);
        intent.putExtra("personal_center_uuid", uuid);
        Log.d(PCENTER_TAG, "type = " + f3Type + " , uuid = " + uuid);
        String actionFromWhere = GlobalConfig3.getInstance().pageInfo + "&fpid=" + GlobalConfig3.getInstance().fpid;
        if (isSelf) {
            actionFromWhere = actionFromWhere + "&utype=0";
        } else {
            actionFromWhere = actionFromWhere + "&utype=1";
        }

        String posClick = null;
        switch (f3Type) {
            case 4097:
                //关注
                posClick = "36";
                break;
            case 4098:
                //粉丝
                posClick = "35";
                break;
            case 4099:
                //关注范团数量
                posClick = "51";
                break;
        }
        EventClickData data = new EventClickData("fantuan", posClick, actionFromWhere);
        BigDataReporter2.getInstance().reportClick(data);
        // Request code 2; the result comes back to onActivityResult, which refreshes the counts on
        // the user's own page.
        startActivityForResult(intent, 2);
    }

    /**
     * Shared by both toggle methods. Confirm closes the dialog and, when logged in, sends the
     * fantuan remove request, or shows the login screen otherwise; cancel only closes the dialog.
     * As a field initializer it exists before any toggle can run.
     */
    private FollowDialog.FollowDialogListener followDialogListener = new FollowDialog.FollowDialogListener() {
        @Override
        public void onConfirm() {
            if (followDialog != null) {
                followDialog.dismissDialog();
            }
            if (UserManager.isLogin()) {
                Request.requestAddOrRemoveFantuan(getTaskStarter(), uuid, false, new FollowActionCallback(PersonalHomePageActivity.this));
            } else {
                LoginEntry.showDefaultLogin();
            }
        }

        @Override
        public void onCancel() {
            if (followDialog != null) {
                followDialog.dismissDialog();
            }
        }
    };

    /**
     * Inputs of the most recent reportPageView call, sent again by onResume.
     */
    private String lastPageCode;
    private String lastCpid;

    /**
     * 个人中心各个板块统计接口，在各自板块显示的时候调用
     *
     * @param index
     * @return
     */
    final String getPageStatCode(int index) {
        // Positions outside 0 to 3 fall back to the dynamic tab's code.
        switch (index) {
            case TAB_DYNAMIC:
                return "53";
            case TAB_PRODUCTS:
                return "132";
            case TAB_LIKE:
                return "55";
            case TAB_PLAYLIST:
                return "56";
        }
        return "53";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自己的主页返回时刷新F3
        if (isSelf) {
            // Only the counts are refreshed, and only on the user's own page, whatever the request
            // or result code. uuid is sent as the viewer id; when isSelf it equals the device id
            // the other requests pass. Cached previews are ignored, and a success without data
            // changes nothing.
            Request.requestUserInfo(getTaskStarter(), routeUuid, uuid, new ImgoHttpCallBack() {
                @Override
                public void previewCache(Object result) {
                    onUserInfoCached((UserInfoEntity) result);
                }

                @Override
                public void success(Object result) {
                    onUserInfoLoaded((UserInfoEntity) result);
                }

                public void onUserInfoLoaded(UserInfoEntity result) {
                    if (result != null && result.data != null) {
                        setF3(result);
                    }
                }

                public void onUserInfoCached(UserInfoEntity result) {
                }
            });
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound by the @BindView fields above.
        return R.layout.activity_personal_homepage;
    }

    /**
     * Handles the responses to both the follow and the fantuan add or remove requests, acting only
     * on code 0 and only while the activity and its loaded info still exist. It does not read
     * which action was sent; it derives the new state by flipping the stored isFollowed, re-styles
     * the join button and posts FollowEvent(5) with the new state. Cached previews are ignored.
     */
    private static class FollowActionCallback extends ImgoHttpCallBack {
        private WeakReference<PersonalHomePageActivity> activityRef;

        public FollowActionCallback(PersonalHomePageActivity act) {
            this.activityRef = new WeakReference<>(act);
        }

        protected void onFollowChanged(FansFollowFantuanAddOrRemoveEntity result) {
            if (result.code == 0) {//请求成功
                if (activityRef.get() == null || activityRef.get().userInfo == null || activityRef.get().userInfo.data == null) {
                    return;
                }
                final PersonalHomePageActivity act = activityRef.get();
                // The toast comes from the state before the flip: 1 shows the unfollow-success
                // text and becomes 0, and any other value shows the followed text and becomes 1.
                if (act.userInfo.data.isFollowed == 1) {
                    ToastUtils.show(act.getResources().getString(com.rallerel.player.R.string.follow_mgr_toast_unfollow_success));
                } else {
                    ToastUtils.show(act.getResources().getString(com.rallerel.player.R.string.follow_btn_check));
                }
                act.userInfo.data.isFollowed = activityRef.get().userInfo.data.isFollowed == 1 ? 0 : 1;//更新存根数据
                act.updateJoin(act.userInfo);

                FollowEvent event = new FollowEvent(5);
                event.uuid = act.uuid;
                event.followed = act.userInfo.data.isFollowed == 1;

                act.sendEvent(event);//通知视频列表更新
            }
        }

        @Override
        public void previewCache(Object result) {
            onFollowCached((FansFollowFantuanAddOrRemoveEntity) result);
        }

        @Override
        public void success(Object result) {
            onFollowChanged((FansFollowFantuanAddOrRemoveEntity) result);
        }

        protected void onFollowCached(FansFollowFantuanAddOrRemoveEntity result) {

        }

    }

    /**
     * On success the entity goes to updateUserUI, which itself returns on null data. On failure
     * the base class handles the error first and then the retry view is shown. Cached previews are
     * ignored, so only a network response renders the page.
     */
    private static class UserInfoCallback extends ImgoHttpCallBack {
        private WeakReference<PersonalHomePageActivity> activityRef;

        public UserInfoCallback(PersonalHomePageActivity act) {
            this.activityRef = new WeakReference<>(act);
        }


        protected void onUserInfoLoaded(UserInfoEntity result) {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().updateUserUI(result);
        }

        @Override
        public void failed(@Nullable Object result, int requestcode, int errcode, @Nullable String errmsg, @Nullable Throwable throwable) {
            onUserInfoFailed((UserInfoEntity) result, requestcode, errcode, errmsg, throwable);
        }

        protected void onUserInfoFailed(@Nullable UserInfoEntity result, int requestcode, int errcode, @Nullable String errmsg, @Nullable Throwable throwable) {
            super.failed(result, requestcode, errcode, errmsg, throwable);
            if (activityRef.get() != null && activityRef.get().mNoNetwork != null) {
                activityRef.get().mNoNetwork.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void previewCache(Object result) {
            onUserInfoCached((UserInfoEntity) result);
        }

        @Override
        public void success(Object result) {
            onUserInfoLoaded((UserInfoEntity) result);
        }

        protected void onUserInfoCached(UserInfoEntity result) {
        }
    }

    /**
     * The pet frame is shown only when isAdopt is true and hidden otherwise. A suitImage ending in
     * "gif", in any case, is loaded through a Fresco controller with autoplay and a listener that
     * wraps the animation backend in AnimationLoopBackend once the final image is set; other urls
     * go through ImageLoader. With no image url the frame is still shown and clickable.
     */
    private void renderPetFrame(final MPetInfoEntity info) {
        if (info.isAdopt()) {
            rlPetFrame.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.data.suitImage)) {
                String imgUrl = info.data.suitImage;
                if (imgUrl.toLowerCase().endsWith("gif")) {
                    BaseControllerListener listener = new BaseControllerListener() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                            loopAnimation(id, (ImageInfo) imageInfo, anim);
                        }

                        public void loopAnimation(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            if (anim instanceof AnimatedDrawable2) {
                                AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) anim;
                                animatedDrawable2.setAnimationBackend(new AnimationLoopBackend(animatedDrawable2.getAnimationBackend(), 1));
                            }
                        }
                    };
                    PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) (Fresco
                            .newDraweeControllerBuilder()
                            .setUri(imgUrl)
                            .setAutoPlayAnimations(true));
                    controller.setControllerListener(listener);
                    AbstractDraweeController draweeController = controller.build();
                    ivPetIcon.setController(draweeController);
                } else {
                    ImageLoader.loadImage(ivPetIcon, imgUrl);
                }

            }
            // A click opens the link in WebActivity through the router only when it is not empty,
            // but the click is reported either way.
            ivPetIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(info.data.link) && !TextUtils.isEmpty(info.data.link)) {
                        new RouterBuilder()
                                .withPath("/mgtv/WebActivity")
                                .withString("url", info.data.link)
                                .build()
                                .navigateFrom(PersonalHomePageActivity.this);
                    }
                    EventClickData data = new EventClickData("fantuan", "138", "");//萌宠点击
                    BigDataReporter2.getInstance().reportClick(data);
                }
            });
            // Timeline of the greeting: it starts 300ms later, fades in over 500ms, and 3000ms
            // after that fades out over 300ms, with setFillAfter keeping it hidden. So it shows at
            // about 0.3s, starts fading at about 3.8s and is gone by about 4.1s. bringToFront
            // raises it above its siblings first.
            if (!TextUtils.isEmpty(info.data.greetText)) {
                tvPetMsg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvPetMsg.bringToFront();
                        tvPetMsg.setText(info.data.greetText);
                        Animation fadeInAnimation = AnimationUtils.loadAnimation(PersonalHomePageActivity.this, com.teltenix.R.anim.fade_in);
                        fadeInAnimation.setDuration(500L);
                        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Animation fadeOutAnimation = AnimationUtils.loadAnimation(PersonalHomePageActivity.this, com.teltenix.R.anim.fade_out);
                                        fadeOutAnimation.setDuration(300L);
                                        fadeOutAnimation.setFillAfter(true);
                                        tvPetMsg.startAnimation(fadeOutAnimation);
                                    }
                                }, 3000L);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tvPetMsg.startAnimation(fadeInAnimation);
                    }
                }, 300L);
            }
            // Each render of an adopted pet reports one show event for the current page.
            BigDataReporter3.getInstance(AppContext.getContext()).reportShow(GlobalConfig3.getInstance().curPageName, GlobalConfig3.getInstance().curPageId, "", "105", "smod=24");
        } else {
            if (rlPetFrame != null) rlPetFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Renders only when the response carries data, so a success without data leaves the frame as
     * it was. On failure the base class handles the error and the frame is hidden; cached previews
     * are ignored.
     */
    private static class PetInfoCallback extends ImgoHttpCallBack {
        private WeakReference<PersonalHomePageActivity> activityRef;

        public PetInfoCallback(PersonalHomePageActivity act) {
            this.activityRef = new WeakReference<>(act);
        }


        protected void onPetInfoLoaded(MPetInfoEntity result) {
            if (activityRef.get() == null) {
                return;
            }
            if (result != null && result.data != null) {
                activityRef.get().renderPetFrame(result);
            }
        }

        @Override
        public void failed(@Nullable Object result, int requestcode, int errcode, @Nullable String errmsg, @Nullable Throwable throwable) {
            onPetInfoFailed((MPetInfoEntity) result, requestcode, errcode, errmsg, throwable);
        }

        protected void onPetInfoFailed(@Nullable MPetInfoEntity result, int requestcode, int errcode, @Nullable String errmsg, @Nullable Throwable throwable) {
            super.failed(result, requestcode, errcode, errmsg, throwable);
            if (activityRef.get() != null && activityRef.get().rlPetFrame != null) {
                activityRef.get().rlPetFrame.setVisibility(View.GONE);
            }
        }

        @Override
        public void previewCache(Object result) {
            onPetInfoCached((MPetInfoEntity) result);
        }

        @Override
        public void success(Object result) {
            onPetInfoLoaded((MPetInfoEntity) result);
        }

        protected void onPetInfoCached(MPetInfoEntity result) {
        }
    }


    /**
     * Fades the title in and the header image out as the app bar collapses. The scroll range is
     * read from the layout on the first callback that finds a positive value and cached on the
     * activity, so later changes to the range are not picked up. For a range of 600 and an offset
     * of -150 the alpha is 0.25: the title at 0.25 and the header at 0.75.
     */
    static private class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        private WeakReference<PersonalHomePageActivity> activityRef;

        public ScrollOffsetListener(PersonalHomePageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * 设置标题透明度
         * @param appBarLayout
         * @param verticalOffset
         */
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().scrollRange <= 0) {
                activityRef.get().scrollRange = appBarLayout.getTotalScrollRange();
            }
            if (activityRef.get().scrollRange > 0) {
                // At full collapse (offset -600 for a range of 600) the title reaches 1 and the
                // header 0; the clamp keeps the alpha at 1 should the offset ever exceed the
                // cached range.
                float alpha = Math.abs((float) (verticalOffset)) / activityRef.get().scrollRange;
                if (alpha > 1.0f)
                    alpha = 1.0f;
                if (activityRef.get().tvTitle != null) {
                    DialogUtils.setAlpha(activityRef.get().tvTitle, alpha);
                }
                if (activityRef.get().ivTop != null) {
                    DialogUtils.setAlpha(activityRef.get().ivTop, 1 - alpha);
                }
            }
        }
    }


    /**
     * Collapsible introduction text bound to a container view held weakly; its click listener
     * returns when the view is gone. expanded starts false for every new instance.
     */
    static class ExpandText {
        boolean expanded;
        WeakReference<View> viewRef;


        public ExpandText(View parent) {
            this.viewRef = new WeakReference<View>(parent);
            bindViews();
        }

        /**
         * Starts the arrow centered vertically and aligned to the text's bottom, and hidden until
         * setText finds more than one line.
         */
        private void bindViews() {
            ImageView expand = (ImageView) viewRef.get().findViewById(R.id.expand_collapse);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expand.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.expandable_text);
            expand.setLayoutParams(layoutParams);
            expand.setVisibility(View.GONE);
        }


        /**
         * Measures the text in a StaticLayout at the available width. When it wraps past one line,
         * the arrow shows in the collapsed state and a click on the container toggles it; text
         * that fits on one line hides the arrow.
         */
        @WithTryCatchRuntime
        public void setText(final String disPlayText) {
            final StaticLayout layout = getMeasureLayout(disPlayText);
            TextView textView = (TextView) viewRef.get().findViewById(R.id.expandable_text);
            ImageView expand = (ImageView) viewRef.get().findViewById(R.id.expand_collapse);
            textView.setText(disPlayText);
            if (layout.getLineCount() > 1) {
                expand.setVisibility(View.VISIBLE);
                expanded = false;
                expand.setImageResource(R.drawable.icon_search_filtrate_no_click);
                viewRef.get().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewRef.get() == null) {
                            return;
                        }
                        TextView textView = (TextView) viewRef.get().findViewById(R.id.expandable_text);
                        ImageView expand = (ImageView) viewRef.get().findViewById(R.id.expand_collapse);
                        // Collapsing returns to a single line with the arrow centered and the text
                        // ending at the arrow's start; expanding allows many lines, moves the
                        // arrow to the bottom with the up icon and lets the text use the full
                        // width.
                        if (expanded) {
                            textView.setSingleLine(true);
                            RelativeLayout.LayoutParams expandParams = (RelativeLayout.LayoutParams) expand.getLayoutParams();
                            expandParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            expandParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            expand.setLayoutParams(expandParams);
                            expand.setImageResource(R.drawable.icon_search_filtrate_no_click);

                            RelativeLayout.LayoutParams expandText = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                            expandText.addRule(RelativeLayout.START_OF, R.id.expand_collapse);
                            textView.setLayoutParams(expandText);
                            expanded = false;
                        } else {
                            textView.setSingleLine(false);
                            RelativeLayout.LayoutParams expandParams = (RelativeLayout.LayoutParams) expand.getLayoutParams();
                            expandParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            expandParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                            expand.setLayoutParams(expandParams);
                            expand.setImageResource(R.drawable.icon_search_filtrate_no_click_up);

                            RelativeLayout.LayoutParams expandText = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                            expandText.removeRule(RelativeLayout.START_OF);
                            textView.setLayoutParams(expandText);
                            expanded = true;
                        }
                    }
                });
            } else {
                expand.setVisibility(View.GONE);
            }
        }

        /**
         * Screen width minus 15dp on each side; on a 1080px screen at density 3 that is 1080 - 90
         * = 990px.
         */
        private float getAvailableWidth() {
            return ScreenUtil.getScreenWidth(viewRef.get().getContext()) - ScreenUtil.dip2px(viewRef.get().getContext(), 15.0f) * 2;
        }

        /**
         * Uses the TextView's own paint so that the wrapping matches what it draws; on Jelly Bean
         * and later it also copies the view's line spacing, and earlier versions use 1.0 and 0.
         * includePad is true.
         */
        @WithTryCatchRuntime
        private StaticLayout getMeasureLayout(String disPlayText) {
            StaticLayout newLayout;
            TextView title = (TextView) viewRef.get().findViewById(R.id.expandable_text);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                newLayout = new StaticLayout(disPlayText, title.getPaint(), (int) getAvailableWidth(), Layout.Alignment.ALIGN_NORMAL, title.getLineSpacingMultiplier(), title.getLineSpacingExtra(), true);
            } else {
                newLayout = new StaticLayout(disPlayText, title.getPaint(), (int) getAvailableWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            }
            return newLayout;
        }
    }

    /**
     * Raw tabs 0, 1 and 2 map to themselves; 3 maps to 3 only with five tabs and to 0 otherwise; 4
     * maps to the last position; anything else gives 0. updateUserUI handles 1, 3 and 4 itself, so
     * only its other values use this result there.
     */
    private int mapTabIndex(int idx) {
        switch (idx) {
            case TAB_DYNAMIC:
            case TAB_PRODUCTS:
            case TAB_LIKE:
                //fall through
                return idx;
            case TAB_PLAYLIST:
                if (tabItems.size() == 5) {
                    return 3;
                }
                return 0;
            case TAB_ALT_4:
                return tabItems.size() - 1;
            default:
                return 0;
        }
    }

    /**
     * 自定义tab视图
     */
    class TabViewFactory implements SmartTabLayout.TabProvider {

        /**
         * Tab views cached by position: createTabView reuses them when asked again, and
         * highlightTab walks them.
         */
        private Map<Integer, View> tabViews = new HashMap<>();
        private int tabWidth;

        /**
         * (screen width − 30dp) / tab count, in integer division; on a 1080px screen at density 3
         * that is 990px, so 330px for 3 tabs and 247px for 4.
         */
        public TabViewFactory() {
            tabWidth = (ScreenUtil.getScreenWidth(PersonalHomePageActivity.this) -
                    ScreenUtil.dip2px(PersonalHomePageActivity.this, 30.0f)) / tabItems.size();
        }

        /**
         * Reuses a cached view for the position but always resets its width and title; the layout
         * params come from inflating with the container and attachToRoot false.
         */
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View view = null;
            if (tabViews.containsKey(position)) {
                view = tabViews.get(position);
            } else {
                view = getLayoutInflater().inflate(R.layout.item_personal_center_tab, container, false);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = tabWidth;
            view.setLayoutParams(layoutParams);
            TextView title = (TextView) view.findViewById(com.cyvenor.apm.R.id.tvTitle);
            title.setText(tabItems.get(position).title);
            tabViews.put(position, view);
            return view;
        }

        //设置当前tab UI变化
        public void highlightTab(int position) {
            // The selected title is set to 16sp and every other to 14sp; only views created so far
            // are changed.
            Iterator<Map.Entry<Integer, View>> iterator = tabViews.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, View> itemView = iterator.next();
                View view = itemView.getValue();
                if (view == null) {
                    continue;
                }
                TextView textview = (TextView) view.findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (textview == null) {
                    return;
                }
                if (itemView.getKey() == position) {
                    textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        }
    }

}
