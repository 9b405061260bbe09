/*
 * Beacon action keys for the play tasks; each constant's value equals its name. Tasks pass them as
 * actionKey to PlayRequestParams.reportLong, reportObject or reportBoolean. The class itself is
 * the upper bound for PlayRequestParams' modelClass, which picks the beacon channel.
 */
package com.rallerel.oversea.lansaza.task;

import com.cyvenor.mgfp.beacon.BeaconBuilder;

public class PlayTorrentActions extends BeaconBuilder {
    /**
     * The values are the keys sent to the beacon channel, so changing a value changes what is
     * reported.
     */
    public static final String ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST = "ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST";
    public static final String ACTION_BASE_PLAY_AUTH_SUCCESS = "ACTION_BASE_PLAY_AUTH_SUCCESS";
    public static final String ACTION_BASE_PLAY_CHECK_PROTECT_RESULT = "ACTION_BASE_PLAY_CHECK_PROTECT_RESULT";
    public static final String ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS_RETRY = "ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS_RETRY";
    public static final String ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS = "ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS";
    public static final String ACTION_BASE_REPORT_PLAY_AUTH_ON_POST_EXECUTE = "ACTION_BASE_REPORT_PLAY_AUTH_ON_POST_EXECUTE";
    public static final String ACTION_BASE_REPORT_PLAY_AUTH_ON_PRE_EXECUTE = "ACTION_BASE_REPORT_PLAY_AUTH_ON_PRE_EXECUTE";
    /**
     * Posted by PlayOnlineTorrent2 with the start info after offline success, when autoSwitch is
     * on and the download's adFlag is null or 0.
     */
    public static final String ACTION_BASE_REQUEST_AD = "ACTION_BASE_REQUEST_AD";
    public static final String ACTION_BASE_REQUEST_KEY_FRAME = "ACTION_BASE_REQUEST_KEY_FRAME";
    /**
     * Posted by PlayOnlineTorrent2 with the start info once a matching local download is chosen.
     */
    public static final String ACTION_BASE_PLAY_OFFLINE_SUCCESS = "ACTION_BASE_PLAY_OFFLINE_SUCCESS";
    /**
     * Posted by PlaySyncDefinitionTorrent with the target route entity on both switch paths,
     * before it finishes true.
     */
    public static final String ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS = "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS";
    public static final String ACTION_BASE_PLAY_ONLINE_CHANGE_TO_LOWER_DEFINITION = "ACTION_BASE_PLAY_ONLINE_CHANGE_TO_LOWER_DEFINITION";
    public static final String ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS_BEFORE = "ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS_BEFORE";
    public static final String ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS = "ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS";
    public static final String ACTION_BASE_REPORT_PLAY_ONLINE_RETRY = "ACTION_BASE_REPORT_PLAY_ONLINE_RETRY";
    public static final String ACTION_BASE_REPORT_PLAY_ONLINE_RETRY_FAIL = "ACTION_BASE_REPORT_PLAY_ONLINE_RETRY_FAIL";
    public static final String ACTION_BASE_REPORT_PLAY_ONLINE_ON_POST_EXECUTE = "ACTION_BASE_REPORT_PLAY_ONLINE_ON_POST_EXECUTE";
    public static final String ACTION_BASE_REPORT_PLAY_ONLINE_ON_PRE_EXECUTE = "ACTION_BASE_REPORT_PLAY_ONLINE_ON_PRE_EXECUTE";
    public static final String ACTION_BASE_REPORT_PLAY_ONLINE_FAIL = "ACTION_BASE_REPORT_PLAY_ONLINE_FAIL";
    public static final String ACTION_BASE_REPORT_PLAY_ASYNC_SUCCESS = "ACTION_BASE_REPORT_PLAY_ASYNC_SUCCESS";
    public static final String ACTION_BASE_REPORT_PLAY_ASYNC_FAIL = "ACTION_BASE_REPORT_PLAY_ASYNC_FAIL";
    public static final String ACTION_BASE_REPORT_PLAY_ASYNC_RETRY = "ACTION_BASE_REPORT_PLAY_ASYNC_RETRY";
    public static final String ACTION_BASE_REPORT_PLAY_ASYNC_RETRY_FAIL = "ACTION_BASE_REPORT_PLAY_ASYNC_RETRY_FAIL";
}
