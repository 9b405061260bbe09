/*
 * Downloads a zipped HTML ad in the background and unpacks it into the app's storage directory. It
 * then records the path of its index.html in ResourceCache under the download URL. The constructor
 * sets up a SafeAsyncTask worker that takes the URL as its first parameter and calls
 * prepareHtmlZip. It also sets up a listener that passes the boolean result and progress on to the
 * caller's DownloadCallback. prepareHtmlZip returns true at once when the cached path already
 * exists. After a failed download or unzip, discardDownload stores an empty path for the URL and
 * deletes the zip.
 */
package app.resource2;

import android.content.Context;
import android.text.TextUtils;

import cache.ResourceCache;

import com.renvivel.mgutil.SourceKitLogger;

import ad.landing.AdContext;

import callback.DownloadCallback;

import app.util6.FileDownloader;
import app.util6.FileUtils2;
import app.util6.SafeAsyncTask;
import app.util6.StorageUtils;
import app.util6.ZipUtils;


import java.io.File;

public class ZipResTask extends SafeAsyncTask<Object, Float, Boolean> {
    public static final String TAG ="ResTask";
    /**
     * The 500 MB cap is passed to checkDirSize for the HTML ad directory before each download.
     */
    public final static long MAX_CACHE_SIZE = 500 * 1024 * 1024;
    public final static String HTML_AD_DIR = "/htmlad/";
    public ZipResTask(final DownloadCallback callback) {
        super(null, null, "ziprestask", 1);
        setListeners(new TaskCallback<Boolean, Float>() {
            @Override
            public void onResult(Boolean result) {
                SourceKitLogger.log(TAG, "onPostExecute");
                if (callback != null) {
                    SourceKitLogger.log(TAG, "onPostExecute onComplete ="+result);
                    callback.onComplete(result);
                }
            }

            @Override
            public void onProgress(Float... progress) {
                if (callback != null) {
                    // Only the first progress value is forwarded, so each progress call must carry
                    // at least one value.
                    callback.onProgress(progress[0]);
                }
            }

            @Override
            public void onCancel() {
                SourceKitLogger.log(TAG, "onCancelled");
            }

            @Override
            public void onPreExecute() {
                SourceKitLogger.log(TAG, "onPreExecute");
            }

            @Override
            public void onException(Exception e) {
                SourceKitLogger.log(TAG, "onException");
            }
        }, new TaskWorker<Object, Boolean>() {
            @Override
            public Boolean doWork(Object... param) throws Exception {
                // Because isSuccess starts as true, a null or empty URL, or an exception such as a
                // missing parameter, reports success to the callback.
                boolean isSuccess = true;
                try {
                    String url = (String) param[0];
                    if(url != null && !TextUtils.isEmpty(url)){
                        isSuccess = ZipResTask.this.prepareHtmlZip(url);
                    }
                }catch (Exception e){

                }
                return isSuccess;
            }
        });
    }

    public final boolean prepareHtmlZip (String htmlUrl) {
        // The cached value is either the index.html path from an earlier successful unzip or an
        // empty string left by discardDownload.
        String path = ResourceCache.getInstance().get(htmlUrl);
        SourceKitLogger.log("htmlZip","get:"+htmlUrl +" "+path);
        if(FileUtils2.isFileExists(path)){
            return true;
        }
        //保存路径
        Context context = AdContext.getContext();
        if (context == null || TextUtils.isEmpty(htmlUrl)) {
            return false;
        }
        try {
            String fileDir = StorageUtils.getStorageDir(context);
            fileDir += HTML_AD_DIR;
            SourceKitLogger.log("htmlZip","get fileDir :"+fileDir);
            //检查目录是否超出
            FileUtils2.checkDirSize(fileDir, MAX_CACHE_SIZE);
            //取出关键字
            String[] fileNames = htmlUrl.split("\\/");
            if (fileNames.length > 0) {
                String zipPath = fileDir + fileNames[fileNames.length - 1];
                String[] zipMark = fileNames[fileNames.length - 1].split("\\.zip$");
                if (zipMark.length > 0) {
                    String unzipPath = fileDir + zipMark[0];
                    if (zipPath.endsWith("zip")) {
                        // Any earlier zip at this path is deleted first, so the download writes a
                        // fresh file.
                        if (new File(zipPath).exists()) {
                            FileUtils2.delete(zipPath);
                        }
                        //下载文件
                        int result = FileDownloader.downloadFile(htmlUrl, zipPath);
                        // Only a result of 1 counts as a finished download. Any other value
                        // discards the file and falls through to return false.
                        if (result == 1) {
                            //解压到指定目录
                            try {
                                ZipUtils.unzip(zipPath, unzipPath);
                                String pathNow = unzipPath+"/index.html";
                                SourceKitLogger.log("htmlZip","put:"+pathNow);
                                // The cache entry is written only after the unzip succeeds, so
                                // later lookups point at an extracted index.html.
                                ResourceCache.getInstance().put(htmlUrl, pathNow);
                                return true;
                            } catch (Exception e) {
                                SourceKitLogger.log("htmlZip","解压失败");
                                discardDownload(htmlUrl,zipPath);
                                return false;
                            }
                        } else {
                            discardDownload(htmlUrl,zipPath);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Reached when the URL is not a zip, the download fails, or an exception is thrown outside
        // the unzip block.
        return false;
    }




    /**
     * Writes an empty string over the cached path for the URL and removes the partial zip. Each
     * step is skipped when its argument is empty.
     */
    public final void discardDownload(String htmlUrl, String zipPath){
        //更新失败,放弃下载内容
        if(!TextUtils.isEmpty(htmlUrl)) {
            ResourceCache.getInstance().put(htmlUrl, "");
        }
        if(!TextUtils.isEmpty(zipPath)) {
            FileUtils2.deleteFile(zipPath);
        }
    }

}
