/*
 * Downloads the HTML ad archives named by a list of resources on a background thread, unpacks each
 * into a folder under the app storage path, and records that folder's index.html path in
 * ResourceCache, keyed by the archive URL. doInBackground passes the list to downloadAll, which
 * skips null entries and blank addresses and calls downloadAndUnzip for each URL. A URL is skipped
 * when FileUtils2.exists accepts its cached path. Exceptions are swallowed, and the task returns
 * true either way.
 */
package ads.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.util6.FileUtils2;
import app.util6.FileDownloader;
import app.util6.StorageUtils;
import app.util6.ZipUtils;
import cache.ResourceCache;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.WebviewResourceBean;

import java.io.File;
import java.util.List;

public class HtmlResourceZipTask extends AsyncTask<Integer, Integer, Boolean> {
    public Context context;
    public List<WebviewResourceBean> resources;
    /**
     * Computed in int arithmetic as 524,288,000 bytes (500 MiB), which stays under the int limit
     * before it is widened to long.
     */
    public static final long MAX_CACHE_SIZE = 50 * 1024 * 1024 * 10;
    public static final String HTML_AD_DIR = "/htmlad/";
    public HtmlResourceZipTask(Context context, List<WebviewResourceBean> resources) {
        this.context = context;
        this.resources = resources;
    }

    @Override
    public Boolean doInBackground(Integer... params) {
        try {
            downloadAll(resources);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public final void downloadAll(List<WebviewResourceBean> resourceList) {
        if (resourceList == null || resourceList.size() <= 0) {
            return;
        }
        for (WebviewResourceBean r : resourceList) {
            if (r != null && !TextUtils.isEmpty(r.addr)) {
                String zipUrl = r.addr;
                downloadAndUnzip(zipUrl);
            }
        }
    }

    public final boolean downloadAndUnzip(String zipUrl) {
        final String logTag = "htmlZip";
        String key = ResourceCache.getInstance().get(zipUrl);
        SourceKitLogger.log(logTag, "get:" + zipUrl + " " + key);
        if (FileUtils2.exists(key)) {
            return true;
        }
        try {
            String fileDir = StorageUtils.getStoragePath(context) + HTML_AD_DIR;
            SourceKitLogger.log(logTag, "get fileDir :" + fileDir);
            FileUtils2.ensureDirSize(fileDir, MAX_CACHE_SIZE);// 检查Dir是否还有足够空间，如果不够移除文件
            // The last URL segment names both outputs: ".../pkg.zip" gives archive fileDir +
            // "pkg.zip" and folder fileDir + "pkg". Only a trailing ".zip" is removed from the
            // folder name.
            String[] arr = zipUrl.split("\\/");
            if (arr.length > 0) {
                String path = fileDir + arr[arr.length - 1];
                // Handles the edge cases of the name split: "pkg" passes through whole, and a bare
                // ".zip" splits to an empty array, so the length check returns false.
                String[] tmp = arr[arr.length - 1].split("\\.zip$");
                if (tmp.length > 0) {
                    String unZipDir = fileDir + tmp[0];
                    // This only checks for the letters "zip", not ".zip", so a segment such as
                    // "foozip" also passes and unpacks into a folder of the same name.
                    if (!path.endsWith("zip")) {
                        return false;
                    }
                    // Removes any archive left from an earlier run before the download writes to
                    // the same path.
                    if (new File(path).exists()) {
                        FileUtils2.deleteFile(path);
                    }
                    // Only a result of 1 counts as success; any other result deletes whatever was
                    // written.
                    int result = FileDownloader.downloadFile(zipUrl, path);
                    if (result == 1) {
                        try {
                            ZipUtils.unzip(path, unZipDir);
                            SourceKitLogger.log(logTag, "put:" + unZipDir + "/index.html");
                            // The cache is updated only after a successful unzip, so later calls
                            // skip the URL once the index path exists. If unzip fails, the archive
                            // is kept and the method returns false.
                            ResourceCache.getInstance().put(zipUrl, unZipDir + "/index.html");
                            return true;
                        } catch (Exception e) {
                            SourceKitLogger.log(logTag, "解压失败");
                        }
                    } else {
                        FileUtils2.deleteFile(path);
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
