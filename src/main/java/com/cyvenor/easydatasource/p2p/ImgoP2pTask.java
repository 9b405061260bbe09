/*
 * Describes one P2P download task. The constructor records the source URL and file hash, remaps
 * the DNS policy code, sets the referer, allocates a 40-byte hash buffer and derives mHostPath by
 * cutting the query and the file name from the URL. Callers then fill optional key parameters
 * through the setKeyParams overloads, each of which returns this so calls can be chained. A live
 * status and a saved status are kept apart, so saveStatus can record the current status before it
 * changes and resumeStatus can hand that value back once.
 */
package com.cyvenor.easydatasource.p2p;

import com.cyvenor.easydatasource.log.LocalLog;

import java.net.URL;

public class ImgoP2pTask {
    private static final String HUNAN_REF = "referer.example";
    private static final String NORMAL_REF = "";
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_NONE = -1;
    public static final int STATUS_DELETE = -1;

    /**
     * Length of the mHash buffer allocated in the constructor, matching the 40 noted on that
     * field.
     */
    private final int MAX_SIZE = 40;
    public String mOrgUrl; // 原始下载url地址
    public byte[] mHash = null; // META_HASH_LENGTH = 40;
    public String mHostPath = null;
    public String mKeyUrl = null; // 原始地址存储为缓存url
    public String mReferer = null; // 防盗链
    public int dnsPro = 2; //DNS缓存策略, 0:不缓存, 1:使用缓存,2:强制使用缓存, 默认为2

    public String attachedUrlPara = null; // 拼接参数
    public String mIsOtherCdn = null; // 是否是第三方CDN
    public String mVideoId = null;
    public String mDefinition = null; // 清晰度

    public String fileHash = null; //文件hash

    public String suuid = null;
    public String pinfo = null;
    public int startDuration = 0;
    public int endDuration = 0; // 单位是秒

    public int cachePolicy = 0; // 0:不需要关键参数 1:具备关键参数
    public int fileDuration = 0;
    public int priority = 0; // 新任务不为0
    public int businessType = 1; // 业务类型, 默认为1

    private int mStatus = STATUS_NONE;
    private int mSaveStatus = STATUS_NONE;
    private String mStrHash = null;

    /**
     * parseOrgUrl runs first, but a null or unparsable URL only leaves mHostPath null; the other
     * fields are still set. The DNS code is remapped: 0 stays 0, 1 becomes 2, and any other value,
     * such as 2 or -1, becomes 1.
     */
    public ImgoP2pTask(String organUrl, int dnsPolicy, String fileHash) {
        mOrgUrl = organUrl;
        parseOrgUrl(organUrl);// 解析拼接mHostPath url

        mReferer = HUNAN_REF;// 防盗链

        // A zero-filled buffer; nothing in this class writes hash bytes into it.
        mHash = new byte[MAX_SIZE];

        //DNS缓存策略
        if (dnsPolicy == 0) {
            dnsPro = 0;
        } else if (dnsPolicy == 1) {
            dnsPro = 2;
        } else {
            dnsPro = 1;
        }

        attachedUrlPara = ""; //拼接参数
        this.fileHash = fileHash;
    }

    // 解析原始url, 去掉查询参数和文件名得到mHostPath
    private void parseOrgUrl(String orgUrl) {
        if (orgUrl != null) {
            try {
                // A bad or unknown-scheme URL throws here, and the catch leaves mHostPath
                // untouched, so it stays null when called from the constructor.
                URL nurl = new URL(orgUrl);

                LocalLog.d("txy", "parseOrgUrl orgUrl:" + orgUrl);
                LocalLog.d("txy", "parseOrgUrl getPath():" + nurl.getPath());
                LocalLog.d("txy", "parseOrgUrl getFile():" + nurl.getFile());
                LocalLog.d("txy", "parseOrgUrl getQuery():" + nurl.getQuery());

                // With no query, getQuery() returns null and the searched text becomes "?null",
                // which normally matches nothing and leaves the URL as is.
                String urlNoQuery = orgUrl.replace("?" + nurl.getQuery(), "");
                // The limit of -1 keeps trailing empty parts, so a path ending in "/" gives "" as
                // the last part; lastIndexOf("") then points at the end and the whole URL is kept.
                String strs[] = nurl.getPath().split("/", -1);
                String lastStr = strs[strs.length - 1];

                int lastIdx = urlNoQuery.lastIndexOf(lastStr);
                // For a URL ending in /a/b/v.ts?x=1, urlNoQuery ends in /a/b/v.ts, lastStr is
                // "v.ts" and mHostPath ends in /a/b/. lastIndexOf picks the last match in case the
                // name also appears earlier in the URL.
                mHostPath = urlNoQuery.substring(0, lastIdx) + urlNoQuery.substring(lastIdx + lastStr.length());

                LocalLog.d("txy", "parseOrgUrl mHostPath:" + mHostPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites any value saved earlier; pair it with a later resumeStatus.
     */
    public void saveStatus() {
        mSaveStatus = getStatus();
    }

    public ImgoP2pTask setKeyParams(int businessType) {
        this.businessType = businessType;
        return this;
    }

    public ImgoP2pTask setKeyParams(String isOtherCdn, String videoId, String definition) {
        mIsOtherCdn = isOtherCdn;
        mVideoId = videoId;

        mDefinition = definition;
        return this;
    }

    public ImgoP2pTask setKeyParams(String pinfo, String suuid) {
        this.pinfo = pinfo;
        this.suuid = suuid;
        return this;
    }

    public ImgoP2pTask setKeyParams(int cachePolicy, int priority, int fileDuration, int startDuration, int endDuration) {
        this.cachePolicy = cachePolicy;
        this.priority = priority;
        this.fileDuration = fileDuration;
        this.startDuration = startDuration;
        this.endDuration = endDuration;
        return this;
    }

    public String getHostPath() {
        return mHostPath;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getStrHash() {
        return mStrHash;
    }

    /**
     * Returns the saved value and resets it to STATUS_NONE, so a second call with no saveStatus in
     * between returns -1.
     */
    public int resumeStatus() {
        int restore = mSaveStatus;
        mSaveStatus = STATUS_NONE;
        return restore;
    }

    public void setHostPath(String hostPath) {
        mHostPath = hostPath;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setStrHash(String strHash) {
        mStrHash = strHash;
    }
}
