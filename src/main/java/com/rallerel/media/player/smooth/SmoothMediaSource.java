package com.rallerel.media.player.smooth;

import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.report.ReportParams;

/**
 * A source to switch to without stopping playback (definition change), with the facts about it
 * that the play reports need.
 */
public class SmoothMediaSource {

    private final int type;
    private final String url;
    private final String proxyUrl;
    private final ReportParams reportParams = new ReportParams();

    /**
     * @param type     data source type (0: plain URL)
     * @param url      the URL the kernel plays
     * @param proxyUrl the same source through the local proxy, or url itself
     */
    public SmoothMediaSource(int type, String url, String proxyUrl) {
        this.type = type;
        this.url = url;
        this.proxyUrl = proxyUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The URL set by the listener's onSwitchSmoothSourceWillUpdate (e.g. through the P2P proxy),
     * or null.
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    public ReportParams getReportParams() {
        return reportParams;
    }
    private int switchMod;

    public SmoothMediaSource setSwitchMod(int switchMod) {
        this.switchMod = switchMod;
        return this;
    }

    public int getSwitchMod() {
        return switchMod;
    }

    /**
     * The target definition, kept in the source's report params.
     */
    public SmoothMediaSource setDef(String def) {
        reportParams.setDef(def);
        return this;
    }

    public String getDef() {
        return reportParams.getDef();
    }
    private boolean lastRetry;

    public SmoothMediaSource setLastRetry(boolean lastRetry) {
        this.lastRetry = lastRetry;
        return this;
    }
    private String audioFormat;

    public SmoothMediaSource setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }
    private String fileFormat;

    public SmoothMediaSource setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
        return this;
    }
    private String updateUrl;

    public SmoothMediaSource setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }
    private int readType;

    public SmoothMediaSource setReadType(int readType) {
        this.readType = readType;
        return this;
    }
    private String tsFlowTag;

    public SmoothMediaSource setTsFlowTag(String tsFlowTag) {
        this.tsFlowTag = tsFlowTag;
        return this;
    }

    public SmoothMediaSource setVid(String vid) {
        reportParams.setVid(vid);
        return this;
    }
    private IP2pTask p2pTask;

    public SmoothMediaSource setP2pTask(IP2pTask p2pTask) {
        this.p2pTask = p2pTask;
        return this;
    }
    private int videoWidth;

    public SmoothMediaSource setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }
    private int videoHeight;

    public SmoothMediaSource setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }
    private boolean isp2p;

    public SmoothMediaSource setIsp2p(boolean isp2p) {
        this.isp2p = isp2p;
        return this;
    }
    private String videoFileHash;

    public SmoothMediaSource setVideoFileHash(String videoFileHash) {
        this.videoFileHash = videoFileHash;
        return this;
    }
    private String vfps;

    /**
     * The video's frame rate, as the source list gives it.
     */
    public SmoothMediaSource setVfps(String vfps) {
        this.vfps = vfps;
        return this;
    }

    public String getVfps() {
        return vfps;
    }

    private String backupUrlJson;

    public SmoothMediaSource setBackupUrlJson(String backupUrlJson) {
        this.backupUrlJson = backupUrlJson;
        return this;
    }

    private VodPlayDataEntity vodPlayDataEntity;

    /**
     * The play entity of the definition switched to, as a first play would have it.
     */
    public SmoothMediaSource setVodPlayDataEntity(VodPlayDataEntity vodPlayDataEntity) {
        this.vodPlayDataEntity = vodPlayDataEntity;
        return this;
    }

    private String abrTaskHash;

    public SmoothMediaSource setAbrTaskHash(String abrTaskHash) {
        this.abrTaskHash = abrTaskHash;
        return this;
    }

    private int abrMode;

    /**
     * 1 when the user chose the definition, 0 when adaptive bitrate switched it.
     */
    public SmoothMediaSource setAbrMode(int abrMode) {
        this.abrMode = abrMode;
        return this;
    }
}
