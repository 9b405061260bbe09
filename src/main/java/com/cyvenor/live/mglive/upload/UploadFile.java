/*
 * Uploads a batch of local files for a web page and reports the result back through JavaScript
 * bridge handlers. uploadFiles gives each file a unique random key, optionally shows a loading
 * indicator, and hands keys, bucket and paths to UploadFileHandle, with this object as both
 * progress and completion callback. When the handle reports completion, onSuccess or onFailure
 * builds a JSON payload, calls the page handler on the UI thread and hides the indicator. The key
 * list is shared between the request and the success payload, so a new batch replaces the previous
 * batch's keys.
 */
package com.cyvenor.live.mglive.upload;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import json.JsonUtils;
import com.cyvenor.live.R;
import com.cyvenor.live.mglive.h5.jsbridge.BridgeWebView;
import com.cyvenor.live.tools.config.GlobalConfig;
import com.cyvenor.live.tools.data.config.ConfigModel;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.utils.RandomUtil;
import com.cyvenor.live.tools.widget.toast.BaseToast;
import com.cyvenor.live.tools.widget.toast.LoadingProgressBarWithCancelController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户图片上传入口类
 */
public class UploadFile implements OSSCompletedCallback<PutObjectRequest, PutObjectResult>, OSSProgressCallback<PutObjectRequest> {

    private UploadFileHandle mUploadFileHandle;
    private Context mContext;
    private BridgeWebView mWebview;
    private LoadingProgressBarWithCancelController mToast;

    private final List<String> mUploadList = new ArrayList<>();
    private ArrayList<String> mFileKeys = new ArrayList<>();
    /**
     * Selects the success handler: 1 uses uploadCallback and any other value uses
     * uploadImageCallback. The two-argument constructor passes 0.
     */
    private final int mUploadType;
    /**
     * Bucket name read from the "timeline" entry of the config; it stays null when no config or
     * bucket map is available.
     */
    private String mBucket;

    public UploadFile(Context context, BridgeWebView web) {
        this(context, web, 0);
    }

    public UploadFile(Context context, BridgeWebView web, int type) {
        this.mContext = context;
        this.mWebview = web;
        // Runs before mUploadType is set and reads only mContext, which is already assigned.
        loadFileUploadData();
        mUploadType = type;
    }

    private void loadFileUploadData() {
        ConfigModel mConfigModel = GlobalConfig.getInstance().getConfigModel(mContext);
        if (mConfigModel != null && mConfigModel.getBuckets() != null) {
            mBucket = mConfigModel.getBuckets("timeline");
        }

    }

    /**
     *
     * 外网访问的keys (name:bucket,name:bucket)<br>
     * @param filelist 文件列表
     *
     */
    public void uploadFiles(ArrayList<String> filelist, boolean isShowToast) {
        // A null list does nothing: no upload, no callback and no toast.
        if(filelist != null){
            mUploadList.clear();
            mUploadList.addAll(filelist);
            mFileKeys.clear();
            // Keys are regenerated until each is unique within this batch, and key i belongs to
            // file i.
            for (int i = 0; i < filelist.size(); i++) {
                String key = RandomUtil.makeDateRamdom();
                while (mFileKeys.contains(key)) {
                    key = RandomUtil.makeDateRamdom();
                }
                mFileKeys.add(key);
            }
            if (mUploadFileHandle == null) {
                mUploadFileHandle = new UploadFileHandle(mContext);
            }
            // Without a network a toast is shown and nothing is uploaded, so the page receives no
            // callback.
            if (NetworkUtils.isNetworkAvailable(mContext) == false) {
                BaseToast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT);
                return;
            }
            if (isShowToast) {
                if (mToast == null) {
                    // The cast requires the context to be an Activity whenever the indicator is
                    // requested.
                    mToast = new LoadingProgressBarWithCancelController((Activity) mContext);
                }
                mToast.beginLoading("", false);
            }
            mUploadFileHandle.upload(mFileKeys, mBucket, filelist, this, this);

        }
    }

    @Override
    public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
        // Builds "$key:bucket" entries joined by commas. For keys a and b with bucket t the result
        // is "$a:t,$b:t", and an empty key list gives an empty string.
        StringBuilder keys = new StringBuilder();
        if (mFileKeys != null && mFileKeys.isEmpty() == false) {
            for (int i = 0; i < mFileKeys.size(); i++) {
                keys.append("$").append(mFileKeys.get(i));
                keys.append(":").append(mBucket);
                if (i != mFileKeys.size() - 1) {
                    keys.append(",");
                }

            }
        }
        final String keyStrFinal = keys.toString();
        // Page callbacks are posted to the UI thread only when the context is an Activity;
        // otherwise the page is not notified.
        if (mContext != null && mContext instanceof Activity) {
            final Context context = mContext;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                if (mWebview != null) {
                    Map<String, Object> datas = new HashMap<>();
                    // Type 1 sends the keys under result, with type 2. Other types send result
                    // "true" and type 1, with the keys under keys.
                    if (mUploadType == 1) {
                        datas.put("result", keyStrFinal);
                        datas.put("type", 2);
                        String jsonResult = JsonUtils.toJson(datas);
                        mWebview.callHandler("uploadCallback", jsonResult, null);
                    } else {
                        datas.put("result", "true");
                        datas.put("type", 1);
                        datas.put("keys", keyStrFinal);
                        String jsonResult = JsonUtils.toJson(datas);
                        mWebview.callHandler("uploadImageCallback", jsonResult, null);
                    }


                }
                }
            });

        }
        // Runs on the calling thread, outside the posted runnable.
        dismissToast();

    }

    private void dismissToast() {
        if (mToast != null) {
            mToast.dismiss();
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        if (mContext != null && mContext instanceof Activity) {
            final Context context = mContext;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                if (mWebview != null) {
                    Map<String, Object> datas = new HashMap<>();
                    // A failure always goes to uploadImageCallback with empty keys and result
                    // "false", whatever the upload type.
                    datas.put("keys", "");
                    datas.put("result", "false");
                    String jsonResult = JsonUtils.toJson(datas);
                    mWebview.callHandler("uploadImageCallback", jsonResult, null);
                }
                }
            });

        }
        dismissToast();
        // A failure toast is shown in addition to the page callback.
        BaseToast.makeText(mContext, R.string.opinion_image_faile, Toast.LENGTH_LONG);
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long TotalSize) {

    }

}
