/*
 * Hosts a share sheet as a DialogFragment. One of three static goShare entry points stores a
 * global listener, packs a bundle and shows the fragment; the bundle holds a type plus either a
 * ShareInfo, an H5 JSON string, or a single channel name. onCreate unpacks the bundle, picks the
 * window animation, initialises the share SDKs and registers a receiver for share results.
 * onCreateView then sizes the window for the type and either starts a single-channel share at once
 * or embeds a BaseShareDialog menu as a child fragment. The shareStarted and resumeDismissPending
 * flags let onResume close the sheet 200 ms after the user returns from the target app, and let
 * onConfigurationChanged close it only if no share has begun.
 */
package com.rallerel.oversea.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.AppContext;
import app.image.callback.BitmapCallback;
import json.JsonUtils;
import app.share.ShareCallback;
import app.share.ShareListener;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.share.core.facebook.FacebookShareManager;
import com.rallerel.oversea.share.core.weibo.WeiboShareManager;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.rallerel.oversea.share.view.BaseShareDialog;
import com.rallerel.oversea.share.view.ImmersiveFullScreenDialog;
import com.rallerel.oversea.share.view.ShareFullScreenDialog;
import com.rallerel.oversea.share.view.ShareHalfScreenDialog;
import com.rallerel.oversea.share.view.ShareLandClassicDialog;
import com.rallerel.oversea.share.view.SharePortClassicDialog;
import com.rallerel.oversea.share.view.ShareScreenShotLandDialog;
import com.rallerel.oversea.share_api.bean.JsDirectShareInfo;
import com.rallerel.oversea.share_api.bean.JsParameterShare;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import java.util.UUID;

/**
 * State is handed in through setPendingArgs rather than setArguments, so an instance only gets its
 * data when it is created by goShare, or given a bundle the same way, before it is shown.
 */
public class MGShareActivity extends DialogFragment {
    /**
     * Bundle keys shared by goShare and onCreate; DATA_KEY carries the raw H5 JSON string.
     */
    public static final String DATA_KEY = "data";
    public static final String ONE_TYPE_KEY = "one_type";
    /**
     * TYPE_* values are read from TYPE_KEY and choose both the window shape in onCreateView and
     * which menu, if any, is embedded. When the key is absent, shareType stays 0, which is
     * TYPE_HALF_SCREEN. TYPE_DIRECT shows no menu: onCreate hands the JSON straight to
     * shareTo(String).
     */
    public static final int TYPE_CUSTOM = 4;
    public static final int TYPE_DIRECT = 3;
    public static final int TYPE_FULL_SCREEN = 1;
    public static final int TYPE_FULL_SCREEN_ALT = 2;
    public static final int TYPE_HALF_SCREEN = 0;
    public static final int TYPE_IMMERSIVE = 6;
    public static final int TYPE_LAND_CLASSIC = 7;
    public static final int TYPE_LAND_TOP = 5;
    public static final int TYPE_PORT_CLASSIC = 8;
    public static final int TYPE_SCREENSHOT_LAND = 9;
    public static final String TYPE_KEY = "type";
    public static final String SHARE_INFO_KEY = "share_info";

    /**
     * Static, so it is shared by every instance. Each goShare call overwrites it, and whichever
     * sheet is showing reports to the last caller's listener. It may be null, so every use checks
     * it first.
     */
    public static ShareListener shareListener;

    /**
     * Holds the most recent child transaction that added a menu fragment; the shown code does not
     * read it after commit.
     */
    public FragmentTransaction transaction;


    public ShareInfo shareInfo;
    public int shareType;
    public String dataJson;
    /**
     * Set once a share has been launched, through a menu item click, a single-channel share or a
     * direct share. It stops onConfigurationChanged from closing the sheet after that point.
     */
    public boolean shareStarted;
    /**
     * When true, every resume after the first schedules a delayed dismiss, so the sheet closes
     * once the user comes back from the target app.
     */
    public boolean resumeDismissPending;
    /**
     * Guards unregisterReceiver in onDismiss, which throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    public boolean receiverRegistered;
    /**
     * The first onResume is the sheet appearing, so it must not schedule a dismiss.
     */
    public boolean firstResume = true;
    /**
     * Channel name from the single-channel goShare. When non-empty, onCreateView calls shareTo()
     * instead of embedding a menu.
     */
    public String oneType;

