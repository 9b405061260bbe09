/*
 * Loads one dynamic's detail by id, hands its data to the view, and saves a shown image to
 * external storage. The detail request carries this presenter and CALLBACK_DETAIL, and its result
 * is handled in onHandleMessage under that code. The loading flag blocks a second request until
 * then. Saving runs from launchSave through the image loader to saveBitmapToFile, which writes a
 * JPEG named after the last segment of the image URL. checkSavedState looks for the same name to
 * decide whether the save button shows.
 */
package com.cyvenor.ui.me.follow.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.NetworkUtils2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageBitmapCallback;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.DynamicDetailEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.mvp.request.DynamicDetailRequest;

import java.io.File;
import java.io.FileOutputStream;

/*内部*/
final class PicturePresenter extends BasePresenter<PictureContract.View2> {

    private static final int CALLBACK_DETAIL = 0;

    /**
     * Set when the detail request is sent and cleared in the finally block of
     * handleDetailResponse.
     */
    private boolean loading; // 当前为请求状态

    public PicturePresenter(PictureContract.View2 view2) {
        super(view2);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean loadDynamicDetail(String id) {
        // Returns true while a request is pending, as though this call had started one.
        if (loading) { // 请求进行中时不重复请求
            return true;
        }

        // Offline, this returns false and leaves loading unset, so a later call can try again.
        if (!NetworkUtils2.isConnected()) {
            return false;
        }
        HttpTask httpTask = getTaskManager();
        if (httpTask == null) {
            return false;
        }
        loading = true;
        HttpParams map = new ImgoHttpParams();
        map.put("dynamicId", id);

        httpTask.configure(true)
                .request("https://feed.service.example/dynamic/getDynamicDetail", map,
                        new DynamicDetailRequest(this, PicturePresenter.CALLBACK_DETAIL));

        return loading;
    }

    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case PicturePresenter.CALLBACK_DETAIL:
                // msg.obj is cast to the detail result type; a null obj reaches the handler and
                // counts as a failure.
                handleDetailResponse((ImgoHttpCallback.Result<DynamicDetailEntity>) msg.obj);
                break;
            default:
                break;
        }
    }

    public void handleDetailResponse(ImgoHttpCallback.Result<DynamicDetailEntity> result) {
        try {
            // On failure or missing data the view is left as it is, but loading is still cleared
            // so the detail can be requested again.
            if (null == result || !result.isSuccess()) {
                return;
            }
            DynamicDetailEntity entity = result.getEntity();
            if (null == entity || null == entity.data) {
                return;
            }
            PictureContract.View2 view2 = getView();
            if (null != view2) {
                view2.bindDynamic(entity.data);
            }
        } finally {
            loading = false;
        }
    }

    public void onItemClick(View view, int position, int position2) {
        // Only a second index of 0 opens the save dialog; other values do nothing.
        if (position2 == 0) {
            final PictureContract.View2 view2 = getView();
            if (view2 != null) {
                view2.showSaveDialog();
            }
        }
    }

    public void launchSave(final Context context, final String imgUrl) {
        // 保存图片
        ImageLoader.loadBitmap(context, (Object) imgUrl, new ImageBitmapCallback() {
            @Override
            public void onSuccess(Bitmap e) {
                PicturePresenter.this.saveBitmapToFile(context, e, imgUrl);
            }

            @Override
            public void onError() {
            }
        });
    }

    public void checkSavedState(String imgUrl) {
        PictureContract.View2 view2 = getView();

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            view2.setSaveVisible(true);
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/files/imgo/image/";
        // The file name is the text after the last '/', so a URL ending in img/a.jpg gives a.jpg;
        // the button shows only if no file with that name exists yet.
        String imgName = imgUrl.split("/")[imgUrl.split("/").length - 1];
        File file = new File(path + imgName);
        if (file.exists()) {
            view2.setSaveVisible(false);
        } else {
            view2.setSaveVisible(true);
        }

    }

    public void saveBitmapToFile(Context context, Bitmap bitmap, String imgUrl) {
        PictureContract.View2 view2 = getView();

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (view2 != null) view2.onSaveResult(false);
            return;
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/files/imgo/image/";
        File dirFile = new File(path);
        // mkdirs also creates any missing parent folders.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String imgName = imgUrl.split("/")[imgUrl.split("/").length - 1];
        FileOutputStream fos = null;
        try {
            File file = new File(path + imgName);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // Written as a JPEG at quality 100, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The view is told of success before the media scan broadcast, which makes the new
            // file visible to gallery apps.
            if (view2 != null) view2.onSaveResult(true);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            if (view2 != null) view2.onSaveResult(false);
        }

    }
}
