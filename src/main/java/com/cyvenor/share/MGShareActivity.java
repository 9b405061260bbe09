/*
 * Shows a share sheet as a dialog fragment, or runs a one-tap or script-driven share to a single
 * channel without showing a sheet. A static goShare overload stores the callback in a static
 * field, puts its inputs in a Bundle handed to setPendingArgs, and adds the fragment with state
 * loss allowed. onCreate reads that bundle, initialises the share managers, registers a broadcast
 * receiver, and may build the ShareInfo from JSON or start a direct share at once. onCreateView
 * sizes the window by type and either calls shareTo() or adds a child share dialog into its
 * container. The sheet closes on a result broadcast, a close from the child dialog, or a delayed
 * message after the user returns; onDismiss then unregisters the receiver and clears
 * ShareManager's static handlers.
 */
package com.cyvenor.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.FileUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageBitmapCallback;
import json.JsonUtils;
import com.cyvenor.share.bean.JsDirectShareInfo;
import com.cyvenor.share.bean.JsParameterShare;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.interfaces.ShareCallback;
import com.cyvenor.share.meta.ShareStorage;
import com.cyvenor.share.core.ShareManager;
import com.cyvenor.share.facebook.FacebookShare;
import com.cyvenor.share.twitter.TwitterManager;
import com.cyvenor.share.weibo.WeiboShareManager;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.share.view.ImmersiveFullScreenDialog;
import com.cyvenor.share.view.ShareFullScreenDialog;
import com.cyvenor.share.view.ShareHalfScreenDialog;
import com.cyvenor.share.view.ShareScreenShotDialog;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.UUID;

