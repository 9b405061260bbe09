/*
 * Builds a share panel's model and runs the share action the user picks, inside a Fragment.
 * setShareInfo reads a ShareInfo, copies its flags into fields, and fills the ordered primaryTypes
 * and otherTypes lists. It also stores per-channel ShareInfo copies in shareInfoByType.
 * buildShareItems then turns those type codes into icon-and-label ShareItems. onShareItemSelected
 * routes a chosen item to one share method per channel. Most channel methods first swap the shared
 * shareInfo field for the per-channel copy, then call ShareHelper2 directly or after ImageLoader
 * loads a bitmap. Results reach the caller through ShareListener.onComplete and onItemShared.
 */
package com.cyvenor.share.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.TimeUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.config.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.listener.FileLoadListener;
import com.cyvenor.imagelib.listener.ImageLoadListener;
import com.cyvenor.share.R;
import com.cyvenor.share.ShareManager;
import com.cyvenor.share.helper.ShareHelper2;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.bean.ShareItem;
import com.cyvenor.share.storage.ShareFileHelper;
import com.cyvenor.share.report.ReportHelper;
import com.cyvenor.share.report.VideoReportDialog;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.permission.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds all share state in public fields and leaves the panel UI to code that uses it; onClear is
 * the one hook left empty for overriding.
 */
public class BaseShareDialog extends Fragment {

    /**
     * setShareInfo copies caller-supplied integers from ShareInfo.typeList and otherTypeList into
     * the type lists unchanged. These values must therefore match the codes that arrive in that
     * data, and ShareItem.type carries the same codes. No constant is defined for 10 or 18.
     */
    public static final int TYPE_MOMENTS = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WEIBO = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_COPY_LINK = 5;
    public static final int TYPE_UNINTERESTED = 6;
    public static final int TYPE_FACEBOOK = 7;
    public static final int TYPE_TWITTER = 8;
    public static final int TYPE_RESERVED_9 = 9;
    public static final int TYPE_SMS = 11;
    public static final int TYPE_FACE_TO_FACE = 12;
    public static final int TYPE_FANTUAN = 13;
    public static final int TYPE_RESERVED_14 = 14;
    public static final int TYPE_COMMENT = 15;
    public static final int TYPE_SAVE_ALBUM = 16;
    public static final int TYPE_LINE = 17;
    public static final int TYPE_KAKAO = 19;
    public static final int TYPE_COMMENT_REPORT = 20;
    public static final int TYPE_COMMENT_DELETE = 21;
    public static final int TYPE_REPORT = 22;
    public static final int TYPE_DOWNLOAD = 23;
    public static final int TYPE_DOWNLOAD_SELECTED = 24;
    public static final int TYPE_DOWNLOADING = 25;
    public static final int TYPE_DOWNLOAD_FORBID = 26;

    public static final int REQUEST_CODE_BASE = 0x1020;
    public static final int REQUEST_CODE_SAVE = 201;
    public static final int REQUEST_CODE_SHARE = 202;

    /**
     * Filled only by setShareInfo's customInfo branch, with one entry per channel that has custom
     * content. Share methods that find their type here replace shareInfo with that entry before
     * sharing.
     */
    public Map<Integer, ShareInfo> shareInfoByType = new HashMap<>();

    /**
     * The info currently used for sharing. It starts as the object passed to setShareInfo, but
     * most share methods overwrite it with a per-channel entry from shareInfoByType, so later
     * actions and onItemShared see the replaced object.
     */
    public ShareInfo shareInfo;
    /**
     * Ordered type codes for the two rows. The order set here is the order in which
     * buildShareItems creates items.
     */
    public List<Integer> primaryTypes = new ArrayList<>();
    public List<Integer> otherTypes = new ArrayList<>();
    /**
     * Built by buildShareItems, one ShareItem per recognised type code, in the same order as the
     * type lists.
     */
    public List<ShareItem> primaryItems = new ArrayList<>();
    public List<ShareItem> otherItems = new ArrayList<>();
    /**
     * Assigned in onAttach and used as the Context for every share helper, toast-free guard and
     * startActivity call below. The async image callbacks check it for null before using it.
     */
    public Activity activity;
    public ShareAdapter primaryPanel;
    public ShareAdapter secondaryPanel;
    public ShareListener listener;
    /**
     * Copies of ShareInfo flags taken in setShareInfo. The share methods read these fields, not
     * the ShareInfo object, when choosing between screenshot, image-only, video and web shares.
     */
    public boolean screenShot;
    public boolean onlyImageShare;
    public boolean shortVideo;
    public boolean miniAppShareAllowed;
    public boolean videoShare;
    /**
     * True only when the preference "share_wx_video" holds exactly "1"; the default is "0", so a
     * missing preference leaves it false.
     */
    public boolean wxVideoEnabled;
    public boolean webShare;
    /**
     * Set to 7 by setShareInfo only when custom fantuan content is present; setShareInfo never
     * resets it on other calls.
     */
    public int fantuanShareType;
    /**
     * Report reasons are requested through this helper in setShareInfo whenever TYPE_REPORT is
     * listed, so report() can find them ready; report() also uses it to submit the chosen reason.
     */
    public ReportHelper reportHelper = new ReportHelper();

