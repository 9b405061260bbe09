/*
 * Wraps the WeChat Open SDK IWXAPI to build and send share messages: emoji/GIF, image, mini
 * program, video and web page. It also turns the SDK's responses back into app share broadcasts.
 * The constructor registers the app, and setTimeline picks the chat session or the Moments
 * timeline for later sends, since sendMessage reads the timeline field each time. sendMessage tags
 * each request with a transaction key, and handleResp uses that key to broadcast the result as
 * "wechat" or "moments".
 */
package com.rallerel.oversea.share.core.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.rallerel.oversea.share.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import app.share3.ShareBroadcaster;
import app.share3.ShareData2;
import app.share3.ShareInfo2;
import app.util7.AppInstallUtils;
import app.util7.Logger2;
import app.util7.ToastUtils;

public class WeChatShareHandler {

    public static final String TAG = "WXShareHandler";
    /**
     * Edge length in pixels of the square thumbnail made by shareImage.
     */
    public static final int THUMB_SIZE = 150;
    public Context context;
    public IWXAPI api;
    /**
     * Read on every sendMessage call: false selects the chat session, true the timeline.
     */
    public boolean timeline;

    public static final String SESSION_TRANSACTION_KEY = "TRANSACTION_KEY_SESSION";


    public static final String TIMELINE_TRANSACTION_KEY = "TRANSACTION_KEY_TIME_LINE";

    public WeChatShareHandler(Context context) {
        this.context = context;
        // The app id comes from manifest meta-data under weixin.apk.key. registerApp runs here so
        // it precedes any sendReq.
        api = WXAPIFactory.createWXAPI(context, AppInstallUtils.getMetaDataValue("weixin.apk.key"), true);
        api.registerApp(AppInstallUtils.getMetaDataValue("weixin.apk.key"));
    }

    /**
     * Example: shareType 1 with getImageUrl() "c1", getDesc() "p9" and getContent() "42" gives
     * "pages/player/player?clipId=c1&plId=p9&id=42&cxid=pltfaphone". shareType 2 gives
     * "pages/shortvideo/player?id=42&cxid=pltfaphone" with no clipId or plId.
     */
    public final String buildPagePath(ShareInfo2 info) {
        Uri.Builder pageUri = new Uri.Builder();
        if (info.shareType == 2) {
            pageUri.encodedPath("pages/shortvideo/player");
        } else {
            pageUri.encodedPath("pages/player/player");
            pageUri.appendQueryParameter("clipId", info.getImageUrl());
            pageUri.appendQueryParameter("plId", info.getDesc());
        }
        pageUri.appendQueryParameter("id", info.getContent());
        pageUri.appendQueryParameter("cxid", "pltfaphone");
        return pageUri.toString();
    }


    /**
     * Returns 0 for an empty path or a file that does not exist, so callers cannot tell those
     * cases from an empty file.
     */
    public long getFileSize(String filepath) {

        if (!TextUtils.isEmpty(filepath)) {
            File f = new File(filepath);
            if (f != null && f.exists()) {
                return f.length();
            }
        }

        return 0;
    }

