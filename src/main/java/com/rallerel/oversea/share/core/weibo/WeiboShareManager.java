/*
 * Process-wide singleton that connects the app's share broadcasting to the Weibo SDK. init binds
 * an Activity and creates a WeiboShareHandler, and shareToWeibo builds a message and sends it
 * through that handler. onActivityResult forwards the SDK's result Intent, after which the three
 * WbShareCallback methods report cancel, success or failure. Calls made before init or after
 * release find no handler and return false or do nothing.
 */
package com.rallerel.oversea.share.core.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.share3.ShareBroadcaster;
import app.core.AppContext;
import app.util7.ToastUtils;

public class WeiboShareManager extends ShareBroadcaster implements WbShareCallback {
	public Activity activity;
   
    public WeiboShareHandler handler;
    
    @Override
    public String getShareChannel() {
       return  "weibo";
    }
    
    public static WeiboShareManager instance;
    
    /**
     * Created lazily on the first call; afterwards the same instance is returned unless the public
     * field is reset.
     */
    public static WeiboShareManager getInstance() {
        if (instance == null) {
            instance = new WeiboShareManager();
        }
        return instance;
    }
    
    public void init(Activity act) {
        activity = act;
        handler = new WeiboShareHandler(act);
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (handler != null) {
        		handler.handleResult(data, this);
        }
    }
    
    /**
     * Clears the activity and the handler with its API.
     */
    public void release() {
        activity = null;
        handler = null;
    }
    
    public boolean shareToWeibo(Activity act, String title, String text, String url, Bitmap imageBitmap) {
        if (act == null) {
            return false;
        }
        
        // An empty title, text or URL leaves that TextObject field unset. The image object is
        // attached only when the bitmap is non-null.
        WeiboMultiMessage wmm = new WeiboMultiMessage();
        TextObject  textObject = new TextObject();
		if(!TextUtils.isEmpty(title)){
	    textObject.title = title;
		}
		if(!TextUtils.isEmpty(text)){
			textObject.text = text;
		}
		if(!TextUtils.isEmpty(url)){
			textObject.actionUrl = url;
		}
		wmm.textObject = textObject;
		if (imageBitmap != null) {
			ImageObject image=new ImageObject();
			image.setImageData(imageBitmap);
			wmm.imageObject = image;
		}

        if (handler != null) {
            boolean weiboInstalled = handler.isWeiboInstalled();
            // When Weibo is not installed, the user sees the uninstall toast and an error tip is
            // reported. The web route is never tried.
            if (!weiboInstalled) {
                ToastUtils.showBottomToast(AppContext.getContext().getString(R.string.login_weibo_uninstall));
                ShareReportHelper.reportShareTipError();
                return false;
            }
            // 微博分享
            handler.share(act, wmm, true);
            return true;
        }
        return false;
    }
    
    @Override
	public void onCancel() {
    	reportShareCancel();
	}

	@Override
	public void onComplete() {
		reportShareOk();
	}

	@Override
	public void onError(UiError error) {
		reportShareFail();
	}

}