    public MessageHandler handler;

    public Activity hostActivity;
    /**
     * Set by setPendingArgs before show and read once in onCreate.
     */
    public Bundle pendingArgs;

    /**
     * The menu fragment embedded in rl_contain; onDismiss sets it back to null.
     */
    public BaseShareDialog currentDialog;

    /**
     * Bridge handed to every embedded menu. It forwards menu events to the static listener and
     * updates the dismiss flags of this sheet.
     */
    public final ShareCallback shareCallback = new ShareCallback() {

        @Override
        public void dismiss() {
            // Menu close requests go through the override below, so the listener also receives
            // onShareSuccess.
            dismissAllowingStateLoss();
        }

        @Override
        public void shareTo(ShareInfo shareInfo) {
            // Only notifies the listener; unlike onItemClick, it changes no flags.
            if (MGShareActivity.shareListener != null) {
                MGShareActivity.shareListener.onShareStart(shareInfo);
            }
        }

        @Override
        public void onItemClick(int position, ShareInfo info) {
            if (MGShareActivity.shareListener != null) {
                MGShareActivity.shareListener.onItemClick(position, info);
            }
            // shareStarted is set for every position. Positions 0, 1 and 2 arm the
            // dismiss-on-return, while any other position, for example 3, clears it, so the sheet
            // stays open after the user returns.
            shareStarted = true;
            resumeDismissPending = position == 0 || position == 1 || position == 2;
        }
    };
    /**
     * Receives the app's share result broadcast. The sheet is closed first, which reports
     * onShareSuccess through dismissAllowingStateLoss. Then onShareFailed is sent with the channel
     * string and the result code.
     */
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and every action other than the one registered in
            // registerShareReceiver.
            if (intent == null || intent.getAction() == null || !intent.getAction().equals("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION")) {
                return;
            }
            String stringExtra = intent.getStringExtra("extra_mgtv_share_channel");
            // The result code defaults to 0 when the extra is missing.
            int intExtra = intent.getIntExtra("extra_mgtv_share_result", 0);
            dismissAllowingStateLoss();
            if (MGShareActivity.shareListener != null) {
                MGShareActivity.shareListener.onShareFailed(shareInfo, stringExtra, intExtra);
            }
        }
    };

    /**
     * 调用该方法实现分享页面
     *
     * @param context         Android 上下文
     * @param shareInfo       ShareInfo 分享信息
     * @param type            分享样式（{@link #TYPE_DIRECT}, {@link #TYPE_HALF_SCREEN}, {@link #TYPE_FULL_SCREEN} 等）
     * @param listener        {@link ShareListener}
     */
    @WithTryCatchRuntime
    public static void goShare(Context context, ShareInfo shareInfo, int type, ShareListener listener) {
        // Stored before any check, so the listener is replaced even when the sheet ends up not
        // being shown.
        shareListener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putParcelable(SHARE_INFO_KEY, shareInfo);

        MGShareActivity shareActivity = new MGShareActivity();
        shareActivity.setPendingArgs(bundle);
        // Only a FragmentActivity that is neither finishing nor destroyed can show the sheet. Any
        // other context returns silently, with nothing shown and no callback.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity)context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            shareActivity.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * 调用该方法实现分享页面 H5调用内部分享的方法
     *
     * @param context         Android 上下文
     * @param jsonString       JSON 字符串
     * @param type            分享样式（{@link #TYPE_DIRECT}, {@link #TYPE_HALF_SCREEN}, {@link #TYPE_FULL_SCREEN} 等）
     * @param listener        {@link ShareListener}
     */
    @WithTryCatchRuntime
    public static void goShare(Context context, String jsonString, int type, ShareListener listener) {
        // The JSON is stored under DATA_KEY with no ShareInfo. onCreate then either starts a
        // direct share for TYPE_DIRECT or builds a ShareInfo from the parsed JsParameterShare.
        shareListener = listener;
        Bundle bundle = new Bundle();
        bundle.putString(DATA_KEY, jsonString);
        bundle.putInt(TYPE_KEY, type);
        MGShareActivity shareActivity = new MGShareActivity();
        shareActivity.setPendingArgs(bundle);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            shareActivity.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * 调用该方法单个社媒分享页面
     *
     * @param context         Android 上下文
     * @param shareInfo       ShareInfo 分享信息
     * @param oneType         社媒类型
     * @param listener        {@link ShareListener}
     */
    @WithTryCatchRuntime
    public static void goShare(Context context, ShareInfo shareInfo, String oneType, ShareListener listener) {
        // No TYPE_KEY is stored, so shareType stays TYPE_HALF_SCREEN for the window shape. The
        // non-empty oneType makes onCreateView start that channel's share at once.
        shareListener = listener;
        Bundle bundle = new Bundle();
        bundle.putString(ONE_TYPE_KEY, oneType);
        bundle.putParcelable(SHARE_INFO_KEY, shareInfo);

        MGShareActivity shareActivity = new MGShareActivity();
        shareActivity.setPendingArgs(bundle);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity)context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            shareActivity.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * Adds this fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw IllegalStateException as a plain commit would.
     */
    @Override
    @WithTryCatchRuntime
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // onShareSuccess is always delivered on the main thread: it is called directly when
        // already there and posted through ThreadManager otherwise. Callers include image-load
        // callbacks, the broadcast receiver and the message handler.
        if (ThreadManager.checkMainThread()) {
            if (shareListener != null) {
                shareListener.onShareSuccess(shareInfo);
            }
        } else {
            ThreadManager.post(new Runnable() {

                @Override
                public void run() {
                    if (shareListener != null) {
                        shareListener.onShareSuccess(shareInfo);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 53811 is passed to the Weibo manager, while every result is passed to
        // the Facebook manager.
        if (requestCode == 53811) {
            WeiboShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity. hostActivity is then used for receiver registration,
        // image loading and every share SDK call.
        hostActivity = (Activity) context;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A configuration change such as rotation closes the sheet only while no share has been
        // started.
        if (shareStarted) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pendingArgs is a plain field, so an instance re-created by the system has none.
        // shareType then stays 0, shareInfo stays null, and onCreateView shows only the empty
        // container.
        Bundle bundle = pendingArgs;
        if (bundle != null) {
            // Each value is read only when its key is present, so a bundle from the single-channel
            // goShare leaves shareType at 0.
            if (bundle.containsKey(TYPE_KEY)) {
                shareType = bundle.getInt(TYPE_KEY, TYPE_HALF_SCREEN);
            }
            if (bundle.containsKey(SHARE_INFO_KEY)) {
                shareInfo = (ShareInfo) bundle.getParcelable(SHARE_INFO_KEY);
            }
            if (bundle.containsKey(DATA_KEY)) {
                dataJson = bundle.getString(DATA_KEY);
            }
            if (bundle.containsKey(ONE_TYPE_KEY)) {
                oneType = bundle.getString(ONE_TYPE_KEY);
            }
        }
        receiverRegistered = false;
        JsParameterShare parameterShare = null;
        // Created in onCreate so that MSG_DISMISS is handled on this thread's looper. onPause,
        // onResume and onDismiss all rely on it existing.
        handler = new MessageHandler(this);
        // Side-sliding styles take their entry side from the layout direction: right-to-left
        // layouts slide in from the left and others from the right. Every other type slides up
        // from the bottom.
        if (shareType == TYPE_IMMERSIVE || shareType == TYPE_LAND_CLASSIC || shareType ==TYPE_SCREENSHOT_LAND) {
            Configuration con = AppContext.getContext().getResources().getConfiguration();
            if (con.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                setStyle(STYLE_NO_TITLE, R.style.dialog_left_anim);
            } else {
                setStyle(STYLE_NO_TITLE, R.style.dialog_right_anim);
            }

        } else {
            setStyle(STYLE_NO_TITLE, R.style.dialog_bottom_anim);
        }
        // SDK setup and receiver registration run before the JSON checks below, so the receiver is
        // registered even when onCreate returns early; onDismiss unregisters it.
        ShareUtils.initSdks(null);
        WeiboShareManager.getInstance().init(hostActivity);
        registerShareReceiver();
        // Only the H5 path enters here, because a ShareInfo passed to goShare takes precedence
        // over any JSON.
        if (shareInfo == null && !TextUtils.isEmpty(dataJson)) {
            // Direct shares skip the menu entirely, and shareTo(String) may create shareInfo
            // itself.
            if (shareType == TYPE_DIRECT) {
                shareTo(dataJson);
                return;
            }
            try {
                parameterShare = JsonUtils.fromJson(dataJson, JsParameterShare.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unparsable JSON leaves shareInfo null, so the sheet shows only its empty container.
            if (parameterShare == null) {
                return;
            }
            // Builds a web share from the H5 parameters, with the mini app option and video share
            // turned off, the parsed object attached, and from set to 7.
            shareInfo = new ShareInfo(parameterShare.shareIcon, parameterShare.title, parameterShare.shareUrl, parameterShare.desc);
            shareInfo.setAllow_share_to_mini_app(false).setVideoShare(false).setWebShare(true).setNewshare(parameterShare).setFrom(7);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window shape depends on shareType. Each branch makes the background transparent and
        // removes decor padding so the child menu draws edge to edge.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Side panel: a full-height panel 270 dp wide, pinned to the end edge over a
            // full-screen application panel window.
            if (this.shareType == TYPE_LAND_TOP) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.END;
                layoutParams.width = ScreenUtil.toPixelsFromDp(hostActivity,270f);
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            } else if (shareType == TYPE_FULL_SCREEN|| shareType == TYPE_FULL_SCREEN_ALT
            || shareType == TYPE_IMMERSIVE) {
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            } else if (shareType == TYPE_LAND_CLASSIC) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            } else if (shareType == TYPE_SCREENSHOT_LAND) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setDimAmount(0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    );
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                window.setAttributes(layoutParams);
            } else {
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
        // Every menu fragment is added into rl_contain inside this container.
        View containerView = inflater.inflate(R.layout.dialog_share_contain, container);
        RelativeLayout mLayoutContain = (RelativeLayout) containerView.findViewById(R.id.rl_contain);
        // With no shareInfo there is nothing to show, so the container is returned empty.
        if (shareInfo == null) {
            return containerView;
        }
        // Single-channel share: it launches straight away, with no menu.
        if (!TextUtils.isEmpty(oneType)) {
            shareTo();
            return containerView;
        }
        // Each menu is given the share data and the callback before it is committed into
        // rl_contain through the child fragment manager, so both are set before the child is
        // attached.
        switch (shareType) {
            case TYPE_HALF_SCREEN:
                currentDialog = new ShareHalfScreenDialog();
                currentDialog.showShareDialog(shareInfo);
                currentDialog.setCallback(shareCallback);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, currentDialog);
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_FULL_SCREEN:
                currentDialog = new ShareFullScreenDialog();
                currentDialog.showShareDialog(shareInfo);
                currentDialog.setCallback(shareCallback);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, currentDialog);
                transaction.commitAllowingStateLoss();
                break;
            // Stretches the container to the full screen height on a white background before the
            // custom-menu code below.
            case TYPE_LAND_TOP:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutContain.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = ScreenUtil.getScreenHeight(hostActivity);
                }
                mLayoutContain.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_FFFFFF));
                // falls through: the side panel also shows the listener's own menu
            case TYPE_CUSTOM:
                // The menu comes from the listener only when getMenu() returns a BaseShareDialog.
                // Otherwise currentDialog stays null, nothing is added and the panel stays blank.
                if (shareListener != null && (shareListener.getMenu() instanceof BaseShareDialog)) {
                    currentDialog = (BaseShareDialog) shareListener.getMenu();
                }
                if (currentDialog != null) {
                    currentDialog.showShareDialog(shareInfo);
                    currentDialog.setCallback(shareCallback);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, currentDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                }
                break;
            case TYPE_IMMERSIVE:
                currentDialog = new ImmersiveFullScreenDialog();
                currentDialog.showShareDialog(shareInfo);
                currentDialog.setCallback(shareCallback);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, currentDialog);
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_LAND_CLASSIC:
                currentDialog = new ShareLandClassicDialog();
                currentDialog.showShareDialog(shareInfo);
                currentDialog.setCallback(shareCallback);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, currentDialog);
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_PORT_CLASSIC:
                currentDialog = new SharePortClassicDialog();
                currentDialog.showShareDialog(shareInfo);
                currentDialog.setCallback(shareCallback);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, currentDialog);
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_SCREENSHOT_LAND:
                // The screenshot menu is built around the bitmap already held in shareInfo.
                currentDialog = new ShareScreenShotLandDialog(shareInfo.bitmapImg);
                currentDialog.showShareDialog(shareInfo);
                currentDialog.setCallback(shareCallback);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, currentDialog);
                transaction.commitAllowingStateLoss();
                break;
            // TYPE_DIRECT, TYPE_FULL_SCREEN_ALT and unknown values embed no menu; a direct share
            // was already launched from onCreate.
            default:
                break;
        }
        return containerView;
    }

    /**
     * Runs however the sheet closes. It reports onShareSuccess, then undoes onCreate's setup: it
     * unregisters the receiver if registered and cancels any queued MSG_DISMISS so it cannot fire
     * on a closed sheet. It also clears the WeChat objects held in ShareUtils.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shareListener != null) {
            shareListener.onShareSuccess(shareInfo);
        }
        if (receiverRegistered) {
            hostActivity.unregisterReceiver(shareReceiver);
            receiverRegistered = false;
        }
        handler.removeMessages(MessageHandler.MSG_DISMISS);
        ShareUtils.weixinShare = null;
        ShareUtils.wxApi = null;
        currentDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A dismiss still queued when the user leaves again is cancelled, and the next resume
        // schedules a new one.
        handler.removeMessages(MessageHandler.MSG_DISMISS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is the sheet appearing, not a return from another app.
        if (firstResume) {
            firstResume = false;
            return;
        }
        // Example: the user taps WeChat, the chat app opens and the user comes back. This resume
        // posts MSG_DISMISS, which closes the sheet 200 ms later unless onPause removes it first.
        if (resumeDismissPending) {
            handler.sendEmptyMessageDelayed(MessageHandler.MSG_DISMISS, 200);
        }
    }

    /**
     * Launches the share for oneType directly. oneType must be non-null, because switching on a
     * null String throws; onCreateView only calls this after a non-empty check. Channels other
     * than the three below only set shareStarted.
     */
    @WithTryCatchRuntime
    public void shareTo() {
        if (this.shareInfo != null) {
            shareStarted = true;
            switch (oneType) {
                case "wechat":
                    resumeDismissPending = true;
                    // The thumbnail is loaded first, because every WeChat path sends a bitmap. A
                    // load error shows a failure toast, closes the sheet and reports the error.
                    ImageLoader.loadBitmap(hostActivity, shareInfo.img, new BitmapCallback() {
                        @Override
                        public void onError() {
                            ToastUtils.showLongBottomResourceToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                            ShareReportHelper.reportShareTipError();
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // Image-only shares send just the bitmap; false here targets chat,
                            // while the moments case passes true. A false return closes the sheet.
                            if (shareInfo.isOnlyImage) {
                                if (!ShareUtils.shareImageToWeChat(hostActivity, bitmap, false)) {
                                    dismissAllowingStateLoss();
                                    return;
                                }
                                return;
                            }
                            // Link shares need both a title and a url; if either is empty, the
                            // sheet closes with a failure toast.
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showBottomResourceToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                ShareReportHelper.reportShareTipError();
                                return;
                            }
                            // Video shares allowed as a mini app also carry vid, clipId, plId and
                            // the short-video flag. Other video shares go as a web page and
                            // everything else as a link. A false return from any sender closes the
                            // sheet.
                            if (shareInfo.isVideoShare && shareInfo.allow_share_to_mini_app) {
                                if (!ShareUtils.shareWebPageWithMeta(hostActivity, shareInfo.vid, shareInfo.clipId, shareInfo.plId, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url, shareInfo.isShortVideo)) {
                                    dismissAllowingStateLoss();
                                }
                            } else if (shareInfo.isVideoShare) {
                                if (!ShareUtils.shareWebPageToWeChat(hostActivity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            } else {
                                if (!ShareUtils.shareLinkToWeChat(hostActivity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }

                    });
                    break;
                case "moments":
                    resumeDismissPending = true;
                    // Same flow as WeChat but with the moments target; there is no mini app
                    // branch.
                    ImageLoader.loadBitmap(hostActivity, shareInfo.img, new BitmapCallback() {
                        @Override
                        public void onError() {
                            ToastUtils.showLongBottomResourceToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                            ShareReportHelper.reportShareTipError();
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (shareInfo.isOnlyImage) {
                                if (!ShareUtils.shareImageToWeChat(hostActivity, bitmap, true)) {
                                    dismissAllowingStateLoss();
                                    return;
                                }
                                return;
                            }
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showBottomResourceToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                ShareReportHelper.reportShareTipError();
                            } else if (shareInfo.isVideoShare) {
                                if (!ShareUtils.shareWebPageToMoments(hostActivity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            } else {
                                if (!ShareUtils.shareLinkToMoments(hostActivity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }

                    });
                    break;
                case "weibo":
                    resumeDismissPending = true;
                    ImageLoader.loadBitmap(hostActivity, shareInfo.img, new BitmapCallback() {
                        @Override
                        public void onError() {
                            ToastUtils.showLongBottomResourceToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                            ShareReportHelper.reportShareTipError();
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            String appName = AppContext.getContext().getString(R.string.share_from_imgo_tv);
                            // Weibo text is the title, the app name in brackets, then the url with
                            // no separator. For example, title "Ep 1", app name "TV" and url "u"
                            // give "Ep 1 (TV)u".
                            String title = shareInfo.title + " (" + appName + ")" + shareInfo.url;
                            if (shareInfo.isOnlyImage) {
                                // Image-only posts pass null for all three text fields.
                                if (!ShareUtils.shareToWeibo(hostActivity, null, null, null, bitmap)) {
                                    dismissAllowingStateLoss();
                                    return;
                                }
                                return;
                            }
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showBottomResourceToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                ShareReportHelper.reportShareTipError();
                            } else {
                                if (!ShareUtils.shareToWeibo(hostActivity, shareInfo.title, title, shareInfo.url, bitmap)) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }

                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Carries the delayed dismiss-on-return. It holds a strong reference to its fragment, and
     * onPause and onDismiss remove queued messages.
     */
    public static final class MessageHandler extends Handler {

        /**
         * Message code used only for the delayed dismiss.
         */
        public static final int MSG_DISMISS = 291;
        public final MGShareActivity owner;

        public MessageHandler(MGShareActivity owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DISMISS) {
                if (owner != null) {
                    owner.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Listens on hostActivity for the app's share result action. From API 33 (TIRAMISU) the
     * receiver is registered as not exported, so other apps' broadcasts do not reach it.
     */
    public void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hostActivity.registerReceiver(shareReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            hostActivity.registerReceiver(shareReceiver, filter);
        }
        // Lets onDismiss know the receiver must be unregistered from hostActivity.
        receiverRegistered = true;
    }

    /**
     * Must be called before the fragment's onCreate; each goShare calls it right before show.
     */
    public final void setPendingArgs(Bundle args) {
        this.pendingArgs = args;
    }

    /**
     * 分享到H5 直接分享 跳转第三方APP 分享
     * @param dataString 分享参数 JSON
     */
    @WithTryCatchRuntime
    public void shareTo(String dataString) {
        // Parses the H5 direct-share JSON and launches the requested channel without a menu. A
        // null parse result returns with nothing launched and shareStarted unchanged.
        JsDirectShareInfo jsDirectShareInfo = JsonUtils.fromJson(dataString, JsDirectShareInfo.class);
        if (jsDirectShareInfo == null) {
            return;
        }
        shareStarted = true;
        // A fresh UUID per call is passed with the channel and url to appendShareTrackParams.
        String uuid = UUID.randomUUID().toString();
        String shareImg = null;
        String url = null;
        // An empty style is treated as "0" and written back, so the style checks in the callbacks
        // below match.
        if (TextUtils.isEmpty(jsDirectShareInfo.style)) {
            url = ShareUtils.appendShareTrackParams(jsDirectShareInfo.type, jsDirectShareInfo.shareUrl, uuid);
            shareImg = jsDirectShareInfo.shareIcon;
            jsDirectShareInfo.style = "0";
        } else {
            String str = jsDirectShareInfo.style;
            // The hash switch plus equals maps "0" to 0 and "1" to 1. Any other style keeps 65535
            // and sets neither url nor image, so the image-based channels send nothing and close
            // the sheet.
            char c = 65535;
            switch (str.hashCode()) {
                case 48:
                    if (str.equals("0")) {
                        c = 0;
                        break;
                    }
                    break;
                case 49:
                    if (str.equals("1")) {
                        c = 1;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    url = ShareUtils.appendShareTrackParams(jsDirectShareInfo.type, jsDirectShareInfo.shareUrl, uuid);
                    shareImg = jsDirectShareInfo.shareIcon;
                    break;
                // Style "1" is an image share: shareUrl is used as the image address, and url
                // stays null.
                case 1:
                    shareImg = jsDirectShareInfo.shareUrl;
                    break;
            }
        }
        // shareInfo is built only when none exists, so listener callbacks receive the direct-share
        // data; its link is null for image shares.
        if (shareInfo == null) {
            shareInfo = new ShareInfo(shareImg, jsDirectShareInfo.title, url, jsDirectShareInfo.shareDesc);
        }
        switch (jsDirectShareInfo.type) {
            case "wechat": {
                resumeDismissPending = true;
                // Copied to an effectively final local so the anonymous callback can capture it.
                String finalUrl = url;
                ImageLoader.loadBitmap(hostActivity, shareImg, new BitmapCallback() {
                    @Override
                    public void onError() {
                        ToastUtils.showLongBottomResourceToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                        ShareReportHelper.reportShareTipError();
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean result = false;
                        // Style "0" sends the tracked link and style "1" sends the image alone to
                        // chat; a false result closes the sheet.
                        if (jsDirectShareInfo.style.equals("0")) {
                            result = ShareUtils.shareLinkToWeChat(hostActivity, jsDirectShareInfo.title, jsDirectShareInfo.shareDesc, bitmap, finalUrl);
                        } else if (jsDirectShareInfo.style.equals("1")) {
                            result = ShareUtils.shareImageToWeChat(hostActivity, bitmap, false);
                        }
                        if (!result) {
                            dismissAllowingStateLoss();
                        }
                    }

                });
                break;
            }
            case "moments": {
                resumeDismissPending = true;
                String finalUrl = url;
                ImageLoader.loadBitmap(hostActivity, shareImg, new BitmapCallback() {
                    @Override
                    public void onError() {
                        ToastUtils.showLongBottomResourceToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                        ShareReportHelper.reportShareTipError();
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean result = false;
                        // For moments, style "0" uses the web page sender rather than the link
                        // sender used for chat.
                        if (jsDirectShareInfo.style.equals("0")) {
                            result = ShareUtils.shareWebPageToMoments(hostActivity, jsDirectShareInfo.title, jsDirectShareInfo.shareDesc, bitmap, finalUrl);
                        } else if (jsDirectShareInfo.style.equals("1")) {
                            result = ShareUtils.shareImageToWeChat(hostActivity, bitmap, true);
                        }
                        if (!result) {
                            dismissAllowingStateLoss();
                        }
                    }

                });
                break;
            }
            case "weibo":
                resumeDismissPending = true;
                ImageLoader.loadBitmap(hostActivity, shareImg, new BitmapCallback() {
                    @Override
                    public void onError() {
                        ToastUtils.showLongBottomResourceToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                        ShareReportHelper.reportShareTipError();
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean result = false;
                        String appName = AppContext.getContext().getString(R.string.share_from_imgo_tv);
                        // Weibo uses the raw shareUrl, not the tracked url, both in the text and
                        // as the link.
                        String title = jsDirectShareInfo.title + " (" + appName + ")" + jsDirectShareInfo.shareUrl;
                        if (jsDirectShareInfo.style.equals("0")) {
                            result = ShareUtils.shareToWeibo(hostActivity, jsDirectShareInfo.title, title, jsDirectShareInfo.shareUrl, bitmap);
                        } else if (jsDirectShareInfo.style.equals("1")) {
                            result = ShareUtils.shareToWeibo(hostActivity, null, null, null, bitmap);
                        }
                        if (!result) {
                            dismissAllowingStateLoss();
                        }
                    }

                });
                break;
            // Zalo channels skip image loading and pass the raw url and icon to the SDK. They do
            // not set resumeDismissPending, so returning from the app does not close the sheet.
            case "zalo":
                if (!ShareUtils.shareByDefaultSdk(hostActivity, jsDirectShareInfo.title, jsDirectShareInfo.shareDesc, jsDirectShareInfo.shareUrl, jsDirectShareInfo.shareIcon)) {
                    dismissAllowingStateLoss();
                }
                break;
            case "zalo_friend":
                if (!ShareUtils.shareByAlternateSdk(hostActivity, jsDirectShareInfo.title, jsDirectShareInfo.shareDesc, jsDirectShareInfo.shareUrl, jsDirectShareInfo.shareIcon)) {
                    dismissAllowingStateLoss();
                }
                break;
            // Unknown types launch nothing, but shareStarted is already true, so rotation no
            // longer closes the sheet.
            default:
                break;
        }
    }

}