public class MGShareActivity extends DialogFragment {
    /**
     * Display modes read from KEY_TYPE in onCreate. TYPE_JS_DIRECT has no case in onCreateView's
     * switch: that mode works through shareTo(String) from onCreate, and its window gets the
     * bottom layout of the final else branch.
     */
    public static final int TYPE_HALF_SCREEN = 0;
    public static final int TYPE_FULL_SCREEN = 1;
    public static final int TYPE_SCREENSHOT = 2;
    public static final int TYPE_JS_DIRECT = 3;
    public static final int TYPE_CUSTOM = 4;
    public static final int TYPE_SIDE_PANEL = 5;
    public static final int TYPE_IMMERSIVE = 6;                      //沉浸式全屏分享
    /**
     * Keys of the Bundle that goShare passes to setPendingArgs and onCreate reads back. They never
     * go through setArguments.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_SHARE_INFO = "share_info";
    public static final String KEY_DATA = "data";
    public static final String KEY_ONE_TYPE = "one_type";      // 一键分享
    /**
     * One of the two actions the receiver listens for. Any broadcast with this action closes the
     * dialog without reporting a result.
     */
    public static final String ACTION_SHARE_DISMISS = "com.rallerel.imgo.activity.action.SHARE_DISMISS";
    /**
     * Set in onAttach. It is the context for image loading, the share managers, and registering
     * and unregistering the receiver.
     */
    Activity activity;
    //防止resume一开始就执行
    public boolean firstResume = true;
    /**
     * Set once a channel is picked or a direct share begins. While it is false,
     * onConfigurationChanged closes the sheet. Once it is true, the sheet stays open so the result
     * receiver and the resume dismissal still apply.
     */
    public boolean shareStarted;
    /**
     * When true, every resume after the first posts a dismiss delayed by 200 ms. It is set for
     * channels that hand off to another app and cleared by item types that are not listed in the
     * listener.
     */
    public boolean dismissOnResume;
    FragmentTransaction transaction;
    /**
     * Comes from the bundle, from JSON data in onCreate, or from shareTo(String). It is passed to
     * every callback and may still be null when the callback receives it.
     */
    ShareInfo shareInfo;
    private int type;
    private String data;
    private String oneType;
    private BaseShareDialog shareDialog;
    private RelativeLayout container;
    /**
     * Static, so each goShare call replaces the callback for every instance, including one still
     * showing. Every use of it checks for null first.
     */
    private static ShareCallback shareCallback;
    private static final String TAG;
    /**
     * Filled by setPendingArgs before the fragment is shown, and read once in onCreate.
     */
    private Bundle pendingArgs;
    private ShareHandler handler;
    /**
     * Guards unregisterReceiver in onDismiss. Unregistering a receiver that is not registered
     * throws, so this flag keeps a second onDismiss from doing that.
     */
    private boolean receiverRegistered;
    /**
     * Bridges the child share dialog back to this fragment. Item clicks and shares are forwarded
     * to the callback, and a close dismisses the whole sheet.
     */
    private BaseShareDialog.ShareDialogListener dialogListener = new BaseShareDialog.ShareDialogListener() {
        @Override
        public void onShareItemClick(int type, final ShareInfo shareInfo) {
            if (shareCallback != null) {
                shareCallback.onShareItemClick(type, shareInfo);
            }

            shareStarted = true;
            // Only item types 0, 1, 2 and 13 set the flag. Any other type clears it. For example,
            // type 13 gives true and type 3 gives false, so returning after a type-3 share leaves
            // the sheet open.
            dismissOnResume = type == 1 || type == 0 || type == 13 || type == 2;
        }

        @Override
        public void onShare(ShareInfo shareInfo) {
            if (shareCallback != null) {
                shareCallback.onShare(shareInfo);
            }

        }

        @Override
        public void onClose() {
            // The child asked to close, so the host fragment goes too. This also reports onDismiss
            // to the callback.
            dismissAllowingStateLoss();
        }
    };
    /**
     * Receives share results and dismiss requests that other components broadcast to the host
     * activity. It is registered in onCreate and removed in onDismiss.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            // When the extra is missing, the result defaults to 0. The dialog is dismissed before
            // the result is reported, so the callback sees onDismiss first and then onShareResult.
            if (intent.getAction().equals("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION")) {
                String channel = intent.getStringExtra("extra_mgtv_share_channel");
                int result = intent.getIntExtra("extra_mgtv_share_result", 0);
                dismissAllowingStateLoss();

                if (shareCallback != null) {
                    shareCallback.onShareResult(shareInfo, channel, result);
                }
            } else if (intent.getAction().equals(ACTION_SHARE_DISMISS)) {
                dismissAllowingStateLoss();
            }
        }
    };

    static {
        // The tag is the simple class name. It is assigned once in the static initialiser.
        TAG = MGShareActivity.class.getSimpleName();
    }

    /**
     * Runs the fragment's own dismissal, then tells the callback with the current shareInfo, which
     * can be null when the sheet had nothing to show.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (shareCallback != null) {
            shareCallback.onDismiss(shareInfo);
        }

    }

    /**
     * A configuration change before any channel is picked closes the sheet. After shareStarted is
     * set, the sheet survives the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!shareStarted) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window size and position depend on type. The side panel is a 270 dp panel on the end
        // edge; full-screen, screenshot and immersive fill the screen; every other type, including
        // one-tap shares, sits at the bottom with content height.
        Window window = getDialog().getWindow();
        if (window != null) {
            if (type == TYPE_SIDE_PANEL) {
                // The panel window type and the full-screen flag let the side panel cover the
                // status bar area. The padding is removed so the 270 dp width is the visible
                // width.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.END;
                lp.width = ScreenUtil.dpToPx(activity, 270.0F);
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            } else {
                if (type == TYPE_FULL_SCREEN || type == TYPE_SCREENSHOT || type == TYPE_IMMERSIVE) {
                    window.setBackgroundDrawableResource(R.color.transparent);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                } else {
                    window.setBackgroundDrawableResource(R.color.transparent);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(lp);
                }
            }

        }
        // rl_contain is the host view that every child share dialog is added into by id.
        View itemView = inflater.inflate(R.layout.dialog_share_contain, container);
        this.container = (RelativeLayout) itemView.findViewById(R.id.rl_contain);
        // When onCreate could not produce a ShareInfo, for example because the JSON did not parse,
        // only the empty container is returned and no share starts.
        if (shareInfo == null) {
            return itemView;
        }
        // A one-tap channel skips the sheet entirely and starts sharing while the view is built.
        // The window still gets the bottom layout because that goShare overload sets no type.
        if (!TextUtils.isEmpty(oneType)) {
            shareTo();
        } else {
            // Each branch creates a child dialog, gives it the ShareInfo and the listener, and
            // adds it to rl_contain with state loss allowed.
            switch (type) {
                case TYPE_HALF_SCREEN:
                    shareDialog = new ShareHalfScreenDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setShareDialogListener(dialogListener);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                case TYPE_FULL_SCREEN:
                    shareDialog = new ShareFullScreenDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setShareDialogListener(dialogListener);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                case TYPE_SCREENSHOT:
                    shareDialog = new ShareScreenShotDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setShareDialogListener(dialogListener);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                case TYPE_SIDE_PANEL:
                    // The side panel stretches the container to the full screen height and paints
                    // it white, then continues into the custom branch.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
                    if (params != null) {
                        params.height = ScreenUtil.getScreenHeight(activity);
                    }
                    this.container.setBackgroundColor(activity.getResources().getColor(R.color.color_FFFFFF));
                    // the side panel also shows the dialog supplied by the callback
                case TYPE_CUSTOM:
                    // The dialog comes from the callback. With no callback, or a null result,
                    // nothing is added and the container stays empty.
                    if (shareCallback != null) {
                        shareDialog = shareCallback.createShareDialog();
                    }
                    if (shareDialog != null) {
                        shareDialog.setShareInfo(shareInfo);
                        shareDialog.setShareDialogListener(dialogListener);
                        transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.rl_contain, shareDialog);
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                case TYPE_IMMERSIVE:
                    shareDialog = new ImmersiveFullScreenDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setShareDialogListener(dialogListener);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
            }
        }
        return itemView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity. The goShare overloads only show the
        // fragment from a FragmentActivity.
        activity = (Activity) context;
    }

    private void setPendingArgs(Bundle args) {
        this.pendingArgs = args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is read only when present. Missing keys keep their defaults: type 0, and null
        // for the ShareInfo, the data and the one-tap channel.
        Bundle savedState = pendingArgs;
        if (null != savedState) {
            if (savedState.containsKey(KEY_TYPE)) {
                type = savedState.getInt(KEY_TYPE, 0);
            }
            if (savedState.containsKey(KEY_SHARE_INFO)) {
                shareInfo = savedState.getParcelable(KEY_SHARE_INFO);
            }
            if (savedState.containsKey(KEY_DATA)) {
                data = savedState.getString(KEY_DATA);
            }
            if (savedState.containsKey(KEY_ONE_TYPE)) {
                oneType = savedState.getString(KEY_ONE_TYPE);
            }
        }
        // The receiver flag is reset and a new handler is bound to this instance before
        // registration, because onDismiss relies on both.
        receiverRegistered = false;
        handler = new ShareHandler(this);
        // Immersive mode uses its own dialog style. All other types share one style, and neither
        // has a title.
        if (type == TYPE_IMMERSIVE) {
            setStyle(STYLE_NO_TITLE, R.style.Chat_right_Dialog);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
        }

        // The share managers are initialised before any share can run, whether from
        // shareTo(String) below or from shareTo() in onCreateView.
        ShareManager.init(null);
        WeiboShareManager.getInstance().init(activity);
        // Registration happens before the JSON handling, so the receiver is active even when
        // parsing below ends onCreate early.
        registerShareReceiver();
        // This runs only for the data overload of goShare, where no ShareInfo came in the bundle.
        if (shareInfo == null && !TextUtils.isEmpty(data)) {
            if (type != TYPE_JS_DIRECT) {
                JsParameterShare info = null;
                try {

                    // A parse exception is printed and leaves info null. The return below then
                    // keeps shareInfo null, so onCreateView shows only the empty container.
                    info = JsonUtils.fromJson(data, JsParameterShare.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info == null) return;
                shareInfo = new ShareInfo(info.shareIcon, info.title, info.shareUrl, info.desc);
                // Script shares are marked as web shares with no video and no mini-app path. The
                // source is set to 7, and the parsed object is kept through setNewshare.
                shareInfo.setAllow_share_to_mini_app(false).setVideoShare(false).setWebShare(true).setNewshare(info).setFrom(7);
            } else {
                // Direct script shares run here, before any view exists, using the raw JSON
                // string.
                shareTo(data);
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10104 == requestCode || 10103 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    ShareManager.getQqListener());
        }
        if (requestCode == 53811) {
            WeiboShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        if (65281 == requestCode) {

            TwitterManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } else {

            FacebookShare.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One-tap share to the channel named by oneType. It is called only from onCreateView after
     * oneType was checked to be non-empty, which the string switch needs because a switch on a
     * null String throws. An unknown name matches no case, but shareStarted is already true.
     */
    @WithTryCatchRuntime
    public void shareTo() {


        if (this.shareInfo == null) {
            return;
        }
        shareStarted = true;

        // The preference must equal "1" to allow the mini-app video path. When it is absent, it
        // defaults to "0", which keeps that path off.
        String cfgWxVideo = PreferenceHelper.getString("share_wx_video", "0");
        boolean enableWxVideoShare = cfgWxVideo.equals("1");

        switch (oneType) {
            case "wechat": {
                dismissOnResume = true;
                // The cover bitmap is loaded first, and every path shares that bitmap. Image-only
                // shares skip the title and URL check. Other shares need both, otherwise a failure
                // toast is shown and the sheet closes.
                ImageLoader.load(activity, shareInfo.img, new ImageBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (shareInfo.isOnlyImage) {
                            if (!ShareManager.shareBitmapToWechat(activity, bitmap, false)) {
                                dismissAllowingStateLoss();
                            }
                            return;
                        }

                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            ToastUtil.show(R.string.share_failed);
                            dismissAllowingStateLoss();
                            return;
                        }

                        // The video path is chosen only when all three conditions hold. For
                        // example, a video with mini-app sharing allowed but the preference at "0"
                        // falls to shareToWechat. A non-video share uses the web form.
                        if (shareInfo.isVideoShare && shareInfo.allow_share_to_mini_app && enableWxVideoShare) {
                            if (!ShareManager.shareToWechatMedia(activity, shareInfo.vid, shareInfo.clipId, shareInfo.plId, shareInfo.title,
                                    shareInfo.desc, bitmap, shareInfo.url, shareInfo.isShortVideo)) {
                                dismissAllowingStateLoss();
                            }
                        } else if (shareInfo.isVideoShare) {
                            if (!ShareManager.shareToWechat(activity, shareInfo.title,
                                    shareInfo.desc, bitmap, shareInfo.url)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (!ShareManager.shareToWechatWeb(activity, shareInfo.title,
                                    shareInfo.desc, bitmap, shareInfo.url)) {
                                dismissAllowingStateLoss();
                            }
                        }
                        if (!ShareManager.shareToWechatWeb(activity, shareInfo.title,
                                shareInfo.desc, bitmap, shareInfo.url)) {
                            dismissAllowingStateLoss();
                        }

                    }

                    @Override
                    public void onError() {
                        // A failed image load ends the share with an error toast and closes the
                        // sheet.
                        ToastUtil.showError(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
            }
            break;
            // Works like the "wechat" case but targets moments, where the bitmap call passes true.
            // There is no mini-app path: videos use shareToMoments, and everything else uses the
            // web form.
            case "moments": {
                dismissOnResume = true;
                ImageLoader.load(activity, shareInfo.img, new ImageBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (shareInfo.isOnlyImage) {
                            if (!ShareManager.shareBitmapToWechat(activity, bitmap, true)) {
                                dismissAllowingStateLoss();
                            }
                            return;
                        }

                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            ToastUtil.show(R.string.share_failed);
                            dismissAllowingStateLoss();
                            return;
                        }


                        if (shareInfo.isVideoShare) {
                            if (!ShareManager.shareToMoments(activity, shareInfo.title,
                                    shareInfo.desc, bitmap, shareInfo.url)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (!ShareManager.shareToMomentsWeb(activity,
                                    shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showError(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
            }

            break;
            case "weibo": {
                // 直接分享
                dismissOnResume = true;
                ImageLoader.load(activity, shareInfo.img, new ImageBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {

                        // The post text is the title, a space, the localized suffix in brackets,
                        // and then the URL. With title "T", suffix "S" and URL "u" the text is "T
                        // (S)u". It is built before the image-only check but used only by the full
                        // share.
                        String shareSulfixText = "(" + AppContextHolder.getContext().getString(R.string.share_from_imgo_tv) + ")";
                        String text = shareInfo.title + " " + shareSulfixText + shareInfo.url;
                        if (shareInfo.isOnlyImage) {
                            if (!ShareManager.shareWithImage(activity, null, null, null,
                                    bitmap)) {
                                dismissAllowingStateLoss();
                            }
                            return;
                        }

                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            ToastUtil.show(R.string.share_failed);
                            dismissAllowingStateLoss();
                            return;
                        }

                        if (!ShareManager.shareWithImage(activity, shareInfo.title, text,
                                shareInfo.url, bitmap)) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showError(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
            }
            break;
            case "qq": {
                // Link shares pass the image URL straight to the QQ share with target 0 and load
                // no bitmap. Only image-only shares load the bitmap.
                if (!shareInfo.isOnlyImage) {
                    if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                        ToastUtil.show(R.string.share_failed);
                        dismissAllowingStateLoss();
                        return;
                    }
                    ShareManager.shareToQq(activity, shareInfo.title, shareInfo.desc, shareInfo.img, shareInfo.url, 0);
                } else {
                    ImageLoader.load(activity, shareInfo.img, new ImageBitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // An image share needs storage permission. When it is refused, the
                            // sheet closes with a failure toast instead of writing the file.
                            if (BaseShareDialog.checkAndRequestStoragePermission(activity)) {
                                ThreadManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The bitmap is written off the main thread to a fixed
                                        // file name under the cache path, so each image share
                                        // overwrites the last file. With no mounted storage or a
                                        // failed save, this returns without sharing.
                                        if (StorageUtil.isExternalStorageMounted()) {
                                            String imagePath = ShareStorage.getCachePath(activity) + "mgtv/";
                                            String imageFileName = "qq_share.png";
                                            File imageFile = FileUtils2.saveBitmapToFile(bitmap, imagePath, imageFileName);
                                            if (imageFile == null) {
                                                return;
                                            }
                                            // The saved path and the current time are recorded
                                            // through ShareStorage before the file path is passed
                                            // to the QQ share.
                                            ShareStorage.saveSharePath(activity, imagePath + imageFileName, System.currentTimeMillis());
                                            if (!ShareManager.shareToQqWeb(activity, shareInfo.title,
                                                    shareInfo.desc, imageFile.getPath(), null, 0)) {
                                                dismissAllowingStateLoss();
                                            }
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showError(R.string.share_failed);
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showError(R.string.share_failed);
                            dismissAllowingStateLoss();
                        }
                    });
                }

            }
            break;
            case "qzone": {
                // Same checks as "qq", but with target 1. Image-only shares pass the image URL to
                // shareToQqWeb directly, without loading or saving a bitmap.
                if (!shareInfo.isOnlyImage) {
                    if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                        ToastUtil.show(R.string.share_failed);
                        dismissAllowingStateLoss();
                        return;
                    }
                    if (!ShareManager.shareToQq(activity, shareInfo.title,
                            shareInfo.desc, shareInfo.img, shareInfo.url, 1)) {
                        dismissAllowingStateLoss();
                    }
                } else {
                    if (!ShareManager.shareToQqWeb(activity, shareInfo.title,
                            shareInfo.desc, shareInfo.img, null, 1)) {
                        dismissAllowingStateLoss();
                    }
                }
            }
            break;
            case "fantuan": {
                // Sharing is delegated to the callback. Nothing happens beyond setting the resume
                // flag when no callback is set.
                dismissOnResume = true;
                if (shareCallback != null) {
                    shareCallback.shareToFantuan(shareInfo);
                }
            }
            break;
        }
    }

    /**
     * Direct share driven by a JSON string from a script. A parse result of null returns before
     * shareStarted is set. A random id is added as a tracking parameter to link shares.
     */
    @WithTryCatchRuntime
    public void shareTo(String data) {


        JsDirectShareInfo info = JsonUtils.fromJson(data, JsDirectShareInfo.class);
        if (info == null) {
            return;
        }
        shareStarted = true;
        final String out_id = UUID.randomUUID().toString();
        String urlSharedTo = null;
        String imgSharedTo = null;
        // An empty or null style becomes "0", so the style comparisons below never call equals on
        // null. Style "0" shares the tracked link with the icon. Style "1" shares the shareUrl as
        // an image and leaves the URL null. Any other style leaves both null.
        if (TextUtils.isEmpty(info.style)) {
            //默认分享链接的方式
            urlSharedTo = ShareManager.appendTrackingParams(info.type, info.shareUrl, out_id);
            imgSharedTo = info.shareIcon;
            info.style = "0";
        } else {

            switch (info.style) {
                case "0":
                    //分享链接的方式
                    urlSharedTo = ShareManager.appendTrackingParams(info.type, info.shareUrl, out_id);
                    imgSharedTo = info.shareIcon;
                    break;
                case "1":
                    //分享图片的方式
                    imgSharedTo = info.shareUrl;
                    break;
            }
        }
        // Called from onCreate only when shareInfo is null, so there it is always built from the
        // resolved image and URL. A ShareInfo that already exists is kept unchanged.
        if (shareInfo == null) {
            shareInfo = new ShareInfo(imgSharedTo, info.title, urlSharedTo, info.shareDesc);
        }

        // Success reporting is turned on only when the tracked URL contains one fixed share-page
        // address. Style "1" never has a URL, so it never enables reporting.
        if (!TextUtils.isEmpty(urlSharedTo) && urlSharedTo.contains("https://app.videoshare.example/answer/share-open.html")) {
            shareInfo.setNeedReportShareSuccess(true);
        }
        // info.type picks the channel. A type that matches no case starts nothing, even though
        // shareStarted is already true.
        switch (info.type) {
            case "wechat": {
                dismissOnResume = true;
                final String finalUrl = urlSharedTo;
                ImageLoader.load(activity, imgSharedTo, new ImageBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // success stays false for any style other than "0" or "1", so such a share
                        // closes the sheet once the image has loaded.
                        boolean success = false;
                        if (info.style.equals("0")) {
                            success = ShareManager.shareToWechatWeb(activity, info.title, info.shareDesc, bitmap, finalUrl);
                        } else if (info.style.equals("1")) {
                            success = ShareManager.shareBitmapToWechat(activity, bitmap, false);
                        }

                        if (!success) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showError(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
            }
            break;
            case "moments": {
                dismissOnResume = true;
                final String finalUrl = urlSharedTo;
                ImageLoader.load(activity, imgSharedTo, new ImageBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean success = false;
                        if (info.style.equals("0")) {

                            success = ShareManager.shareToMoments(activity, info.title, info.shareDesc, bitmap, finalUrl);
                        } else if (info.style.equals("1")) {
                            success = ShareManager.shareBitmapToWechat(activity, bitmap, true);
                        }
                        if (!success) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showError(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
            }

            break;
            case "weibo": {
                // 直接分享
                dismissOnResume = true;
                ImageLoader.load(activity, imgSharedTo, new ImageBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        String shareSulfixText = "(" + AppContextHolder.getContext().getString(R.string.share_from_imgo_tv) + ")";
                        // Unlike the other channels, Weibo gets the raw shareUrl without tracking
                        // parameters, both in the text and as the link.
                        String text = info.title + " " + shareSulfixText + info.shareUrl;
                        boolean success = false;
                        if (info.style.equals("0")) {
                            success = ShareManager.shareWithImage(activity, info.title, text, info.shareUrl, bitmap);
                        } else if (info.style.equals("1")) {
                            success = ShareManager.shareWithImage(activity, null, null, null, bitmap);
                        }
                        if (!success)
                            dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showError(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
            }
            break;
            case "qq": {
                // Style "0" shares the tracked link directly. Style "1" loads the image and saves
                // it to the same fixed cache file as one-tap QQ shares before sharing the file
                // path. Any other style does nothing.
                if (info.style.equals("0")) {
                    boolean success = ShareManager.shareToQq(activity, info.title, info.shareDesc, imgSharedTo,
                            urlSharedTo, 0);
                    if (!success) {
                        dismissAllowingStateLoss();
                    }
                } else if (info.style.equals("1")) {
                    ImageLoader.load(activity, imgSharedTo, new ImageBitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (BaseShareDialog.checkAndRequestStoragePermission(activity)) {
                                ThreadManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (StorageUtil.isExternalStorageMounted()) {
                                            String imagePath = ShareStorage.getCachePath(activity) + "mgtv/";
                                            String imageFileName = "qq_share.png";
                                            File imageFile = FileUtils2.saveBitmapToFile(bitmap, imagePath, imageFileName);
                                            if (imageFile == null) {
                                                return;
                                            }
                                            ShareStorage.saveSharePath(activity, imagePath + imageFileName, System.currentTimeMillis());
                                            if (!ShareManager.shareToQqWeb(activity, info.title, info.shareDesc, imageFile.getPath(), null, 0)) {
                                                dismissAllowingStateLoss();
                                            }
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showError(R.string.share_failed);
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showError(R.string.share_failed);
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }
            break;
            case "qzone": {
                if (info.style.equals("0")) {
                    boolean success = ShareManager.shareToQq(activity, info.title, info.shareDesc, imgSharedTo,
                            urlSharedTo, 1);
                    if (!success) {
                        dismissAllowingStateLoss();
                    }
                } else if (info.style.equals("1")) {
                    // Style "1" sends the image URL to shareToQzone with no link, and style "0"
                    // uses the QQ link share with target 1.
                    boolean success = ShareManager.shareToQzone(activity, info.title, info.shareDesc, imgSharedTo, null, 1);
                    if (!success) {
                        dismissAllowingStateLoss();
                    }
                }
            }
            break;
            case "zalo": {
                // Zalo ignores style and tracking, and always sends the raw shareUrl and icon.
                boolean success = ShareManager.shareToZalo(activity, info.title, info.shareDesc, info.shareUrl, info.shareIcon);
                if (!success) {
                    dismissAllowingStateLoss();
                }
            }
            break;
        }
    }

    /**
     * Registers on the host activity for the result and dismiss actions. activity must already be
     * set by onAttach. The flag set here is what lets onDismiss unregister.
     */
    public void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        filter.addAction(ACTION_SHARE_DISMISS);
        activity.registerReceiver(shareReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shareCallback != null) {
            shareCallback.onDismiss(shareInfo);
        }

        if (receiverRegistered) {
            activity.unregisterReceiver(shareReceiver);
            receiverRegistered = false;
        }
        // 291 is the delayed-dismiss message id, the same value as ShareHandler.MSG_DISMISS_DELAY.
        handler.removeMessages(291);
        ShareManager.qqShareHandler = null;
        ShareManager.wxShareHandler = null;
        ShareManager.wxApi = null;
        shareDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return;
        }

        if (dismissOnResume) {
            handler.sendEmptyMessageDelayed(291, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(291);
    }

    /**
     * Posts nothing itself. It only turns message 291 into dismissAllowingStateLoss on the owning
     * fragment, which it holds by a plain reference.
     */
    private final static class ShareHandler extends Handler {
        private static final int MSG_DISMISS_DELAY = 291;
        private MGShareActivity owner;

        private ShareHandler(MGShareActivity fragment) {
            this.owner = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DISMISS_DELAY && owner != null) {
                owner.dismissAllowingStateLoss();
            }
        }
    }


    @Override
    @WithTryCatchRuntime
    public void show(FragmentManager manager, String tag) {


        final FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag).commitAllowingStateLoss();
    }

    /**
     * Opens the sheet in the given display mode. The callback is replaced even when the context is
     * not a FragmentActivity, or is finishing or destroyed and nothing is shown.
     */
    @WithTryCatchRuntime
    public static void goShare(Context context, ShareInfo shareInfo, int type, ShareCallback callback) {


        shareCallback = callback;
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putParcelable(KEY_SHARE_INFO, shareInfo);
        MGShareActivity activity = new MGShareActivity();
        activity.setPendingArgs(bundle);
        if (context instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (!fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
                activity.show(fragmentActivity.getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * Opens from a JSON string. With TYPE_JS_DIRECT, the share starts in onCreate; any other type
     * parses the JSON into a ShareInfo for the chosen sheet.
     */
    @WithTryCatchRuntime
    public static void goShare(Context context, String data, int type, ShareCallback iShareCallback) {


        shareCallback = iShareCallback;
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_DATA, data);
        bundle.putInt(KEY_TYPE, type);
        MGShareActivity activity = new MGShareActivity();
        activity.setPendingArgs(bundle);
        if (context instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (!fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
                activity.show(fragmentActivity.getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * One-tap share to the channel named by type. No KEY_TYPE is stored, so the fragment's type
     * stays 0.
     */
    @WithTryCatchRuntime
    public static void goShare(Context context, ShareInfo shareInfo, String type, ShareCallback iShareCallback) {


        shareCallback = iShareCallback;
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_ONE_TYPE, type);
        bundle.putParcelable(KEY_SHARE_INFO, shareInfo);
        MGShareActivity activity = new MGShareActivity();
        activity.setPendingArgs(bundle);
        if (context instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (!fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
                activity.show(fragmentActivity.getSupportFragmentManager(), "share");
            }
        }
    }
}
