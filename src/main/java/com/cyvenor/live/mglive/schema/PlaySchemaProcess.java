/*
 * Routes feed detail, play and live room keys from getSchema to the player and detail pages. Most
 * cases need one id and return false without it, which lets later links such as OldSchemaProcess
 * try their prefix forms. The imgotv live-player case accepts alternative parameter names as
 * fallbacks.
 */
package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvenor.live.tools.router.RouterNavigation;

/**
 * desc   :  feed detail  live 主播 play
 */

class PlaySchemaProcess extends AbstractSchemaProcess {
    private static final String MGLIVE_SCHEMA = "mglive://";
    //place play
    private static final String MGLIVE_URL_PLACE_PLAY = "mglive://live";
    //star play at home
    private static final String MGLIVE_URL_STAR_PLAY = "mglive://liveshow";
    //star feed detail page
    private static final String MGLIVE_URL_FEED_DETAIL = "mglive://feeddetail";
    //star home second page
    private static final String MGLIVE_URL_ARTISTPACE = "mglive://artistpace";
    //huajiao
    private static final String MGLIVE_URL_HUAJIAO_PLAY = "mglive://huajiao";
    private static final String KEY_AUID = "auid";
    private static final String KEY_FID = "fid";
    private static final String KEY_UID = "uid";
    private static final String KEY_ROOMID = "roomid";
    private static final String MGTV_URL_PLACE_LIVE = "imgotv://livePlayer";

    public PlaySchemaProcess(AbstractSchemaProcess process) {
        super(process);
    }

    @Override
    boolean handler(String url) {
        if (TextUtils.isEmpty(url)) return false;
        final Uri uri = Uri.parse(url);
        switch (getSchema(uri)) {
            // Requires fid. The older feeddetail prefix form normalizes to this key too, so it is
            // tried here first.
            case MGLIVE_URL_FEED_DETAIL:
                String fid = getParamValue(Uri.parse(url), KEY_FID);
                if (TextUtils.isEmpty(fid)) {
                    return false;
                } else {
                    RouterNavigation.navigationDynamicDetailsActivity(fid);
                    return true;
                }

            // The whole parsed URI is forwarded with the code 2; nothing is validated here.
            case MGLIVE_URL_HUAJIAO_PLAY:
                RouterNavigation.navigateByUri(uri, 2);
                return true;

            case MGLIVE_URL_STAR_PLAY:
                String auid = getParamValue(Uri.parse(url), KEY_AUID);
                if (TextUtils.isEmpty(auid)) {
                    return false;
                } else {
                    RouterNavigation.navigationPlayActivity(auid);
                    return true;
                }

            // roomid is required. When aid and cid are both empty the room-only overload is used;
            // otherwise both go to the full overload with an empty Bundle, even if one of them is
            // null.
            case MGLIVE_URL_PLACE_PLAY:
                String roomId = getParamValue(Uri.parse(url), KEY_ROOMID);
                if (TextUtils.isEmpty(roomId)) {
                    return false;
                } else {
                    String activityId = getParamValue(Uri.parse(url), "aid");
                    String cid = getParamValue(Uri.parse(url), "cid");
                    if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(cid)) {
                        RouterNavigation.navigationPlayPlaceActivity(roomId);
                        return true;
                    } else {
                        RouterNavigation.navigationPlayPlaceActivity(cid, activityId, roomId, new Bundle());
                        return true;
                    }
                }

            // Requires uid.
            case MGLIVE_URL_ARTISTPACE:
                String uid = getParamValue(Uri.parse(url), KEY_UID);
                if (TextUtils.isEmpty(uid)) {
                    return false;
                } else {
                    RouterNavigation.navigationPlayActivity(uid);
                    return true;
                }
            // aid falls back to activityId, and cid falls back to cameraId. The URL is declined
            // only when there is no activity id and either the channel id or the room id is
            // missing. "roomId=9&cameraId=3" navigates with a null activity id, and "aid=7" alone
            // navigates with null channel and room ids.
            case MGTV_URL_PLACE_LIVE:
                String liveRoomId = getParamValue(Uri.parse(url), "roomId");
                String chancelId = getParamValue(Uri.parse(url), "cid");
                String activtyId = getParamValue(Uri.parse(url), "aid");
                if (TextUtils.isEmpty(activtyId)) {
                    activtyId = getParamValue(Uri.parse(url), "activityId");
                }
                if (TextUtils.isEmpty(chancelId)) {
                    chancelId = getParamValue(Uri.parse(url), "cameraId");
                }
                if (TextUtils.isEmpty(activtyId) && (TextUtils.isEmpty(chancelId) || TextUtils.isEmpty(liveRoomId))) {
                    return false;
                }
                RouterNavigation.navigationPlayPlaceActivity(chancelId, activtyId, liveRoomId, new Bundle());
                return true;
        }
        return false;

    }
}
