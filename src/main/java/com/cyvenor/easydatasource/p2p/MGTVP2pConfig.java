/*
 * Holds the P2P engine's settings as a mutable bean. Each field starts at a default and has a
 * plain getter and setter with no range checks, so whatever a caller stores, including negative
 * counts or null server strings, is returned unchanged. Every switch is an int flag rather than a
 * boolean, and p2pFirm treats 0 as on, the reverse of the other flags. toString prints every
 * field, for logging.
 */
package com.cyvenor.easydatasource.p2p;

public class MGTVP2pConfig {

    private int rootSwitch = 0;    //是否需要root权限: 0表示不需要，1表示需要
    private int p2pSwitch = 1;    //是否开启P2P: 0为关闭，1为开启
    private String stunServer = "stun:stun.streaming.example";    //stun服务器，若不设置则不使用
    /**
     * Public as well as wrapped by setSignalServer and getSignalServer, so a direct assignment and
     * the setter both write the one value that the getter and toString read.
     */
    public String signalServer = "ws://signal.streaming.example/";    //信令服务器—旧版 若不设置则不使用
    private int maxRetryCount = 3;    //起播时的最大重试次数，多于该次数将切换到http，0为直接切换到http,超过1次之后的重试均不与p2p相关
    private int enableDiskCache = 1;    //disk cache开关  1 开启，0 关闭,默认开启
    private int enableTrickICE = 0;    //点对点trickle ICE  1 开启，0 关闭，默认关闭
    private int p2pFirm = 1;    //是否使用TCP穿透(0为启用，1为关闭)
    /**
     * Per the field comments, this flag picks between signalServer (0) and newSignalServer (1);
     * this class stores both and chooses neither.
     */
    private int enableNewSignal = 0;    //是否使用新版信令服务(0为未启用，使用旧版,1为启用)
    private String newSignalServer = "ws://signal.api.streaming.example";    //信令服务器—新版 若不设置则不使用
    /**
     * The default of 15000 ms is 15 seconds.
     */
    private int peerConnectTimeout = 15000;    //p2p连接建立超时时间的最大值，超过该时间将不选择该节点进行下载，单位为毫秒

    private int logLevel = 1;    //存储到硬盘上的日志文件的日志等级，全局有效   0:详细日志  1:简单日志   2:错误日志   3:不存储日志
    private int maxPeerConnection = 5;    //最大同时连接的数量
    /**
     * Stored in GB as an int. The byte size of the default 4, 4 × 1024³ = 4294967296, is larger
     * than Integer.MAX_VALUE, so byte arithmetic on it needs a long.
     */
    private int diskMaxSize = 4;    //disk cache大小,单位:GB
    /**
     * Neither of these has an initializer, so both start at 0 until set, unlike maxPeerConnection,
     * which defaults to 5.
     */
    private int maxPeerUploadConnection;
    private int maxPeerDownloadConnection;

    @Override
    public String toString() {
        return "MGTVP2pConfig{" +
                "rootSwitch=" + rootSwitch +
                ", p2pSwitch=" + p2pSwitch +
                ", stunServer='" + stunServer + '\'' +
                ", signalServer='" + signalServer + '\'' +
                ", maxRetryCount=" + maxRetryCount +
                ", enableDiskCache=" + enableDiskCache +
                ", enableTrickICE=" + enableTrickICE +
                ", p2pFirm=" + p2pFirm +
                ", enableNewSignal=" + enableNewSignal +
                ", newSignalServer='" + newSignalServer + '\'' +
                ", peerConnectTimeout=" + peerConnectTimeout +
                ", logLevel=" + logLevel +
                ", maxPeerConnection=" + maxPeerConnection +
                ", diskMaxSize=" + diskMaxSize +
                ", maxPeerUploadConnection=" + maxPeerUploadConnection +
                ", maxPeerDownloadConnection=" + maxPeerDownloadConnection +
                '}';
    }

    public int getDiskMaxSize() {
        return diskMaxSize;
    }

    public int getEnableDiskCache() {
        return enableDiskCache;
    }

    public int getEnableNewSignal() {
        return enableNewSignal;
    }

    public int getEnableTrickICE() {
        return enableTrickICE;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getMaxPeerConnection() {
        return maxPeerConnection;
    }

    public int getMaxPeerDownloadConnection() {
        return maxPeerDownloadConnection;
    }

    public int getMaxPeerUploadConnection() {
        return maxPeerUploadConnection;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getNewSignalServer() {
        return newSignalServer;
    }

    public int getP2pFirm() {
        return p2pFirm;
    }

    public int getP2pSwitch() {
        return p2pSwitch;
    }

    public int getPeerConnectTimeout() {
        return peerConnectTimeout;
    }

    public int getRootSwitch() {
        return rootSwitch;
    }

    public String getSignalServer() {
        return signalServer;
    }

    public String getStunServer() {
        return stunServer;
    }

    /**
     * Takes GB, not bytes, and stores any value, including 0 or negative, without a check.
     */
    public void setDiskMaxSize(int diskMaxSize) {
        this.diskMaxSize = diskMaxSize;
    }

    public void setEnableDiskCache(int enableDiskCache) {
        this.enableDiskCache = enableDiskCache;
    }

    public void setEnableNewSignal(int enableNewSignal) {
        this.enableNewSignal = enableNewSignal;
    }

    public void setEnableTrickICE(int enableTrickICE) {
        this.enableTrickICE = enableTrickICE;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setMaxPeerConnection(int maxPeerConnection) {
        this.maxPeerConnection = maxPeerConnection;
    }

    public void setMaxPeerDownloadConnection(int maxPeerDownloadConnection) {
        this.maxPeerDownloadConnection = maxPeerDownloadConnection;
    }

    public void setMaxPeerUploadConnection(int maxPeerUploadConnection) {
        this.maxPeerUploadConnection = maxPeerUploadConnection;
    }

    /**
     * Per the field comment, 0 means going straight to http; no lower bound is enforced, so
     * negative values are stored as given.
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setNewSignalServer(String newSignalServer) {
        this.newSignalServer = newSignalServer;
    }

    /**
     * 0 turns TCP traversal on and 1 turns it off, opposite to the 1-means-on flags such as
     * enableDiskCache.
     */
    public void setP2pFirm(int p2pFirm) {
        this.p2pFirm = p2pFirm;
    }

    public void setP2pSwitch(int p2pSwitch) {
        this.p2pSwitch = p2pSwitch;
    }

    public void setPeerConnectTimeout(int peerConnectTimeout) {
        this.peerConnectTimeout = peerConnectTimeout;
    }

    public void setRootSwitch(int rootSwitch) {
        this.rootSwitch = rootSwitch;
    }

    /**
     * Writes the same public field that callers can also assign directly.
     */
    public void setSignalServer(String signalServer) {
        this.signalServer = signalServer;
    }

    public void setStunServer(String stunServer) {
        this.stunServer = stunServer;
    }
}
