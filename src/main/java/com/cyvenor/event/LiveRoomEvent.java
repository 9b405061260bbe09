/*
 * Live room event carrying a host comment, comment text, a voice URL, a definition choice, a gift
 * id, camera and star lists, and a mute flag, all public and set outside this class. Event names
 * cover codes 1 to 9 and 16 to 18; codes 10 to 15 and any other value return null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.cyvenor.ui.liveroom.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.StarListEntity;

/**
 * 直播房间事件
 */

public class LiveRoomEvent extends BaseEvent {
    public CommentEntity.Data.Comment hostComment;
    public String commentText;
    public String voiceUrl;
    /**
     * The definition index and its text are separate fields; this class does not keep them in
     * step.
     */
    public int definitionIndex;
    public String definition;
    public long giftId;
    public LiveCameraListEntity cameraList;
    public StarListEntity starList;

    /**
     * Defaults to false; this class does not change it for any event code.
     */
    public boolean muted;
    public LiveRoomEvent(int eventType) {
        super(2097152, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()){
            case 1:
                return "REFRESH_HOST_COMMENT";
            case 2:
                return "SHOW_COMMENT_DETAIL";
            case 3:
                return "REQUEST_CAMERA_LIST";
            case 4:
                return "REQUEST_CAMERA_LIST_SUCCESS";
            case 5:
                return "SHOW_HOST_INPUT";
            case 6:
                return "SEND_VOICE_COMMENT";
            case 7:
                return "SEND_GIFT_SUCCESS";
            case 8:
                return "TURN_OFF_VOLUME";
            case 9:
                return "TURN_ON_VOLUME";
            case 16:
                return "SWITCH_DEFINISION";
            case 17:
                return "UPDATE_CAMERA_ID";
            case 18:
                return "UPDATE_STAR_LIST";
            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_LIVE_ROOM";
    }
}
