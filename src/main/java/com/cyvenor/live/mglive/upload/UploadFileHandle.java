/*
 * Uploads a list of local files to object storage one after another. upload stores the keys,
 * bucket, paths and callbacks, and loadUploadConfig then fetches upload credentials. Once they
 * arrive, uploadByAli sends file 0, and each success reported to the inner callback advances to
 * the next index until the last one. Only the final success or the first failure reaches the
 * caller's completion callback, so the caller sees one result per batch. mLastUpdatePosition is
 * the cursor shared by these steps and is reset to -1 for each batch.
 */
package com.cyvenor.live.mglive.upload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyvenor.live.mglive.network.BaseCallback;
import com.cyvenor.live.mglive.network.MaxHttpTaskManager;
import com.cyvenor.live.tools.data.PicUploadModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上传图片
 */
public class UploadFileHandle {

    private OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCompletedCallback;
    private OSSProgressCallback<PutObjectRequest> progressCallback;
    private ArrayList<String> imagePathList;
    /**
     * Index of the file most recently sent; -1 means nothing has started yet.
     */
    private int mLastUpdatePosition = -1;
    private String bucket;
    private ArrayList<String> fileKeyList;
    /**
     * Credentials from the config request, read by OSSIconProvider each time a token is needed.
     */
    private PicUploadModel picUploadModel;
    private Context context;

    public UploadFileHandle(Context context) {
        this.context = context;
    }

    private OSSCompletedCallback mInnerOssCompletedCallback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

        @Override
        public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
            // With three files, indexes 0, 1 and 2 are sent in turn. Only when the success for
            // index 2 arrives does 2 equal size - 1, and the caller then receives that last
            // request and result.
            if (mLastUpdatePosition == imagePathList.size() - 1) {
                if (ossCompletedCallback != null) {
                    ossCompletedCallback.onSuccess(request, result);
                }
            } else {
                mLastUpdatePosition++;
                uploadByAli(mLastUpdatePosition);
            }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            // A failure is forwarded at once and no further files are sent.
            if (ossCompletedCallback != null) {
                ossCompletedCallback.onFailure(request, clientExcepion, serviceException);
            }
        }

    };

    /**
     *
     * @param fileKeyList  上传的附件key
     * @param bucket  上传bucket
     * @param imagePathList 上传附件本地地址
     * @param progressCallback  上传进程回调
     * @param ossCompletedCallback  上传结果回调
     */
    public void upload(ArrayList<String> fileKeyList, final String bucket, ArrayList<String> imagePathList, OSSProgressCallback<PutObjectRequest> progressCallback,
                       OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCompletedCallback) {
        // A null or empty path list returns without any callback.
        if (imagePathList == null || imagePathList.isEmpty()) {
            return;
        }
        // 初始化fileKeyList  bucket  imagePathList  progressCallback  ossCompletedCallback
        this.fileKeyList = fileKeyList;
        this.bucket = bucket;
        this.imagePathList = imagePathList;
        this.progressCallback = progressCallback;
        this.ossCompletedCallback = ossCompletedCallback;
        // Resets the cursor so that the pre-increment in loadUploadConfig starts at index 0.
        mLastUpdatePosition = -1;

        loadUploadConfig();
    }

    private void uploadByAli(final int position) {
        // fileKeyList must have at least as many entries as imagePathList, since the same index
        // reads both lists.
        if (position >= imagePathList.size()) {
            return;
        }
        // A new client is built for each file, each with a provider that reads the current
        // picUploadModel.
        final OSS oss = new OSSClient(context, "oss-cn-beijing.aliyuncs.com", new OSSIconProvider());
        PutObjectRequest request = new PutObjectRequest(bucket, fileKeyList.get(position), imagePathList.get(position));
        request.setProgressCallback(progressCallback);

        if (NetworkUtils.isNetworkAvailable(context) == false) {
            // Without a network the caller's failure callback is invoked directly with null
            // exceptions, bypassing the inner callback, so the batch stops here.
            ossCompletedCallback.onFailure(request, null, null);
        } else {
            oss.asyncPutObject(request, mInnerOssCompletedCallback);
        }
        mLastUpdatePosition = position;

    }

    //Ali oss
    private class OSSIconProvider extends OSSFederationCredentialProvider {
        @Override
        public OSSFederationToken getFederationToken() {
            // No token is available until loadUploadConfig has succeeded.
            if (picUploadModel == null) {
                return null;
            }
            return new OSSFederationToken(picUploadModel.getAccessid(), picUploadModel.getSignature(),
                    picUploadModel.getPolicy(), picUploadModel.getExpire());

        }
    }

    private void loadUploadConfig() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("token", UserInfoManager.getInstance().getToken());
        MaxHttpTaskManager.post("https://api.example/resource/getPICUploadUrl", params, null, new BaseCallback<ResultModel>() {
            @Override
            protected Object innerPaser(String content, ResultModel result) {
                return JSON.parseObject(result.getData(), PicUploadModel.class);
            }

            @Override
            public void onFailure(RespResult resultResp, MaxException exception) {
                // A failed credential request reports failure with a null request and null
                // exceptions.
                ossCompletedCallback.onFailure(null, null, null);
            }

            @Override
            public void onSuccess(RespResult resultResp, ResultModel result) {
                // A null result leaves picUploadModel unset and starts no upload, so the caller
                // gets no callback.
                if (result != null) {
                    picUploadModel = (PicUploadModel) result.getDataModel();
                    // The pre-increment turns the reset value -1 into index 0.
                    uploadByAli(++mLastUpdatePosition);
                }
            }
        }, System.currentTimeMillis());
    }


}
