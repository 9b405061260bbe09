package com.cyvenor.ui.me.newmessage;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.FragmentUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.utils.DecodeUtil;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.main.MessageBadgeManager;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterFanTuanEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCentergetNotifyEntity;
import com.cyvenor.ui.me.newmessage.fragment.BaseFragment2;
import com.cyvenor.ui.me.newmessage.fragment.CommentDeleteFragment;
import com.cyvenor.ui.me.newmessage.fragment.MessageCenterCommentFragment;
import com.cyvenor.ui.me.newmessage.fragment.MessageCenterFantuanFragment;
import com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment;
import com.cyvenor.ui.me.newmessage.mvp.MessageCenterNewPresenter;
import com.cyvenor.ui.me.newmessage.mvp.MessageCenterView;
import com.cyvenor.widget.CommentRootRelative;
import com.cyvenor.widget.OnSoftInputVisibilityChangedListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;
import java.util.Locale;

public class MessageCenterNewFragment extends BaseFragment implements TextView.OnEditorActionListener, MessageCenterView {

    private static JoinPoint.StaticPart setLargeScreenClickJumpListenerJoinPoint = null;
    private static JoinPoint.StaticPart onInitializeUIJoinPoint = null;
    private static JoinPoint.StaticPart setArgumentsJoinPoint = null;
    private static JoinPoint.StaticPart onInitializeDataJoinPoint = null;
    private static JoinPoint.StaticPart onEditorActionJoinPoint = null;
    private static JoinPoint.StaticPart resumeEditStatusJoinPoint = null;
    private static JoinPoint.StaticPart dispatchTouchEventJoinPoint = null;
    private static JoinPoint.StaticPart goToMainFragmentJoinPoint = null;
    private static JoinPoint.StaticPart goToDetailFragmentJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart gotoLiveJoinPoint = null;
    private static JoinPoint.StaticPart goToUserInfoJoinPoint = null;
    private static JoinPoint.StaticPart goToUserInfoWithLinkJoinPoint = null;
    private static JoinPoint.StaticPart goToVodOrFantuanDetailJoinPoint = null;
    private static JoinPoint.StaticPart goToDeleteCommentFragmentJoinPoint = null;
    private static JoinPoint.StaticPart onKeyDownJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;
    private static JoinPoint.StaticPart setFilterJoinPoint = null;
    private static JoinPoint.StaticPart removeFilterJoinPoint = null;
    private static JoinPoint.StaticPart onCommentPraiseJoinPoint = null;
    private static JoinPoint.StaticPart showEditInputJoinPoint = null;
    private static JoinPoint.StaticPart sendCommentJoinPoint = null;
    private static JoinPoint.StaticPart showSettingJoinPoint = null;
    private static JoinPoint.StaticPart resetGetNewMessageJoinPoint = null;
    private static JoinPoint.StaticPart resetCommentMessageJoinPoint = null;
    private static JoinPoint.StaticPart addCommentMessageJoinPoint = null;
    private static JoinPoint.StaticPart resetFantuanMessageJoinPoint = null;
    private static JoinPoint.StaticPart addFantuanMessageJoinPoint = null;
    private static JoinPoint.StaticPart clearMessageSuccessJoinPoint = null;
    private static JoinPoint.StaticPart clearMessageFailedJoinPoint = null;
    private static JoinPoint.StaticPart getNotifyJoinPoint = null;
    private static JoinPoint.StaticPart setNotifySuccessJoinPoint = null;
    private static JoinPoint.StaticPart setNotifyfailedJoinPoint = null;
    private static JoinPoint.StaticPart onUserInfoChangedJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("MessageCenterNewFragment.java", MessageCenterNewFragment.class);
        setLargeScreenClickJumpListenerJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setLargeScreenClickJumpListener", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment$LargeScreenClickJumpListener", "largeScreenClickJumpListener", "", "void"), 169);
        onInitializeUIJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onInitializeUI", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 180);
        gotoLiveJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "gotoLive", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "java.lang.String", "link", "", "void"), 848);
        goToUserInfoJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "goToUserInfo", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 869);
        goToUserInfoWithLinkJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "goToUserInfo", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "java.lang.String", "link", "", "void"), 882);
        goToVodOrFantuanDetailJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 898);
        goToDeleteCommentFragmentJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "goToDeleteCommentFragment", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 938);
        onKeyDownJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onKeyDown", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "int", "keyCode", "", "int"), 961);
        onDestroyJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onDestroy", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 986);
        setFilterJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "setFilter", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 997);
        removeFilterJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "removeFilter", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1007);
        onCommentPraiseJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onCommentPraise", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1017);
        setArgumentsJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setArguments", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "android.os.Bundle", "args", "", "void"), 341);
        showEditInputJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "showEditInput", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1040);
        sendCommentJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "sendComment", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1104);
        showSettingJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "showSetting", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1134);
        resetGetNewMessageJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "resetGetNewMessage", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "java.util.List", "messages", "", "void"), 1157);
        resetCommentMessageJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "resetCommentMessage", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "java.util.List", "messages", "", "void"), 1172);
        addCommentMessageJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "addCommentMessage", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "java.util.List", "messages", "", "void"), 1187);
        resetFantuanMessageJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "resetFantuanMessage", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "java.util.List", "messages", "", "void"), 1202);
        addFantuanMessageJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "addFantuanMessage", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "java.util.List", "messages", "", "void"), 1224);
        clearMessageSuccessJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "clearMessageSuccess", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1239);
        clearMessageFailedJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "clearMessageFailed", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1255);
        onInitializeDataJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onInitializeData", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 350);
        getNotifyJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "getNotify", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "com.cyvenor.ui.me.newmessage.entity.MessageCentergetNotifyEntity$Databean", "databean", "", "void"), 1270);
        setNotifySuccessJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setNotifySuccess", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "int:int:boolean", "type:singnal:isShowBottomMenu", "", "void"), 1308);
        setNotifyfailedJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setNotifyfailed", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "int:int:boolean", "type:singnal:isShowBottomMenu", "", "void"), 1367);
        onUserInfoChangedJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onUserInfoChanged", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 1378);
        onEditorActionJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onEditorAction", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "android.widget.TextView:int:android.view.KeyEvent", "textView:actionId:keyEvent", "", "boolean"), 397);
        resumeEditStatusJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "resumeEditStatus", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "boolean", "isHideSoftManager", "", "void"), 411);
        dispatchTouchEventJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "dispatchTouchEvent", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "android.view.MotionEvent", "", "", "boolean"), 430);
        goToMainFragmentJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "goToMainFragment", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 480);
        goToDetailFragmentJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "goToDetailFragment", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity$DataBean$MessageListBean", "data", "", "void"), 576);
        onResumeJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onResume", "com.cyvenor.ui.me.newmessage.MessageCenterNewFragment", "", "", "", "void"), 756);
    }

    public RelativeLayout sendCommentLayout;
    public TextView commentContentText;
    public CommentRootRelative rootLayout;
    public RelativeLayout sendCommentContainer;
    @TrackedField
    public boolean isEditing;
    public MessageCenterNewPresenter presenter;
    MessageCenterCommentListEntity.DataBean.MessageListBean selectedComment;
    public String from;
    private View tipsView;
    private InputMethodManager inputMethodManager;
    private OnSoftInputVisibilityChangedListener softInputListener;
    CommonDialog bindPhoneDialog;
    MessageCenterMainFragment mainFragment;
    BaseFragment2 currentFragment;
    private MessageCenterCommentFragment commentFragment;
    private MessageCenterFantuanFragment fantuanFragment;
    private CommentDeleteFragment deleteCommentFragment;
    MessageCenterNewMessageEntity.DataBean.MessageListBean selectedMessage;
    FoldFantuanMainFragment.LargeScreenClickJumpListener largeScreenJumpListener;
    public LinearLayout loginLayout;
    public Button loginButton;
    public TextView settingText;
    public ImageView backImage;
    public TextView titleText;
    public RelativeLayout settingLayout;
    public RelativeLayout topLayout;
    public RelativeLayout discuptionLayout;
    public RelativeLayout refusedLayout;
    public RelativeLayout cancelLayout;
    public RelativeLayout clearLayout;
    public TextView topText;
    public TextView discuptionText;
    public TextView refusedText;
    public ImageView addCommentImage;
    public EditText addCommentEdit;
    Point touchPoint = new Point();
    public boolean isFirstResume = true;
    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (addCommentImage != null) {
                if (charSequence.length() > 0) {
                    addCommentImage.setEnabled(true);
                } else {
                    addCommentImage.setEnabled(false);
                }
                ((RelativeLayout.LayoutParams) addCommentImage.getLayoutParams()).addRule(15, 0);
                ((RelativeLayout.LayoutParams) addCommentImage.getLayoutParams()).addRule(8, -1);
                addCommentImage.requestLayout();
            }
        }

        public void afterTextChanged(Editable editable) {
        }
    };

    static final void setLargeScreenClickJumpListenerBody(MessageCenterNewFragment fragment, FoldFantuanMainFragment.LargeScreenClickJumpListener listener, JoinPoint joinPoint) {
        fragment.largeScreenJumpListener = listener;
    }

    @WithTryCatchRuntime
    public void setLargeScreenClickJumpListener(FoldFantuanMainFragment.LargeScreenClickJumpListener largeScreenClickJumpListener) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LargeScreenClickJumpClosure(new Object[]{this, largeScreenClickJumpListener, Factory.makeJP(setLargeScreenClickJumpListenerJoinPoint, this, this, largeScreenClickJumpListener)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void bindViewsAndListeners(final MessageCenterNewFragment fragment, View view, Bundle bundle, JoinPoint joinPoint) {
        fragment.super$onInitializeUI(view, bundle);
        fragment.sendCommentContainer = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.rl_sendcommend);
        fragment.rootLayout = (CommentRootRelative) view.findViewById(com.cyvenor.personalcenter.R.id.rl_root);
        fragment.commentContentText = (TextView) view.findViewById(com.cyvenor.personalcenter.R.id.tvCommentContent);
        fragment.sendCommentLayout = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.rlSendComment);
        fragment.addCommentEdit = (EditText) view.findViewById(com.cyvenor.personalcenter.R.id.etAddComment);
        fragment.addCommentImage = (ImageView) view.findViewById(com.cyvenor.personalcenter.R.id.ivAddComment);
        fragment.refusedText = (TextView) view.findViewById(com.cyvenor.personalcenter.R.id.tv_refused);
        fragment.discuptionText = (TextView) view.findViewById(com.cyvenor.personalcenter.R.id.tv_discuption);
        fragment.topText = (TextView) view.findViewById(com.cyvenor.personalcenter.R.id.tv_top);
        fragment.clearLayout = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.ll_clear);
        fragment.cancelLayout = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.ll_cancel);
        fragment.refusedLayout = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.ll_refuesd);
        fragment.discuptionLayout = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.ll_discuption);
        fragment.topLayout = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.ll_top);
        fragment.settingLayout = (RelativeLayout) view.findViewById(com.cyvenor.personalcenter.R.id.ll_setting);
        fragment.titleText = (TextView) view.findViewById(com.cyvenor.apm.R.id.tv_title);
        fragment.backImage = (ImageView) view.findViewById(com.cyvenor.live.R.id.iv_back);
        fragment.settingText = (TextView) view.findViewById(com.cyvenor.personalcenter.R.id.tv_setting);
        fragment.loginButton = (Button) view.findViewById(com.cyvenor.personalcenter.R.id.id_login);
        fragment.loginLayout = (LinearLayout) view.findViewById(com.cyvenor.personalcenter.R.id.id_login_layout);
        fragment.tipsView = view.findViewById(com.cyvenor.live.R.id.tvTips);
        if (AbroadConfig.getInstance().getLocale() == Locale.ENGLISH) {
            fragment.tipsView.setVisibility(View.GONE);
        } else {
            fragment.tipsView.setVisibility(View.VISIBLE);
        }
        fragment.addCommentImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!UserManager.isLogin()) {
                    LoginEntry.showLoginFromPage(23);
                }
            }
        });
        fragment.addCommentImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!UserManager.isLogin()) {
                    LoginEntry.showLoginFromPage(23);
                }
            }
        });
        fragment.cancelLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (NetworkUtil.isNetworkAvailable()) {
                    if (fragment.selectedMessage != null && fragment.currentFragment != null) {
                        fragment.currentFragment.setShieldOnclick("0");
                        return;
                    }
                    return;
                }
                ToastUtils.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
            }
        });
        fragment.topLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
                } else if (fragment.selectedMessage != null && fragment.currentFragment != null) {
                    fragment.currentFragment.setToptOnclick("1");
                }
            }
        });
        fragment.refusedLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
                } else if (fragment.selectedMessage != null && fragment.currentFragment != null) {
                    fragment.currentFragment.setRefuesedOnclick("1");
                }
            }
        });
        fragment.discuptionLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
                } else if (fragment.selectedMessage != null && fragment.currentFragment != null) {
                    fragment.currentFragment.setDiscuptionOnclick("1");
                }
            }
        });
        fragment.clearLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (fragment.currentFragment != null) {
                    fragment.currentFragment.clearMessageNew();
                }
            }
        });
        fragment.settingLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (NetworkUtil.isNetworkAvailable()) {
                    if (fragment.selectedMessage != null && fragment.currentFragment != null) {
                        fragment.currentFragment.setShieldOnclick("1");
                        return;
                    }
                    return;
                }
                ToastUtils.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
            }
        });
        fragment.loginButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!UserManager.isLogin()) {
                    fragment.trackEvent("17", String.valueOf(7));
                    LoginEntry.showLoginFromPage(7);
                    fragment.trackEvent("63", "2");
                    OtherPvLob otherPvLob2 = new OtherPvLob();
                    otherPvLob2.stid = GlobalConfig3.getInstance().stid;
                    otherPvLob2.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                    ReportManager.getInstance().reportPv("user_loginPopup", otherPvLob2);
                }
            }
        });
        fragment.backImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!(fragment.currentFragment instanceof MessageCenterMainFragment)) {
                    fragment.goToMainFragment();
                } else if (fragment.largeScreenJumpListener != null) {
                    fragment.largeScreenJumpListener.onBundleReceived(0, null);
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                ((RelativeLayout.LayoutParams) fragment.addCommentImage.getLayoutParams()).addRule(8, 0);
                ((RelativeLayout.LayoutParams) fragment.addCommentImage.getLayoutParams()).addRule(15, -1);
            }
        });
        fragment.settingText.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                fragment.showSetting();
            }
        });
        fragment.addCommentImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                fragment.showEditInput();
            }
        });
        fragment.addCommentEdit.setOnEditorActionListener(fragment);
        fragment.sendCommentContainer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (fragment.isEditing) {
                    fragment.resumeEditStatus(true);
                }
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeUIClosure(new Object[]{this, contentView, savedInstanceState, Factory.makeJP(onInitializeUIJoinPoint, this, this, contentView, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void readArguments(MessageCenterNewFragment fragment, Bundle args, JoinPoint joinPoint) {
        fragment.super$setArguments(args);
        if (args != null) {
            fragment.from = args.getString("from");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LoginModeClickedAction(new Object[]{this, args, Factory.makeJP(setArgumentsJoinPoint, this, this, args)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void loadInitialData(final MessageCenterNewFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        fragment.super$onInitializeData(bundle);
        if (fragment.presenter == null) {
            fragment.presenter = new MessageCenterNewPresenter(fragment.activity, fragment);
        }
        if (UserManager.isLogin()) {
            fragment.loginLayout.setVisibility(View.GONE);
            fragment.goToMainFragment();
        } else {
            fragment.settingText.setVisibility(View.GONE);
            fragment.loginLayout.setVisibility(View.VISIBLE);
            fragment.trackEvent("63", "");
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.stid = GlobalConfig3.getInstance().stid;
            otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("user_message", otherPvLob);
        }
        MessageCenterClickEvent.getInstance(fragment.context).reportMain("1", UserManager.isLogin() ? "1" : "2", fragment.from, "");
        fragment.setFilter();
        fragment.addCommentEdit.addTextChangedListener(fragment.textWatcher);
        fragment.inputMethodManager = (InputMethodManager) fragment.addCommentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        fragment.softInputListener = new OnSoftInputVisibilityChangedListener(fragment.rootLayout) {

            protected void onSoftInputVisibilityChanged(int keyboardHeight, int screenHeight, int visiableHeight, boolean isVisiable) {
                super.onSoftInputVisibilityChanged(keyboardHeight, screenHeight, visiableHeight, isVisiable);
                if (!isVisiable) {
                    fragment.resumeEditStatus(false);
                    DialogUtils.setVisibility(fragment.sendCommentContainer, View.GONE);
                    ((RelativeLayout.LayoutParams) fragment.addCommentImage.getLayoutParams()).addRule(8, 0);
                    ((RelativeLayout.LayoutParams) fragment.addCommentImage.getLayoutParams()).addRule(15, -1);
                    return;
                }
                DialogUtils.setVisibility(fragment.sendCommentContainer, View.VISIBLE);
            }
        };
        fragment.softInputListener.register();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetAutoSearchListClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onInitializeDataJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        try {
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new JumpWebVipJoin(new Object[]{this, view, Conversions.intObject(actionId), keyEvent, Factory.makeJP(onEditorActionJoinPoint, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean onEditorActionBody(MessageCenterNewFragment fragment, TextView view, int actionId, KeyEvent keyEvent, JoinPoint joinPoint) {
        if (actionId == 6) {
            fragment.resumeEditStatus(true);
        }
        return false;
    }

    static final void resumeEditStatusBody(MessageCenterNewFragment fragment, boolean isHideSoftManager, JoinPoint joinPoint) {
        LogUtil.d(fragment.tag, "resumeEditStatus()");
        if (fragment.destroyed) {
            return;
        }
        fragment.isEditing = false;
        fragment.addCommentEdit.clearFocus();
        DialogUtils.setVisibility(fragment.sendCommentContainer, View.GONE);
        DialogUtils.setVisibility(fragment.sendCommentLayout, View.GONE);
        if (isHideSoftManager) {
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.addCommentEdit.getWindowToken(), 0);
        }
        ((RelativeLayout.LayoutParams) fragment.addCommentImage.getLayoutParams()).addRule(8, 0);
        ((RelativeLayout.LayoutParams) fragment.addCommentImage.getLayoutParams()).addRule(15, -1);
    }

    @WithTryCatchRuntime
    final void resumeEditStatus(boolean isHideSoftManager) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ResumeEditStatusClosure(new Object[]{this, Conversions.booleanObject(isHideSoftManager), Factory.makeJP(resumeEditStatusJoinPoint, this, this, Conversions.booleanObject(isHideSoftManager))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean dispatchTouchEventBody(MessageCenterNewFragment fragment, MotionEvent ev, JoinPoint joinPoint) {
        if (ev.getAction() == 0) {
            fragment.touchPoint.x = (int) ev.getRawX();
            fragment.touchPoint.y = (int) ev.getRawY();
        }
        return false;
    }

    @WithTryCatchRuntime
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DispatchTouchEventClosure(new Object[]{this, ev, Factory.makeJP(dispatchTouchEventJoinPoint, this, this, ev)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void goToMainFragmentBody(final MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (fragment.mainFragment == null) {
            fragment.mainFragment = new MessageCenterMainFragment();
            fragment.mainFragment.setFrom(fragment.from);
            fragment.mainFragment.setCallback(new MessageCenterMainFragment.Callback() {

                public void onItemClick(MessageCenterNewMessageEntity.DataBean.MessageListBean data) {
                    fragment.goToDetailFragment(data);
                }
            });
            transaction.replace(com.cyvenor.personalcenter.R.id.id_fragment_container, fragment.mainFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } else {
            FragmentUtil.popBackStack(childFragmentManager);
            transaction.remove(fragment.currentFragment);
            transaction.commitAllowingStateLoss();
        }
        if (fragment.titleText != null && fragment.settingText != null) {
            fragment.titleText.setText(fragment.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_title));
            fragment.settingText.setVisibility(View.GONE);
        }
        fragment.currentFragment = fragment.mainFragment;
        fragment.trackEvent("63", "");
        OtherPvLob otherPvLob = new OtherPvLob();
        otherPvLob.stid = GlobalConfig3.getInstance().stid;
        otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        ReportManager.getInstance().reportPv("user_message", otherPvLob);
        fragment.selectedMessage = null;
        fragment.commentFragment = null;
        fragment.fantuanFragment = null;
    }

    @WithTryCatchRuntime
    public void goToMainFragment() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoToMainFragmentClosure(new Object[]{this, Factory.makeJP(goToMainFragmentJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void goToDetailFragmentBody(final MessageCenterNewFragment fragment, MessageCenterNewMessageEntity.DataBean.MessageListBean data, JoinPoint joinPoint) {
        if (data != null && !TextUtils.isEmpty(data.messageType)) {
            fragment.selectedMessage = data;
            fragment.settingText.setVisibility(View.VISIBLE);
            fragment.titleText.setText(data.messageTypeName);
            FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            if (!data.messageType.equals("1") && !data.messageType.equals("2")) {
                fragment.fantuanFragment = new MessageCenterFantuanFragment();
                fragment.fantuanFragment.setCurrentMessage(fragment.selectedMessage);
                fragment.fantuanFragment.setEventCallback(new MessageCenterFantuanFragment.EventCallback() {

                    public void onUserClick(String link) {
                        fragment.goToUserInfo(link);
                    }
                });
                transaction.replace(com.cyvenor.personalcenter.R.id.id_fragment_container, fragment.fantuanFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                fragment.currentFragment = fragment.fantuanFragment;
                if (data.messageType.equals("4")) {
                    fragment.trackEvent("63", "5");
                    OtherPvLob otherPvLob = new OtherPvLob();
                    otherPvLob.cpid = String.valueOf(5);
                    otherPvLob.stid = GlobalConfig3.getInstance().stid;
                    otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                    ReportManager.getInstance().reportPv("user_systemMessage", otherPvLob);
                } else {
                    fragment.trackEvent("63", "4");
                    OtherPvLob otherPvLob = new OtherPvLob();
                    otherPvLob.cpid = String.valueOf(4);
                    otherPvLob.stid = GlobalConfig3.getInstance().stid;
                    otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                    ReportManager.getInstance().reportPv("user_fantuanMessage", otherPvLob);
                }
            } else {
                fragment.commentFragment = new MessageCenterCommentFragment();
                fragment.commentFragment.setCurrentMessage(fragment.selectedMessage);
                fragment.commentFragment.setCallback(new MessageCenterCommentFragment.Callback() {

                    public void onCommentSelected(MessageCenterCommentListEntity.DataBean.MessageListBean comment) {
                        fragment.selectedComment = comment;
                    }
                });
                transaction.replace(com.cyvenor.personalcenter.R.id.id_fragment_container, fragment.commentFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                fragment.currentFragment = fragment.commentFragment;
                if (data.messageType.equals("1")) {
                    fragment.trackEvent("63", "0");
                    OtherPvLob otherPvLob = new OtherPvLob();
                    otherPvLob.cpid = String.valueOf(0);
                    otherPvLob.stid = GlobalConfig3.getInstance().stid;
                    otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                    ReportManager.getInstance().reportPv("user_commentMessage", otherPvLob);
                } else {
                    fragment.trackEvent("63", "1");
                    OtherPvLob otherPvLob = new OtherPvLob();
                    otherPvLob.cpid = String.valueOf(1);
                    otherPvLob.stid = GlobalConfig3.getInstance().stid;
                    otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                    ReportManager.getInstance().reportPv("user_likeMessage", otherPvLob);
                }
            }
        } else {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            FragmentUtil.popBackStack(childFragmentManager);
            transaction.remove(fragment.currentFragment);
            transaction.commitAllowingStateLoss();
            fragment.settingText.setVisibility(View.VISIBLE);
            if (fragment.selectedMessage != null && !TextUtils.isEmpty(fragment.selectedMessage.messageTypeName)) {
                fragment.titleText.setText(fragment.selectedMessage.messageTypeName);
            }
            fragment.currentFragment = fragment.commentFragment;
            if (fragment.selectedMessage != null && fragment.selectedMessage.messageType.equals("1")) {
                fragment.trackEvent("63", "0");
                OtherPvLob otherPvLob = new OtherPvLob();
                otherPvLob.cpid = String.valueOf(0);
                otherPvLob.stid = GlobalConfig3.getInstance().stid;
                otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                ReportManager.getInstance().reportPv("user_commentMessage", otherPvLob);
            } else {
                fragment.trackEvent("63", "1");
                OtherPvLob otherPvLob = new OtherPvLob();
                otherPvLob.cpid = String.valueOf(1);
                otherPvLob.stid = GlobalConfig3.getInstance().stid;
                otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                ReportManager.getInstance().reportPv("user_likeMessage", otherPvLob);
            }
        }
    }

    @WithTryCatchRuntime
    public void goToDetailFragment(MessageCenterNewMessageEntity.DataBean.MessageListBean messageListBean) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoToDetailFragmentClosure(new Object[]{this, messageListBean, Factory.makeJP(goToDetailFragmentJoinPoint, this, this, messageListBean)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onResumeBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        fragment.super$onResume();
        if (!fragment.isFirstResume) {
            if (fragment.selectedMessage != null) {
                OtherPvLob otherPvLob = new OtherPvLob();
                otherPvLob.stid = GlobalConfig3.getInstance().stid;
                otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                switch (fragment.selectedMessage.messageType) {
                    case "1":
                        fragment.trackEvent("63", "0");
                        otherPvLob.cpid = String.valueOf(0);
                        ReportManager.getInstance().reportPv("user_commentMessage", otherPvLob);
                        break;
                    case "2":
                        fragment.trackEvent("63", "1");
                        otherPvLob.cpid = String.valueOf(1);
                        ReportManager.getInstance().reportPv("user_likeMessage", otherPvLob);
                        break;
                    case "4":
                        fragment.trackEvent("63", "5");
                        otherPvLob.cpid = String.valueOf(5);
                        ReportManager.getInstance().reportPv("user_systemMessage", otherPvLob);
                        break;
                    default:
                        fragment.trackEvent("63", "4");
                        otherPvLob.cpid = String.valueOf(4);
                        ReportManager.getInstance().reportPv("user_fantuanMessage", otherPvLob);
                        break;
                }
            } else {
                fragment.trackEvent("63", "");
                OtherPvLob otherPvLob = new OtherPvLob();
                otherPvLob.stid = GlobalConfig3.getInstance().stid;
                otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
                ReportManager.getInstance().reportPv("user_message", otherPvLob);
            }
        } else {
            fragment.isFirstResume = false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnResumeClosure(new Object[]{this, Factory.makeJP(onResumeJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public void openVodPlayer(String videoId) {
        try {
            JSONObject jsonObj = JSON.parseObject(videoId);
            String vid = "";
            String cid = "";
            String pid = "";
            if (jsonObj.containsKey("")) {
                vid = jsonObj.getString("");
            }
            if (jsonObj.containsKey("")) {
                cid = jsonObj.getString("");
            }
            if (jsonObj.containsKey("pid")) {
                pid = jsonObj.getString("pid");
            }
            if (!TextUtils.isEmpty(pid) && !"0".equals(pid) && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isNetworkAvailable()) {
                AnalyticsTracker.getInstance().reset();
                ImmersivePlayActivity.start(context, vid, pid);
            } else {
                new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                        .withString("videoid", vid).withString("plid", pid).withString("clipid", cid)
                        .withBoolean("pop_comment_info", true).withLong("comment_id", -1L)
                        .build().navigateFrom(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static final void gotoLiveBody(MessageCenterNewFragment fragment, String link, JoinPoint joinPoint) {
        try {
            JSONObject jsonObj = JSON.parseObject(link);
            String firstId = jsonObj.containsKey("") ? jsonObj.getString("") : "";
            String secondId = jsonObj.containsKey("") ? jsonObj.getString("") : "";
            LiveEntry.startSceneLive(fragment.context, firstId, secondId);
        } catch (Exception ex) {
            LogUtil.d(fragment.tag, "gotoLive Exception");
        }
    }

    @WithTryCatchRuntime
    public void gotoLive(String link) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GotoLiveClosure(new Object[]{this, link, Factory.makeJP(gotoLiveJoinPoint, this, this, link)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void goToUserInfoBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.selectedComment == null) {
            return;
        }
        FantuanUserHomepageActivity.start(fragment.context, fragment.selectedComment.uuid, 0, null);
    }

    @WithTryCatchRuntime
    public void goToUserInfo() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoToUserInfoClosure(new Object[]{this, Factory.makeJP(goToUserInfoJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void goToUserInfoWithLinkBody(MessageCenterNewFragment fragment, String link, JoinPoint joinPoint) {
        try {
            JSONObject jsonObj = JSON.parseObject(link);
            String uuid = jsonObj.containsKey("uuid") ? jsonObj.getString("uuid") : "";
            FantuanUserHomepageActivity.start(fragment.context, uuid, 0, null);
        } catch (Exception ex) {
            LogUtil.d(fragment.tag, "goToUserInfo Exception");
        }
    }

    @WithTryCatchRuntime
    public void goToUserInfo(String link) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoToUserInfoWithLinkClosure(new Object[]{this, link, Factory.makeJP(goToUserInfoWithLinkJoinPoint, this, this, link)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void goToVodOrFantuanDetailBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.selectedComment == null) {
            return;
        }
        if (fragment.selectedComment.commentStatus != 1 && fragment.selectedComment.replyStatus != 1) {
            if (fragment.selectedComment.isInteract()) {
                new RouterBuilder().withPath("/mgtv/InteractVodActivity").withString("videoid", fragment.selectedComment.subjectId)
                        .withString("plid", "").withString("clipid", "").withBoolean("pop_comment_info", true)
                        .withLong("comment_id", (long) fragment.selectedComment.commentId).build().navigateFrom(fragment.context);
            } else if (fragment.selectedComment.subjectType == 104) {
                GlobalConfig3.getInstance().fantuanDetailFrom = "400";
                FantuanDetailActivity.start(fragment.context, fragment.selectedComment.subjectId, fragment.selectedComment.fantuanId,
                        fragment.selectedComment.fantuanType, 0);
            } else if (fragment.selectedComment.subjectType == 30) {
                LiveEntry.startSceneLive(fragment.context, fragment.selectedComment.subjectId, "");
            } else {
                new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("videoid", fragment.selectedComment.subjectId)
                        .withString("plid", "").withString("clipid", "").withBoolean("pop_comment_info", true)
                        .withLong("comment_id", (long) fragment.selectedComment.commentId).build().navigateFrom(fragment.context);
            }
            return;
        }
        fragment.goToDeleteCommentFragment();
    }

    @WithTryCatchRuntime
    public void goToVodOrFantuanDetail() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoToVodOrFantuanDetailClosure(new Object[]{this, Factory.makeJP(goToVodOrFantuanDetailJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void goToDeleteCommentFragmentBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        fragment.settingText.setVisibility(View.GONE);
        fragment.titleText.setText(com.rallerel.imgo.activity.R.string.fantuan_detail_title);
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        if (fragment.deleteCommentFragment == null) {
            fragment.deleteCommentFragment = new CommentDeleteFragment();
        }
        transaction.replace(com.cyvenor.personalcenter.R.id.id_fragment_container, fragment.deleteCommentFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        fragment.currentFragment = fragment.deleteCommentFragment;
    }

    @WithTryCatchRuntime
    public void goToDeleteCommentFragment() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GoToDeleteCommentFragmentClosure(new Object[]{this, Factory.makeJP(goToDeleteCommentFragmentJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    public int onKeyDown(int keyCode) {
        try {
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnKeyDownClosure(new Object[]{this, Conversions.intObject(keyCode), Factory.makeJP(onKeyDownJoinPoint, this, this, Conversions.intObject(keyCode))}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final int onKeyDownBody(MessageCenterNewFragment fragment, int keyCode, JoinPoint joinPoint) {
        if (keyCode != 4) {
            return 0;
        }
        if (fragment.currentFragment instanceof MessageCenterMainFragment) {
            if (fragment.getActivity() != null && !(fragment.getActivity() instanceof MainActivity)) {
                fragment.getActivity().finish();
            } else if (fragment.largeScreenJumpListener != null) {
                fragment.largeScreenJumpListener.onBundleReceived(0, null);
            }
        } else if (fragment.currentFragment instanceof CommentDeleteFragment) {
            fragment.goToDetailFragment(null);
        } else {
            if (!UserManager.isLogin()) {
                return 0;
            }
            fragment.goToMainFragment();
        }
        return 1;
    }

    static final void onDestroyBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        fragment.super$onDestroy();
        if (fragment.presenter != null) {
            fragment.presenter.clear();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnDestroyClosure(new Object[]{this, Factory.makeJP(onDestroyJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setFilterBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        fragment.addCommentImage.getBackground().mutate()
                .setColorFilter(fragment.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500_20), PorterDuff.Mode.MULTIPLY);
        fragment.addCommentImage.setEnabled(false);
    }

    @WithTryCatchRuntime
    final void setFilter() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetFilterClosure(new Object[]{this, Factory.makeJP(setFilterJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void removeFilterBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        fragment.addCommentImage.getBackground().mutate().clearColorFilter();
        fragment.addCommentImage.setEnabled(true);
    }

    @WithTryCatchRuntime
    final void removeFilter() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RemoveFilterClosure(new Object[]{this, Factory.makeJP(removeFilterJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onCommentPraiseBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
            return;
        }
        if (fragment.selectedComment == null) {
            return;
        }
        if (fragment.presenter != null) {
            fragment.presenter.onCommentPraise(fragment.selectedComment);
            if (fragment.commentFragment != null) {
                fragment.commentFragment.notifyDataSetChange();
            }
        }
    }

    @WithTryCatchRuntime
    public void onCommentPraise() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnCommentPraiseClosure(new Object[]{this, Factory.makeJP(onCommentPraiseJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void showEditInputBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        LogUtil.d(fragment.tag, "showEditInput()");
        if (fragment.destroyed) {
            return;
        }
        if (!fragment.isEditing) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.isLogined()) {
                if (ImgoLoginDataProvider.isBindPhoneRequired() && userInfo.iscert != 1) {
                    DialogUtils.dismissDialog(fragment.bindPhoneDialog);
                    fragment.bindPhoneDialog = new CommonDialog(fragment.context);
                    fragment.bindPhoneDialog.setContent((CharSequence) fragment.getResources()
                            .getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                            .setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                            .setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                            .setCancelable(true).setCanceledOnTouchOutside(true)
                            .setCallback(new CommonDialog.DialogCallback(fragment.bindPhoneDialog) {
                            });
                    fragment.bindPhoneDialog.show();
                } else {
                    fragment.isEditing = true;
                    DialogUtils.setVisibility(fragment.sendCommentLayout, View.VISIBLE);
                    DialogUtils.setVisibility(fragment.sendCommentContainer, View.VISIBLE);
                    fragment.addCommentEdit.setText("");
                    if (fragment.selectedComment != null) {
                        fragment.addCommentEdit.setHint(fragment.getResources().getString(com.rallerel.player.R.string.reply_at)
                                + fragment.selectedComment.accountName);
                        fragment.commentContentText.setVisibility(View.VISIBLE);
                        fragment.commentContentText.setText(fragment.selectedComment.accountName + ":" + fragment.selectedComment.reply);
                    }
                    fragment.addCommentEdit.setFocusable(true);
                    fragment.addCommentEdit.setFocusableInTouchMode(true);
                    fragment.addCommentEdit.requestFocus();
                    if (fragment.inputMethodManager != null) {
                        fragment.inputMethodManager.showSoftInput(fragment.addCommentEdit, 0);
                    }
                }
            } else {
                LoginEntry.showLoginFromPage(23);
            }
        }
    }

    @WithTryCatchRuntime
    public void showEditInput() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowEditInputClosure(new Object[]{this, Factory.makeJP(showEditInputJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void sendCommentBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
            return;
        }
        LogUtil.d(fragment.tag, "sendComment()---" + fragment.addCommentImage.isEnabled());
        if (fragment.addCommentEdit.getText() != null && fragment.addCommentImage.isEnabled()) {
            if (fragment.addCommentEdit.getText().toString().length() < 2) {
                ToastUtils.show(com.rallerel.player.R.string.toast_comment_contentlimit);
                return;
            }
            if (fragment.selectedComment == null) {
                return;
            }
            if (fragment.presenter != null) {
                fragment.presenter.addComment(fragment.selectedComment, fragment.addCommentEdit.getText().toString());
            }
            fragment.resumeEditStatus(true);
        }
    }

    @WithTryCatchRuntime
    public void sendComment() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SendCommentClosure(new Object[]{this, Factory.makeJP(sendCommentJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void showSettingBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.selectedMessage != null) {
            if (!fragment.selectedMessage.messageType.equals("1") && !fragment.selectedMessage.messageType.equals("2")
                    && !fragment.selectedMessage.messageType.equals("4")) {
                fragment.refusedLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.refusedLayout.setVisibility(View.GONE);
            }
            if (fragment.selectedMessage.messageType.equals("4")) {
                fragment.clearLayout.setVisibility(View.GONE);
            } else {
                fragment.clearLayout.setVisibility(View.VISIBLE);
            }
            fragment.settingLayout.setVisibility(View.VISIBLE);
            if (fragment.currentFragment != null) {
                fragment.currentFragment.showSetting(fragment.selectedMessage.messageType);
            }
        }
    }

    @WithTryCatchRuntime
    public void showSetting() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowSettingClosure(new Object[]{this, Factory.makeJP(showSettingJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void resetGetNewMessageBody(MessageCenterNewFragment fragment, List messages, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (fragment.mainFragment != null) {
            fragment.mainFragment.notifyDataChange(messages);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void resetGetNewMessage(List<MessageCenterNewMessageEntity.DataBean.MessageListBean> messages) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ForgetClickedAction(new Object[]{this, messages, Factory.makeJP(resetGetNewMessageJoinPoint, this, this, messages)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void resetCommentMessageBody(MessageCenterNewFragment fragment, List messages, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (messages != null && fragment.commentFragment != null) {
            fragment.commentFragment.notifyDataSetChange(true, messages);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void resetCommentMessage(List<MessageCenterCommentListEntity.DataBean.MessageListBean> messages) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LoginBtnClickedAction(new Object[]{this, messages, Factory.makeJP(resetCommentMessageJoinPoint, this, this, messages)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void addCommentMessageBody(MessageCenterNewFragment fragment, List messages, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (messages != null && fragment.commentFragment != null) {
            fragment.commentFragment.notifyDataSetChange(false, messages);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void addCommentMessage(List<MessageCenterCommentListEntity.DataBean.MessageListBean> messages) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AddCommentMessageClosure(new Object[]{this, messages, Factory.makeJP(addCommentMessageJoinPoint, this, this, messages)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void resetFantuanMessageBody(MessageCenterNewFragment fragment, List messages, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        LogUtil.d(MessageCenterNewActivity.class, "resetFantuanMessage return true");
        if (messages != null) {
            int size = messages.size();
            LogUtil.d(MessageCenterNewActivity.class, "size = " + size);
        } else {
            LogUtil.d(MessageCenterNewActivity.class, "message is null");
        }
        if (fragment.fantuanFragment != null) {
            LogUtil.d(MessageCenterNewActivity.class, "notifyDataChange");
            fragment.fantuanFragment.notifyDataChange(messages);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void resetFantuanMessage(List<MessageCenterFanTuanEntity.DataBean.MessageListBean> messages) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ResetFantuanMessageClosure(new Object[]{this, messages, Factory.makeJP(resetFantuanMessageJoinPoint, this, this, messages)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void addFantuanMessageBody(MessageCenterNewFragment fragment, List messages, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        LogUtil.d(MessageCenterNewActivity.class, "addFantuanMessage return true.");
        if (fragment.fantuanFragment != null) {
            fragment.fantuanFragment.addDataSet(messages);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void addFantuanMessage(List<MessageCenterFanTuanEntity.DataBean.MessageListBean> messages) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AddFantuanMessageClosure(new Object[]{this, messages, Factory.makeJP(addFantuanMessageJoinPoint, this, this, messages)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void clearMessageSuccessBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        MessageBadgeManager.getInstance().clear();
        if (fragment.currentFragment != null) {
            fragment.currentFragment.clearMessage();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clearMessageSuccess() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ClearMessageSuccessClosure(new Object[]{this, Factory.makeJP(clearMessageSuccessJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void clearMessageFailedBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (fragment.currentFragment != null) {
            fragment.currentFragment.clearMessageFailed();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clearMessageFailed() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ClearMessageFailedClosure(new Object[]{this, Factory.makeJP(clearMessageFailedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void getNotifyBody(MessageCenterNewFragment fragment, MessageCentergetNotifyEntity.Databean databean, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (databean != null) {
            if (databean.disturbSignal != null && databean.disturbSignal.equals("0")) {
                fragment.discuptionText.setText(fragment.getResources()
                        .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_discuption));
                fragment.discuptionText.setTextColor(fragment.getResources().getColor(com.teltenix.R.color.color_000000));
            } else {
                fragment.discuptionText.setText(fragment.getResources()
                        .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_nodiscuption));
                fragment.discuptionText.setTextColor(fragment.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
            }
            if (databean.rejectSignal != null && databean.rejectSignal.equals("0")) {
                fragment.refusedText.setText(fragment.getResources()
                        .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_refused));
                fragment.refusedText.setTextColor(fragment.getResources().getColor(com.teltenix.R.color.color_000000));
            } else {
                fragment.refusedText.setText(fragment.getResources()
                        .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_norefused));
                fragment.refusedText.setTextColor(fragment.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
            }
            if (databean.topSignal != null && databean.topSignal.equals("0")) {
                fragment.topText.setText(fragment.getResources()
                        .getString(com.cyvenor.personalcenter.R.string.new_messagecneter_top));
                fragment.topText.setTextColor(fragment.getResources().getColor(com.teltenix.R.color.color_000000));
            } else {
                fragment.topText.setText(fragment.getResources()
                        .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_notop));
                fragment.topText.setTextColor(fragment.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void getNotify(MessageCentergetNotifyEntity.Databean databean) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeDataClosure(new Object[]{this, databean, Factory.makeJP(getNotifyJoinPoint, this, this, databean)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setNotifySuccessBody(MessageCenterNewFragment fragment, int type, int singnal, boolean isShowBottomMenu, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        switch (type) {
            case 1:
                if (isShowBottomMenu) {
                    if (singnal == 0) {
                        fragment.topText.setText(fragment.getResources()
                                .getString(com.cyvenor.personalcenter.R.string.new_messagecneter_top));
                        fragment.topText.setTextColor(fragment.getResources().getColor(com.teltenix.R.color.color_000000));
                        break;
                    }
                    fragment.topText.setText(fragment.getResources()
                            .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_notop));
                    fragment.topText.setTextColor(fragment.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                }
                break;
            case 2:
                if (isShowBottomMenu) {
                    if (singnal == 0) {
                        fragment.discuptionText.setText(fragment.getResources()
                                .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_discuption));
                        fragment.discuptionText.setTextColor(fragment.getResources().getColor(com.teltenix.R.color.color_000000));
                        break;
                    }
                    fragment.discuptionText.setText(fragment.getResources()
                            .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_nodiscuption));
                    fragment.discuptionText.setTextColor(fragment.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                    break;
                }
                if (fragment.presenter != null) {
                    fragment.presenter.requestNewMessage();
                }
                break;
            case 3:
                if (isShowBottomMenu) {
                    if (singnal == 0) {
                        fragment.refusedText.setText(fragment.getResources()
                                .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_refused));
                        fragment.refusedText.setTextColor(fragment.getResources().getColor(com.teltenix.R.color.color_000000));
                        break;
                    }
                    fragment.refusedText.setText(fragment.getResources()
                            .getString(com.cyvenor.personalcenter.R.string.new_messagecenter_norefused));
                    fragment.refusedText.setTextColor(fragment.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                }
                break;
            default:
                break;
        }
        if (fragment.presenter != null) {
            fragment.presenter.requestNewMessage();
        }
        if (fragment.currentFragment != null && fragment.selectedMessage != null) {
            fragment.currentFragment.setNotifySuccess(fragment.selectedMessage.messageType, type, singnal);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setNotifySuccess(int type, int singnal, boolean isShowBottomMenu) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnClickClosure(new Object[]{this, Conversions.intObject(type), Conversions.intObject(singnal), Conversions.booleanObject(isShowBottomMenu), Factory.makeJP(setNotifySuccessJoinPoint, this, this, new Object[0])}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setNotifyfailedBody(MessageCenterNewFragment fragment, int type, int singnal, boolean isShowBottomMenu, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (fragment.currentFragment != null && fragment.selectedMessage != null) {
            fragment.currentFragment.setNotifyFailed(fragment.selectedMessage.messageType, type, singnal);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setNotifyfailed(int type, int singnal, boolean isShowBottomMenu) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LiveHostView(new Object[]{this, Conversions.intObject(type), Conversions.intObject(singnal), Conversions.booleanObject(isShowBottomMenu), Factory.makeJP(setNotifyfailedJoinPoint, this, this, new Object[0])}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onUserInfoChangedBody(MessageCenterNewFragment fragment, JoinPoint joinPoint) {
        if (fragment.destroyed) {
            return;
        }
        if (fragment.loginLayout != null) {
            fragment.loginLayout.setVisibility(View.GONE);
        }
        fragment.goToMainFragment();
    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DoSearchClosure(new Object[]{this, Factory.makeJP(onUserInfoChangedJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.cyvenor.personalcenter.R.layout.activity_me_message_center_main;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onInitializeUI(View view, Bundle bundle) {
        super.onInitializeUI(view, bundle);
    }

    private void super$setArguments(Bundle args) {
        super.setArguments(args);
    }

    private void super$onInitializeData(Bundle bundle) {
        super.onInitializeData(bundle);
    }

    private void super$onResume() {
        super.onResume();
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
