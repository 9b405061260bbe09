package com.rallerel.media.config;

/**
 * The player configuration handed to the kernel: the network options of NetPlayConfig plus the
 * feature switches and modes of the remote player config (see NetPlayConfigV3).
 */
public class PlayConfigCapabilities extends NetPlayConfig {

    public int p2pType;

    private int configPlayVersion;
    private boolean drmProxyEnable;
    private boolean nativeOpenglEnable;
    private boolean audioTimestampEnable;
    private boolean smoothSwitchEnable;
    private boolean exDefEnable;
    private boolean alphaPlayEnable;
    private boolean reportModeBatchEnable;
    private boolean reportModeSingleEnable;
    private boolean wanosAudioEnable;
    private boolean aacExAudioEnable;
    private boolean imgoVsrEnable;
    private boolean ctxModifyErrEnable;
    private boolean hightSpeedEnable;
    private boolean spatializerEnable;
    private boolean mgtvAudioEffectEnable;
    private boolean mgtvVividRenderEnable;
    private boolean defaultAIQEEnable;
    private int configH265;
    private int configDnsType;
    private int configDnsCache;
    private int configFastMode;
    private int configCodecSWRenderType;
    private int configMgtvMediaCodec;
    private int configRenderOpengl;
    private int configHUAWEILatency;
    private int configHdr;
    private int config4K;
    private int configCodecSWRender;
    private int configOppoSr;
    private int configPrivateHDR;
    private int playercoreVersion;
    private int configSWRenderType;
    private int configPlayMaxSpeedType;
    private int configPlayCheckVsrVulkan;
    private int configPlayImgoVsrType;
    private int configVividRenderType;
    private int configVividHdrMode;
    private int configAIQEDef;
    private boolean liveLowLatencyEnable;

    public void setConfigPlayVersion(int configPlayVersion) {
        this.configPlayVersion = configPlayVersion;
    }

    public void setDrmProxyEnable(boolean drmProxyEnable) {
        this.drmProxyEnable = drmProxyEnable;
    }

    public void setNativeOpenglEnable(boolean nativeOpenglEnable) {
        this.nativeOpenglEnable = nativeOpenglEnable;
    }

    public void setAudioTimestampEnable(boolean audioTimestampEnable) {
        this.audioTimestampEnable = audioTimestampEnable;
    }

    public void setSmoothSwitchEnable(boolean smoothSwitchEnable) {
        this.smoothSwitchEnable = smoothSwitchEnable;
    }

    public void setExDefEnable(boolean exDefEnable) {
        this.exDefEnable = exDefEnable;
    }

    public void setAlphaPlayEnable(boolean alphaPlayEnable) {
        this.alphaPlayEnable = alphaPlayEnable;
    }

    public void setReportModeBatchEnable(boolean reportModeBatchEnable) {
        this.reportModeBatchEnable = reportModeBatchEnable;
    }

    public void setReportModeSingleEnable(boolean reportModeSingleEnable) {
        this.reportModeSingleEnable = reportModeSingleEnable;
    }

    public void setWanosAudioEnable(boolean wanosAudioEnable) {
        this.wanosAudioEnable = wanosAudioEnable;
    }

    public void setAacExAudioEnable(boolean aacExAudioEnable) {
        this.aacExAudioEnable = aacExAudioEnable;
    }

    public void setImgoVsrEnable(boolean imgoVsrEnable) {
        this.imgoVsrEnable = imgoVsrEnable;
    }

    public void setCtxModifyErrEnable(boolean ctxModifyErrEnable) {
        this.ctxModifyErrEnable = ctxModifyErrEnable;
    }

    public void setHightSpeedEnable(boolean hightSpeedEnable) {
        this.hightSpeedEnable = hightSpeedEnable;
    }

    public void setSpatializerEnable(boolean spatializerEnable) {
        this.spatializerEnable = spatializerEnable;
    }

    public void setMgtvAudioEffectEnable(boolean mgtvAudioEffectEnable) {
        this.mgtvAudioEffectEnable = mgtvAudioEffectEnable;
    }

    public void setMgtvVividRenderEnable(boolean mgtvVividRenderEnable) {
        this.mgtvVividRenderEnable = mgtvVividRenderEnable;
    }

    public void setDefaultAIQEEnable(boolean defaultAIQEEnable) {
        this.defaultAIQEEnable = defaultAIQEEnable;
    }

    public void setConfigH265(int configH265) {
        this.configH265 = configH265;
    }

    public void setConfigDnsType(int configDnsType) {
        this.configDnsType = configDnsType;
    }

    public void setConfigDnsCache(int configDnsCache) {
        this.configDnsCache = configDnsCache;
    }

    public void setConfigFastMode(int configFastMode) {
        this.configFastMode = configFastMode;
    }

    public void setConfigCodecSWRenderType(int configCodecSWRenderType) {
        this.configCodecSWRenderType = configCodecSWRenderType;
    }

    public void setConfigMgtvMediaCodec(int configMgtvMediaCodec) {
        this.configMgtvMediaCodec = configMgtvMediaCodec;
    }

    public void setConfigRenderOpengl(int configRenderOpengl) {
        this.configRenderOpengl = configRenderOpengl;
    }

    public void setConfigHUAWEILatency(int configHUAWEILatency) {
        this.configHUAWEILatency = configHUAWEILatency;
    }

    public void setConfigHdr(int configHdr) {
        this.configHdr = configHdr;
    }

    public void setConfig4K(int config4K) {
        this.config4K = config4K;
    }

    public void setConfigCodecSWRender(int configCodecSWRender) {
        this.configCodecSWRender = configCodecSWRender;
    }

    public void setConfigOppoSr(int configOppoSr) {
        this.configOppoSr = configOppoSr;
    }

    public void setConfigPrivateHDR(int configPrivateHDR) {
        this.configPrivateHDR = configPrivateHDR;
    }

    public void setPlayercoreVersion(int playercoreVersion) {
        this.playercoreVersion = playercoreVersion;
    }

    public void setConfigSWRenderType(int configSWRenderType) {
        this.configSWRenderType = configSWRenderType;
    }

    public void setConfigPlayMaxSpeedType(int configPlayMaxSpeedType) {
        this.configPlayMaxSpeedType = configPlayMaxSpeedType;
    }

    public void setConfigPlayCheckVsrVulkan(int configPlayCheckVsrVulkan) {
        this.configPlayCheckVsrVulkan = configPlayCheckVsrVulkan;
    }

    public void setConfigPlayImgoVsrType(int configPlayImgoVsrType) {
        this.configPlayImgoVsrType = configPlayImgoVsrType;
    }

    public void setConfigVividRenderType(int configVividRenderType) {
        this.configVividRenderType = configVividRenderType;
    }

    public void setConfigVividHdrMode(int configVividHdrMode) {
        this.configVividHdrMode = configVividHdrMode;
    }

    public void setConfigAIQEDef(int configAIQEDef) {
        this.configAIQEDef = configAIQEDef;
    }

    public void setLiveLowLatencyEnable(boolean liveLowLatencyEnable) {
        this.liveLowLatencyEnable = liveLowLatencyEnable;
    }
}
