/*
 * Runs on a ThreadManager worker to save the picture a page asked for. Data-URI images are
 * base64-decoded and saved here; other URLs go to the UI thread as a LoadImageRunnable. The
 * callback resolves with an empty string once this dispatch is done, before any remote image has
 * loaded.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePictureTask implements Runnable {

    public final String json;
    public final Activity activity;
    public final JsApiCallback callback;
    public final XWebCommonModule module;

    public SavePictureTask(XWebCommonModule module, String json, Activity activity, JsApiCallback callback) {
        this.module = module;
        this.json = json;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String imgUrl = null;
            try {
                JSONObject obj = new JSONObject(json);
                // getString throws when the key is missing, so imgUrl stays null, the fail toast
                // is shown, and the emptiness check below skips saving.
                imgUrl = obj.getString("imgUrl");
            } catch (JSONException e) {
                e.printStackTrace();
                activity.runOnUiThread(new DownloadFailToast(this));
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                // base64格式的图片保存
                if (imgUrl.toLowerCase().contains("data:image") || imgUrl.toLowerCase().contains("data%3aimage")) {
                    // Percent-encoded input such as data%3Aimage/png;base64,... is passed through
                    // Uri.decode first, so the comma split sees the real separator.
                    try {
                        byte[] bitmapArray;
                        // A missing comma or invalid base64 throws here. The exception is logged
                        // and the fail toast is shown.
                        String src = imgUrl.toLowerCase().contains("data%3aimage") ? Uri.decode(imgUrl) : imgUrl;
                        bitmapArray = Base64.decode(src.split(",")[1], Base64.DEFAULT); // 去掉 data:image/png;base64, 这部分
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        module.savePictureToAlbum(activity, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new DownloadFailToast(this));
                    }
                } else {
                    activity.runOnUiThread(new LoadImageRunnable(this,imgUrl));
                }
            }
            callback.resolve("");
        }finally {
            // This runs even when parsing or decoding throws, because savePicture turns away every
            // request while the flag is set.
            XWebCommonModule.IsBase64Decoding = false;
        }
    }
}
