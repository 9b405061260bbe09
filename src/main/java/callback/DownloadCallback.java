/*
 * Callback for a download's progress, completion, failure and failed report, where the failed
 * report carries a T exception.
 */
package callback;

public interface DownloadCallback<T extends Exception>{
    void onProgress(float progress);

    void onComplete(boolean isAppHasFlow);//结束

    void onFail();//下载失败

    void onReportFail(boolean isAppHasFlow, T urlPacker);//上报失败
}
