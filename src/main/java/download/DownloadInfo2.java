package download;

/**
 * A finished download of one video as the play provider reports it: where it lies on the device,
 * its download id, file name, the MD5 the server gave and the MD5 found on checking the file
 * ("1" when the check was passed without a value), and its format (0 MP4, 1 HLS).
 */
public class DownloadInfo2 {
    public Integer downloadId;
    public String fileName;
    public String localPath;
    public String md5;
    public String verifiedMd5;
    public int videoFormat;
}
