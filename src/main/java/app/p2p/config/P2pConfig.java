/*
 * Holds P2P settings as public mutable fields with default values. Each field also has a getter
 * and setter pair that reads or assigns it with no checks or locking. Flag-like settings are ints,
 * which the comments treat as 1 for on and 0 for off, and server addresses are plain strings.
 * toString prints every field on one line for logging.
 */
package app.p2p.config;

public class P2pConfig {
    /**
     * Has no initializer, so this field and maxPeerDownloadConnection start at 0 until set, unlike
     * maxPeerConnection, which starts at 5.
     */
    public int maxPeerUploadConnection;

    public int maxPeerDownloadConnection;
    // 默认为0
    public int rootSwitch = 0;
    // 开启或关闭P2P功能，默认为1，即开启
    public int p2pSwitch = 1;
    // P2P STUN服务器地址
    public String stunServer = "stun:stun.videohost.example";
    // P2P 数据信令交互服务器地址
    public String signalServer = "ws://signal.videohost.example/";
    // 最大重试次数
    public int maxRetryCount = 3;

    // 是否开启缓存优化规则
    public int enableDiskCache = 1;
    // 是否开启Trickle ICE
    public int enableTrickICE = 0;
    // P2P加固升级
    public int p2pFirm = 1;

    // 是否开启新信令服务器
    public int enableNewSignal = 0;
    // 新信令服务器地址
    public String newSignalServer = "ws://signal.api.streamhost.example";

    // P2P连接超时时间
    public int peerConnectTimeout = 15000;

    /**
     * Defaults to 1; this class stores the level without interpreting it.
     */
    public int logLevel = 1;

    public int maxPeerConnection = 5;

    //P2P缓存最大值
    public int diskMaxSize = 4;
    /**
     * Starts at 0 because it has no initializer; like the other fields, it is stored as given.
     */
    public int forbidCustomConfig;

    /**
     * Setters assign the value as passed, so negative counts, a zero timeout or a null server
     * string are kept; no range or null check is made here.
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setNewSignalServer(String newSignalServer) {
        this.newSignalServer = newSignalServer;
    }

    public void setP2pFirm(int p2pFirm) {
        this.p2pFirm = p2pFirm;
    }

    public void setP2pSwitch(int p2pSwitch) {
        this.p2pSwitch = p2pSwitch;
    }

    /**
     * The default of 15000 holds until this is called; the value is stored without any unit
     * conversion.
     */
    public void setPeerConnectTimeout(int peerConnectTimeout) {
        this.peerConnectTimeout = peerConnectTimeout;
    }

    public void setRootSwitch(int rootSwitch) {
        this.rootSwitch = rootSwitch;
    }

    public void setSignalServer(String signalServer) {
        this.signalServer = signalServer;
    }

    public void setStunServer(String stunServer) {
        this.stunServer = stunServer;
    }

    /**
     * Getters return the current field value directly. Because the fields are public, a value
     * assigned straight to the field bypasses the setter and is still what the getter returns.
     */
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

    public int getForbidCustomConfig() {
        return forbidCustomConfig;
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
     * The default of 4 holds unless set, and the value is stored unscaled.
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

    public void setForbidCustomConfig(int forbidCustomConfig) {
        this.forbidCustomConfig = forbidCustomConfig;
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
     * String values are wrapped in single quotes and numbers are printed in decimal; a null server
     * string prints as null rather than throwing, since string concatenation renders null
     * references that way.
     */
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
                ", forbidCustomConfig=" + forbidCustomConfig +
                '}';
    }
}
