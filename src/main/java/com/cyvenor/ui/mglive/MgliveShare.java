/*
 * Adapts the IShare interface to a ShareDialog. init keeps the context and builds the dialog, and
 * share fills that dialog from the first entry of the data map and shows it. Orientation changes
 * move the dialog to match the screen, and onResult turns a result code into a toast, with an
 * extra event report on success. If init was never called, or was given a context that is not an
 * Activity, shareDialog stays null and share, destory and onConfigurationChanged do nothing.
 */
package com.cyvenor.ui.mglive;

import app.core.AppContext;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.mglive.data.ShareConfigData;
import com.rallerel.mglive.share.IShare;
import com.rallerel.mpdt.statistics.bigdata.ShareEvent;
import com.cyvenor.widget.ShareDialog;

import java.util.HashMap;
import java.util.Iterator;

public class MgliveShare implements IShare{
    private Context context;
    private ShareDialog shareDialog;

    @Override
    public void init(Context context) {
        this.context = context;
        // The dialog is built only once, so a later init call replaces the context but keeps the
        // dialog made for the first Activity.
        if(shareDialog == null && context instanceof Activity){
            shareDialog = new ShareDialog((Activity)context);
        }
    }

    @Override
    public void share(HashMap<String, ShareConfigData> shareData) {
        if(shareData != null && shareDialog != null){
            Iterator<String> itr = shareData.keySet().iterator();
            // Only the first key from the map is used, and HashMap iteration order is unspecified,
            // so with several entries which one is shown is not fixed.
            if(itr.hasNext()){
                ShareConfigData data = shareData.get(itr.next());
                if(data != null){
                    // The current orientation is read on each share so the dialog is placed for
                    // portrait or landscape before it is shown.
                    int orientation = context.getResources().getConfiguration().orientation;
                    shareDialog.setFullWeibo(true);
                    shareDialog.applyPositionType(orientation);
                    shareDialog.shareLink("","",data.getTitle(),data.getDesc(),data.getUrl(),data.getImg(),false);
                    shareDialog.setStatsInfo("","");
                    shareDialog.showAndReport(false);
                }
            }
        }
    }

    @Override
    public void toShare(int shareType, String videoId, String moduleID, String title, String desc) {

    }

    @Override
    public void destory() {
        // Dismissing only while showing keeps this call harmless when the dialog was never opened.
        if(shareDialog != null && shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(shareDialog != null){
            shareDialog.applyPositionType(newConfig.orientation);
        }
    }

    @Override
    public void onResult(int shareType, HashMap<String, Object> data) {
        // Only shareType 1 is handled. Result 0 means success, 1 cancel and 2 failure, and any
        // other code or a missing "result" entry shows nothing.
        if(shareType == 1 && data != null){
            // The "result" value must be an Integer, or this cast throws ClassCastException.
            Integer result = (Integer) data.get("result");
            if(result != null){
                switch (result){
                    case 0:
                        //分享成功
                        ShareEvent.createEvent(AppContext.getContext()).report(DeviceUtils.getDeviceId(), DeviceUtils.getAppVersionName());
                        ToastUtil.showToastShort(R.string.share_success);
                        break;
                    case 1:
                        //分享取消
                        ToastUtil.showToastShort(R.string.share_cancel);
                        break;
                    case 2:
                        //分享失败
                        ToastUtil.showToastShort(R.string.share_failed);
                        break;
                }
            }
        }
    }


}