    public void handleResp(BaseResp resp) {
        // shareState stays 0 for every error code except ERR_OK (1) and ERR_USER_CANCEL (2).
        int shareState = 0;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                shareState = 1;
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_SENT_FAILED: //"发送失败"
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                shareState = 2;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  // 微信客户端拒绝该分享应用的授权
            case BaseResp.ErrCode.ERR_UNSUPPORT: //微信客户端不支持该API
                break;
            default:
                break;
        }
        // Routing relies on the key that sendMessage put in the transaction; an empty or
        // unrecognised transaction is ignored and nothing is broadcast.
        if (!TextUtils.isEmpty(resp.transaction)) {
            if (resp.transaction.contains(SESSION_TRANSACTION_KEY)) {
                ShareBroadcaster.sendShareBroadcast("wechat", shareState);
            } else if (resp.transaction.contains(TIMELINE_TRANSACTION_KEY)) {
                ShareBroadcaster.sendShareBroadcast("moments", shareState);
            }
        }
    }


    public final boolean sendMessage(WXMediaMessage msg){
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Operator precedence makes this timeline ? TIMELINE_TRANSACTION_KEY :
        // (SESSION_TRANSACTION_KEY + millis), so only session transactions carry the timestamp.
        // Both still match the contains checks in handleResp.
        req.transaction = timeline?TIMELINE_TRANSACTION_KEY:SESSION_TRANSACTION_KEY + String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Returns whether the SDK accepted the request, not whether the user completed the share;
        // that outcome arrives later through handleResp.
        return api.sendReq(req);

    }

    public void setTimeline(boolean timeline) {
        this.timeline = timeline;
    }

    public boolean shareGif(ShareInfo2 info) {
        // Without WeChat installed the share ends here with a "wechat" broadcast of state 0,
        // whatever the timeline setting. The same guard opens every share method except
        // shareImage.
        if(!api.isWXAppInstalled()) {
            ToastUtils.showLongBottomResourceToast(R.string.login_wx_not_installed);
            ShareBroadcaster.sendShareBroadcast("wechat", 0);
            return false;
        }

        WXEmojiObject emojiObject = new WXEmojiObject();
        emojiObject.emojiPath = info.getPageId();
        WXMediaMessage msg = new WXMediaMessage(emojiObject);
        msg.thumbData = info.getThumbnail();
        // Returns false only if sending fails and the file at getPageId() is larger than 10485800
        // bytes; any other send failure still returns true.
        if (!sendMessage(msg) && !TextUtils.isEmpty(info.getPageId()) && getFileSize(info.getPageId())>10485800L) {
            ToastUtils.showLongBottomResourceToast(R.string.gif_too_large);
            return false;
        }
        return true;
    }

    public void shareImage(Bitmap bmp) {
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The thumbnail is scaled to 150x150 without keeping the aspect ratio; for an ARGB_8888
        // source the logged count is 150*150*4 = 90000 bytes.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.setThumbImage(thumb);
        Logger2.info(TAG, "share thumb bytes: "+ thumb.getByteCount());
        // No install check and no return value here, so a failed send is not passed back to the
        // caller.
        sendMessage(msg);
    }


    public void shareMiniProgram(ShareInfo2 info) {
        if(!api.isWXAppInstalled()) {
            ToastUtils.showLongBottomResourceToast(R.string.login_wx_not_installed);
            ShareBroadcaster.sendShareBroadcast("wechat", 0);
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl= info.getPlatform(); // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始ID
        //小程序页面的路径指定分享出去的页面，不可为空
        miniProgramObj.path = buildPagePath(info);
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // Title and description come from getUrl() and getTitle() and stay unset when empty;
        // thumbData is copied only when non-null.
        if (!TextUtils.isEmpty(info.getUrl())) {
            msg.title = info.getUrl(); // 小程序消息title
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            msg.description = info.getTitle(); // 小程序消息desc
        }
        if (info.getThumbnail() != null) {
            msg.thumbData = info.getThumbnail();
        }

        sendMessage(msg);
    }

    public void shareVideo(ShareInfo2 info) {
        if(!api.isWXAppInstalled()) {
            ToastUtils.showLongBottomResourceToast(R.string.login_wx_not_installed);
            ShareBroadcaster.sendShareBroadcast("wechat", 0);
            return;
        }

        WXVideoObject videoObject = new WXVideoObject();
        // The video URL is read from getPlatform(), the same getter that supplies the mini-program
        // fallback URL.
        videoObject.videoUrl = info.getPlatform();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = videoObject;
        if (!TextUtils.isEmpty(info.getUrl())) {
            msg.title = info.getUrl();
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            msg.description = info.getTitle();
        }

        if (info.getThumbnail() != null) {
            msg.thumbData = info.getThumbnail();
        }

        sendMessage(msg);
    }


    public void shareWebpage(ShareData2 shareData) {

        if(!api.isWXAppInstalled()) {
            ToastUtils.showLongBottomResourceToast(R.string.login_wx_not_installed);
            ShareBroadcaster.sendShareBroadcast("wechat", 0);
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        // Page URL, title, description and thumbnail come from getResult(), getToAppId(),
        // getFunc() and getData(). Each of the last three is set only when present.
        webpageObject.webpageUrl = shareData.getResult();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpageObject;

        if (!TextUtils.isEmpty(shareData.getToAppId())) {
            msg.title = shareData.getToAppId();
        }
        if (!TextUtils.isEmpty(shareData.getFunc())) {
            msg.description = shareData.getFunc();
        }
        if (shareData.getData() != null) {
            msg.thumbData = shareData.getData();
        }


        sendMessage(msg);
    }
}
