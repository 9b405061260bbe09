/*
 * A serializable camera entry holding display strings, chat settings, a pay flag and its users,
 * which conver() turns into a LiveDetailModel.
 */
package com.cyvenor.live.tools.data;

import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.io.Serializable;
import java.util.ArrayList;

public class CameraDataModel implements IProguard, Serializable {

    private static final long serialVersionUID = -4631966037465122083L;
    private String cameraId;
    private String cameraName;
    private String subTitle;
    private String beginTime;
    private String endTime;
    private String cameraImage;
    private String chatFlag;
    private String chatKey;
    /**
     * Defaults to "0" because conver parses it with Integer.valueOf. A null or non-numeric value
     * makes conver throw NumberFormatException.
     */
    private String payIcon="0";
    private String roomid;
    /**
     * Starts as an empty list, but setUsers may replace it with null.
     */
    private ArrayList<StarModel> users=new ArrayList<StarModel>();

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCameraImage(String cameraImage) {
        this.cameraImage = cameraImage;
    }

    public void setChatFlag(String chatFlag) {
        this.chatFlag = chatFlag;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPayIcon(String mpayIcon) {
        this.payIcon = mpayIcon;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public void setUsers(ArrayList<StarModel> users) {
        this.users = users;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public ArrayList<StarModel> getUsers() {
        return users;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCameraImage() {
        return cameraImage;
    }

    public String getChatFlag() {
        return chatFlag;
    }

    public String getChatKey() {
        return chatKey;
    }

    public String getPayIcon() {
        return payIcon;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Maps cameraName to title, cameraImage to image and payIcon to vip ("1" gives 1), and hands
     * over the same users list instance rather than a copy. subTitle, beginTime, endTime and
     * roomid are not carried over.
     */
    public LiveDetailModel conver(){
        LiveDetailModel model = new LiveDetailModel();
        model.setCameraId(cameraId);
        model.setChatFlag(chatFlag);
        model.setChatKey(chatKey);
        model.setImage(cameraImage);
        model.setVip(Integer.valueOf(payIcon));
        model.setTitle(cameraName);
        model.setUsers(users);
        return model;
    }
}