    /**
     * The cast assumes the host Context is an Activity and throws ClassCastException otherwise.
     * The listener hears about the current info here only if setListener ran before the fragment
     * was attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;

        // 通知监听器当前的分享信息
        if (listener != null) {
            listener.onShareInfoChanged(shareInfo);
        }
    }

    /**
     * Empty hook with no call site in this class; anything that overrides it decides when it runs.
     */
    public void onClear() {
        // override me
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Maps each code in primaryTypes and otherTypes to a ShareItem with a fixed drawable and a
     * localised label, appending in list order. getResources() needs the fragment to be attached,
     * so call this after onAttach and after setShareInfo has filled the type lists.
     */
    public void buildShareItems() {
        // Codes with no case, such as TYPE_RESERVED_9 and TYPE_RESERVED_14, fall through to
        // default and produce no item.
        for (int k = 0; k < primaryTypes.size(); k++) {
            switch (primaryTypes.get(k)) {
                case TYPE_MOMENTS:
                    primaryItems.add(new ShareItem(TYPE_MOMENTS, R.drawable.icon_player_share_moments, getResources().getString(R.string.share_friends)));
                    break;
                case TYPE_WECHAT:
                    primaryItems.add(new ShareItem(TYPE_WECHAT, R.drawable.icon_player_share_wechat, getResources().getString(R.string.share_wechat)));
                    break;
                case TYPE_WEIBO:
                    primaryItems.add(new ShareItem(TYPE_WEIBO, R.drawable.icon_player_share_weibo, getResources().getString(R.string.share_weibo)));
                    break;
                case TYPE_QQ:
                    primaryItems.add(new ShareItem(TYPE_QQ, R.drawable.icon_player_share_qq, getResources().getString(R.string.share_qq)));
                    break;
                case TYPE_QZONE:
                    primaryItems.add(new ShareItem(TYPE_QZONE, R.drawable.icon_player_share_qzone, getResources().getString(R.string.share_qzone)));
                    break;
                case TYPE_FACEBOOK:
                    primaryItems.add(new ShareItem(TYPE_FACEBOOK, R.drawable.icon_player_share_facebook, getResources().getString(R.string.share_facebook)));
                    break;
                case TYPE_TWITTER:
                    primaryItems.add(new ShareItem(TYPE_TWITTER, R.drawable.icon_player_share_twitter, getResources().getString(R.string.share_twitter)));
                    break;
                case TYPE_COPY_LINK:
                    primaryItems.add(new ShareItem(TYPE_COPY_LINK, R.drawable.icon_player_share_copy_link, getResources().getString(R.string.share_copy_link)));
                    break;
                case TYPE_UNINTERESTED:
                    primaryItems.add(new ShareItem(TYPE_UNINTERESTED, R.drawable.icon_player_share_uninterested, getResources().getString(R.string.share_diss)));
                    break;
                case TYPE_SMS:
                    primaryItems.add(new ShareItem(TYPE_SMS, R.drawable.icon_player_share_sms, getResources().getString(R.string.share_sms)));
                    break;
                case TYPE_COMMENT:
                    primaryItems.add(new ShareItem(TYPE_COMMENT, R.drawable.icon_player_share_comment, getResources().getString(R.string.share_comment)));
                    break;
                case TYPE_LINE:
                    primaryItems.add(new ShareItem(TYPE_LINE, R.drawable.icon_player_share_line, getResources().getString(R.string.share_line)));
                    break;
                case TYPE_FANTUAN:
                    primaryItems.add(new ShareItem(TYPE_FANTUAN, R.drawable.icon_player_share_fantuan, getResources().getString(R.string.share_fantuan)));
                    break;
                case TYPE_KAKAO:
                    primaryItems.add(new ShareItem(TYPE_KAKAO, R.drawable.icon_player_share_kakao, getResources().getString(R.string.share_kakao)));
                    break;
                case TYPE_SAVE_ALBUM:
                    primaryItems.add(new ShareItem(TYPE_SAVE_ALBUM, R.drawable.icon_player_share_album, getResources().getString(R.string.share_save_to_alumb)));
                    break;
                case TYPE_FACE_TO_FACE:
                    primaryItems.add(new ShareItem(TYPE_FACE_TO_FACE, R.drawable.icon_player_share_facetoface, getResources().getString(R.string.share_face_to_face)));
                    break;
                case TYPE_COMMENT_REPORT:
                    primaryItems.add(new ShareItem(TYPE_COMMENT_REPORT, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report)));
                    break;
                case TYPE_COMMENT_DELETE:
                    primaryItems.add(new ShareItem(TYPE_COMMENT_DELETE, R.drawable.icon_player_share_comment_delete, getResources().getString(R.string.share_comment_delete)));
                    break;
                // TYPE_REPORT reuses the comment-report icon and label, so it looks the same as
                // TYPE_COMMENT_REPORT in the panel; only the type code tells them apart.
                case TYPE_REPORT:
                    primaryItems.add(new ShareItem(TYPE_REPORT, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report)));
                    break;
                case TYPE_DOWNLOAD:
                    primaryItems.add(new ShareItem(TYPE_DOWNLOAD, R.drawable.icon_immersive_share_download, getResources().getString(R.string.share_download_normal)));
                    break;
                case TYPE_DOWNLOAD_SELECTED:
                    primaryItems.add(new ShareItem(TYPE_DOWNLOAD_SELECTED, R.drawable.icon_immersive_share_download_selected, getResources().getString(R.string.share_download_selected)));
                    break;
                case TYPE_DOWNLOADING:
                    primaryItems.add(new ShareItem(TYPE_DOWNLOADING, R.drawable.icon_immersive_share_downloading, getResources().getString(R.string.share_downloading)));
                    break;
                case TYPE_DOWNLOAD_FORBID:
                    primaryItems.add(new ShareItem(TYPE_DOWNLOAD_FORBID, R.drawable.icon_immersive_share_download_forbid, getResources().getString(R.string.share_download_forbid)));
                    break;
                default:
                    break;
            }
        }
        // Same mapping for the secondary row, except that this switch has no case for TYPE_LINE,
        // TYPE_KAKAO or TYPE_FACE_TO_FACE, so those codes produce no item when they appear in
        // otherTypes.
        for (int k = 0; k < otherTypes.size(); k++) {
            switch (otherTypes.get(k)) {
                case TYPE_MOMENTS:
                    otherItems.add(new ShareItem(TYPE_MOMENTS, R.drawable.icon_player_share_moments, getResources().getString(R.string.share_friends)));
                    break;
                case TYPE_WECHAT:
                    otherItems.add(new ShareItem(TYPE_WECHAT, R.drawable.icon_player_share_wechat, getResources().getString(R.string.share_wechat)));
                    break;
                case TYPE_WEIBO:
                    otherItems.add(new ShareItem(TYPE_WEIBO, R.drawable.icon_player_share_weibo, getResources().getString(R.string.share_weibo)));
                    break;
                case TYPE_QQ:
                    otherItems.add(new ShareItem(TYPE_QQ, R.drawable.icon_player_share_qq, getResources().getString(R.string.share_qq)));
                    break;
                case TYPE_QZONE:
                    otherItems.add(new ShareItem(TYPE_QZONE, R.drawable.icon_player_share_qzone, getResources().getString(R.string.share_qzone)));
                    break;
                case TYPE_FACEBOOK:
                    otherItems.add(new ShareItem(TYPE_FACEBOOK, R.drawable.icon_player_share_facebook, getResources().getString(R.string.share_facebook)));
                    break;
                case TYPE_TWITTER:
                    otherItems.add(new ShareItem(TYPE_TWITTER, R.drawable.icon_player_share_twitter, getResources().getString(R.string.share_twitter)));
                    break;
                case TYPE_COPY_LINK:
                    otherItems.add(new ShareItem(TYPE_COPY_LINK, R.drawable.icon_player_share_copy_link, getResources().getString(R.string.share_copy_link)));
                    break;
                case TYPE_UNINTERESTED:
                    otherItems.add(new ShareItem(TYPE_UNINTERESTED, R.drawable.icon_player_share_uninterested, getResources().getString(R.string.share_diss)));
                    break;
                case TYPE_SMS:
                    otherItems.add(new ShareItem(TYPE_SMS, R.drawable.icon_player_share_sms, getResources().getString(R.string.share_sms)));
                    break;
                case TYPE_COMMENT:
                    otherItems.add(new ShareItem(TYPE_COMMENT, R.drawable.icon_player_share_comment, getResources().getString(R.string.share_comment)));
                    break;
                case TYPE_FANTUAN:
                    otherItems.add(new ShareItem(TYPE_FANTUAN, R.drawable.icon_player_share_fantuan, getResources().getString(R.string.share_fantuan)));
                    break;
                case TYPE_SAVE_ALBUM:
                    otherItems.add(new ShareItem(TYPE_SAVE_ALBUM, R.drawable.icon_player_share_album, getResources().getString(R.string.share_save_to_alumb)));
                    break;
                case TYPE_COMMENT_REPORT:
                    otherItems.add(new ShareItem(TYPE_COMMENT_REPORT, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report)));
                    break;
                case TYPE_COMMENT_DELETE:
                    otherItems.add(new ShareItem(TYPE_COMMENT_DELETE, R.drawable.icon_player_share_comment_delete, getResources().getString(R.string.share_comment_delete)));

                    break;
                case TYPE_REPORT:
                    otherItems.add(new ShareItem(TYPE_REPORT, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report)));
                    break;
                case TYPE_DOWNLOAD:
                    otherItems.add(new ShareItem(TYPE_DOWNLOAD, R.drawable.icon_immersive_share_download, getResources().getString(R.string.share_download_normal)));
                    break;
                case TYPE_DOWNLOAD_SELECTED:
                    otherItems.add(new ShareItem(TYPE_DOWNLOAD_SELECTED, R.drawable.icon_immersive_share_download_selected, getResources().getString(R.string.share_download_selected)));
                    break;
                case TYPE_DOWNLOADING:
                    otherItems.add(new ShareItem(TYPE_DOWNLOADING, R.drawable.icon_immersive_share_downloading, getResources().getString(R.string.share_downloading)));
                    break;
                case TYPE_DOWNLOAD_FORBID:
                    otherItems.add(new ShareItem(TYPE_DOWNLOAD_FORBID, R.drawable.icon_immersive_share_download_forbid, getResources().getString(R.string.share_download_forbid)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the action for the tapped item, then reports the selection. Because onItemShared fires
     * after the action method, it receives shareInfo as that method left it, which may be the
     * per-channel copy.
     */
    public void onShareItemSelected(ShareItem item) {
        switch (item.type) {
            case TYPE_MOMENTS:
                share2Moments();
                break;
            case TYPE_WECHAT:
                share2Wechat();
                break;
            case TYPE_WEIBO:
                share2Weibo();
                break;
            case TYPE_QQ:
                share2QQ();
                break;
            case TYPE_QZONE:
                share2Qzone();
                break;
            case TYPE_FACEBOOK:
                share2Facebook();
                break;
            case TYPE_TWITTER:
                share2Twitter();
                break;
            case TYPE_COPY_LINK:
                copyLink();
                break;
            case TYPE_UNINTERESTED:
                uninterested();
                break;
            case TYPE_SMS:
                shareSms();
                break;
            // These types have no action in this class. They only signal completion, so the
            // listener must act on the type it receives in onItemShared.
            case TYPE_COMMENT:
            case TYPE_COMMENT_REPORT:
            case TYPE_COMMENT_DELETE:
            case TYPE_DOWNLOAD:
            case TYPE_DOWNLOAD_SELECTED:
            case TYPE_DOWNLOADING:
            case TYPE_DOWNLOAD_FORBID:
                if (listener != null) {
                    listener.onComplete();
                }
                break;
            case TYPE_SAVE_ALBUM:
                saveToAlbum();
                break;
            case TYPE_LINE:
                shareLine();
                break;
            case TYPE_KAKAO:
                shareKakao();
                break;
            // onComplete fires right after report() returns, even when report() has just shown the
            // reason dialog or started a login.
            case TYPE_REPORT:
                report();
                if (listener != null) {
                    listener.onComplete();
                }
                break;
            default:
        }
        // Fires for every selection, including codes that hit the empty default and shares that
        // returned early for a null shareInfo or a false isAllowShare.
        if (listener != null) {
            listener.onItemShared(item.type, shareInfo);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stores the info and rebuilds the type lists and per-channel map from it. Only primaryTypes
     * and shareInfoByType are reset here; item lists are built later by buildShareItems.
     */
    public void setShareInfo(ShareInfo info) {
        this.shareInfo = info;
        primaryTypes.clear();
        shareInfoByType.clear();
        // With null input, the flag fields keep the values from the previous info, and
        // primaryTypes stays empty.
        if (shareInfo == null) {
            return;
        }

        shortVideo = shareInfo.isShortVideo;
        miniAppShareAllowed = shareInfo.allow_share_to_mini_app;
        videoShare = shareInfo.isVideoShare;
        onlyImageShare = shareInfo.isOnlyImage;
        webShare = shareInfo.isWebShare;
        screenShot = shareInfo.isScreenShot;
        // Read from preferences on every call rather than from the ShareInfo, so a change to the
        // preference takes effect the next time info is set.
        wxVideoEnabled = PrefUtils.getString("share_wx_video", "0").equals("1"); // 微信小程序分享开关
        // Custom-content mode: each channel with non-null custom content is added to primaryTypes
        // in this fixed order (facebook, twitter, moments, wechat, weibo, qq, qzone, sms,
        // fantuan). Each one gets its own ShareInfo built from img, title, url and desc.
        // otherTypes is not touched in this branch.
        if (shareInfo.newShare != null && shareInfo.newShare.customInfo != null) {
            if (shareInfo.newShare.customInfo.facebook != null) {
                primaryTypes.add(TYPE_FACEBOOK);
                shareInfoByType.put(TYPE_FACEBOOK, new ShareInfo(shareInfo.newShare.customInfo.facebook.img,
                        shareInfo.newShare.customInfo.facebook.title, shareInfo.newShare.customInfo.facebook.url,
                        shareInfo.newShare.customInfo.facebook.desc));
            }
            if (shareInfo.newShare.customInfo.twitter != null) {
                primaryTypes.add(TYPE_TWITTER);
                shareInfoByType.put(TYPE_TWITTER, new ShareInfo(shareInfo.newShare.customInfo.twitter.img,
                        shareInfo.newShare.customInfo.twitter.title, shareInfo.newShare.customInfo.twitter.url,
                        shareInfo.newShare.customInfo.twitter.desc));
            }
            if (shareInfo.newShare.customInfo.moments != null) {
                primaryTypes.add(TYPE_MOMENTS);
                shareInfoByType.put(TYPE_MOMENTS, new ShareInfo(shareInfo.newShare.customInfo.moments.img,
                        shareInfo.newShare.customInfo.moments.title, shareInfo.newShare.customInfo.moments.url,
                        shareInfo.newShare.customInfo.moments.desc));
            }
            if (shareInfo.newShare.customInfo.wechat != null) {
                primaryTypes.add(TYPE_WECHAT);
                shareInfoByType.put(TYPE_WECHAT, new ShareInfo(shareInfo.newShare.customInfo.wechat.img,
                        shareInfo.newShare.customInfo.wechat.title, shareInfo.newShare.customInfo.wechat.url,
                        shareInfo.newShare.customInfo.wechat.desc));
            }
            if (shareInfo.newShare.customInfo.weibo != null) {
                primaryTypes.add(TYPE_WEIBO);
                shareInfoByType.put(TYPE_WEIBO, new ShareInfo(shareInfo.newShare.customInfo.weibo.img,
                        shareInfo.newShare.customInfo.weibo.title, shareInfo.newShare.customInfo.weibo.url,
                        shareInfo.newShare.customInfo.weibo.desc));
            }
            if (shareInfo.newShare.customInfo.qq != null) {
                primaryTypes.add(TYPE_QQ);
                shareInfoByType.put(TYPE_QQ, new ShareInfo(shareInfo.newShare.customInfo.qq.img,
                        shareInfo.newShare.customInfo.qq.title, shareInfo.newShare.customInfo.qq.url,
                        shareInfo.newShare.customInfo.qq.desc));
            }
            if (shareInfo.newShare.customInfo.qzone != null) {
                primaryTypes.add(TYPE_QZONE);
                shareInfoByType.put(TYPE_QZONE, new ShareInfo(shareInfo.newShare.customInfo.qzone.img,
                        shareInfo.newShare.customInfo.qzone.title, shareInfo.newShare.customInfo.qzone.url,
                        shareInfo.newShare.customInfo.qzone.desc));
            }
            if (shareInfo.newShare.customInfo.sms != null) {
                primaryTypes.add(TYPE_SMS);
                shareInfoByType.put(TYPE_SMS, new ShareInfo(shareInfo.newShare.customInfo.sms.img,
                        shareInfo.newShare.customInfo.sms.title, shareInfo.newShare.customInfo.sms.url,
                        shareInfo.newShare.customInfo.sms.desc));
            }
            // Besides adding the type and its info, this is the only place fantuanShareType is
            // set.
            if (shareInfo.newShare.customInfo.fantuan != null) {
                fantuanShareType = 7;
                primaryTypes.add(TYPE_FANTUAN);
                shareInfoByType.put(TYPE_FANTUAN, new ShareInfo(shareInfo.newShare.customInfo.fantuan.img,
                        shareInfo.newShare.customInfo.fantuan.title, shareInfo.newShare.customInfo.fantuan.url,
                        shareInfo.newShare.customInfo.fantuan.desc));
            }
        } else {
            // With no explicit type list and a non-empty title, a default set of five channels is
            // used, and the region decides it. Abroad gives FACEBOOK, TWITTER, QQ, WECHAT, WEIBO;
            // otherwise MOMENTS, WECHAT, WEIBO, QQ, QZONE. A null list with an empty title yields
            // no primary types.
            if ((shareInfo.typeList == null || shareInfo.typeList.length == 0) && !TextUtils.isEmpty(shareInfo.title)) {
                if (AbroadConfig.getInstance().isAbroad()) {
                    primaryTypes.add(TYPE_FACEBOOK);
                    primaryTypes.add(TYPE_TWITTER);
                    primaryTypes.add(TYPE_QQ);
                    primaryTypes.add(TYPE_WECHAT);
                    primaryTypes.add(TYPE_WEIBO);
                } else {
                    primaryTypes.add(TYPE_MOMENTS);
                    primaryTypes.add(TYPE_WECHAT);
                    primaryTypes.add(TYPE_WEIBO);
                    primaryTypes.add(TYPE_QQ);
                    primaryTypes.add(TYPE_QZONE);
                }
            } else if (shareInfo.typeList != null) {
                for (int k = 0; k < shareInfo.typeList.length; k++) {
                    primaryTypes.add(shareInfo.typeList[k]);
                    if (shareInfo.typeList[k] == TYPE_REPORT && reportHelper != null) {
                        reportHelper.loadReasons();
                    }
                }
            }
            // The secondary list is filled only outside custom-content mode. A TYPE_REPORT code
            // here also triggers a reason load, so a code listed in both rows loads twice.
            if (shareInfo.otherTypeList != null) {
                for (int k = 0; k < shareInfo.otherTypeList.length; k++) {
                    otherTypes.add(shareInfo.otherTypeList[k]);
                    if (shareInfo.otherTypeList[k] == TYPE_REPORT && reportHelper != null) {
                        reportHelper.loadReasons();
                    }
                }
            }
        }
    }

    /**
     * Set this before the fragment is attached if the listener should receive onShareInfoChanged
     * from onAttach.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Request code passed to ActivityCompat.requestPermissions; the host activity's
     * onRequestPermissionsResult receives it with the user's answer.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 311;

    // 检查存储卡写入权限；没有权限时，进行请求
    @WithTryCatchRuntime
    public static boolean checkAndRequestStoragePermission(Activity activity) {
        if (!((PermissionChecker) ServiceLocator.getService(activity, 4)).hasPermission
                (activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The request is asynchronous, so callers treat false as "do nothing now"; the user
            // must trigger the action again after granting.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_CODE_STORAGE_PERMISSION);
            return false;
        }
        return true;
    }

    @WithTryCatchRuntime
    private void saveToAlbum() {
        if (checkAndRequestStoragePermission(activity)) {
            // A non-empty img is required even though the copy source comes from the screenshot or
            // GIF fields chosen below.
            if (activity == null || TextUtils.isEmpty(shareInfo.img)) {
                ToastUtils.show(R.string.player_screen_record_tips_save_failed);
                return;
            }

            // Source and file name are chosen together: a screenshot gives its url and a
            // timestamped .jpg name, a GIF gives screenShotGifUrl and a timestamped .gif name. If
            // neither applies, both stay empty strings and FileUtil.copyFile's result decides
            // which toast appears.
            String imgPath = "", imgName = "";
            if (screenShot && shareInfo.mScreenshot != null) {
                imgPath = shareInfo.mScreenshot.url;
                // The %1$s slot takes the current time formatted with TimeUtil.DEFAULT_FORMAT, so
                // each save gets a name that changes with the clock, for example the fixed prefix,
                // then the formatted time, then ".jpg".
                imgName = String.format("mgtv-cut-%1$s.jpg", TimeUtil.formatNow(TimeUtil.DEFAULT_FORMAT));
            } else if (shareInfo.isGif) {
                imgPath = shareInfo.screenShotGifUrl;
                imgName = String.format("mgtv-gif-%1$s.gif", TimeUtil.formatNow(TimeUtil.DEFAULT_FORMAT));
            }

            // An empty album path means no gallery folder was resolved, so the file goes under the
            // app's own storage instead.
            String albumPath = ShareFileHelper.getAlbumPath(AppContext.getContext());
            String filePath;
            if (TextUtils.isEmpty(albumPath)) {
                // Uses the parent of the cache directory as the base. For example, a cache dir of
                // /data/x/cache gives /data/x/files/gif/ followed by the image name.
                String basePath = StorageUtil.getCacheDir(activity).getParent();
                filePath = basePath + "/files/" + "gif" + "/" + imgName;
                boolean saveSuccess = FileUtil.copyFile(imgPath, filePath);
                if (saveSuccess) {
                    // The copied file is registered with the gallery using the current time, but
                    // only after a successful copy.
                    ShareFileHelper.insertToAlbum(activity, filePath, System.currentTimeMillis());
                    ToastUtils.showShort(R.string.screenshot_save_success);
                } else {
                    ToastUtils.show(R.string.player_screen_record_tips_save_failed);
                }
            } else {
                boolean saveSuccess;
                // No separator is inserted between albumPath and the folder name, so the result
                // depends on albumPath already ending with one.
                filePath = albumPath + "mgtv" + "/" + imgName;
                saveSuccess = FileUtil.copyFile(imgPath, filePath);
                if (saveSuccess) {
                    ShareFileHelper.insertToAlbum(activity, filePath, System.currentTimeMillis());
                    ToastUtils.showShort(R.string.screenshot_save_success);
                } else {
                    ToastUtils.show(R.string.player_screen_record_tips_save_failed);
                }
            }

            // Reached after any save attempt once the permission was held, whether the copy
            // succeeded or failed.
            if (listener != null) {
                listener.onComplete();
            }
        }

    }

    @WithTryCatchRuntime
    private void uninterested() {
        if (shareInfoByType.containsKey(TYPE_UNINTERESTED)) {
            shareInfo = shareInfoByType.get(TYPE_UNINTERESTED);
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Opens the SMS app through an ACTION_SENDTO intent with an "smsto:" URI and a prefilled body,
     * then signals completion straight away.
     */
    public void shareSms() {
        if (shareInfoByType.containsKey(TYPE_SMS)) {
            shareInfo = shareInfoByType.get(TYPE_SMS);
        }
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        // The body is desc, a colon, then title with url directly after it. For example desc "A",
        // title "B" and url "U" give "A:BU".
        String msgContent = shareInfo.desc + ":" + shareInfo.title + shareInfo.url;
        sendIntent.putExtra("sms_body", msgContent);
        activity.startActivity(sendIntent);
        if (listener != null) {
            listener.onComplete();
        }
    }

    @WithTryCatchRuntime
    public void report() {
        if (ConfigManager.getInstance().isLogin()) {
            // Reasons are only present if setShareInfo listed TYPE_REPORT and the load started
            // there has already filled the helper.
            if (reportHelper != null && !ListUtil.isEmpty(reportHelper.getReasons())) {
                VideoReportDialog dialog = new VideoReportDialog();
                dialog.setListener(new VideoReportDialog.OnReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(int reason) {
                        if (reportHelper != null) {
                            // Reads shareInfo when the user picks a reason, not when the dialog
                            // opens, so it uses whatever info is current at that moment.
                            reportHelper.submitReport(shareInfo.vid, shareInfo.fstlvlId, reason);
                        }
                    }
                });
                dialog.setReasons(reportHelper.getReasons());
                // The dialog is shown only on a live FragmentActivity, because it needs a support
                // fragment manager. In any other case the method ends with nothing shown.
                if (activity instanceof FragmentActivity
                        && !activity.isDestroyed()
                        && !activity.isFinishing()) {
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "reprotDialog");
                }
            } else {
                ToastUtils.show(R.string.report_reason_failed);
            }
        } else {
            // The argument 0 is passed unchanged to ShareManager.
            ShareManager.getInstance().login(0);
        }
    }

    @WithTryCatchRuntime
    public void share2Moments() {
        // A new random UUID per tap, appended as dc to the tracking parameters of non-short-video
        // links below.
        final String dc = UUID.randomUUID().toString();

        if (shareInfoByType.containsKey(TYPE_MOMENTS)) {
            shareInfo = shareInfoByType.get(TYPE_MOMENTS);
        }

        // A false isAllowShare returns silently with no toast and no onComplete. A null info shows
        // a failure toast and completes.
        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
        } else {
            ToastUtils.show(R.string.share_failed);
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }

        // The GIF branch loads screenShotGifUrl into a bitmap and shares the plain shareInfo.url,
        // without the tracking parameters the other branches add.
        if (shareInfo.isGif) {
            ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.screenShotGifUrl, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    boolean toastMsg = ShareHelper2.shareVideoToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url);
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }

                @Override
                public void onError() {
                    // The failure toast appears only when a listener is set, unlike the screenshot
                    // branch, which always shows it.
                    if (listener != null) {
                        ToastUtils.show(R.string.share_failed);
                        listener.onComplete();
                    }
                }
            });

        } else if (screenShot && shareInfo.mScreenshot != null) {

            // Loads the screenshot from its local path field, unlike saveToAlbum, which copies
            // from the screenshot's url field. The true flag is the value share2Wechat replaces
            // with false for the same helper.
            ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.mScreenshot.path, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    boolean toastMsg = ShareHelper2.shareImageToWechat(activity, bitmap, true);
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.show(R.string.share_failed);
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
        } else {
            ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.img, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The fragment may have detached while the image loaded; in that case the
                    // callback ends without notifying anyone.
                    if (activity == null) {
                        return;
                    }

                    // Both url and title are needed for every kind of share in this branch,
                    // image-only included.
                    if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                        ToastUtils.show(R.string.share_failed);
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    String url = shareInfo.url;
                    // Adds tracking parameters with the right separator. For example, a URL
                    // without '?' and shortVideo false becomes url + "?f=wxf&dc=" + the UUID. A
                    // URL that already has a query becomes url + "&f=wxf&dc=" + UUID. Short videos
                    // get "to=wechat-m" instead.
                    if (url.contains("?")) {
                        url = shortVideo ? url + "&to=wechat-m" : url + "&f=wxf&dc=" + dc;
                    } else {
                        url = shortVideo ? url + "?to=wechat-m" : url + "?f=wxf&dc=" + dc;
                    }
                    boolean toastMsg;
                    // Precedence is video card, then image-only, then web card, so a video share
                    // with onlyImageShare also set still goes out as a video card.
                    if (videoShare) {
                        toastMsg = ShareHelper2.shareVideoToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    } else if (onlyImageShare) {
                        toastMsg = ShareHelper2.shareImageToWechat(activity, bitmap, true);
                    } else {
                        toastMsg = ShareHelper2.shareWebToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    }
                    // Only a false result from the helper triggers onComplete here; a true result
                    // leaves the listener untouched.
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }


                }

                @Override
                public void onError() {
                    if (activity == null) {
                        return;
                    }

                    // 图片加载失败时使用应用图标
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                    // From here the steps match onSuccess, only with the fallback bitmap, so any
                    // change to URL building or branch choice must be made in both callbacks.
                    if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                        ToastUtils.show(R.string.share_failed);
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    String url = shareInfo.url;
                    if (url.contains("?")) {
                        url = shortVideo ? url + "&to=wechat-m" : url + "&f=wxf&dc=" + dc;
                    } else {
                        url = shortVideo ? url + "?to=wechat-m" : url + "?f=wxf&dc=" + dc;
                    }
                    boolean toastMsg;
                    if (videoShare) {
                        toastMsg = ShareHelper2.shareVideoToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    } else if (onlyImageShare) {
                        toastMsg = ShareHelper2.shareImageToWechat(activity, bitmap, true);
                    } else {
                        toastMsg = ShareHelper2.shareWebToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    }
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }
            });
        }
    }

    @WithTryCatchRuntime
    public void share2Wechat() {
        final String dc = UUID.randomUUID().toString();

        if (shareInfoByType.containsKey(TYPE_WECHAT)) {
            shareInfo = shareInfoByType.get(TYPE_WECHAT);
        }

        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
        } else {
            ToastUtils.show(R.string.share_failed);
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        if (shareInfo.isGif) {
            // GIFs skip bitmap loading: the GIF URL goes straight to the helper, and the result is
            // handled at once on the calling thread.
            boolean toastMsg = ShareHelper2.shareGifToWechat(activity, shareInfo.screenShotGifUrl);
            if (!toastMsg && listener != null) {
                listener.onComplete();
            }
        } else if (screenShot && shareInfo.mScreenshot != null) {
            ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.mScreenshot.path, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    boolean toastMsg = ShareHelper2.shareImageToWechat(activity, bitmap, false);
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.show(R.string.share_failed);
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
        } else {
            ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.img, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (null == activity) {
                        return;
                    }

                    if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                        ToastUtils.show(R.string.share_failed);
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    String url = shareInfo.url;
                    if (url.contains("?")) {
                        // Same parameter scheme as share2Moments: "?" or "&" depending on an
                        // existing query, "to=wechat-f" for short videos, else "f=wxf" plus the
                        // per-tap UUID.
                        url = shortVideo ? url + "&to=wechat-f" : url + "&f=wxf&dc=" + dc;
                    } else {
                        url = shortVideo ? url + "?to=wechat-f" : url + "?f=wxf&dc=" + dc;
                    }
                    boolean toastMsg;
                    // The mini-program card takes precedence over the plain video card and gets
                    // the vid, clipId, plId and shortVideo values as well as the tagged url.
                    if (videoShare && wxVideoEnabled && miniAppShareAllowed && !TextUtils.isEmpty(shareInfo.vid)) {//视频、开关、白名单、并且vid不为空
                        toastMsg = ShareHelper2.shareMiniProgramToWechat(activity, shareInfo.vid, shareInfo.clipId, shareInfo.plId, shareInfo.title, shareInfo.desc, bitmap, url, shortVideo);
                    } else if (videoShare) {
                        toastMsg = ShareHelper2.shareVideoToWechat(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    } else if (onlyImageShare) {
                        toastMsg = ShareHelper2.shareImageToWechat(activity, bitmap, false);
                    } else {
                        toastMsg = ShareHelper2.shareWebToWechat(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    }
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }

                @Override
                public void onError() {
                    if (null == activity) {
                        return;
                    }

                    // 图片加载失败时使用应用图标
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

                    if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                        ToastUtils.show(R.string.share_failed);
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    String url = shareInfo.url;
                    if (url.contains("?")) {
                        url = shortVideo ? url + "&to=wechat-f" : url + "&f=wxf&dc=" + dc;
                    } else {
                        url = shortVideo ? url + "?to=wechat-f" : url + "?f=wxf&dc=" + dc;
                    }
                    boolean toastMsg;
                    // Fallback path with the launcher icon; it picks among the same four share
                    // forms as onSuccess, in the same order.
                    if (videoShare && wxVideoEnabled && miniAppShareAllowed) {
                        toastMsg = ShareHelper2.shareMiniProgramToWechat(activity, shareInfo.vid, shareInfo.clipId, shareInfo.plId, shareInfo.title, shareInfo.desc, bitmap, url, shortVideo);
                    } else if (videoShare) {
                        toastMsg = ShareHelper2.shareVideoToWechat(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    } else if (onlyImageShare) {
                        toastMsg = ShareHelper2.shareImageToWechat(activity, bitmap, false);
                    } else {
                        toastMsg = ShareHelper2.shareWebToWechat(activity, shareInfo.title, shareInfo.desc, bitmap, url);
                    }
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }
            });

        }
    }

    @WithTryCatchRuntime
    public void share2Weibo() {
        final String dc = UUID.randomUUID().toString();

        if (shareInfoByType.containsKey(TYPE_WEIBO)) {
            shareInfo = shareInfoByType.get(TYPE_WEIBO);
        }

        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
        } else {
            ToastUtils.show(R.string.share_failed);
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        // The screenshot branch always sends title, composed text and url; it has no image-only
        // variant.
        if (screenShot && shareInfo.mScreenshot != null) {
            ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.mScreenshot.path, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (activity == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                        ToastUtils.show(R.string.share_failed);
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    String url = shareInfo.url;
                    if (url.contains("?")) {
                        url = shortVideo ? url + "&to=weibo" : url + "&f=wb&dc=" + dc;
                    } else {
                        url = shortVideo ? url + "?to=weibo" : url + "?f=wb&dc=" + dc;
                    }
                    // For example, title "T", the localised source label "S" and tagged url "U"
                    // give the text "T (S) U".
                    String text = shareInfo.title + " (" + activity.getString(R.string.share_from_imgo_tv) + ") " + url;
                    boolean toastMsg = ShareHelper2.shareToWeibo(activity, shareInfo.title, text, url, bitmap);
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }

                @Override
                public void onError() {
                    if (listener != null) {
                        ToastUtils.showShort(R.string.share_failed);
                        listener.onComplete();
                    }
                }
            });
        } else {
            ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.img, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (activity == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                        ToastUtils.show(R.string.share_failed);
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    String url = shareInfo.url;
                    if (url.contains("?")) {
                        url = shortVideo ? url + "&to=weibo" : url + "&f=wb&dc=" + dc;
                    } else {
                        url = shortVideo ? url + "?to=weibo" : url + "?f=wb&dc=" + dc;
                    }
                    String text = shareInfo.title + " (" + activity.getString(R.string.share_from_imgo_tv) + ") " + url;
                    boolean toastMsg;
                    // Image-only shares send empty strings for title, text and url, so only the
                    // bitmap is posted.
                    if (onlyImageShare) {
                        toastMsg = ShareHelper2.shareToWeibo(activity, "", "", "", bitmap);
                    } else {
                        toastMsg = ShareHelper2.shareToWeibo(activity, shareInfo.title, text, url, bitmap);
                    }
                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }

                @Override
                public void onError() {
                    if (activity == null) {
                        return;
                    }

                    // 图片加载失败时使用应用图标
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

                    if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                        ToastUtils.show(R.string.share_failed);
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    String url = shareInfo.url;
                    if (url.contains("?")) {
                        url = shortVideo ? url + "&to=weibo" : url + "&f=wb&dc=" + dc;
                    } else {
                        url = shortVideo ? url + "?to=weibo" : url + "?f=wb&dc=" + dc;
                    }
                    String text = shareInfo.title + " (" + activity.getString(R.string.share_from_imgo_tv) + ") " + url;
                    boolean toastMsg;
                    if (onlyImageShare) {
                        toastMsg = ShareHelper2.shareToWeibo(activity, "", "", "", bitmap);
                    } else {
                        toastMsg = ShareHelper2.shareToWeibo(activity, shareInfo.title, text, url, bitmap);
                    }

                    if (!toastMsg && listener != null) {
                        listener.onComplete();
                    }
                }
            });
        }
    }

    @WithTryCatchRuntime
    public void share2QQ() {
        final String dc = UUID.randomUUID().toString();
        if (shareInfoByType.containsKey(TYPE_QQ)) {
            shareInfo = shareInfoByType.get(TYPE_QQ);
        }

        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
        } else {
            ToastUtils.show(R.string.share_failed);
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }

        if (null == activity) {
            return;
        }
        // url and title are checked before the branch is chosen, so screenshot, image-only and GIF
        // shares also fail without them.
        if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
            ToastUtils.show(R.string.share_failed);
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        String url = shareInfo.url;
        if (url.contains("?")) {
            // Short videos get "to=qq-f"; other links get "f=qq" plus the per-tap UUID, with "?"
            // or "&" chosen as in the other channels.
            url = shortVideo ? url + "&to=qq-f" : url + "&f=qq&dc=" + dc;
        } else {
            url = shortVideo ? url + "?to=qq-f" : url + "?f=qq&dc=" + dc;
        }
        boolean toastMsg;
        // Precedence is screenshot, then image-only, then GIF, then web link; unlike
        // share2Moments, an image-only flag wins over a GIF here. The trailing 0 is the argument
        // share2Qzone replaces with 1.
        if (screenShot && shareInfo.mScreenshot != null) {
            toastMsg = ShareHelper2.shareImageToQQ(activity, shareInfo.title, shareInfo.desc, shareInfo.mScreenshot.path, url, 0);
        } else if (onlyImageShare) {
            toastMsg = ShareHelper2.shareImageToQQ(activity, shareInfo.title, shareInfo.desc, shareInfo.img, url, 0);
        } else if (shareInfo.isGif) {
            toastMsg = ShareHelper2.shareGifToQQ(activity, shareInfo.screenShotGifUrl, 0);
        } else {
            toastMsg = ShareHelper2.shareWebToQQ(activity, shareInfo.title, shareInfo.desc, shareInfo.img, url, 0);
        }
        if (!toastMsg && listener != null) {
            listener.onComplete();
        }
    }

    @WithTryCatchRuntime
    public void share2Qzone() {
        final String dc = UUID.randomUUID().toString();
        if (shareInfoByType.containsKey(TYPE_QZONE)) {
            shareInfo = shareInfoByType.get(TYPE_QZONE);
        }

        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
        } else {
            ToastUtils.show(R.string.share_failed);
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        if (null == activity) {
            return;
        }
        if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
            ToastUtils.show(R.string.share_failed);
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        String url = shareInfo.url;
        if (url.contains("?")) {
            url = shortVideo ? url + "&to=qq-f" : url + "&f=qz&dc=" + dc;
        } else {
            url = shortVideo ? url + "?to=qq-f" : url + "?f=qz&dc=" + dc;
        }
        boolean toastMsg;
        if (screenShot && shareInfo.mScreenshot != null) {
            toastMsg = ShareHelper2.shareImageToQQ(activity, shareInfo.title, shareInfo.desc, shareInfo.mScreenshot.path, url, 1);
        } else if (onlyImageShare) {
            toastMsg = ShareHelper2.shareImageToQQ(activity, shareInfo.title, shareInfo.desc, shareInfo.img, url, 1);
        } else if (shareInfo.isGif) {
            toastMsg = ShareHelper2.shareGifToQQ(activity, shareInfo.screenShotGifUrl, 1);
        } else {
            toastMsg = ShareHelper2.shareWebToQQ(activity, shareInfo.title, shareInfo.desc + url, shareInfo.img, url + dc, 1);
        }
        if (!toastMsg && listener != null) {
            listener.onComplete();
        }
    }

    @WithTryCatchRuntime
    public void share2Facebook() {
        if (shareInfoByType.containsKey(TYPE_FACEBOOK)) {
            shareInfo = shareInfoByType.get(TYPE_FACEBOOK);
        }

        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
        } else {
            ToastUtils.show(R.string.share_failed);
            return;
        }
        if (null == activity) {
            return;
        }
        if (listener != null) {
            listener.onComplete();
        }
        ShareHelper2.shareToFacebook(activity, shareInfo.title, shareInfo.url, shareInfo.img);
    }

    @WithTryCatchRuntime
    public void share2Twitter() {
        if (shareInfoByType.containsKey(TYPE_TWITTER)) {
            shareInfo = shareInfoByType.get(TYPE_TWITTER);
        }

        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
        } else {
            ToastUtils.show(R.string.share_failed);
            return;
        }
        if (null == activity) {
            return;
        }
        if (listener != null) {
            listener.onComplete();
        }
        ShareHelper2.shareToTwitter(activity, shareInfo.title, shareInfo.url, shareInfo.img);
    }

    @WithTryCatchRuntime
    public void copyLink() {
        if (shareInfoByType.containsKey(TYPE_COPY_LINK)) {
            shareInfo = shareInfoByType.get(TYPE_COPY_LINK);
        }

        if (shareInfo != null) {
            if (!shareInfo.isAllowShare) {
                return;
            }
            // The helper returns whether the copy worked, and that value alone picks the success
            // or failure toast.
            boolean isRight = DialogUtils.copyToClipboard(activity, shareInfo.url);
            if (isRight) {
                ToastUtils.show(R.string.share_copy_link_success);
            } else {
                ToastUtils.show(R.string.share_copy_link_failed);
            }
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Uses shareInfo as it stands, with no per-type swap and no listener calls; a false helper
     * result or missing info only shows a toast.
     */
    public void shareKakao() {
        if (shareInfo == null || activity == null) {
            ToastUtils.show(R.string.share_failed);
            return;
        }
        if (ShareHelper2.shareToKakao(activity, shareInfo.title, shareInfo.desc, shareInfo.url, shareInfo.img)) {
            return;
        }
        ToastUtils.show(R.string.share_failed);
    }

    /**
     * Like shareKakao, it does no per-type swap and never calls the listener. Image-only info is
     * shared as a downloaded file; anything else as a link with title, url and desc.
     */
    public void shareLine() {
        if (shareInfo == null || activity == null) {
            ToastUtils.show(R.string.share_failed);
            return;
        }
        if (onlyImageShare) {

            if (checkAndRequestStoragePermission(activity)
                    && (activity == null || TextUtils.isEmpty(shareInfo.img))) {
                ToastUtils.show(R.string.player_screen_record_tips_save_failed);
                return;
            }
            // 在后台线程下载图片文件后再分享
            ThreadManager.getCommonExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadFile(activity, shareInfo.img, new FileLoadListener() {
                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                String path = file.getAbsolutePath();
                                if (ShareHelper2.shareImageToLine(activity, path)) {
                                    return;
                                }
                            }

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });

        } else if (ShareHelper2.shareLinkToLine(activity, shareInfo.title, shareInfo.url, shareInfo.desc)) {
            return;
        }
        // A false result from shareLinkToLine ends here with the failure toast.
        ToastUtils.show(R.string.share_failed);
    }

    /**
     * Callbacks from the share fragment. onComplete is the finish signal sent by most actions,
     * onItemShared follows every tap with the type and current info, and onShareInfoChanged is
     * sent from onAttach.
     */
    public interface ShareListener {
        /**
         * 分享面板item被选中
         *
         * @param type 选中的item
         */
        void onItemShared(int type, ShareInfo current);

        /**
         * 分享面板关闭
         */
        void onComplete();

        /**
         * Called from onAttach with shareInfo as it is at that moment, which is null if
         * setShareInfo has not run yet.
         */
        void onShareInfoChanged(ShareInfo currentInfo);

    }
}
