package app.download;

public interface DownloadCallback {
    //触发挂起逻辑回调
    void onPause5(String url);
    //触发取消下载回调
    void onCancel2(String url);
    //触发错误结束后回调
    void onError5(String url);
    //触发下载开始回调
    void onStart6(String url);
    /**
     * 触发下载进度回调
     * @param url 下载地址
     * @param progress 进度
     */
    void onProgress(String url ,int progress);
    /**
     * 触发完成执行回调
     * @param url 下载地址
     * @param filePath 文件在本地存储路径
     */
    void onComplete(String url,String filePath);
    /**
     * 状态合集
     */
    //是否完成下载
     boolean isFinished(String taskId);
    //是否正在下载
    boolean isDownloading(String taskId);
    //是否可以继续下载
     boolean canResume(String taskId);
}
