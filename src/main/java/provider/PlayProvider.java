package provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import download.DownloadInfo2;

/**
 * The player's view of the download store, looked up at the route "/play/provider": finds a
 * finished download by video id, by kmfcid or by MD5, gives the local play URL of a download,
 * and the video domains whose URLs count as the app's own.
 */
public interface PlayProvider extends IProvider {

    DownloadInfo2 getDownloadByVid(int vid);

    DownloadInfo2 getDownloadByKmfcid(String kmfcid);

    DownloadInfo2 getDownloadByMd5(String md5);

    /** The URL the player opens for the download, or null when it has none. */
    String getPlayUrl(Integer downloadId);

    List<String> getVideoDomains();
}
