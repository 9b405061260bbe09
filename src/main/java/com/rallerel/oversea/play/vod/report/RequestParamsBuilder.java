/*
 * Builds RequestParams for player error reports on top of a base set from EventClickData plus a
 * fixed bid. buildPlayerErrorParams reads the current player from the VodReportManager singleton
 * and the play start info from VodPlayerState. It mixes player state, device info and several
 * fixed values.
 */
package com.rallerel.oversea.play.vod.report;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import app.util7.DeviceInfo;
import app.vod.VodPlayerState;

public class RequestParamsBuilder {

    public final RequestParams createBaseParams() {
        EventClickData eventClickData = new EventClickData();
        RequestParams requestParams = eventClickData.createRequestParams();
        requestParams.put("bid", "55.1.22");
        return requestParams;
    }

    /**
     * Ignores its argument and always returns 100, so player_type never reflects the caller's
     * player type.
     */
    public final int getPlayerType(int v) {
        return 100;
    }

    /**
     * 构建播放器错误上报参数，播放器为空时返回 null
     * statusCode : 状态码
     * extraReason : 额外说明
     */
    public RequestParams buildPlayerErrorParams(int statusCode, int extraReason, String message, int playerType) {
        // With no player there is nothing to describe, so callers must handle a null result.
        if (VodReportManager.getInstance().player == null) {
            return null;
        }
        String et = "102";
        // Only type 1 before the first frame uses 101. Example: type 1 before the first frame
        // sends et "20.101"; type 2 sends "20.102".
        if (playerType == 1) {
            if (VodReportManager.getInstance().player.isBeforeFirstFrame()) {
                et = "101";
            }
        }
        // Falls back to a fresh PlayStartInfo when the store lacks one, so vid and video_define
        // then come from its defaults.
        PlayStartInfo playerState = VodPlayerState.getMoonbox().getOr(
                "KEY_PLAY_START_INFO", new PlayStartInfo());

        RequestParams requestParams = createBaseParams();

        requestParams.put("vid", playerState.mVideoId);
        // pt carries the caller's player type, unlike player_type below.
        requestParams.put("pt", playerType);
        requestParams.put("et", "20." + et);
        requestParams.put("sc", statusCode);

        requestParams.put("exr", extraReason);

        requestParams.put("dsc", VodReportManager.getInstance().player.getErrorMsg()); //错误消息
        requestParams.put("sdk_version", DeviceInfo.getSdkVersion());// SDK版本

        requestParams.put("player_type", getPlayerType(2));// 播放器类型
        requestParams.put("p2p", AppConstants.isFlagH ? 1 : 0);// 1/0 是否是P2p
        requestParams.put("hard_decode", VodReportManager.getInstance().player.isHardware());// 硬解码(true=硬解码)
        requestParams.put("decode_type", MGCommonPlayer.getH264Decoder());// 具体是哪个硬解码器
        requestParams.put("chip_type", DeviceInfo.getChipType());// 芯片类型
        requestParams.put("source_type", VodReportManager.getInstance().player.getDataSourceType());// 数据源类型
        requestParams.put("protocol_type", "");// 播放使用的协议

        requestParams.put("first_frame", VodReportManager.getInstance().player.isBeforeFirstFrame());// 是否首帧
        requestParams.put("player_version", VodReportManager.getInstance().player.getPlayerVersion());// 播放器版本号
        // play_count, play_sessionid and protocol_type are always sent with fixed values.
        requestParams.put("play_count", "0");
        requestParams.put("play_sessionid", "");
        requestParams.put("render_type", VodReportManager.getInstance().player.getRenderType());
        requestParams.put("video_define", playerState.getCurrentDefinition());
        return requestParams;
    }

}
